/*
 * A titled score entry; score is 0 when the JSON lacks it.
 */
package com.solmelio.gansu.dao.model.response.user;

import lombok.Getter;

@Getter
public class IntegralBean {
    private String title;
    private int score;
}
