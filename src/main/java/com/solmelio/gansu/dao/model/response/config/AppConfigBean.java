/*
 * Config reply with an id and name; Gson sets the fields without setters.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class AppConfigBean extends CommonResponse {
    private String id;
    private String name;
}
