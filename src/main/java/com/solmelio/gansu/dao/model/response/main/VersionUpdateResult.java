/*
 * Built by ResponseParser from versionCode, versionName and downloadUrl of a JSON object.
 */
package com.solmelio.gansu.dao.model.response.main;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class VersionUpdateResult {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
}
