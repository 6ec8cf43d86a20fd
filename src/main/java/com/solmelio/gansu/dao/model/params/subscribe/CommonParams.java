/*
 * Base for request params: a mutable map, seeded with siteId only if SiteSettings had one at
 * construction time.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.config.SiteSettings;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class CommonParams {
    private final Map<String, String> map = new HashMap<>();

    public CommonParams() {
        if (SiteSettings.getSiteId() != null) {
            map.put("siteId", SiteSettings.getSiteId());
        }
    }
}
