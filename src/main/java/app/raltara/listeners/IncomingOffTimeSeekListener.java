/*
 * Maps the incoming-call off-time seek bar to milliseconds and saves it under mypref_off_time, the
 * key the call test reads as its off delay.
 */
package app.raltara.listeners;

import android.widget.SeekBar;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incoming_Call_Act;

public class IncomingOffTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Incoming_Call_Act activity;
    public IncomingOffTimeSeekListener(Incoming_Call_Act activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position 0 stores 50 ms rather than 0. Any other position is scaled by 100, so 3 gives
        // 300 ms. Each change is committed at once.
        if (progress<1) {
            activity.prefsEditor.putInt("mypref_off_time", 50);
            activity.prefsEditor.commit();
            activity.offTimeLabel.setText(String.valueOf(50) + " ms");
        }else{
            progress *=100;
            activity.prefsEditor.putInt("mypref_off_time", progress);
            activity.prefsEditor.commit();
            activity.offTimeLabel.setText(String.valueOf(progress)+" ms");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
