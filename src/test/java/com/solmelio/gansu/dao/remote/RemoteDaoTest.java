/*
 * Robolectric tests that call MainDao and SxPoliticsDao against a MediaServer and check the parsed
 * replies. JUnit builds a new instance for each test, and so a new server with state fresh from
 * its data files, so boards, uploads and points added in one test are gone in the next. params
 * fills a request map from key-value pairs.
 */
package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.common.http.core.HttpConfig;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import media.MediaServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteDaoTest {
    private final MediaServer server = new MediaServer();
    private final HttpConfig config = new HttpConfig("https://media.example/");
    private final MainDao main = new MainDao(RuntimeEnvironment.getApplication(), config);
    private final SxPoliticsDao board = new SxPoliticsDao(RuntimeEnvironment.getApplication(), config);

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends CommonParams> T params(T params, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            params.getMap().put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void startUp() {
        // Both flag values must give the same site.
        for (var site : List.of(main.getSiteInfo(true), main.getSiteInfo(false))) {
            assertTrue(site._success);
            assertEquals("1 Gansu", site.getId() + " " + site.getName());
        }
        assertEquals("Classic", main.getClientAppConfig().getName());
        var version = new VersionUpdateParams();
        version.setJsonUrl("json/version.json");
        assertEquals(12, main.checkVersionUpdate(version).getVersionCode());
        version.setJsonUrl("json/splash.json");
        // Pointing the version check at the splash file must give null, not a half-filled result.
        assertNull(main.checkVersionUpdate(version));
        var splash = new RequestSplashADParam();
        splash.setJsonUrl("json/splash.json");
        assertEquals("https://media.example/news/1", main.getSplashAd(splash).getLinkUrl());
    }

    @Test
    public void channels() {
        var channels = params(new ChannelListParams(), "code", "news");
        assertEquals(1, main.getChannelList(channels).getList().size());
        assertEquals("Local News", main.getChildChannelList(channels).getList().get(0).getName());
        assertEquals("world", main.getChannelInfo(params(new ChannelInfoParams(), "id", "22")).getCode());
        // With jsonPath set, the child list is expected from that file instead: two entries.
        channels.setJsonPath("json/channel/news.json");
        assertEquals(2, main.getChildChannelList(channels).getList().size());
        channels.setJsonPath("json/version.json");
        // A file that is not a channel list must leave _success false.
        assertFalse(main.getChannelList(channels)._success);
    }

    @Test
    public void downloads() throws Exception {
        String dir = Files.createTempDirectory("gansu").toString();
        var calls = new ArrayList<String>();
        assertTrue(main.downloadFile(dir + "/a", "json/splash.json/", (current, total, done) -> calls.add(current + "/" + total + done)));
        assertTrue(main.downloadFile(dir + "/a", "none", (current, total, done) -> calls.add(current + "/" + total + done)));
        // The first download must report all 96 bytes in one chunk and then finish; the second
        // only a finished call.
        assertEquals(List.of("96/96false", "96/96true", "100/100true"), calls);
        // One file that cannot be fetched makes the batch false, yet the others are still saved
        // under their last path segment, the two splash paths as one file.
        assertFalse(main.downloadFiles(dir, List.of("json/version.json", "json/splash.json/", "json/none.json", "json/splash.json"), null));
        assertEquals(Set.of("a", "version.json", "splash.json"), Set.of(Path.of(dir).toFile().list()));
        // An empty list also gives false.
        assertFalse(main.downloadFiles(dir, List.of(), null));
    }

    @Test
    public void points() {
        // One params object feeds both calls, so they record points for the same user and channel.
        var user = params(new OpenAppParams(), "channelId", "11", "userId", "u");
        assertTrue(main.subscribe(user)._success);
        main.openApp(user);
        // The openApp record must come second, after the subscribe one.
        assertEquals("Open the app", main.getIntegralDetail(params(new IntegralDetailParams(), "userId", "u")).getList().get(1).getTitle());
        // 7 is the expected total of the user's scores after both calls.
        assertEquals(7, main.getPersonalIntegral(params(new PersonalIntegralParams(), "userId", "u")).getTotal());
        assertEquals(5, main.getIntegralRule(new IntegralRuleParams()).getList().get(0).getScore());
    }

    @Test
    public void messageBoard() throws Exception {
        // Known text in a temp image lets the upload and download round trip be compared exactly.
        Path image = Files.writeString(Files.createTempFile("board", ".png"), "photo");
        var upload = new BoradUpLoadParams();
        upload.setFile(image.toFile());
        String url = board.uploadBoardImage(upload).getUrl();
        main.downloadFile(image + ".copy", url, null);
        assertEquals("photo", Files.readString(Path.of(image + ".copy")));
        var list = params(new BoradListParams(), "typeId", "1");
        board.addBoard(params(new BoradEditParams(), "title", "Road", "content", "Holes", "typeId", "1", "imageUrl", url));
        board.addBoard(params(new BoradEditParams(), "title", "Bus", "content", "More buses", "typeId", "2"));
        // CommonParams here holds at most siteId, so the count covers both boards just added.
        assertEquals(2, board.getBoardStatistics(new CommonParams()).getTotal());
        var detail = new GovDetailParams();
        // The first typeId 1 board must be Road, since the detail check expects its image url; its
        // id keys the edit and delete below.
        detail.setId(board.getBoardList(list).getList().get(0).getId());
        assertEquals(url, board.getBoardDetail(detail).getImageUrl());
        assertEquals("Bus", board.searchBoards(params(new BoradSerchParams(), "keyword", "buses")).getList().get(0).getTitle());
        // The edit sends only id and title; the detail must then show the new title.
        board.editBoard(params(new BoradEditParams(), "id", detail.getId(), "title", "Road fixed"));
        assertEquals("Road fixed", board.getBoardDetail(detail).getTitle());
        assertTrue(board.deleteBoard(detail)._success);
        assertTrue(board.getBoardList(list).getList().isEmpty());
    }

    @Test
    public void pickLists() {
        var none = new CommonParams();
        var lists = List.of(board.getBoardDomain(none), board.getBoardTypes(none), board.getBoardLeaders(none), board.getBoardDepartments(none));
        // Expects each pick list's first name, in call order.
        assertEquals(List.of("Transport", "Complaint", "Mayor", "Schools"), lists.stream().map(list -> list.getList().get(0).getName()).toList());
    }
}
