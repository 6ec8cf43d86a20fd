/*
 * Built by ResponseParser from imageUrl and linkUrl; it has no no-arg constructor.
 */
package com.solmelio.gansu.dao.model.response.main;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class SplashADResult {
    private String imageUrl;
    private String linkUrl;
}
