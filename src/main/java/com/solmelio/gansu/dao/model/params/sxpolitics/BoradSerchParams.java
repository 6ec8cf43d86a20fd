/*
 * Map-only params, filled by the caller like its siblings.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class BoradSerchParams extends CommonParams {
}
