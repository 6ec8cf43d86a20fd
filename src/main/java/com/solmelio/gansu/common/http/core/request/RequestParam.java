/*
 * Immutable key with an untyped value, such as a File or listener.
 */
package com.solmelio.gansu.common.http.core.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class RequestParam {
    private final String key;
    private final Object value;
}
