/*
 * Handles the battery-threshold seek bar on the Settings screen. Each accepted position is stored
 * under the pref_battery_percent key and shown as "N %" in two labels: the one passed in and the
 * one held by Settings.
 */
package app.raltara.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class BatteryPercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Settings settings;
    public final TextView percentLabel;

    public BatteryPercentSeekListener(Settings settings, TextView percentLabel) {
        this.settings=settings;
        this.percentLabel=percentLabel;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keep the threshold at 10 % or more
        if (progress < 10) {
            // Values below 10 snap back to 10. setProgress reports that change through this
            // listener again, so the saving and labelling happen on the second call; for example,
            // 4 becomes 10 and shows "10 %".
            seekBar.setProgress(10);
        } else {
            PreferenceStore.instance.saveInt(settings.getString(R.string.pref_battery_percent), progress,settings);
            percentLabel.setText(progress+" %");
            this.settings.batteryPercentView.setText(String.valueOf(progress)+" %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
