package com.huawei.hms.push;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the HMS push kit's message (not served): a push message read from the extras of the
 * messaging intent (keys as the getters name them; notification fields prefixed "notification.").
 */
public class RemoteMessage implements Parcelable {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public String getData() {
        return bundle.getString("data", "");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("to");
    }

    public String getMessageId() {
        return bundle.getString("messageId");
    }

    public String getMessageType() {
        return bundle.getString("messageType");
    }

    public String getCollapseKey() {
        return bundle.getString("collapseKey");
    }

    public long getSentTime() {
        return bundle.getLong("sentTime");
    }

    public int getTtl() {
        return bundle.getInt("ttl");
    }

    public int getUrgency() {
        return bundle.getInt("urgency");
    }

    public int getOriginalUrgency() {
        return bundle.getInt("originalUrgency");
    }

    /** The notification part, or null when the message carries none. */
    public Notification getNotification() {
        return bundle.containsKey("notification.title") || bundle.containsKey("notification.body")
                ? new Notification(bundle) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    /** The notification fields of a message. */
    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String get(String key) {
            return bundle.getString("notification." + key);
        }

        private Uri uri(String key) {
            String value = get(key);
            return value == null ? null : Uri.parse(value);
        }

        public String getTitle() {
            return get("title");
        }

        public String getTitleLocalizationKey() {
            return get("titleLocKey");
        }

        public String[] getTitleLocalizationArgs() {
            return bundle.getStringArray("notification.titleLocArgs");
        }

        public String getBody() {
            return get("body");
        }

        public String getBodyLocalizationKey() {
            return get("bodyLocKey");
        }

        public String[] getBodyLocalizationArgs() {
            return bundle.getStringArray("notification.bodyLocArgs");
        }

        public String getIcon() {
            return get("icon");
        }

        public Uri getImageUrl() {
            return uri("imageUrl");
        }

        public String getSound() {
            return get("sound");
        }

        public String getTag() {
            return get("tag");
        }

        public String getColor() {
            return get("color");
        }

        public String getClickAction() {
            return get("clickAction");
        }

        public String getChannelId() {
            return get("channelId");
        }

        public Uri getLink() {
            return uri("link");
        }

        public int getNotifyId() {
            return bundle.getInt("notification.notifyId");
        }
    }
}
