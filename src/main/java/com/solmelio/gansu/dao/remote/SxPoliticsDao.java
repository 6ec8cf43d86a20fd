/*
 * Calls the message-board service: image upload, message detail, domain, leader, department and
 * type lookups, statistics, listing, search, and adding, editing and deleting messages. Each
 * method builds a fresh HttpRequest on an absolute URL with the config from BaseDao and maps the
 * reply to its response class. Reads mostly use GET, while writes, search and the domain lookup
 * use POST. Add and edit share BoradEditParams, and detail and delete share GovDetailParams.
 * Beyond the inherited config the methods keep no state, so no call order is required.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.core.HttpConfig;
import com.solmelio.gansu.common.http.core.HttpRequest;
import com.solmelio.gansu.common.http.core.request.HttpMethod;
import com.solmelio.gansu.common.http.core.request.RequestParam;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

public class SxPoliticsDao extends BaseDao {

    public SxPoliticsDao(Context ctx, HttpConfig config) {
        super(ctx, config);
    }

    /**
     * 上传留言图片
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/app/image/upload", config);
        // The image goes as a named "file" param alongside the params map, and the POSTFILE method
        // makes the request carry the file as well as the map.
        RequestParam requestParam = httpRequest.addParam("file", params.getFile());
        return httpRequest.request(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), requestParam);
    }

    /**
     * 留言详情
     */
    public GovDetailResponse getBoardDetail(GovDetailParams params){
        // Detail reads use a GET with the map from GovDetailParams, the same params type that
        // deleteBoard takes.
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradContent", config);
        return httpRequest.request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 留言领域
     */
    public BoardDomainResponse getBoardDomain(CommonParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradDomain", config);
        // Unlike the other lookups, domains are fetched with POST.
        return httpRequest.request(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 留言领导
     */
    public BoradLeaderResponse getBoardLeaders(CommonParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradLeaderList", config);
        // The leader, statistics, department and type lookups all take plain CommonParams and GET
        // their endpoints, differing only in URL and response class.
        return httpRequest.request(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 留言数量统计
     */
    public BoradStatisticsResponse getBoardStatistics(CommonParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/appMessageBoradStatistics", config);
        return httpRequest.request(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 留言部门
     */
    public BoradDeptResponse getBoardDepartments(CommonParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradDeptList", config);
        return httpRequest.request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 留言类型
     */
    public BoardTypeResponse getBoardTypes(CommonParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoardType", config);
        return httpRequest.request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 留言编辑
     */
    public CommonResponse editBoard(BoradEditParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/editAppMessageBorad", config);
        // Editing and adding (below) both POST the map of BoradEditParams; only the endpoint
        // differs.
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 留言列表
     */
    public BoradListResponse getBoardList(BoradListParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradList", config);
        // The plain list GETs with the map from BoradListParams.
        return httpRequest.request(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 搜索留言
     */
    public BoradSerchResponse searchBoards(BoradSerchParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/getAppMessageBoradSearchList", config);
        // Search is a POST, whereas the plain list uses GET.
        return httpRequest.request(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 新增留言
     */
    public CommonResponse addBoard(BoradEditParams params){
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/addAppMessageBorad", config);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 删除留言
     */
    public CommonResponse deleteBoard(GovDetailParams params){
        // The message id is concatenated directly onto the endpoint path, and the params map is
        // posted as well.
        HttpRequest httpRequest = new HttpRequest("https://media.example/govapi/api/deleteAppMessageBorad"+params.getId(), config);
        return httpRequest.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

}
