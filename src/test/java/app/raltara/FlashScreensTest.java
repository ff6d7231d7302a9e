package app.raltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.hardware.Camera;
import android.provider.Settings.Secure;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.raltara.listeners.PreferenceStore;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incoming_Call_Act;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.NotificationService;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Torch.class)
public class FlashScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.instance;

    @Before
    public void setUp() {
        store.sharedPreferences = null;
        Torch.modes.clear();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesAndBatteryThresholdPersistAndComeBack() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.callAlertsSwitch.performClick();
        settings.vibrateSwitch.performClick();
        settings.screenOffSwitch.performClick();
        AlertDialog warning = dialog();
        warning.findViewById(R.id.yes).performClick();
        assertFalse(warning.isShowing());

        settings.batteryLayout.performClick();
        AlertDialog battery = dialog();
        SeekBar bar = battery.findViewById(R.id.battery_threshdold_seekbar);
        assertEquals(15, bar.getProgress());
        bar.setProgress(5);
        assertEquals(10, bar.getProgress());
        bar.setProgress(40);
        battery.findViewById(R.id.save_battery_dialoug).performClick();
        assertFalse(battery.isShowing());
        assertEquals("40 %", settings.batteryPercentView.getText().toString());

        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(again.callAlertsSwitch.isChecked());
        assertTrue(again.normalModeSwitch.isChecked());
        assertFalse(again.vibrateSwitch.isChecked());
        assertTrue(again.screenOffSwitch.isChecked());
        assertEquals("40 %", again.batteryPercentView.getText().toString());
        // Turning screen-off on again and answering No turns it back off.
        again.screenOffSwitch.performClick();
        again.screenOffSwitch.performClick();
        dialog().findViewById(R.id.no).performClick();
        assertFalse(again.screenOffSwitch.isChecked());
        assertFalse(store.getBoolean(app.getString(R.string.SCREEN_OFF_ON), true, app));
    }

    @Test
    public void smsSwitchWithoutAccessOpensTheAccessDialog() {
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = controller.get();
        String smsKey = app.getString(R.string.pref_sms_key);
        settings.smsSwitch.performClick();
        settings.smsSwitch.performClick();
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(settings.smsSwitch.isChecked());
        assertFalse(settings.awaitingAccessibility);

        settings.smsSwitch.performClick();
        AlertDialog access = dialog();
        access.findViewById(R.id.ok_btn).performClick();
        assertFalse(access.isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(settings).getNextStartedActivity().getAction());
        controller.pause().resume();
        assertFalse(settings.smsSwitch.isChecked());
        assertFalse(store.getBoolean(smsKey, true, app));

        // With notification access granted the switch only saves.
        Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        settings.smsSwitch.performClick();
        assertTrue(store.getBoolean(smsKey, false, app));
        assertFalse(settings.awaitingAccessibility);
        assertEquals(access, dialog());
    }

    @Test
    public void timingSeekBarsStoreTheirValues() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.callSettingLayout.performClick();
        Incoming_Call_Act call = Robolectric.buildActivity(Incoming_Call_Act.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(2, call.onSeekBar.getProgress());
        call.onSeekBar.setProgress(3);
        call.offSeekBar.setProgress(0);
        assertEquals(300, call.prefs.getInt("mypref_on_time", 0));
        assertEquals(50, call.prefs.getInt("mypref_off_time", 0));
        assertEquals("50 ms", call.offTimeLabel.getText().toString());

        settings.smsSettingLayout.performClick();
        Incomming_Sms sms = Robolectric.buildActivity(Incomming_Sms.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        sms.smsOnSeekBar.setProgress(1);
        sms.offSeekBar.setProgress(4);
        sms.flashTimesSeekBar.setProgress(1);
        assertEquals(100, sms.prefs.getInt("mypref_sms_on_time", 0));
        assertEquals(400, sms.prefs.getInt("mypref_sms_off_time", 0));
        assertEquals(2, store.getInt(app.getString(R.string.flash_per_sms_key), 0, app));
        assertEquals("2 Time(s)", sms.flashTimesLabel.getText().toString());

        Incoming_Call_Act reopened = Robolectric.buildActivity(Incoming_Call_Act.class).setup().get();
        assertEquals(3, reopened.onSeekBar.getProgress());
        assertEquals("300 ms", reopened.onTimeLabel.getText().toString());
    }

    @Test
    public void testToggleBlinksWithTheSavedTimingsAndStopsOnSecondTap() throws Exception {
        Incoming_Call_Act call = Robolectric.buildActivity(Incoming_Call_Act.class).setup().get();
        call.onSeekBar.setProgress(1);
        call.offSeekBar.setProgress(0);
        call.testButton.performClick();
        assertEquals("Stop Test", call.testButton.getText().toString());
        assertEquals(100, call.onDelay);
        assertEquals(50, call.offDelay);
        Torch.await(Camera.Parameters.FLASH_MODE_TORCH, 2);
        call.testButton.performClick();
        assertEquals("Start Test", call.testButton.getText().toString());
        Torch.await("released", 1);
        assertEquals("released", Torch.modes.get(Torch.modes.size() - 1));
        assertTrue(Torch.blinks() >= 2 && Torch.blinks() < 350);

        // The SMS screen tests with its own timings and count.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Torch.modes.clear();
        Incomming_Sms sms = Robolectric.buildActivity(Incomming_Sms.class).setup().get();
        sms.smsOnSeekBar.setProgress(0);
        sms.offSeekBar.setProgress(1);
        sms.flashTimesSeekBar.setProgress(1);
        sms.testButton.performClick();
        assertEquals(50, sms.onDelay);
        assertEquals(100, sms.offDelay);
        assertEquals(Arrays.asList("torch", "off", "torch", "off", "released"), Torch.modes);
        sms.testButton.performClick();
        assertEquals("Start Test", sms.testButton.getText().toString());
    }
}
