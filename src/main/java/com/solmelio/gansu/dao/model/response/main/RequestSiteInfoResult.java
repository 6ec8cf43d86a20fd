/*
 * Site reply: id and name, filled by Gson, null when missing.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class RequestSiteInfoResult extends CommonResponse {
    private String id;
    private String name;
}
