/*
 * Reply with the url of an uploaded file, null when absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class BoradUpLoadResponse extends CommonResponse {
    private String url;
}
