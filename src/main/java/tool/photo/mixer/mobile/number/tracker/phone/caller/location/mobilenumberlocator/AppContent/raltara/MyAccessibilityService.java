/*
 * Blinks the camera flash as a torch when the default SMS app or a user-selected app posts a
 * notification, driven by accessibility notification events. onAccessibilityEvent checks the
 * preferences held in PreferenceStore: the power, SMS and app switches, the ringer mode, the lock
 * state and the battery level. When these pass, it fills the shared flashCount, onTime and offTime
 * fields and starts a FlashBlinkTask. The task opens the camera on a background thread and calls
 * toggleFlash, which shares the camera, cameraParameters and flashOn fields with it.
 * onServiceConnected limits delivered events to notification state changes, so only those events
 * reach the handler.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.KeyguardManager;
import android.app.Notification;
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
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.SharedDefaults;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class MyAccessibilityService extends AccessibilityService {

    /**
     * Blink settings are written by onAccessibilityEvent just before each new FlashBlinkTask,
     * which copies them at construction, so overwriting them later never affects a task already
     * made.
     */
    public int flashCount;
    public int offTime;
    public int onTime;
    /**
     * Tracks the torch state between toggleFlash calls; each blink cycle toggles twice, so a
     * completed cycle leaves it as it started.
     */
    public boolean flashOn;
    /**
     * Assigned only inside FlashBlinkTask.doInBackground; toggleFlash dereferences both, so it
     * must not run before the task has opened the camera.
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;
    public SharedPreferences prefs;
    /**
     * Replaced on KitKat and later by the system's default SMS app; if that lookup throws, the
     * value from the previous event is kept.
     */
    public String smsPackage ="com.android.mms";

    /**
     * Writes the opposite flash mode into the shared parameters and pushes them to the open
     * camera, then flips flashOn to match.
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
     * Opens the camera, blinks flashCount times, then releases the camera. The task keeps the
     * outer flashCount, onTime and offTime fields as they were when it was made, so a later event
     * changes none of them. One cycle lasts onTime + offTime ms, so 3 blinks at 200/200 ms take
     * about 1.2 s.
     */
    public class FlashBlinkTask extends AsyncTask<Void, Void, Void> {
        /**
         * These initialisers run on the thread that constructs the task, before execute, which is
         * what freezes the values.
         */
        public final int count = flashCount, on = onTime, off = offTime;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Opens the first back-facing camera; a camera in use by another app makes this
                // throw, and the catch below ends the task without blinking.
                camera = Camera.open();
                cameraParameters = camera.getParameters();
                camera.startPreview();

                for (int i = 0; i < count; i++) {
                    Log.e("loop ", "at " + i);
                    // Read fresh before every blink: if the call-off preference turns true while
                    // the task runs, the loop stops before the next blink and the camera is still
                    // released below.
                    if(PreferenceStore.instance.getBoolean(getString(R.string.pref_call_off_key), false, getApplicationContext())) {
                        break;
                    }
                    // Each cycle turns the torch on, waits on ms, turns it off and waits off ms.
                    toggleFlash();
                    try {
                        Thread.currentThread().sleep(on);
                        toggleFlash();
                        try {
                            Thread.currentThread().sleep(off);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Log.e("Interrupt 2", e.toString());
                            // Sleep clears the interrupt flag when it throws; setting it again
                            // makes every later sleep in this loop throw at once, so remaining
                            // cycles run without pauses.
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
                // Reached after all count cycles or after the call-off break; the camera is freed
                // so other apps can open it.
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


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        // Events flow through two checks in sequence: the SMS branch first, then the per-app
        // branch, which an SMS event can also reach because the first branch does not return.
        int eventType = event.getEventType();
        int ringer;
        String eventPackage=(String) event.getPackageName();
        // The per-app switch is stored under the package name itself, defaulting to off for
        // packages never enabled.
        boolean pref_app_status = PreferenceStore.instance.getBoolean((String) event.getPackageName(), false, getApplicationContext());
        boolean pref_power = PreferenceStore.instance.getBoolean(getString(R.string.pref_power_key), true, getApplicationContext());
        boolean pref_sms = PreferenceStore.instance.getBoolean(getString(R.string.pref_sms_key), true, getApplicationContext());
        boolean pref_notification_apps = PreferenceStore.instance.getBoolean(getString(R.string.pref_notification_apps_status), true, getApplicationContext());
        // Holds the SMS on and off timings read further down.
        prefs = getSharedPreferences("Color_Flash_light", MODE_PRIVATE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                smsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
            }
        }catch (Exception e){

        }
        // Only events from the current SMS package take the SMS path; framework and system UI
        // events return at once.
        if(eventPackage.equals(smsPackage)) {
            Context context = getApplicationContext();
            boolean result = false;
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ringer = audio.getRingerMode();
            boolean flag_call_active = PreferenceStore.instance.getBoolean(getResources().getString(R.string.call_active), false, getApplicationContext());
            // The SMS flash requires no call to be flagged active and both the power and SMS
            // switches on.
            if(!flag_call_active && pref_power && pref_sms) {

                // The ringer mode chooses which preference decides: normal and vibrate default to
                // flashing, silent defaults to not. Any other mode leaves result false.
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

                    Context mContext = getApplicationContext();
                    boolean screen_off = PreferenceStore.instance.getBoolean(mContext.getString(R.string.SCREEN_OFF_ON),false, mContext);
                    KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                    // skip only when the screen-off option is on and the device is unlocked
                    if(!(!myKM.inKeyguardRestrictedInputMode() && screen_off)) {

                        Context ctx = getApplicationContext();
                        int level = 0;
                        try {
                            // Registering a null receiver only returns the current sticky battery
                            // intent; nothing is left registered.
                            Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                            // -1 is the fallback when the level extra is missing. If the intent
                            // cannot be read, level becomes the threshold itself, and the strict
                            // comparison below then skips flashing. With threshold 15, level 16
                            // flashes and level 15 does not.
                            level = -1;
                            if (batteryStatus != null) {
                                level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, level);
                            } else {
                                level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                            }
                        } catch (Exception e) {
                            level = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                        }
                        // Threshold defaults to 15 percent; flashing needs the level strictly
                        // above it.
                        int bat_lvl_prs = PreferenceStore.instance.getInt(ctx.getString(R.string.pref_battery_percent), 15, ctx);
                        boolean aboveThreshold = level > bat_lvl_prs;


                        if (aboveThreshold) {

                            // Clears the call-off flag before starting, otherwise the new task's
                            // first check could stop it before any blink.
                            PreferenceStore.instance.putBoolean(getResources().getString(R.string.pref_call_off_key), false,
                                    getApplicationContext());
                            // SMS blinks use the user's count and the SMS timings saved in
                            // "Color_Flash_light", which default to 200 ms on and 200 ms off.
                            flashCount = PreferenceStore.instance.getInt(getString(R.string.flash_per_sms_key),
                                    SharedDefaults.instance.FLASH_COUNT, getApplicationContext());
                            onTime = prefs.getInt("mypref_sms_on_time", 200);
                            offTime = prefs.getInt("mypref_sms_off_time", 200);
                            // Every qualifying event starts a separate task; with the default
                            // serial executor, tasks run one after another, each opening and
                            // releasing the camera.
                            new FlashBlinkTask().execute();


                        }

                    }

                }
            }
        }else if(eventPackage.equals("android") || eventPackage.equals("com.android.systemui")){
            return;
        }
        // App notifications require the power switch and this package's own switch, and are
        // dropped when either the SMS or the notification-apps switch is off.
        if (pref_power) {
            if(pref_app_status) {

                if(pref_sms == false || pref_notification_apps == false){
                    return;
                }

                // Only events carrying a Notification as their parcelable data are considered.
                if(event.getParcelableData() instanceof Notification){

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

                    if (aboveThreshold) {
                        PreferenceStore store = PreferenceStore.instance;
                        Context appContext = getApplicationContext();
                        // Opens the app preference file on first use so the contains check below
                        // has a store to read.
                        if (store.sharedPreferences == null) {
                            store.sharedPreferences = appContext.getSharedPreferences(appContext.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
                        }
                        // only apps the user has selected are stored in the app preferences
                        if (store.sharedPreferences.contains(eventPackage)) {

                            boolean result = false;
                            AudioManager audio = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
                            ringer = audio.getRingerMode();
                            switch (ringer) {
                                case AudioManager.RINGER_MODE_NORMAL: {
                                    result = PreferenceStore.instance.getBoolean( appContext.getString(R.string.pref_normal_mode_key), true, appContext);
                                    break;
                                }
                                case AudioManager.RINGER_MODE_VIBRATE: {
                                    result = PreferenceStore.instance.getBoolean( appContext.getString(R.string.pref_vibrate_key), true, appContext);
                                    break;
                                }
                                case AudioManager.RINGER_MODE_SILENT: {
                                    result = PreferenceStore.instance.getBoolean( appContext.getString(R.string.pref_silent_key), false, appContext);
                                    break;
                                }
                            }
                            if (result) {

                                // Events of other types pass every earlier check but never flash
                                // here.
                                if (eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                                    Log.e("Package Found", eventPackage);

                                    // Like the SMS path, the call-off flag is cleared so the new
                                    // task is not stopped by a stale value.
                                    PreferenceStore.instance.putBoolean(getString(R.string.pref_call_off_key), false, this);


                                    PreferenceStore.instance.putBoolean(getString(R.string.pref_call_off_key), false, this);
                                    // App notifications ignore user timing settings and use the
                                    // shared default count, with the same default time for on and
                                    // off.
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
        }

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();

        // This runtime configuration replaces the event filter for this service once set.
        AccessibilityServiceInfo config = new AccessibilityServiceInfo();

        config.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        config.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        // The system waits at least 100 ms between two events of the same type before delivering
        // the next.
        config.notificationTimeout = 100;
        setServiceInfo(config);
    }
}
