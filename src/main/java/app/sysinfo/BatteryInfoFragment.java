/*
 * Shows battery level, charging source, technology, voltage, temperature and health, plus time
 * since boot, in one page of views. onCreateView inflates the layout, stores a snapshot of the
 * sticky battery-changed broadcast in batteryIntent, looks up the views and calls
 * updateBatteryInfo, which onResume calls again. Since batteryIntent is set only in onCreateView,
 * a later resume redraws the same battery values and only the uptime line is recomputed.
 */
package app.sysinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class BatteryInfoFragment extends Fragment {
    /**
     * Read by every battery section of updateBatteryInfo, so it must be set before that method
     * runs; onCreateView sets it before its own call.
     */
    public Intent batteryIntent;
    public TextView healthText;
    public TextView levelText;
    public ProgressBar levelBar;
    public TextView pluggedText;
    public TextView technologyText;
    public TextView temperatureText;
    public TextView uptimeText;
    public TextView voltageText;
    public View rootView;

    public interface DeviceInfoCallback {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBatteryInfo();

    }

    /**
     * Each block runs only when its view was found, so a layout without one of these ids skips
     * that line of output. Missing int extras fall back to -1, except health, which falls back to
     * BATTERY_HEALTH_UNKNOWN.
     */
    public void updateBatteryInfo() {

        if (this.levelText != null) {
            String text;
            int level = this.batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = this.batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level != -1 && scale != -1) {
                // Example: level 50 with scale 200 gives 25.0, shown as "25.0"; the float division
                // keeps fractions that integer division would drop.
                float batteryPct = (((float) level) / ((float) scale)) * 100;
                // The bar receives the raw level, not batteryPct.
                this.levelBar.setProgress(level);
                text = String.valueOf(batteryPct);
            } else {
                // With either extra missing the text reads "50.0" and the bar keeps its previous
                // progress.
                text = String.valueOf(50.0f);
            }
            this.levelText.setText(text);
        }

        if (this.pluggedText != null) {
            String plugType = "";
            // An absent extra (-1) or a value of 0 reaches the default branch and reads "NOT
            // Charging".
            switch (this.batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    plugType = "AC Charging";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    plugType = "USB Charging";
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    plugType = "WIRELESS Charging";
                    break;
                default:
                    plugType = "NOT Charging";
                    break;
            }
            this.pluggedText.setText(plugType);
        }

        if (this.technologyText != null) {
            this.technologyText.setText(this.batteryIntent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY));
        }

        if (this.voltageText != null) {
            // The raw value of the extra with no unit appended, or "-1" when it is absent.
            this.voltageText.setText(String.valueOf(this.batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)));
        }

        // Example: an extra of 285 is shown as "28.5 *C"; an absent extra (-1) becomes "-0.1 *C".
        if (this.temperatureText != null) {
            // The extra holds tenths of a degree
            this.temperatureText.setText(String.valueOf(((float) this.batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)) / 10.0f) + " *C");
        }

        if (this.healthText != null) {
            String healthStatus = "Unknown";
            // Codes without a case here, such as BATTERY_HEALTH_COLD, fall to the default and read
            // "Unknown".
            switch (this.batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthStatus = "Good";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthStatus = "Over Heat";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthStatus = "Dead";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthStatus = "Over Voltage";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthStatus = "Unspecified Failure";
                    break;
                default:
                    healthStatus = "Unknown";
                    break;
            }
            this.healthText.setText(healthStatus);
        }

        if (this.uptimeText != null) {
            // Milliseconds since boot, including deep sleep, read afresh on each call, unlike the
            // battery fields.
            long uptime = SystemClock.elapsedRealtime();
            StringBuffer uptimeBuffer = new StringBuffer("");

            // Each step appends the whole units and keeps the remainder for the next. Example:
            // 90,062,000 ms gives "1 days 1 hours 1 min. 2 sec.". The tests are strict, so a
            // remainder of exactly one unit adds no part for that unit, and under one second the
            // text is empty.
            if (uptime > DateUtils.DAY_IN_MILLIS) {
                uptimeBuffer.append(uptime / DateUtils.DAY_IN_MILLIS);
                uptimeBuffer.append(" days ");
                uptime %= DateUtils.DAY_IN_MILLIS;
            }

            if (uptime > DateUtils.HOUR_IN_MILLIS) {
                uptimeBuffer.append(uptime / DateUtils.HOUR_IN_MILLIS);
                uptimeBuffer.append(" hours ");
                uptime %= DateUtils.HOUR_IN_MILLIS;
            }

            if (uptime > DateUtils.MINUTE_IN_MILLIS) {
                uptimeBuffer.append(uptime / DateUtils.MINUTE_IN_MILLIS);
                uptimeBuffer.append(" min. ");
                uptime %= DateUtils.MINUTE_IN_MILLIS;
            }

            if (uptime > DateUtils.SECOND_IN_MILLIS) {
                uptimeBuffer.append(uptime / DateUtils.SECOND_IN_MILLIS);
                uptimeBuffer.append(" sec.");
                uptime %= DateUtils.SECOND_IN_MILLIS;
            }

            this.uptimeText.setText(uptimeBuffer.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);
        // With a null receiver nothing is registered; the call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, which is why the data is a one-time snapshot.
        this.batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        this.levelText = (TextView) this.rootView.findViewById(R.id.batt_level_value);
        this.pluggedText = (TextView) this.rootView.findViewById(R.id.batt_status_val);
        this.technologyText = (TextView) this.rootView.findViewById(R.id.batt_tech_val);
        this.voltageText = (TextView) this.rootView.findViewById(R.id.batt_voltage_val);
        this.temperatureText = (TextView) this.rootView.findViewById(R.id.batt_temp_val);
        this.healthText = (TextView) this.rootView.findViewById(R.id.batt_health_val);
        this.levelBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        this.uptimeText = (TextView) this.rootView.findViewById(R.id.system_up_time);
        // Fills the views right after lookup, before the fragment is first shown; onResume repeats
        // it.
        updateBatteryInfo();
        return this.rootView;
    }
}
