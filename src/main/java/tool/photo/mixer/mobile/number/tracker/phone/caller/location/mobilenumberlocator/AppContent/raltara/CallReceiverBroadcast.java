/*
 * Reacts to phone-state broadcasts by blinking the camera flash while a call rings and stopping it
 * when the call is answered or ends. onReceive checks, in order, the power and call-mode switches,
 * the battery threshold, the lock-screen setting and the ringer-mode switch from shouldFlash. It
 * then starts CameraBlinkFlashServices with the CALL trigger on Android 6.0 and lower and on 7.x,
 * or runs CallBlinkTask in place on 8.0 and later. Both ways of blinking stop through the shared
 * pref_call_off_key preference: shouldFlash writes it false before a blink starts, and an IDLE or
 * OFFHOOK broadcast writes it true, which a running loop reads on its next pass.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.raltara.listeners.PreferenceStore;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class CallReceiverBroadcast extends BroadcastReceiver {

    public Context context;
    /**
     * Source of the call flash on and off times, read under mypref_on_time and mypref_off_time;
     * the other switches go through PreferenceStore.
     */
    public SharedPreferences prefs;

    public Camera camera;
    public Camera.Parameters cameraParams;
    /**
     * Starts false, so the first toggleFlash turns the torch on; each blink pass toggles twice and
     * leaves it where it began.
     */
    public boolean flashOn;
    /**
     * Filled just before CallBlinkTask runs; with the defaults of 350 passes at 200 ms on and 200
     * ms off, a ring that never ends blinks for about 140 seconds.
     */
    public int loopCount;
    public int onTime;
    public int offTime;


    /**
     * When true, each broadcast takes the call-ended path and returns before any of the checks
     * below.
     */
    public boolean stopRequested = false;

    @Override
    public void onReceive(Context context, Intent intent) {

       this.context=context;
       prefs = context.getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);

        // Null when the broadcast carries no state extra; the equals calls below then throw and
        // the outer catch only prints it.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        try {

            if (stopRequested) {

                setCallStatus(false, context);


                // Setting the stop key makes a running blink loop break on its next pass; the
                // service is stopped too in case it is the one blinking.
                PreferenceStore.instance.putBoolean(context.getString(R.string.pref_call_off_key), true, context);
                if (PreferenceStore.instance.isServiceRunning(context, CameraBlinkFlashServices.class.getSimpleName())) {
                    Intent serviceIntent = new Intent(context, CameraBlinkFlashServices.class);

                    context.stopService(serviceIntent);

                }
                return;
            }
            // Both switches default to true when nothing is stored, so flashing on calls is on
            // unless turned off.
            Boolean powerservice = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_power_key), true, context);
            Boolean flashOnCall = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_call_mode_key), true, context);

            try {
                this.context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } catch (Exception e) {
            }

            if (!powerservice || !flashOnCall) {
                return;
            }

            int level;

            try {

                Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                // The sticky battery intent is read without a real receiver. If it is missing,
                // level falls back to the threshold itself, which fails the strict greater-than
                // test below, so there is no flash; a missing level extra gives -1, below any
                // threshold of zero or more.
                level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : PreferenceStore.instance.getInt(context.getString(R.string.pref_battery_percent), 15, context);
            } catch (Exception e) {

                level = PreferenceStore.instance.getInt(context.getString(R.string.pref_battery_percent), 15, context);

            }

            // flash only while the battery level is above the configured threshold
            int threshold = PreferenceStore.instance.getInt(context.getString(R.string.pref_battery_percent), 15, context);
            // Example: level 40 with the default threshold 15 passes; level 15 does not, because
            // the test is strictly greater.
            Boolean aboveThreshold = level > threshold;

            if (!aboveThreshold) {
                return;
            }

            Boolean call_flash = false;


            if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)){

                Log.e("PHONE STATE", "Ringing");

                // A stored true is written back as true; a stored false is left as it is.
                Boolean call_status = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_call_status_key),false,context);
                if(call_status){
                    setCallStatus(true, context);
                }

                Boolean screen_on_off_mode = PreferenceStore.instance.getBoolean(context.getString(R.string.SCREEN_OFF_ON),false,context);

            KeyguardManager kmgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // With the screen-on option set, an unlocked phone gets no flash; a locked phone, or
            // the option off, goes on to the ringer-mode check.
            Boolean locked = kmgr.inKeyguardRestrictedInputMode();

                if(!locked && screen_on_off_mode==true){
                    call_flash = false;
                }
                else{
                    // The result is dropped here; the check below calls shouldFlash again and that
                    // call decides.
                    shouldFlash();
                    call_flash = true;
                }



                // shouldFlash clears pref_call_off_key only when it returns true, so the loop or
                // service started below does not break at once on the true left by the previous
                // call's end.
                if (call_flash && (shouldFlash())) {

                PreferenceStore.instance.putBoolean(context.getResources().getString(R.string.call_active),true,context);

                // Up to 6.0, and on 7.0 and 7.1 after the permission check, the service blinks; on
                // 8.0 and later the task runs from this receiver, so the count and times are
                // loaded into the fields it reads first.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        PreferenceStore.instance.startFlashService("CALL", context, CameraBlinkFlashServices.class.getSimpleName());
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                    loopCount = PreferenceStore.instance.getInt(context.getString(R.string.pref_flash_amount_key), 350, context);
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    new CallBlinkTask().execute();

                } else{
                    // start the service only when every required permission is granted
                    boolean permissionsGranted = true;
                    // A single missing permission is enough to skip the flash for this ring.
                    for (String permission : PreferenceStore.instance.permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = false;
                            break;
                        }
                    }
                    if (!permissionsGranted) {
                        return;
                    }
                    try {
                        // An IllegalArgumentException from starting the service is swallowed, so
                        // this ring simply gets no flash.
                        PreferenceStore.instance.startFlashService("CALL", context, CameraBlinkFlashServices.class.getSimpleName());
                    }
                    catch (IllegalArgumentException IE){

                    }

                }

                }
            }

            else if(state.equals(TelephonyManager.EXTRA_STATE_IDLE) || state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

                // Only IDLE clears call_active; OFFHOOK leaves it as it was.
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    PreferenceStore.instance.putBoolean(context.getResources().getString(R.string.call_active),false,context);
                    Log.e("PHONE STATE", "IDLE");
                } else {
                    Log.e("PHONE STATE", "OFF HOOK");
                }

                setCallStatus(false, context);


                // Same stop sequence as the stopRequested path at the top.
                PreferenceStore.instance.putBoolean(context.getString(R.string.pref_call_off_key), true, context);
                if (PreferenceStore.instance.isServiceRunning(context, CameraBlinkFlashServices.class.getSimpleName())) {
                    Intent serviceIntent = new Intent(context, CameraBlinkFlashServices.class);

                    context.stopService(serviceIntent);

                }
            }

        }

        catch (Exception e){

            e.printStackTrace();

        }
    }


    /**
     * Runs on AsyncTask's background thread: opens the camera, starts preview and runs up to
     * loopCount on/off passes, checking the stop key before each pass so a later call-ended
     * broadcast can end it.
     */
    public class CallBlinkTask extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... Voids) {
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();
                for (int i = 0; i <loopCount; i++) {
                    Log.e("loop ", "at " + i);
                    if(PreferenceStore.instance.getBoolean(context.getString(R.string.pref_call_off_key),false,context))
                    {
                        break;
                    }
                    else {

                        toggleFlash();
                        try {
                            Thread.sleep(onTime);
                            toggleFlash();
                            try {
                                Thread.sleep(offTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.e("Interrupt 2", e.toString());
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
                }
                // Reached after all passes or an early stop; stopping preview and releasing the
                // camera lets other code open it again.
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
     * Needs camera and cameraParams set by CallBlinkTask; torch mode keeps the LED lit until it is
     * set back to off.
     */
    public final void toggleFlash() {
        if (flashOn) {

            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            flashOn = false;
        } else {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
            flashOn = true;
        }
    }

    /**
     * Writes the call status switch; onReceive sets it false on every stop or call-end path.
     */
    public final void setCallStatus(boolean status, Context context) {


        PreferenceStore.instance.putBoolean(context.getString(R.string.pref_call_status_key), status, context);
    }



    /**
     * Maps the current ringer mode to its own switch, each defaulting to true, and any other mode
     * to false; for example, vibrate with the vibrate switch unset gives true. A true result also
     * writes pref_call_off_key false, re-arming loops that poll it. It reads the context field, so
     * onReceive must have set that first.
     */
    public final boolean shouldFlash() {

        AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean blinkForCall;
        switch (myAudioManager.getRingerMode()) {

            case AudioManager.RINGER_MODE_SILENT:
                blinkForCall = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_silent_key), true, context);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                blinkForCall = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_vibrate_key), true, context);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                blinkForCall = PreferenceStore.instance.getBoolean(context.getString(R.string.pref_normal_mode_key), true, context);
                break;

            default:
                blinkForCall = false;
                break;
        }


            if (blinkForCall) {


                PreferenceStore.instance.putBoolean(context.getString(R.string.pref_call_off_key), false, context);

            }



        return blinkForCall;

    }

}
