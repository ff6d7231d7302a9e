/*
 * Fixes a tag and priority per channel so callers pass only the message; only an INFO channel is
 * built, and each log call goes to Log.println.
 */
package app.storage;

import android.util.Log;

public final class ClientLog {
    public final Channel info;

    public ClientLog(String tag) {
        this.info = new Channel(Log.INFO, tag);
    }

    public static final class Channel {
        private final int priority;
        private final String tag;

        Channel(int priority, String tag) {
            this.priority = priority;
            this.tag = tag;
        }

        public void log(String message) {
            Log.println(this.priority, this.tag, message);
        }
    }
}
