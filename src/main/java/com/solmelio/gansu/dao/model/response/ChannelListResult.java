/*
 * Gson fills id and two lists, list and children; a list stays null when the JSON lacks that key.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChannelListResult extends CommonResponse {
    private String id;
    private List<ChannelInfoResponse> list;
    private List<ChannelInfoResponse> children;
}
