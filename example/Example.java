// Prints the site's name and the child channels of "news" from the stand-in.
import com.solmelio.gansu.common.http.core.HttpConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.remote.MainDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import media.MediaServer;

/**
 * Robolectric supplies the Android Application that MainDao is built with.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Built first; its constructor points this JVM's HTTPS proxy settings and default trust at
        // itself.
        var server = new MediaServer();
        var dao = new MainDao(RuntimeEnvironment.getApplication(), new HttpConfig("https://media.example/"));
        System.out.println("Site: " + dao.getSiteInfo(true).getName());
        var params = new ChannelListParams();
        // The map starts with a siteId only if SiteSettings.init ran earlier.
        params.getMap().put("code", "news");
        dao.getChildChannelList(params).getList().forEach(channel -> System.out.println(channel.getName()));
        // This is skipped if any call above throws.
        server.stop();
    }
}
