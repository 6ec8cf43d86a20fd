/*
 * One channel as Gson reads it: id, code and name, all strings.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class ChannelInfoResponse extends CommonResponse {
    private String id;
    private String code;
    private String name;
}
