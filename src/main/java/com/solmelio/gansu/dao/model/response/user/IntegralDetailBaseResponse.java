/*
 * Reply with a list of IntegralBean entries; IntegralRuleResponse reuses it.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

import lombok.Getter;

@Getter
public class IntegralDetailBaseResponse extends CommonResponse {
    private List<IntegralBean> list;
}
