/*
 * Settings screen for the call flash's on and off durations, with buttons to save, test and go
 * back. onCreate loads the stored times from the Color_Flash_light preferences into two seek bars
 * and their labels, then gives each control a listener object that receives this activity.
 * CallScreenBlinkTask and blink drive the camera torch for loopCount passes using onDelay and
 * offDelay, checking pref_call_off_key before each pass. onDestroy sets that key, so a blink still
 * running stops when the screen closes.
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

import app.raltara.listeners.IncomingCallBackArrowListener;
import app.raltara.listeners.IncomingCallBackButtonListener;
import app.raltara.listeners.IncomingCallTestToggleListener;
import app.raltara.listeners.IncomingOffTimeSeekListener;
import app.raltara.listeners.IncomingOnTimeSeekListener;
import app.raltara.listeners.PreferenceStore;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class Incoming_Call_Act extends AppCompatActivity {



    public ImageView backButton;
    public SeekBar onSeekBar;
    public SeekBar offSeekBar;
    public Button saveButton;
    public Button testButton;
    public TextView onTimeLabel;
    public TextView offTimeLabel;
    public TextView noticeText;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Camera camera;
    public Camera.Parameters cameraParams;

    public boolean flashOn = false;

    /**
     * The durations blink sleeps for; they start at zero and are separate from savedOnTime and
     * savedOffTime, which hold what was read from storage.
     */
    public int onDelay;
    public int offDelay;

    public int savedOnTime;
    public int savedOffTime;
    /**
     * If loopCount is left at zero, the task opens and releases the camera without blinking.
     */
    public int loopCount;
    public Boolean enabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_incoming__call_);
        prefs = getSharedPreferences("Color_Flash_light", MODE_PRIVATE);
        prefsEditor = prefs.edit();

            backButton = (ImageView) findViewById(R.id.back_btn);


            onSeekBar = (SeekBar) findViewById(R.id.flash_on_time_seekbar);
            offSeekBar = (SeekBar) findViewById(R.id.flash_off_time_seekbar);
            saveButton = (Button) findViewById(R.id.save_dialoug);
            testButton = (Button) findViewById(R.id.test_dialoug);
            onTimeLabel = (TextView) findViewById(R.id.flash_on_time_ms);
            offTimeLabel = (TextView) findViewById(R.id.flash_off_time_num);
            noticeText = (TextView) findViewById(R.id.notice_textview);

            savedOnTime = prefs.getInt("mypref_on_time", 200);
            savedOffTime = prefs.getInt("mypref_off_time", 200);

            // The bars work in 100 ms steps: a stored 200 gives progress 2, and a stored 250 would
            // also show as 2 because of integer division, while the label still reads 250 ms.
            onSeekBar.setProgress(savedOnTime / 100);
            offSeekBar.setProgress(savedOffTime / 100 );

            onTimeLabel.setText(String.valueOf(savedOnTime) + " ms");
            offTimeLabel.setText(String.valueOf(savedOffTime) + " ms");



         backButton.setOnClickListener(new IncomingCallBackButtonListener(this));



        onSeekBar.setOnSeekBarChangeListener(new IncomingOnTimeSeekListener(this));

        offSeekBar.setOnSeekBarChangeListener(new IncomingOffTimeSeekListener(this));

           saveButton.setOnClickListener(new IncomingCallBackArrowListener(this));

        testButton.setOnClickListener(new IncomingCallTestToggleListener(this));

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
     * Opens the camera on a background thread and runs up to loopCount passes, breaking early once
     * pref_call_off_key reads true, then stops preview and releases the camera.
     */
    public class CallScreenBlinkTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... Voids) {
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();

                for (int i = 0; i < loopCount; i++) {
                    Log.e("loop ", "at " + i);
                    if (PreferenceStore.instance.getBoolean(getString(R.string.pref_call_off_key)
                            , false, Incoming_Call_Act.this)) {
                        break;
                    } else {

                        blink();
                    }
                }
                camera.stopPreview();
                camera.release();
                return null;
            }
            catch(Exception e){
                // On failure the camera is released if it was opened, and the toast goes through
                // runOnUiThread because doInBackground runs off the main thread.
                if (camera != null) {
                    camera.release();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                Incoming_Call_Act.this,
                                "Camera is used by another app flash will not Blink", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                return  null;
            }
        }

    }
    /**
     * Example: onDelay 200 and offDelay 300 give a pass of about half a second; a sleep cut short
     * by an interrupt re-sets the thread's interrupt flag.
     */
    public void blink() {
        toggleFlash();
        try {
            Thread.currentThread().sleep(onDelay);
            toggleFlash();
            try {
                Thread.currentThread().sleep(offDelay);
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

    @Override
    public void onBackPressed() {
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Setting the shared stop key on close makes a test blink still running break on its next
        // pass, and it does the same to any other loop that polls this key.
        PreferenceStore.instance.putBoolean(getApplicationContext().getString(R.string.pref_call_off_key), true, getApplicationContext());
    }

}
