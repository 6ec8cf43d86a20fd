/*
 * Adds nothing to CommonParams; callers fill the inherited map.
 */
package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class IntegralDetailParams extends CommonParams {
}
