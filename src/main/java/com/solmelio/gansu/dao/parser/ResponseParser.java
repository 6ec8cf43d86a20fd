/*
 * Turns JSON text into the two result types that have no no-arg constructor, using org.json
 * instead of Gson. Any failure, from a null or malformed body to a missing or mistyped key, is
 * logged and gives null.
 */
package com.solmelio.gansu.dao.parser;

import com.solmelio.gansu.common.util.Logger;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

import org.json.JSONObject;

public class ResponseParser {

    public static VersionUpdateResult parseVersionUpdate(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt also accepts a numeric string.
            return new VersionUpdateResult(json.getInt("versionCode"), json.getString("versionName"),
                    json.getString("downloadUrl"));
        } catch (Exception e) {
            Logger.error("ResponseParser " + e);
            return null;
        }
    }

    public static SplashADResult parseSplashAd(String response) {
        try {
            JSONObject json = new JSONObject(response);
            return new SplashADResult(json.getString("imageUrl"), json.getString("linkUrl"));
        } catch (Exception e) {
            Logger.error("ResponseParser " + e);
            return null;
        }
    }
}
