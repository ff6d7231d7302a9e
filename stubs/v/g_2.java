package v;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for the shrunken NotificationCompat.Builder: c(title) sets the title, s is the
 * notification being built (its icon is set directly), a() builds it on the given channel.
 */
public class g_2 {
    public final Context context;
    public final String channelId;
    public final Notification s = new Notification();
    public CharSequence title;

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public g_2 c(CharSequence title) {
        this.title = title;
        return this;
    }

    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setSmallIcon(s.icon)
                .build();
    }
}
