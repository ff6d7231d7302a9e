package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/** Stand-in for AndroidX's NotificationCompat: its builder is the framework's, on the given channel. */
public class NotificationCompat {
    public static class Builder extends Notification.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
