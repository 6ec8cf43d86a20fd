/*
 * Wraps each remote call the app's main screens need in a fresh HttpRequest built from the config
 * inherited from BaseDao, and returns the parsed response object. The calls cover the version
 * check, channel lists, template config, splash ad, site info, subscription, points queries and
 * app-open statistics. Most calls POST or GET a params map against a relative API path. Two of
 * them instead GET a URL carried by the params and hand the raw string to ResponseParser. Channel
 * and site lookups can also read a static JSON document, where success is derived from a non-empty
 * id. Downloads skip files already on disk, and batch downloads stop at the first failure.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.core.HttpConfig;
import com.solmelio.gansu.common.http.core.HttpRequest;
import com.solmelio.gansu.common.http.core.request.HttpMethod;
import com.solmelio.gansu.common.http.core.request.RequestParam;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.transfer.download.callback.DownloadListener;
import com.solmelio.gansu.common.util.Logger;
import com.solmelio.gansu.dao.config.SiteSettings;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class MainDao extends BaseDao {

    public MainDao(Context ctx, HttpConfig config) {
        super(ctx, config);
    }

    /**
     * 检查版本更新
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params) {
        // The version URL comes from the params, and the raw string body is parsed by
        // ResponseParser rather than mapped to a class by HttpRequest.
        HttpRequest httpRequest = new HttpRequest(params.getJsonUrl(), config);
        String response = httpRequest.request("", HttpMethod.GET);
        return ResponseParser.parseVersionUpdate(response);
    }

    /**
     * 获取频道CODE列表
     */
    public ChannelListResult getChannelList(ChannelListParams channelListParams) {
        ChannelListResult channelListResult;
        // An empty or null json path selects the API endpoint with a POST of the params map;
        // otherwise the path is fetched as a static JSON document with a plain GET and no
        // parameters.
        if (TextUtils.isEmpty(channelListParams.getJsonPath())) {
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelList", config);
            channelListResult = httpRequest.request(ChannelListResult.class, HttpMethod.POST, channelListParams.getMap());
        }else {
            HttpRequest httpRequest = new HttpRequest(channelListParams.getJsonPath(), config);
            channelListResult = httpRequest.request(ChannelListResult.class, HttpMethod.GET, null);
            // The static document's success flag is set here from whether it carries a non-empty
            // id, not taken from the response.
            channelListResult.set_success(!TextUtils.isEmpty(channelListResult.getId()));
        }
        return channelListResult;
    }



    /**
     * 获取模板配置
     */
    public AppConfigBean getClientAppConfig() {
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/appTpl/getClienttplData", config);
        // Only the map of a freshly built CommonParams is sent, so no caller input shapes this
        // request.
        return httpRequest.request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 广告展示
     */
    public SplashADResult getSplashAd(RequestSplashADParam param){
        // As with the version check, the URL is supplied by the params and the string body goes
        // through ResponseParser.
        HttpRequest httpRequest = new HttpRequest(param.getJsonUrl(), config);
        String response = httpRequest.request("", HttpMethod.GET);
        return ResponseParser.parseSplashAd(response);
    }

    /**
     * 资源文件下载
     */
    public boolean downloadFile(String targetFilePath, String fileUrl, DownloadListener listener) {
        // Stays -1 unless execute runs, so only a real download can make the method report
        // success.
        int result = -1;
        // A null path or URL returns false without touching the network.
        if (targetFilePath != null && fileUrl != null) {
            try {
                File targetFile = new File(targetFilePath);
                // An existing file counts as already downloaded: the listener, if any, gets one
                // progress call of 100 of 100 marked done, and the method returns true without a
                // request.
                if (targetFile.exists()) {
                    if (listener != null) {
                        listener.onProgress(100, 100, true);
                    }
                    return true;
                }

                // One trailing slash is trimmed, so "x/a.png/" is requested as "x/a.png".
                if (fileUrl.endsWith("/")) {
                    fileUrl = fileUrl.substring(0, fileUrl.length() - 1);
                }

                HttpRequest httpRequest = new HttpRequest(fileUrl, config);
                // The target file and the listener reach HttpRequest as the named params "file"
                // and "callback" for the DOWNLOAD method.
                RequestParam fileParam = httpRequest.addParam("file", targetFile);
                RequestParam callbackParam = httpRequest.addParam("callback", listener);
                result = httpRequest.execute("", HttpMethod.DOWNLOAD, fileParam, callbackParam);
            } catch (Exception e) {
                Logger.error("MainDao " + e.getMessage());
                return false;
            }
        } else {
            return false;
        }
        // Only a result of exactly 0 from execute counts as success.
        return result == 0;
    }

    /**
     * 资源文件批量下载
     */
    public boolean downloadFiles(String downloadPath, List<String> urls, DownloadListener downloadListener) {
        boolean flag = false;
        // A null or empty list yields false, not true.
        if (urls == null || urls.isEmpty()) {
            return flag;
        }
        for (String url : urls) {
            // Searching for the last slash from length-2 skips a trailing slash: "h/res/a.png"
            // gives "/a.png" and "h/res/dir/" gives "/dir/", which is appended to downloadPath as
            // it stands.
            String path = downloadPath + url.substring(url.lastIndexOf("/", url.length() - 2));
            // Every file shares the same listener. The loop stops at the first failure, so later
            // URLs are not attempted and false is returned, while files already fetched stay on
            // disk.
            flag = downloadFile(path, url, downloadListener);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * 根据id获取频道信息
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelById", config);
        return httpRequest.request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取子频道列表
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        ChannelListResult channelListResult;
        if (TextUtils.isEmpty(params.getJsonPath())) {
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config);
            channelListResult = httpRequest.request(ChannelListResult.class, HttpMethod.POST, params.getMap());
            // The API returns child channels under children; moving them into list and clearing
            // children lets callers read list in both branches, as with getChannelList.
            if (channelListResult.getChildren() != null){
                channelListResult.setList(channelListResult.getChildren());
                channelListResult.setChildren(null);
            }
        }else {
            HttpRequest httpRequest = new HttpRequest(params.getJsonPath(), config);
            channelListResult = httpRequest.request(ChannelListResult.class, HttpMethod.GET, null);
            channelListResult.set_success(!TextUtils.isEmpty(channelListResult.getId()));
        }
        return channelListResult;
    }

    /**
     * 获取站点信息
     */
    public RequestSiteInfoResult getSiteInfo(boolean isStatic) {
        if (isStatic) {
            // SiteSettings.init() runs before the static site JSON is fetched from its fixed
            // absolute URL.
            SiteSettings.init();
            HttpRequest httpRequest = new HttpRequest("https://media.example/json/config/site.sitejson", config);
            RequestSiteInfoResult result = httpRequest.request(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // Success is again derived from a non-empty id, written straight to the _success
            // field.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        }else {
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/site/getSiteInfo", config);
            // The dynamic branch sends the common params map with a GET to the relative site
            // endpoint.
            return httpRequest.request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    /**
     * 订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        HttpRequest httpRequest = new HttpRequest("memberapi/api/member/subscribe", config);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());

    }

    /**
     * 获取积分详情
     */
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        // Each of the three points calls POSTs its params map to an integral endpoint and returns
        // its own response type.
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/detail/list", config);
        return httpRequest.request(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }
    /**
     * 用户积分查询
     */
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params){
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/user/query", config);
        return httpRequest.request(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 用户积分规则展示
     */
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params){
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/rule/display", config);
        return httpRequest.request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 打开app统计
     */
    public CommonResponse openApp(OpenAppParams params){
        HttpRequest httpRequest = new HttpRequest("operationapi/api/operation/statistics/openApp", config);
        // App-open statistics go as a GET with the params map, unlike the POSTs of the points
        // calls above.
        return httpRequest.request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }
}
