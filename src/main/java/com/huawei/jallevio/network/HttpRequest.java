/*
 * Collects everything needed to describe one HTTP call through a fluent builder whose setters
 * mostly return the same instance: URL, body parameters, headers, upload and download files,
 * timeouts, priority, caching and token flags, free-form extras and the thread mode for callbacks.
 * Body parameters stay in a map and become text only when getParams is called, either as a
 * URL-encoded form string or as a JSON object string, depending on the chosen MIME type. Headers
 * accumulate in an OkHttp Headers.Builder, and toOkHttpRequest turns the stored URL into an OkHttp
 * Request.
 */
package com.huawei.jallevio.network;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.jallevio.network.core.FileEntity;
import com.huawei.jallevio.network.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    public static final String TAG = "HttpRequest";

    /**
     * Body parameters keyed by name; getParam and the body builders check it for null, but
     * addParam, addParams and delParam assume it is non-null, so after setParams(null) those three
     * throw NullPointerException.
     */
    private HashMap<String, Object> params;

    private MINEType requestMIMEType;

    private String url;

    private Class resDataClass;

    private boolean isAccessToken;

    private boolean isCSRFTokenRequest;

    private boolean isEOPTokenRequest;

    private boolean isCacheRequest;

    private boolean commonParams;

    private int cacheKeepTime;

    private int connectTimeout;

    private int readTimeout;

    private int priority;

    /**
     * Headers added here are appended, so adding the same name twice sends two header lines rather
     * than replacing the first.
     */
    private Headers.Builder builder;

    private String downloadFile;

    private List<FileEntity> uploadFiles;

    private List<KeyNode> multiParams;

    /**
     * Kept across calls, so every toOkHttpRequest reuses this one builder and only overwrites its
     * URL.
     */
    private Request.Builder okBuilder;

    private HashMap<Object, Object> extras;

    private ThreadMode threadMode;

    /**
     * Defaults are a form-encoded body and callbacks on the main thread, and the timeout,
     * cache-keep and priority ints start at zero.
     */
    public HttpRequest() {
        this.params = new HashMap<>();
        this.requestMIMEType = MINEType.MIME_TYPE_FORM;
        this.uploadFiles = new ArrayList<>();
        this.multiParams = new ArrayList<>();
        this.extras = new HashMap<>();
        this.builder = new Headers.Builder();
        this.okBuilder = new Request.Builder();
        threadMode = ThreadMode.MAIN;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getParams() {
        switch (requestMIMEType) {
            case MIME_TYPE_FORM:
                return buildFormBody();
            case MIME_TYPE_JSON:
                return buildJsonBody();
            default:
                return "";
        }
    }

    /**
     * Stores the caller's map itself without copying it, so later addParam or delParam calls
     * change that same map.
     */
    public HttpRequest setParams(HashMap params) {
        this.params = params;
        return this;
    }

    /**
     * Empty keys and null values are dropped silently, so addParam("a", null) leaves any existing
     * "a" in place rather than removing it.
     */
    public HttpRequest addParam(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return this;
        }
        params.put(key, value);
        return this;
    }

    public HttpRequest addParams(Map map) {
        this.params.putAll(map);
        return this;
    }

    public Object getParam(String key) {
        return this.params != null ? this.params.get(key) : null;
    }

    public HttpRequest delParam(String key) {
        params.remove(key);
        return this;
    }

    public MINEType getRequestMIMEType() {
        return requestMIMEType;
    }

    public HttpRequest setRequestMIMEType(MINEType requestMIMEType) {
        this.requestMIMEType = requestMIMEType;
        return this;
    }

    public Class getResDataClass() {
        return resDataClass;
    }

    public HttpRequest setResDataClass(Class resDataClass) {
        this.resDataClass = resDataClass;
        return this;
    }

    public boolean isAccessToken() {
        return isAccessToken;
    }

    public HttpRequest setAccessToken(boolean accessToken) {
        isAccessToken = accessToken;
        return this;
    }

    public boolean isCSRFTokenRequest() {
        return isCSRFTokenRequest;
    }

    public HttpRequest setCSRFTokenRequest(boolean CSRFTokenRequest) {
        isCSRFTokenRequest = CSRFTokenRequest;
        return this;
    }

    public boolean isEOPTokenRequest() {
        return isEOPTokenRequest;
    }

    public void setEOPTokenRequest(boolean EOPTokenRequest) {
        isEOPTokenRequest = EOPTokenRequest;
    }

    public boolean isCacheRequest() {
        return isCacheRequest;
    }

    public HttpRequest setCacheRequest(boolean cacheRequest) {
        isCacheRequest = cacheRequest;
        return this;
    }

    public int getCacheKeepTime() {
        return cacheKeepTime;
    }

    public HttpRequest setCacheKeepTime(int cacheKeepTime) {
        this.cacheKeepTime = cacheKeepTime;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public HttpRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public HttpRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Headers.Builder.add appends the pair, and OkHttp rejects a null or malformed name or value
     * with an exception here rather than at send time.
     */
    public HttpRequest addHeader(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /**
     * Iterates the keys and looks each value up again, and a null or empty map adds nothing.
     */
    public HttpRequest addHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                builder.add(key, headers.get(key));
            }
        }
        return this;
    }

    /**
     * Builds a new Headers from the builder's current state on every call.
     */
    public Headers getHeaders() {
        return builder.build();
    }

    public HttpRequest addExtras(Object key, Object value) {
        extras.put(key, value);
        return this;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public HttpRequest setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
        return this;
    }

    public List<FileEntity> getUploadFiles() {
        return uploadFiles;
    }

    public HttpRequest addUploadFile(String fileKey, String key, File file) {
        this.uploadFiles.add(new FileEntity().setFileKey(fileKey).setFileName(key).setFile(file));
        return this;
    }

    public HttpRequest addUploadFile(FileEntity fileEntity) {
        this.uploadFiles.add(fileEntity);
        return this;
    }

    public List<KeyNode> getMultiParams() {
        return multiParams;
    }

    public void setMultiParams(List<KeyNode> multiParams) {
        this.multiParams = multiParams;
    }

    /**
     * The cast is unchecked, so a wrong target type surfaces as a ClassCastException at the
     * caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(Object key) {
        return extras != null ? (T) extras.get(key) : null;
    }

    public HashMap<Object, Object> getExtras() {
        return extras;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    public void setThreadMode(ThreadMode threadMode) {
        this.threadMode = threadMode;
    }

    /**
     * Only the URL is placed on the shared OkHttp builder here; a null URL fails fast with
     * IllegalStateException, and OkHttp's url() rejects a malformed one.
     */
    public Request toOkHttpRequest() {
        if (url == null) throw new IllegalStateException("url == null");
        return this.okBuilder.url(url).build();
    }


    /**
     * Joins the pairs for non-empty keys as key=value with '&', passing each side through
     * Uri.encode, and runs values through String.valueOf first so an Integer 3 becomes "3". Order
     * follows HashMap iteration rather than insertion, so {a=1, b="x y"} may yield "b=x%20y&a=1".
     */
    private String buildFormBody() {
        StringBuilder paramsBuilder = new StringBuilder();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = String.valueOf(params.get(key));
                if (TextUtils.isEmpty(key)) continue;

                // The separator goes before every pair except the first, so skipped empty keys
                // never leave a stray '&'.
                if (paramsBuilder.length() > 0) {
                    paramsBuilder.append("&");
                }

                String encodeKey = Uri.encode(key, "UTF-8");
                String encodeValue = Uri.encode(value, "UTF-8");
                paramsBuilder.append(encodeKey).append("=").append(encodeValue);
            }
        }

        return paramsBuilder.toString();
    }

    /**
     * Copies each parameter into a JSONObject, keeping JSONArray values as arrays and turning
     * every other value into its String.valueOf form, so an Integer 5 is sent as "5" and a nested
     * map as its toString text. A JSONException on one key is logged, and only that key is left
     * out.
     */
    private String buildJsonBody() {
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    Object value = params.get(key);
                    if (value instanceof JSONArray) {
                        jsonObject.put(key, value);
                    } else {
                        jsonObject.put(key, String.valueOf(value));
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, e);
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * A named value held in the multiParams list, where the node may be any object.
     */
    public static class KeyNode {
        private String key;

        private Object node;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getNode() {
            return node;
        }

        public void setNode(Object node) {
            this.node = node;
        }
    }

}
