/*
 * Starts or stops the SMS flash test. The activity's enabled flag means idle when true and running
 * when false. Each click flips the flag, swaps the button text and stores the new flag under
 * pref_call_off_key, the same key the incoming-call test uses.
 */
package app.raltara.listeners;

import android.os.Build;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.CameraBlinkFlashServices;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class SmsTestToggleListener implements View.OnClickListener {
    public final Incomming_Sms sms;
    public SmsTestToggleListener(Incomming_Sms sms) {
        this.sms=sms;
    }

    @Override
    public void onClick(View v) {
        if(sms.enabled){
            sms.enabled = false;
            sms.testButton.setText("Stop Test");

            PreferenceStore.instance.putBoolean(sms.getApplicationContext().getString(R.string.pref_call_off_key),sms.enabled,sms.getApplicationContext());
            // Newer Android versions run the test in the activity instead of the service
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The loop count is the saved flashes-per-SMS value, 3 when unset. Delays come
                // from the `mypref_sms_on_time` and `mypref_sms_off_time` keys.
                sms.loopCount= PreferenceStore.instance.getInt(sms.getString(R.string.flash_per_sms_key),3,sms.getApplicationContext());
                // Either delay falls back to 200 ms when its key is unset.
                sms.onDelay=sms.prefs.getInt("mypref_sms_on_time",200);
                sms.offDelay=sms.prefs.getInt("mypref_sms_off_time",200);
                // Because every level from O onward is above M, the version check amounts to
                // Android O or later, where the activity's SmsBlinkTask runs the test.
                sms.new SmsBlinkTask().execute();
            } else {
                // Before Android O, the test goes to CameraBlinkFlashServices with the SMS_TEST
                // trigger name, where the call test passes NON_STOP.
                PreferenceStore.instance.startFlashService(TriggerType.SMS_TEST.toString(), sms.getApplicationContext(), CameraBlinkFlashServices.class.getSimpleName());
            }
        } else {
            sms.enabled = true;
            sms.testButton.setText("Start Test");
            PreferenceStore.instance.putBoolean(sms.getApplicationContext().getString(R.string.pref_call_off_key),sms.enabled,sms.getApplicationContext());
        }
    }
}
