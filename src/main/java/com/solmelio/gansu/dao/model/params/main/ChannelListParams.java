/*
 * Adds a jsonPath field, which is kept apart from the map of request params.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChannelListParams extends CommonParams {
    private String jsonPath;
}
