/*
 * Carries a route result, a status and a request id generated in every constructor; the default
 * constructor leaves status 0 and the byte constructor sets it to 1 whatever the byte's value.
 */
package com.ixlavik.framework.router.model;

import java.io.Serializable;
import java.security.SecureRandom;

import app.core.LogMaker;

/**
 * route response
 */

public class VMRouteResponse implements Serializable {

    public Object result;
    public int status;
    public String requestId;

    public VMRouteResponse() {
        this.status = 0;
        this.requestId = generateId();
    }

    public VMRouteResponse( byte isSuc) {
        this();
        this.status = 1;
    }

    /**
     * Builds ids shaped as millis_randomInt, where the int may be negative; if SecureRandom fails
     * the suffix is ERROR, so ids from the same millisecond can repeat.
     */
    private static String generateId() {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        sb.append("_");
        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sb.append(sr.nextInt());
        } catch (Exception e) {
            sb.append("ERROR");
            LogMaker.getInstance().logError("VMRouteResponse", "catch Exception throw by VMRouteResponse.");

        }
        return sb.toString();
    }
}
