/*
 * Shares one SharedPreferences handle through the static instance: the first call to any getter or
 * setter loads the file with that call's Context and caches it, and later Contexts are ignored.
 * The flash helpers build a service class name in the package of CameraBlinkFlashServices from a
 * short name, start it with the trigger as an extra, and look for it among running services by the
 * same short name.
 */
package app.raltara.listeners;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.CameraBlinkFlashServices;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * The flash alerts' preferences (file @string/app_pref_name, loaded on first use) and the flash
 * service helpers.
 */
public class PreferenceStore {
    public static PreferenceStore instance = new PreferenceStore();

    public SharedPreferences sharedPreferences;

    // What the flash needs before the service may open the camera.
    public String[] permissions = {Manifest.permission.CAMERA};

    private SharedPreferences preferences(Context context) {
        if (sharedPreferences == null) {
            // Runs once; the file name comes from the string resources of whichever Context
            // arrives first.
            sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value, Context context) {
        // commit() writes to disk before returning, on the calling thread.
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue, Context context) {
        return preferences(context).getInt(key, defaultValue);
    }

    public void saveInt(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).commit();
    }

    // Starts the named flash service with the trigger; from API 26 it must run in the foreground.
    public void startFlashService(String trigger, Context context, String serviceName) {
        // For serviceName "FlashService" the class is the package of CameraBlinkFlashServices plus
        // ".FlashService", resolved in this app's own package.
        Intent intent = new Intent().setClassName(context, CameraBlinkFlashServices.class.getPackage().getName() + "." + serviceName);
        intent.putExtra(context.getString(R.string.feature_type), trigger);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 this call lists only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the dotted suffix, so "Flash" finds "x.Flash" but not "x.MyFlash".
            if (info.service.getClassName().endsWith("." + serviceName)) {
                return true;
            }
        }
        return false;
    }

    // id is a flattened component name, "<package>/<service class>".
    public boolean isAccessibilityEnabled(Context context, String id) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is null when no accessibility service has been enabled, and a
        // colon-separated list otherwise; the comparison below ignores case.
        if (enabled == null) {
            return false;
        }
        for (String service : enabled.split(":")) {
            if (service.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }
}
