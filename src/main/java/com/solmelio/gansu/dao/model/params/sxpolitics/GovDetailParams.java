/*
 * Keeps id both as a field and in the map, so setId must be used to send it.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import lombok.Getter;

@Getter
public class GovDetailParams extends CommonParams {
    private String id;

    public void setId(String id) {
        this.id = id;
        getMap().put("id", id);
    }
}
