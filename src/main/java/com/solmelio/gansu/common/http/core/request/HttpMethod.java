/*
 * HttpRequest checks GET, POST and POSTFILE; DOWNLOAD sends a plain request without params.
 */
package com.solmelio.gansu.common.http.core.request;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
