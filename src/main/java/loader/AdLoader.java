package loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.data.TextHolder;
import util.AppData;

/**
 * Loads a promo list from the promo server at AppData.baseUrl + path off the main thread, caches
 * its JSON ("exit_json" for the exit list, "splash_json" for the main one), takes its links, and
 * hands the parsed "data" list, or null on failure, to the activity on the main thread.
 */
public class AdLoader {

    public interface AdListener {
        void onAppsLoaded(ArrayList<TextHolder> apps, boolean isExitAd);
    }

    public void load(final Activity activity, final String path, final boolean isExitAd) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TextHolder> apps = null;
                try {
                    String json = fetch(AppData.baseUrl + path);
                    JSONObject object = new JSONObject(json);
                    AppData.putString(activity, isExitAd ? "exit_json" : "splash_json", json);
                    if (!TextUtils.isEmpty(object.optString("ac_link"))) {
                        AppData.acLink = object.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(object.optString("privacy_link"))) {
                        AppData.privacyLink = object.optString("privacy_link");
                    }
                    apps = parseApps(object.getJSONArray("data"));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                final ArrayList<TextHolder> result = apps;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AdListener) activity).onAppsLoaded(result, isExitAd);
                    }
                });
            }
        }).start();
    }

    /** Each "data" item gives an app: label its name, description, code its package. */
    public ArrayList<TextHolder> parseApps(JSONArray data) throws JSONException {
        ArrayList<TextHolder> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            TextHolder app = new TextHolder();
            app.label = item.optString("app_name");
            app.description = item.optString("description");
            app.code = item.optString("package_name");
            apps.add(app);
        }
        return apps;
    }

    static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
