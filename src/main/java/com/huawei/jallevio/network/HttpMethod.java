package com.huawei.jallevio.network;

/**
 * HTTP request methods; the constant's name is the method sent.
 */
public enum HttpMethod {
    GET,
    POST
}
