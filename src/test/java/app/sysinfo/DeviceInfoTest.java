/*
 * Opens the device-info screen with a sticky battery broadcast and telephony shadow values in
 * place, then checks what its battery tab and network tab show. Clicking a child of the tabs
 * container swaps the fragment held in viewpager_device, and the tests reach that fragment to
 * drive it. Setting batteryIntent and calling updateBatteryInfo replays battery codes without a
 * broadcast, and setting the shadow's service state reaches the network fragment's listener.
 */
package app.sysinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Device_info_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /** The sticky broadcast the phone keeps for its battery. */
    private static Intent battery(int level, int plugged, int health, int temperature) {
        // Scale is fixed at 50, so a level shows as twice its value in percent: 45 gives 90.0.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 50)
                .putExtra("plugged", plugged).putExtra("health", health).putExtra("temperature", temperature)
                .putExtra("voltage", 4200).putExtra("technology", "Li-ion");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity openDeviceInfo() {
        // The sticky broadcast goes in before the activity is built, so a battery receiver the
        // screen registers gets the intent at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(45, 2, 3, 315));
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkOperatorName("Jio 4G");
        phone.setNetworkCountryIso("in");
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setIsNetworkRoaming(true);
        Activity activity = Robolectric.buildActivity(Device_info_activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void bothTabsShowWhatTheDeviceGives() {
        SystemClock.setCurrentTimeMillis(90061500);
        Activity activity = openDeviceInfo();

        assertEquals("90.0", text(activity, R.id.batt_level_value));
        // The progress bar takes the raw level, 45, not the percentage.
        assertEquals(45, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("USB Charging", text(activity, R.id.batt_status_val));
        assertEquals("Li-ion", text(activity, R.id.batt_tech_val));
        assertEquals("4200", text(activity, R.id.batt_voltage_val));
        // Temperature comes in tenths of a degree, so 315 shows as 31.5.
        assertEquals("31.5 *C", text(activity, R.id.batt_temp_val));
        assertEquals("Over Heat", text(activity, R.id.batt_health_val));
        // An uptime of 90061500 ms is 86400 s + 3600 s + 60 s + 1.5 s: one of each unit, with the
        // half second dropped.
        assertEquals("1 days 1 hours 1 min. 1 sec.", text(activity, R.id.system_up_time));

        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals("Device Info 2", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Idling runs the work the tab click posted before the network fields are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Jio 4G", text(activity, R.id.operator));
        assertEquals("in", text(activity, R.id.country));
        assertEquals("GSM", text(activity, R.id.network_type));
        assertEquals("In Roaming", text(activity, R.id.roaming));
        // Core count and maximum frequency are not set by this test, so only their form is
        // checked.
        assertTrue(Integer.parseInt(text(activity, R.id.core)) >= 1);
        assertTrue(text(activity, R.id.max_frequency).endsWith("kHz"));
    }

    @Test
    public void batteryCodesAndMissingExtrasShowTheirTexts() {
        Activity activity = openDeviceInfo();
        BatteryInfoFragment fragment = (BatteryInfoFragment) activity.getFragmentManager().findFragmentById(R.id.viewpager_device);

        // Pairs of plug and health codes. By the platform's constants, 1, 2 and 4 are AC, USB and
        // wireless; 0 and the unlisted 8 both show NOT Charging, and health 7 has no text here and
        // shows Unknown.
        int[][] cases = {{1, 2}, {4, 4}, {0, 5}, {8, 6}, {2, 7}};
        String[][] expected = {{"AC Charging", "Good"}, {"WIRELESS Charging", "Dead"}, {"NOT Charging", "Over Voltage"},
                {"NOT Charging", "Unspecified Failure"}, {"USB Charging", "Unknown"}};
        for (int i = 0; i < cases.length; i++) {
            fragment.batteryIntent = battery(10, cases[i][0], cases[i][1], 250);
            fragment.updateBatteryInfo();
            assertEquals(expected[i][0], text(activity, R.id.batt_status_val));
            assertEquals(expected[i][1], text(activity, R.id.batt_health_val));
        }

        // Only technology is present; the -0.1 temperature is -1 read in tenths, which matches the
        // -1 voltage.
        fragment.batteryIntent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", "NiMH");
        fragment.updateBatteryInfo();
        assertEquals("50.0", text(activity, R.id.batt_level_value));
        assertEquals("-0.1 *C", text(activity, R.id.batt_temp_val));
        assertEquals("-1", text(activity, R.id.batt_voltage_val));
        assertEquals("Unknown", text(activity, R.id.batt_health_val));
    }

    @Test
    public void serviceStateListenerShowsEachState() {
        Activity activity = openDeviceInfo();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        NetworkInfoFragment fragment = (NetworkInfoFragment) activity.getFragmentManager().findFragmentById(R.id.viewpager_device);
        ShadowTelephonyManager phone = shadowOf(fragment.telephonyManager);

        String[] texts = {"STATE_IN_SERVICE", "STATE_OUT_OF_SERVICE", "STATE_EMERGENCY_ONLY", "STATE_POWER_OFF"};
        // ServiceState codes 0 to 3 are the platform's four states in the order of texts; 4 lies
        // outside them and must show Unknown.
        for (int state = 0; state <= 4; state++) {
            ServiceState serviceState = new ServiceState();
            serviceState.setState(state);
            // The shadow passes each new state to the fragment's registered listener, which sets
            // both the view and the serviceState field.
            phone.setServiceState(serviceState);
            String expected = state < 4 ? texts[state] : "Unknown";
            assertEquals(expected, text(activity, R.id.service_state));
            assertEquals(expected, fragment.serviceState);
        }

        // the view goes with the other tab: its listener with it, and a new one comes with the new view
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ServiceState outOfService = new ServiceState();
        outOfService.setState(1);
        phone.setServiceState(outOfService);
        // Still Unknown, the loop's last value: once its view went, no listener updated this
        // fragment.
        assertEquals("Unknown", fragment.serviceState);
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The view created on return shows the current out-of-service state, so its new listener
        // received that state when it was registered.
        assertEquals("STATE_OUT_OF_SERVICE", text(activity, R.id.service_state));
    }
}
