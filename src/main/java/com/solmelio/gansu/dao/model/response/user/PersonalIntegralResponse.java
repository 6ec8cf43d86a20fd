/*
 * Reply with a single total, 0 when the JSON omits it.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class PersonalIntegralResponse extends CommonResponse {
    private int total;
}
