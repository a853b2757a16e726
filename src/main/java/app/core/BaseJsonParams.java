/*
 * Holds five shared string fields, set through final setters and kept protected so that subclasses
 * can read them in their own toJson; the class does not implement toJson itself.
 */
package app.core;

public abstract class BaseJsonParams implements JsonBuildable {
    protected String channel;

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    protected String timestamp;

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    protected String userId;

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    protected String appId;

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    protected String sign;

    public final void setSign(String sign) {
        this.sign = sign;
    }

}
