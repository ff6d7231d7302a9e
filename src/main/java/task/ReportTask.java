/*
 * An AsyncTask that sends one form-encoded POST to AppData.baseUrl + "report"; execute must be
 * given the app name as its first argument.
 */
package task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import util.AppData;

/** Reports the app's first start (its name and package) to the promo server, off the main thread. */
public class ReportTask extends AsyncTask<String, Void, Void> {
    public final Context context;

    public ReportTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        // appName[0] must exist or this throws; Uri.Builder percent-encodes each value, so "My
        // App" is sent as app_name=My%20App.
        String body = new Uri.Builder()
                .appendQueryParameter("app_name", appName[0])
                .appendQueryParameter("package_name", context.getPackageName())
                .build().getEncodedQuery();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppData.baseUrl + "report").openConnection();
            // With doOutput set, HttpURLConnection sends the request as a POST carrying the body
            // written below.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code makes the request complete; the code itself is not
            // checked, and failures only print a stack trace.
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
