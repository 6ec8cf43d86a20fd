/*
 * One option with id and name; not a CommonResponse, so no _success.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import lombok.Getter;

@Getter
public class BoardOptionBean {
    private String id;
    private String name;
}
