/*
 * Base for JSON replies; Gson sets _success, which stays false otherwise.
 */
package com.solmelio.gansu.common.base;

import lombok.Setter;

@Setter
public class CommonResponse {
    public boolean _success;
}
