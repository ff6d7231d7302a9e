package androidx.core.app;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat: the framework's permission request. */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
