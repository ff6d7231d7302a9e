/*
 * Turns the SMS flash-count seek bar into a count, stores it under flash_per_sms_key and shows it
 * as "N Time(s)". SmsTestToggleListener reads that key as its loop count.
 */
package app.raltara.listeners;

import android.widget.SeekBar;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class SmsFlashCountSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final Incomming_Sms sms;

    public SmsFlashCountSeekListener(Incomming_Sms sms) {
        this.sms=sms;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seek positions start at 0 but counts start at 1, so position 0 saves 1 and position 4
        // saves 5.
        progress+=1;
        PreferenceStore.instance.saveInt(sms.getString(R.string.flash_per_sms_key),
                progress,sms.getApplicationContext());
        sms.flashTimesLabel.setText(String.valueOf(progress+" Time(s)"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
