/*
 * Reply with a list of GovDetailResponse entries, null if the JSON has no list.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

import lombok.Getter;

@Getter
public class BoradListResponse extends CommonResponse {
    private List<GovDetailResponse> list;
}
