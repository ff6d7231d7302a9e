package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Small helpers: a preference test, and opening an app's store page. */
public class AppUtils {
    /** True when the app's preference key holds exactly value. */
    public static boolean hasPrefValue(Context context, String key, String value) {
        return value.equals(AppData.prefs(context).getString(key, null));
    }

    public static void openStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
