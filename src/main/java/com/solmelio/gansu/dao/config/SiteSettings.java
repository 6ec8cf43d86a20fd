/*
 * Keeps a process-wide site id, null until init first sets the app default; later init calls
 * change nothing.
 */
package com.solmelio.gansu.dao.config;

import android.text.TextUtils;

import lombok.Getter;

public class SiteSettings {
    private static final String APP_SITE_ID = "1";
    @Getter
    private static String siteId;

    public static void init() {
        if (TextUtils.isEmpty(siteId)) {
            siteId = APP_SITE_ID;
        }
    }
}
