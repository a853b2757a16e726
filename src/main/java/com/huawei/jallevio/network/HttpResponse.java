/*
 * Holds the outcome of one HTTP call: the status code, the raw body string, a converted body
 * object, any throwable, the response headers and the underlying OkHttp Response, set through
 * setters that mostly return the instance for chaining.
 */
package com.huawei.jallevio.network;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpResponse {

    private int code;

    private Object resObject;

    private String resString;

    private Throwable throwable;

    private Map<String, List<String>> headers;

    /**
     * The raw OkHttp response, whose setter returns void and so cannot be chained with the others.
     */
    private Response response;

    public int getCode() {
        return code;
    }

    public HttpResponse setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * Unchecked cast: the caller picks T, and a mismatch shows up as a ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResObject() {
        return (T) resObject;
    }

    public <T> HttpResponse setResObject(Object resObject) {
        this.resObject = resObject;
        return this;
    }

    public String getResString() {
        return resString;
    }

    public HttpResponse setResString(String resString) {
        this.resString = resString;
        return this;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public HttpResponse setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public HttpResponse setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
        return this;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
