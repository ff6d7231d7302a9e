package w;

import android.content.Context;

/** Stand-in for the shrunken ContextCompat: a(Context, String) checks a permission. */
public class a {
    public static int a(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
