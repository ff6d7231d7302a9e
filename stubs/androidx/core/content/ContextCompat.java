package androidx.core.content;

import android.content.Context;

/** Stand-in for AndroidX's ContextCompat: the framework's permission check. */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
