/*
 * Stand-in for the media.example back end: once built, this JVM's HTTPS proxy for media.example.
 * It serves files/, answers the API from data.json, and keeps boards, images and points in memory.
 */
package media;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import javax.net.ssl.HttpsURLConnection;

import lombok.SneakyThrows;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;
import okio.Buffer;

public class MediaServer extends Dispatcher {
    private static final Path ROOT = Path.of("stubs/media");
    private static final MockResponse TUNNEL = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);

    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<Map<String, String>>> data;
    private final Map<String, byte[]> images = new HashMap<>();
    private int lastId;

    @SneakyThrows
    public MediaServer() {
        data = new Gson().fromJson(Files.readString(ROOT.resolve("data.json")),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("media.example").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.setDispatcher(this);
        server.start();
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
    }

    @SneakyThrows
    public void stop() {
        server.shutdown();
    }

    @Override
    public MockResponse peek() {
        return TUNNEL;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        Path file = ROOT.resolve("files/" + path);
        try {
            if (request.getMethod().equals("CONNECT")) {
                return TUNNEL;
            } else if (images.containsKey(path) || !path.endsWith("/") && Files.isRegularFile(file)) {
                return new MockResponse().setBody(new Buffer().write(images.containsKey(path) ? images.get(path) : Files.readAllBytes(file)));
            }
            Map<String, Object> answer = answer(path.substring(path.lastIndexOf('/') + 1), request);
            if (answer == null) {
                return new MockResponse().setResponseCode(404);
            }
            answer.put("_success", true);
            return new MockResponse().setBody(new Gson().toJson(answer));
        } catch (IllegalArgumentException | IOException e) {
            return new MockResponse().setBody("{\"_success\": false}");
        }
    }

    // The answer to a call (the path's last segment), null if unknown; a bad value throws.
    private Map<String, Object> answer(String call, RecordedRequest request) throws IOException {
        var p = params(request);
        Map<String, Object> answer = new HashMap<>();
        var boards = data.get("boards");
        switch (call) {
            case "getChannelList" -> answer.put("list", rows("channels", "parent", ""));
            case "getChildChannelListByCode" ->
                    answer.put("children", rows("channels", "parent", row("channels", "code", p.get("code")).get("code")));
            case "getChannelById" -> answer.putAll(row("channels", "id", p.get("id")));
            case "getSiteInfo" -> answer.putAll(row("sites", "id", p.get("siteId")));
            case "getClienttplData" -> answer.putAll(row("templates", "siteId", p.get("siteId")));
            case "subscribe", "openApp" -> {
                var entry = new HashMap<>(row("rules", "code", call));
                entry.put("userId", need(p, "userId"));
                data.get("points").add(entry);
            }
            case "list", "query" -> {
                var entries = rows("points", "userId", need(p, "userId"));
                answer.put("list", entries);
                answer.put("total", entries.stream().mapToInt(e -> Integer.parseInt(e.get("score"))).sum());
            }
            case "display" -> answer.put("list", data.get("rules"));
            case "upload" -> {
                var reader = new MultipartReader(request.getBody(),
                        MediaType.get(request.getHeader("Content-Type")).parameter("boundary"));
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    if (part.headers().get("Content-Disposition").contains(" name=\"file\"")) {
                        images.put("govapi/upload/" + ++lastId, part.body().readByteArray());
                        answer.put("url", "https://media.example/govapi/upload/" + lastId);
                    }
                }
            }
            case "addAppMessageBorad" -> {
                p.put("id", String.valueOf(++lastId));
                boards.add(p);
            }
            case "getAppMessageBoradList" -> answer.put("list",
                    boards.stream().filter(board -> board.entrySet().containsAll(p.entrySet())).toList());
            case "getAppMessageBoradSearchList" -> {
                var keyword = need(p, "keyword");
                answer.put("list", boards.stream().filter(board -> board.get("title").contains(keyword)
                        || board.get("content").contains(keyword)).toList());
            }
            case "getAppMessageBoradContent" -> answer.putAll(row("boards", "id", p.get("id")));
            case "editAppMessageBorad" -> row("boards", "id", p.get("id")).putAll(p);
            case "appMessageBoradStatistics" -> answer.put("total", boards.size());
            default -> {
                String delete = "deleteAppMessageBorad";
                if (call.startsWith(delete)) {
                    boards.remove(row("boards", "id", call.substring(delete.length())));
                } else if (data.containsKey(call)) {
                    answer.put("list", data.get(call));
                } else {
                    return null;
                }
            }
        }
        return answer;
    }

    private static Map<String, String> params(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form")) {
            url = url.newBuilder().encodedQuery(request.getBody().readUtf8()).build();
        }
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        return params;
    }

    private List<Map<String, String>> rows(String table, String key, String value) {
        return data.get(table).stream().filter(row -> row.get(key).equals(value)).toList();
    }

    private Map<String, String> row(String table, String key, String value) {
        return rows(table, key, value).stream().findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown " + key + " " + value));
    }

    private static String need(Map<String, String> params, String key) {
        if (params.getOrDefault(key, "").isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return params.get(key);
    }
}
