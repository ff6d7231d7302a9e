/*
 * Toggles the flash test on the incoming-call screen. The activity's enabled flag doubles as the
 * toggle state: true means idle, so a click starts the test, and false means running, so a click
 * stops it. Each click stores the new flag under pref_call_off_key and relabels the button.
 */
package app.raltara.listeners;

import android.os.Build;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.CameraBlinkFlashServices;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incoming_Call_Act;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class IncomingCallTestToggleListener implements View.OnClickListener {
    public final Incoming_Call_Act activity;
    public IncomingCallTestToggleListener(Incoming_Call_Act activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.enabled){
            activity.enabled = false;
            activity.testButton.setText("Stop Test");

            PreferenceStore.instance.putBoolean(activity.getResources().getString(R.string.pref_call_off_key),activity.enabled,activity.getApplicationContext());
            // Newer Android versions run the test in the activity instead of the service
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The two checks together pass only on Android O or later. The activity's blink
                // task then runs 350 cycles, with on and off times taken from mypref_on_time and
                // mypref_off_time, each 200 ms when unset.
                activity.loopCount = 350;
                activity.onDelay=activity.prefs.getInt("mypref_on_time",200);
                activity.offDelay=activity.prefs.getInt("mypref_off_time",200);
                activity.new CallScreenBlinkTask().execute();
            } else {
                // Older versions hand the test to CameraBlinkFlashServices, passing the NON_STOP
                // trigger name.
                PreferenceStore.instance.startFlashService(TriggerType.NON_STOP.toString(), activity.getApplicationContext(), CameraBlinkFlashServices.class.getSimpleName());
            }

        } else {
            activity.enabled = true;
            activity.testButton.setText("Start Test");
            PreferenceStore.instance.putBoolean(activity.getResources().getString(R.string.pref_call_off_key),activity.enabled,activity.getApplicationContext());
        }
    }
}
