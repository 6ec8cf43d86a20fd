/*
 * Immutable base URL that each relative request url resolves against.
 */
package com.solmelio.gansu.common.http.core;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class HttpConfig {
    private final String baseUrl;
}
