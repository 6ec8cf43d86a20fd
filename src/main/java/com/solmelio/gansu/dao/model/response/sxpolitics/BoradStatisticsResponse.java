/*
 * Reply with one count, total, which is 0 if absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class BoradStatisticsResponse extends CommonResponse {
    private int total;
}
