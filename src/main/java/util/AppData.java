package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import app.data.TextHolder;

/**
 * Promo-list state shared by the splash, main and exit screens: the promo server's address, the
 * main and exit lists, the links the server sends, and the JSON AdLoader cached for offline use.
 */
public class AppData {
    /** The promo server, on this machine: the system property promo.url, else port 8765 on loopback. */
    public static String baseUrl = System.getProperty("promo.url", "http://127.0.0.1:8765/");

    public static ArrayList<TextHolder> mainApps = new ArrayList<>();
    public static ArrayList<TextHolder> exitApps = new ArrayList<>();
    public static String acLink = "";
    public static String privacyLink = "";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's own preferences, where the promo JSON is cached. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
