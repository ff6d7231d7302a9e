/*
 * Blinks the camera flash for freshly posted notifications from the default SMS app or, when a
 * ticker text is present, from apps the user enabled. onNotificationPosted runs the preference,
 * ringer, lock-state and battery checks. It then either hands the SMS case to a flash service
 * through PreferenceStore.startFlashService, or fills the shared flashCount, onTime and offTime
 * fields and starts a FlashBlinkTask. The task opens the camera on a background thread and drives
 * toggleFlash, sharing the camera, cameraParameters and flashOn fields with it. appContext is set
 * in onCreate and is read by both the callback and the task, so neither works before onCreate has
 * run.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.SharedDefaults;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class NotificationService extends NotificationListenerService {

    /**
     * Set once in onCreate and used by onNotificationPosted and FlashBlinkTask for preference
     * lookups.
     */
    public Context appContext;
    /**
     * Written just before a FlashBlinkTask is built; the task copies them, so later notifications
     * leave a running task unchanged.
     */
    public int flashCount;
    public int offTime;
    public int onTime;
    /**
     * The torch state shared with toggleFlash; two toggles per blink cycle return it to its
     * starting value.
     */
    public boolean flashOn;
    /**
     * Assigned by FlashBlinkTask when it opens the camera; toggleFlash relies on both being set.
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;
    public SharedPreferences prefs;

    // true when the device is locked or the screen-off-only option is disabled
    public final boolean shouldFlash(Context context){
        boolean screen_off = PreferenceStore.instance.getBoolean(context.getString(R.string.SCREEN_OFF_ON),false, context);
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked device always flashes; an unlocked one flashes only while the screen-off option
        // is disabled.
        return (myKM.inKeyguardRestrictedInputMode() || !screen_off);
    }

    /**
     * Writes the opposite flash mode into the camera parameters, applies them and flips flashOn.
     */
    public final void toggleFlash() {
        if (flashOn) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            flashOn = false;
        } else {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParameters);
            flashOn = true;
        }
    }

    /**
     * Opens the camera, blinks flashCount times and releases it. It keeps the outer count and
     * timing fields as they were when it was made, so a later notification changes none of them.
     */
    public class FlashBlinkTask extends AsyncTask<Void, Void, Void> {
        /**
         * Initialised on the constructing thread, before execute, which fixes the values for this
         * task.
         */
        public final int count = flashCount, on = onTime, off = offTime;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Throws when the camera is held by another app; the catch then ends the task
                // without blinking.
                camera = Camera.open();
                cameraParameters = camera.getParameters();
                camera.startPreview();

                for (int i = 0; i < count; i++) {
                    Log.e("loop ", "at " + i);
                    // Checked before every blink, so the call-off preference turning true stops
                    // the loop early and the camera is still released below.
                    if(PreferenceStore.instance.getBoolean(appContext.getString(R.string.pref_call_off_key), false, appContext)) {
                        break;
                    }
                    toggleFlash();
                    try {
                        Thread.currentThread().sleep(on);
                        toggleFlash();
                        try {
                            Thread.currentThread().sleep(off);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Log.e("Interrupt 2", e.toString());
                            // Restoring the flag that sleep cleared makes each later sleep in this
                            // loop throw immediately, so remaining cycles skip their pauses.
                            Thread.currentThread().interrupt();
                            e.printStackTrace();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e("Interrupt 1", e.toString());
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                    }
                }
                // Runs after all cycles or an early break, freeing the camera for other apps.
                camera.stopPreview();
                camera.release();

                return null;
            }
            catch (Exception e){
                // A camera held elsewhere, or one failing partway, is released and the task ends.
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                }
                return null;
            }
        }
    }


    /**
     * Proceeds only on KitKat or later, and only for notifications whose when time is less than 2
     * s old. It then takes the SMS path or the ticker-bearing app path.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        String packageName = sbn.getPackageName();
        // Per-app switches are stored under the package name, defaulting to off.
        boolean pref_app_status = PreferenceStore.instance.getBoolean(packageName, false, getApplicationContext());
        boolean pref_power = PreferenceStore.instance.getBoolean(getString(R.string.pref_power_key), true, getApplicationContext());
        boolean pref_sms = PreferenceStore.instance.getBoolean(getString(R.string.pref_sms_key), true, getApplicationContext());
        boolean pref_notification_apps_status = PreferenceStore.instance.getBoolean(getString(R.string.pref_notification_apps_status), true, getApplicationContext());
        // Depends on appContext from onCreate; these preferences hold the SMS on and off timings.
        prefs = appContext.getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            long currMiliSec = System.currentTimeMillis();
            long prevMiliSec = sbn.getNotification().when;

            return;
        }

        // Stays null if the lookup throws; equalsIgnoreCase with null is false, so the
        // notification then can only take the ticker path.
        String smsPackage = null;
        try {
            smsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
        }catch (Exception e){

        }


            // diff is the current time minus the notification's when time. A notification stamped
            // with the current time gives a diff near 0 and passes; one stamped more than 2 s in
            // the past is ignored.
            long now = System.currentTimeMillis();
            long postedAt = sbn.getNotification().when;
            long diff = now - postedAt;
            // For example, a diff of 1500 ms passes, while 2000 ms or more is skipped.
            if (diff < 2000) {
                // A missing ticker text counts as empty, and notifications with an empty ticker
                // from non-SMS packages are ignored.
                String ticker = "";
                if (sbn.getNotification().tickerText != null) {
                    ticker = sbn.getNotification().tickerText.toString();
                }

                // The package is compared case-insensitively with the default SMS app.
                if ((packageName.equalsIgnoreCase(smsPackage))) {
                    boolean flag_call_active = PreferenceStore.instance.getBoolean(getResources().getString(R.string.call_active), false, appContext);
                    // SMS flashing requires no active call flag and both the power and SMS
                    // switches on.
                    if(!flag_call_active && pref_power && pref_sms){


                        Context context = getApplicationContext();
                        boolean result = false;
                        int ringer;

                        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        ringer = audio.getRingerMode();
                        // The ringer mode picks the deciding preference: normal and vibrate
                        // default to flashing, silent to not. Any other mode leaves result false.
                        switch (ringer) {
                            case AudioManager.RINGER_MODE_NORMAL: {
                                result = PreferenceStore.instance.getBoolean( context.getString(R.string.pref_normal_mode_key), true, context);
                                break;
                            }
                            case AudioManager.RINGER_MODE_VIBRATE: {
                                result = PreferenceStore.instance.getBoolean( context.getString(R.string.pref_vibrate_key), true, context);
                                break;
                            }
                            case AudioManager.RINGER_MODE_SILENT: {
                                result = PreferenceStore.instance.getBoolean( context.getString(R.string.pref_silent_key), false, context);
                                break;
                            }
                        }

                        if (result) {

                            boolean flag_screen_status_instance = shouldFlash(getApplicationContext());
                            if (flag_screen_status_instance) {

                                Context ctx = getApplicationContext();
                                int level = 0;
                                try {
                                    // A null receiver only reads the sticky battery intent and
                                    // registers nothing.
                                    Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                    // Falls back to -1 when the level extra is missing. If the
                                    // intent cannot be read, level equals the threshold and the strict
                                    // comparison skips flashing.
                                    level = -1;
                                    if (batteryStatus != null) {
                                        level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, level);
                                    } else {
                                        level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                                    }
                                } catch (Exception e) {
                                    level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                                }
                                // Threshold defaults to 15; level must be strictly greater to
                                // flash.
                                int bat_lvl_prs = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                                boolean aboveThreshold = level > bat_lvl_prs;


                                if (aboveThreshold) {

                                    // Clears the call-off flag so neither the service nor a new
                                    // task is stopped by a stale value.
                                    PreferenceStore.instance.putBoolean(getResources().getString(R.string.pref_call_off_key), false,
                                            getApplicationContext());




                                    // The Android version picks the mechanism: API 23 and below
                                    // use the flash service, as do 24 and 25 through the final
                                    // branch. Only 26 and later run a FlashBlinkTask with the
                                    // user's SMS count and timings, which default to 200 ms on and
                                    // off.
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                        PreferenceStore.instance.startFlashService("SMS", appContext, CameraBlinkFlashServices.class.getSimpleName());
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        flashCount = PreferenceStore.instance.getInt(getString(R.string.flash_per_sms_key),
                                                SharedDefaults.instance.FLASH_COUNT, getApplicationContext());
                                        onTime = prefs.getInt("mypref_sms_on_time", 200);
                                        offTime = prefs.getInt("mypref_sms_off_time", 200);
                                        new FlashBlinkTask().execute();
                                    } else {
                                        PreferenceStore.instance.startFlashService("SMS", getApplicationContext(), CameraBlinkFlashServices.class.getSimpleName());
                                    }
                                    try {
                                        // Clears any pending interrupt first so the 1.5 s pause is
                                        // not cut short; the pause follows every version branch.
                                        Thread.interrupted();
                                        Thread.sleep(1500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        }

                    }

                } else if (!ticker.equalsIgnoreCase("")) {


                    boolean flag_call_active = PreferenceStore.instance.getBoolean(getResources().getString(R.string.call_active), false, appContext);
                    // App notifications need no active call, the power switch and this package's
                    // switch; the SMS switch is not consulted here.
                    if(!flag_call_active && pref_power && pref_app_status) {
                        boolean flag_screen_status = shouldFlash(getApplicationContext());
                        // The notification-apps switch is checked together with the lock-state
                        // rule from shouldFlash.
                        if (flag_screen_status && pref_notification_apps_status) {

                            Context ctx = getApplicationContext();
                            int level = 0;
                            try {
                                Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                level = -1;
                                if (batteryStatus != null) {
                                    level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, level);
                                } else {
                                    level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                                }
                            } catch (Exception e) {
                                level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                            }
                            int bat_lvl_prs = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                            boolean aboveThreshold = level > bat_lvl_prs;
                            // Uses the same strict battery rule as the SMS path.
                            if (aboveThreshold) {

                                // Resets the call-off flag so the new task's first loop check lets
                                // it blink.
                                PreferenceStore.instance.putBoolean(getString(R.string.pref_call_off_key), false, this);
                                PreferenceStore.instance.putBoolean(getString(R.string.pref_call_off_key), false, this);
                                // App notifications use the shared default count and one default
                                // duration for both on and off.
                                flashCount = SharedDefaults.instance.FLASH_COUNT;
                                onTime = SharedDefaults.instance.FLASH_TIME_MS;
                                offTime = SharedDefaults.instance.FLASH_TIME_MS;
                                new FlashBlinkTask().execute();
                            }
                        }
                    }

                }

            }



    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

        // Removal is only logged; a blink already started keeps running.
        Log.i("Msg", "Notification Removed");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any notification is handled, since onNotificationPosted reads appContext
        // directly.
        appContext = getApplicationContext();
    }

}
