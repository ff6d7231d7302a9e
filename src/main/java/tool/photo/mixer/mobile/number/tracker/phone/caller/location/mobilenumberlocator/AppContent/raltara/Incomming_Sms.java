/*
 * Settings screen for the SMS flash: its on and off durations and how many times it flashes, with
 * save, test and back controls. onCreate reads the SMS times from the Color_Flash_light
 * preferences and the flash count from PreferenceStore, shows them on three seek bars and labels,
 * and attaches a listener object to each control that is given this activity. SmsBlinkTask runs
 * the torch for loopCount passes using onDelay and offDelay while pref_call_off_key stays false.
 * onDestroy sets that key, so a running test stops when the screen closes.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.SmsBackArrowListener;
import app.raltara.listeners.SmsBackButtonListener;
import app.raltara.listeners.SmsFlashCountSeekListener;
import app.raltara.listeners.SmsOffTimeSeekListener;
import app.raltara.listeners.SmsOnTimeSeekListener;
import app.raltara.listeners.SmsTestToggleListener;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class Incomming_Sms extends AppCompatActivity {

    public ImageView backButton;
    public SeekBar smsOnSeekBar;
    public SeekBar offSeekBar;
    public SeekBar flashTimesSeekBar;
    public Button saveButton;
    public Button testButton;
    public TextView smsOnTimeLabel;
    public TextView offTimeLabel;
    public TextView flashTimesLabel;
    public TextView noticeText;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Camera camera;
    public Camera.Parameters cameraParams;


    public boolean flashOn = false;
    /**
     * Shown directly as seek bar progress, unlike the times, which are shown in 100 ms steps.
     */
    public int flashTimes;
    /**
     * loopCount, onDelay and offDelay are what SmsBlinkTask uses; they stay zero until assigned,
     * and a zero loopCount means no pass runs.
     */
    public int loopCount;
    public int onDelay;
    public int offDelay;
    public int savedOnTime;
    public int savedOffTime;
    public Boolean enabled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_incomming__sms);
        enabled = true;
        prefs = getSharedPreferences("Color_Flash_light", MODE_PRIVATE);
        prefsEditor = prefs.edit();


        backButton = (ImageView) findViewById(R.id.back_btn);


        smsOnSeekBar = (SeekBar) findViewById(R.id.sms_on_time_seekbar);
        offSeekBar = (SeekBar) findViewById(R.id.sms_off_time_seekbar);
        flashTimesSeekBar = (SeekBar) findViewById(R.id.flash_times_sms_seekbr);
        saveButton = (Button) findViewById(R.id.save_sms_dialoug);
        testButton = (Button) findViewById(R.id.test_sms_dialoug);
        flashTimesLabel = (TextView) findViewById(R.id.flashtimes_txtview);
        noticeText = (TextView) findViewById(R.id.notice_textview);
        smsOnTimeLabel = (TextView) findViewById(R.id.on_time_sms_txtview);
        offTimeLabel = (TextView) findViewById(R.id.off_time_sms_num);


        // SMS times have their own keys, separate from the call times, and both default to 200 ms.
        savedOnTime = prefs.getInt("mypref_sms_on_time", 200);

        savedOffTime = prefs.getInt("mypref_sms_off_time", 200);


        // Progress is milliseconds divided by 100, so 200 ms shows as 2.
        smsOnSeekBar.setProgress(savedOnTime / 100);

        offSeekBar.setProgress(savedOffTime / 100 );


        smsOnTimeLabel.setText(String.valueOf(savedOnTime) + " ms");
        offTimeLabel.setText(String.valueOf(savedOffTime) + " ms");
        flashTimes = PreferenceStore.instance.getInt(this.getResources().getString(R.string.flash_per_sms_key), 3, this.getApplicationContext());
        flashTimesSeekBar.setProgress(flashTimes);

        // Example: a stored count of 5 reads "5  Time(s)".
        flashTimesLabel.setText(String.valueOf(flashTimes + "  Time(s)"));


        smsOnSeekBar.setOnSeekBarChangeListener(new SmsOnTimeSeekListener(this));

        offSeekBar.setOnSeekBarChangeListener(new SmsOffTimeSeekListener(this));

        saveButton.setOnClickListener(new SmsBackButtonListener(this));


        backButton.setOnClickListener(new SmsBackArrowListener(this));

        testButton.setOnClickListener(new SmsTestToggleListener(this));


        flashTimesSeekBar.setOnSeekBarChangeListener(new SmsFlashCountSeekListener(this));
    }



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
     * Same flow as the call screen's task, but with the pass written inline: each pass checks the
     * stop key first and breaks as soon as it reads true.
     */
    public class SmsBlinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... Voids) {
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();
                for (int i = 0; i < loopCount; i++) {

                    Log.e("loop ", "at " + i);
                    if(!PreferenceStore.instance.getBoolean(getString(R.string.pref_call_off_key),false,getApplicationContext()))
                    {

                        toggleFlash();
                        try {
                            // On time, then off time; with 200 ms each, the default 3 passes take
                            // about 1.2 seconds.
                            Thread.currentThread().sleep(onDelay);
                            toggleFlash();
                            try {
                                Thread.currentThread().sleep(offDelay);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.e("Interrupt 2",e.toString());
                                // Re-setting the interrupt flag means any later sleep in this loop
                                // throws at once instead of waiting.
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
                    else {
                        break;
                    }

                }
                // Reached after all passes or an early stop; releasing the camera lets a later
                // test or a service blink open it.
                camera.stopPreview();
                camera.release();
                return null;
            }
            catch(Exception e){
                // A camera held by another app, or one failing partway, is released and reported.
                if (camera != null) {
                    camera.release();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Incomming_Sms.this, "Camera is used by another app flash will not Blink", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }


    protected void onDestroy() {
        super.onDestroy();
        // Closing the screen sets the shared stop key, ending this test blink and any other loop
        // that polls the key on its next pass.
        PreferenceStore.instance.putBoolean(getApplicationContext().getString(R.string.pref_call_off_key), true, getApplicationContext());
    }


}
