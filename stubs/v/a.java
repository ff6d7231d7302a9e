package v;

import android.app.Activity;

/** Stand-in for the shrunken ActivityCompat: k(Activity, String[], int) requests permissions. */
public class a {
    public static void k(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
