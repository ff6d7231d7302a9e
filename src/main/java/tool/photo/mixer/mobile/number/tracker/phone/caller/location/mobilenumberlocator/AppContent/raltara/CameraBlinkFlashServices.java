/*
 * Foreground service that blinks the camera flash a set number of times, with the count and the
 * on/off durations chosen by the trigger type in the start intent. onCreate puts the service in
 * the foreground with a low-importance notification on 8.0 and later. onStartCommand fills
 * loopCount, onTime and offTime and queues a BlinkServiceTask, which opens the camera, runs blink
 * passes and stops the service when it finishes or fails. Every pass first checks
 * pref_call_off_key, so writing that preference true ends a running blink whatever the trigger
 * type.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.TriggerType;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class CameraBlinkFlashServices extends Service
{
    /**
     * Used both to create the channel and to build the notification, so the two always match.
     */
    public String CHANNEL_ID = "Color_flash_on_call_and_sms";
    public int loopCount;
    public int offTime;
    public int onTime;
    public boolean callTrigger;
    public boolean flashOn;
    public Camera camera;
    public Camera.Parameters cameraParams;



    public SharedPreferences prefs;

    public void onCreate(){
        super.onCreate();
        // A service started with startForegroundService must call startForeground in time, so
        // every branch below ends in startForeground with id 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                try{
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription("Color Flash on Call and SMS");

                    NotificationManager manager = getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(channel);

                    NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
                    notification.setContentTitle("Flash on Call and SMS");
                    notification.setSmallIcon(R.mipmap.ic_launcher);

                    startForeground(1, notification.build());
                }
                catch (NullPointerException NE){

                    // The fallbacks skip creating the channel and build the notification again
                    // with a slightly different title.
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
                    notification.setContentTitle("Color Flash on Call and SMS");
                    notification.setSmallIcon(R.mipmap.ic_launcher);


                    startForeground(1, notification.build());
                }
                catch (Exception E){
                    NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
                    notification.setContentTitle("Color Flash on Call and SMS");
                    notification.setSmallIcon(R.mipmap.ic_launcher);
                    startForeground(1, notification.build());
                }
        }

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {


        prefs = getApplicationContext().getSharedPreferences("Color_Flash_light", MODE_PRIVATE);
        try
        {
            // The trigger name arrives as a string extra under the feature_type key; an unknown
            // name makes valueOf throw, and the catch stops the service.
            switch (TriggerType.valueOf(intent.getExtras().getString(getString(R.string.feature_type)))) {
                case SMS:
                    // Example: default SMS settings give 3 passes of 200 ms on and 200 ms off,
                    // about 1.2 seconds of blinking.
                    loopCount = PreferenceStore.instance.getInt(getString(R.string.flash_per_sms_key), 3, getApplicationContext());
                    onTime = prefs.getInt("mypref_sms_on_time", 200);
                    offTime = prefs.getInt("mypref_sms_off_time", 200);
                    break;
                case CALL:
                    // callTrigger is set only for CALL and NOTIFICATION; the other cases keep the
                    // value from an earlier start of this service.
                    callTrigger = true;

                    loopCount = PreferenceStore.instance.getInt(getString(R.string.pref_flash_amount_key), 350, getApplicationContext());
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    break;
                case NOTIFICATION:
                    callTrigger = false;

                    // Fixed short pulses: 3 passes of 50 ms on plus 50 ms off, about 0.3 seconds.
                    loopCount = 3;
                    onTime = 50;
                    offTime = 50;
                    break;
                case TEST:
                        // Three passes using the call on and off times.
                        loopCount = 3;
                        onTime = prefs.getInt("mypref_on_time", 200);
                        offTime = prefs.getInt("mypref_off_time",200);
                        break;
                case SMS_TEST:
                    loopCount = PreferenceStore.instance.getInt(getString(R.string.flash_per_sms_key), 3, getApplicationContext());
                    onTime = prefs.getInt("mypref_sms_on_time", 200);
                    offTime = prefs.getInt("mypref_sms_off_time", 200);
                    break;
                case NON_STOP:
                    // NON_STOP and SOS both cap at 350 passes; SOS at 150 ms plus 150 ms runs
                    // about 105 seconds unless stopped.
                    loopCount = 350;
                    onTime = prefs.getInt("mypref_on_time", 200);
                    offTime = prefs.getInt("mypref_off_time", 200);
                    break;
                case SOS:
                    loopCount = 350;
                    onTime = 150;
                    offTime = 150;
                    break;
                default:
                    break;
            }




            if(callTrigger) {

                // A stop key already true would break the loop on its first pass, so the service
                // stops before opening the camera.
                if (PreferenceStore.instance.getBoolean(getString(R.string.pref_call_off_key), false, getApplicationContext())) {
                    stopSelf();
                    return START_STICKY;
                }
            }



            BlinkServiceTask blinkServiceTask = new BlinkServiceTask();
            // execute() queues on AsyncTask's shared serial executor, so tasks from repeated
            // starts run one after another, not at the same time.
            blinkServiceTask.execute();




        }
        catch (Exception e){

            e.printStackTrace();
            stopSelf();
        }



        // START_STICKY restarts deliver a null intent, which throws in the switch and is caught,
        // so no task runs on a restart and the service stops itself.
        return START_STICKY;
    }

    public void onDestroy()
    {
        super.onDestroy();

            Log.e("OnDestroy", "Thread");

    }


    /**
     * Reaches stopSelf on both the normal and the failure path, so the service ends together with
     * its task.
     */
    public class BlinkServiceTask extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {

            try {
            camera = Camera.open();
            cameraParams = camera.getParameters();
            camera.startPreview();


            for (int i = 0; i < loopCount; i++) {
                Log.e("loop ", "at " + i);
                if(PreferenceStore.instance.getBoolean(getString(R.string.pref_call_off_key)
                        ,false,getApplicationContext()))
                {
                    break;
                }
                else{
                    blink();
                }
            }
            camera.stopPreview();
            camera.release();
            stopSelf();
            return null;
        }
            catch(Exception e){
                // Camera.open throws when another app holds the camera. The camera is released if
                // it was opened, and the toast is posted to the main looper because doInBackground
                // runs on a thread without one.
                if (camera != null) {
                    camera.release();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                CameraBlinkFlashServices.this,
                                 "Camera is used by another app flash will not Blink", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                stopSelf();
                return  null;
            }
        }




    }
    /**
     * One pass: torch on for onTime ms, then off for offTime ms; the two toggles keep flashOn
     * where it started.
     */
    public void blink() {
        toggleFlash();
        try {
            Thread.currentThread().sleep(onTime);
            toggleFlash();
            try {
                Thread.currentThread().sleep(offTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e("Interrupt 2",e.toString());
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }



        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e("Interrupt 1",e.toString());
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

  /**
   * Depends on camera and cameraParams from BlinkServiceTask; it throws if called before the task
   * has opened the camera.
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

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is only started.
        return null;
    }
}
