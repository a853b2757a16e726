package app.core;

import android.app.Notification;

import androidx.annotation.RestrictTo;

/**
 * Supplies a {@link Notification.Builder}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface NotificationBuilderProvider {

    /**
     * Returns a {@link Notification.Builder}
     */
    Notification.Builder newNotificationBuilder();
}
