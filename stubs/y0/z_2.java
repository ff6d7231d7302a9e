package y0;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for a shrunken helper class: N reads a colour from resources, l checks for the main
 * thread, o and q are not-null checks; n (bitmap-descriptor factory) and m (camera-update factory)
 * are set when the map stand-in starts (see SupportMapFragment).
 */
public class z_2 {
    public static f4.d_2 n;
    public static i4.a m;

    public static int N(Context context, int id) {
        return context.getColor(id);
    }

    public static void l(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void o(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void q(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
