/*
 * Converts the SMS off-time seek bar into milliseconds under mypref_sms_off_time, the key
 * SmsTestToggleListener reads as its off delay.
 */
package app.raltara.listeners;

import android.widget.SeekBar;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;

public class SmsOffTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Incomming_Sms sms;
    public SmsOffTimeSeekListener(Incomming_Sms sms) {
        this.sms=sms;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position 0 stores 50 ms instead of 0. Other positions are multiplied by 100, so 2 gives
        // 200 ms. The editor commits on every change.
        if (progress<1) {
            sms.prefsEditor.putInt("mypref_sms_off_time", 50);
            sms.prefsEditor.commit();
            sms.offTimeLabel.setText(String.valueOf(50) + " ms");
        }else{
            progress *=100;
            sms.prefsEditor.putInt("mypref_sms_off_time", progress);
            sms.prefsEditor.commit();
            sms.offTimeLabel.setText(String.valueOf(progress)+" ms");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
