/*
 * Plain holder for an error's message, numeric code and request id.
 */
package app.core;

public final class ErrorInfo {
    public String errorMessage;
    public int errorCode;
    public String requestId;
}
