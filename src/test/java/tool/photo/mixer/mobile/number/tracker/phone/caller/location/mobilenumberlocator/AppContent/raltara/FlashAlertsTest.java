/*
 * Tests the flash-alert feature: the settings screen and its dialogs, the call and SMS timing
 * screens, and the paths that blink the flash on ringing calls, SMS and app notifications. The
 * Torch shadow's modes list, blinks count, firstOnTime, await and broken flag are what the tests
 * observe and set. setUp nulls the preference store's cached SharedPreferences, clears Torch and
 * sends a sticky battery level of 80 percent, so each test starts above the battery threshold.
 * Timings are written straight into the Color_Flash_light preferences, and phone-state broadcasts
 * drive the call path.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings.Secure;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.Collections;

import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.SettingsDismissListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowTelephony;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Torch.class)
public class FlashAlertsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * PreferenceStore is one shared instance, so setUp resets its cached preferences to keep one
     * test's saved values from leaking into the next.
     */
    private final PreferenceStore store = PreferenceStore.instance;

    @Before
    public void setUp() {
        store.sharedPreferences = null;
        Torch.clear();
        // 80 out of 100 keeps the battery above the default threshold of 15 that the ringing test
        // relies on.
        battery(80);
    }

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED with scale 100, so level is also a percentage; being
     * sticky, it is what later battery reads return until replaced.
     */
    private void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * Broadcasts a phone-state change and runs the main looper so the receiver has handled it
     * before the test continues.
     */
    private void phone(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes call and SMS on/off durations in milliseconds into the file the timing screens read;
     * commit makes them visible at once.
     */
    private void timings(int on, int off, int smsOn, int smsOff) {
        app.getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE).edit().putInt("mypref_on_time", on).putInt("mypref_off_time", off)
                .putInt("mypref_sms_on_time", smsOn).putInt("mypref_sms_off_time", smsOff).commit();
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
        // Turning screen-off on raises a warning whose Yes button keeps it on and closes the
        // dialog.
        AlertDialog warning = dialog();
        warning.findViewById(R.id.yes).performClick();
        assertFalse(warning.isShowing());

        settings.batteryLayout.performClick();
        AlertDialog battery = dialog();
        SeekBar bar = battery.findViewById(R.id.battery_threshdold_seekbar);
        // The threshold bar opens at 15, and progress below 10 is expected to be clamped, so 5
        // reads back as 10.
        assertEquals(15, bar.getProgress());
        bar.setProgress(5);
        assertEquals(10, bar.getProgress());
        bar.setProgress(40);
        // Saving stores 40 and shows it as "40 %" on the settings screen.
        battery.findViewById(R.id.save_battery_dialoug).performClick();
        assertFalse(battery.isShowing());
        assertEquals("40 %", settings.batteryPercentView.getText().toString());

        // A fresh Settings reads every value back: call alerts off, normal mode on by default,
        // vibrate off, screen-off on, threshold 40.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(again.callAlertsSwitch.isChecked());
        assertTrue(again.normalModeSwitch.isChecked());
        assertFalse(again.vibrateSwitch.isChecked());
        assertTrue(again.screenOffSwitch.isChecked());
        assertEquals("40 %", again.batteryPercentView.getText().toString());
        // Turning screen-off on again and answering No turns it back off.
        again.screenOffSwitch.performClick();
        // The first click turns screen-off off; the second turns it on again and raises the
        // warning.
        again.screenOffSwitch.performClick();
        dialog().findViewById(R.id.no).performClick();
        assertFalse(again.screenOffSwitch.isChecked());
        // Reading with default true means only a stored false passes.
        assertFalse(store.getBoolean(app.getString(R.string.SCREEN_OFF_ON), true, app));
    }

    @Test
    public void smsSwitchWithoutAccessOpensTheAccessDialog() {
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings settings = controller.get();
        String smsKey = app.getString(R.string.pref_sms_key);
        settings.smsSwitch.performClick();
        // After these two clicks the access dialog is up; cancelling must leave the switch
        // unchecked and the awaiting flag false.
        settings.smsSwitch.performClick();
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(settings.smsSwitch.isChecked());
        assertFalse(settings.awaitingAccessibility);

        settings.smsSwitch.performClick();
        AlertDialog access = dialog();
        // OK closes the dialog and opens the notification-listener settings by its action string.
        access.findViewById(R.id.ok_btn).performClick();
        assertFalse(access.isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(settings).getNextStartedActivity().getAction());
        // Coming back without access granted, the resume check must leave both the switch and the
        // saved value off.
        controller.pause().resume();
        assertFalse(settings.smsSwitch.isChecked());
        assertFalse(store.getBoolean(smsKey, true, app));

        // With the accessibility service or notification access granted the switch only saves.
        Secure.putString(app.getContentResolver(), Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.AppContent.raltara.MyAccessibilityService");
        // The accessibility-service entry alone is enough: the switch turns on and saves true
        // without a dialog.
        settings.smsSwitch.performClick();
        assertTrue(store.getBoolean(smsKey, false, app));
        assertFalse(settings.awaitingAccessibility);
        // Turned off again so the notification-access case starts from off.
        settings.smsSwitch.performClick();
        Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // Notification-listener access alone also lets the switch turn on.
        settings.smsSwitch.performClick();
        assertTrue(store.getBoolean(smsKey, false, app));
        assertFalse(settings.awaitingAccessibility);
        // The latest dialog is still the earlier one, so neither granted case opened a new dialog.
        assertEquals(access, dialog());

        // The access dialog's dismissal unchecks the switch once and clears the flag.
        settings.awaitingAccessibility = true;
        // The listener is built directly on the activity and given the old dialog, testing
        // dismissal handling on its own.
        new SettingsDismissListener(settings).onDismiss(access);
        assertFalse(settings.smsSwitch.isChecked());
        assertFalse(settings.awaitingAccessibility);
    }

    @Test
    public void timingSeekBarsStoreTheirValues() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.callSettingLayout.performClick();
        Incoming_Call_Act call = Robolectric.buildActivity(Incoming_Call_Act.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Progress maps to milliseconds in steps of 100, with 0 mapped to 50: progress 3 saves
        // 300, progress 0 saves 50.
        assertEquals(2, call.onSeekBar.getProgress());
        call.onSeekBar.setProgress(3);
        call.offSeekBar.setProgress(0);
        assertEquals(300, call.prefs.getInt("mypref_on_time", 0));
        assertEquals(50, call.prefs.getInt("mypref_off_time", 0));
        // The label shows the mapped time, not the raw progress.
        assertEquals("50 ms", call.offTimeLabel.getText().toString());

        settings.smsSettingLayout.performClick();
        Incomming_Sms sms = Robolectric.buildActivity(Incomming_Sms.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        sms.smsOnSeekBar.setProgress(1);
        sms.offSeekBar.setProgress(4);
        sms.flashTimesSeekBar.setProgress(1);
        assertEquals(100, sms.prefs.getInt("mypref_sms_on_time", 0));
        assertEquals(400, sms.prefs.getInt("mypref_sms_off_time", 0));
        // The flash-count bar is offset by one: progress 1 stores 2 and shows "2 Time(s)".
        assertEquals(2, store.getInt(app.getString(R.string.flash_per_sms_key), 0, app));
        assertEquals("2 Time(s)", sms.flashTimesLabel.getText().toString());

        // Built without an intent, the reopened call screen restores progress 3 and "300 ms" from
        // the saved value.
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
        // Progress 1 and 0 map to 100 and 50 ms, which the test button copies into onDelay and
        // offDelay.
        assertEquals(100, call.onDelay);
        assertEquals(50, call.offDelay);
        // Waits until "torch" has been seen twice, as blinking continues after performClick
        // returns.
        Torch.await("torch", 2);
        call.testButton.performClick();
        assertEquals("Start Test", call.testButton.getText().toString());
        // The second tap must end with the camera released.
        Torch.await("released", 1);
        assertEquals("released", Torch.modes.get(Torch.modes.size() - 1));

        // The SMS screen tests with its own timings and count.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Torch.clear();
        Incomming_Sms sms = Robolectric.buildActivity(Incomming_Sms.class).setup().get();
        sms.smsOnSeekBar.setProgress(0);
        sms.offSeekBar.setProgress(1);
        sms.flashTimesSeekBar.setProgress(1);
        sms.testButton.performClick();
        assertEquals(50, sms.onDelay);
        assertEquals(100, sms.offDelay);
        // Count 2 gives two on/off pairs followed by one release.
        assertEquals(Arrays.asList("torch", "off", "torch", "off", "released"), Torch.modes);
        sms.testButton.performClick();
        assertEquals("Start Test", sms.testButton.getText().toString());
    }

    @Test
    public void ringingAboveTheThresholdBlinksUntilIdle() throws Exception {
        // Call on time 300 ms and off time 50 ms.
        timings(300, 50, 200, 200);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        Torch.await("torch", 2);
        // A first on-time of at least 300 shows the call on time from preferences was used.
        assertTrue(Torch.firstOnTime() >= 300);
        // The call_active flag is set while ringing; idle clears it and releases the camera.
        assertTrue(store.getBoolean(app.getString(R.string.call_active), false, app));
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        Torch.await("released", 1);
        assertEquals("released", Torch.modes.get(Torch.modes.size() - 1));
        assertFalse(store.getBoolean(app.getString(R.string.call_active), true, app));

        // At or below the threshold, or with the ringer mode's switch off, nothing blinks.
        Torch.clear();
        // Ringing at battery 15 must not blink.
        battery(15);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        battery(80);
        store.putBoolean(app.getString(R.string.pref_normal_mode_key), false, app);
        // Nor may ringing at 80 with the normal-mode switch off; both rings happen before one
        // await, so a stray blink from either would show.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        // await gives any stray blink time to appear; the list must still be empty after it.
        Torch.await("torch", 1);
        assertTrue(Torch.modes.isEmpty());
    }

    @Test
    public void serviceBlinksEachTriggersCountAndShowsItsNotification() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        timings(50, 50, 50, 50);
        // SMS count 2 and flash amount 4, with 50 ms timings so each inline run stays short.
        store.saveInt(app.getString(R.string.flash_per_sms_key), 2, app);
        store.saveInt(app.getString(R.string.pref_flash_amount_key), 4, app);
        String[] triggers = {"SMS", "CALL", "NOTIFICATION", "TEST", "SMS_TEST"};
        // Expected blinks per trigger: SMS uses the SMS count 2, CALL the flash amount 4,
        // NOTIFICATION and TEST 3, SMS_TEST 2.
        int[] counts = {2, 4, 3, 3, 2};
        for (int i = 0; i < triggers.length; i++) {
            Torch.clear();
            ShadowService service = startService(triggers[i]);
            // The trigger name is the assertion message, so a failure names the trigger that
            // miscounted.
            assertEquals(triggers[i], counts[i], Torch.blinks());
            // Every run must post its foreground notification on this channel and stop itself when
            // done.
            assertEquals("Color_flash_on_call_and_sms", service.getLastForegroundNotification().getChannelId());
            assertTrue(service.isStoppedBySelf());
        }
        // A call that already ended stops the service before the camera opens.
        Torch.clear();
        // pref_call_off true marks the call as over, so the CALL run stops without touching the
        // torch.
        store.putBoolean(app.getString(R.string.pref_call_off_key), true, app);
        assertTrue(startService("CALL").isStoppedBySelf());
        assertTrue(Torch.modes.isEmpty());

        // A restart with no intent runs no task and stops the service.
        CameraBlinkFlashServices restarted = Robolectric.buildService(CameraBlinkFlashServices.class).create().get();
        // A null intent must stop the service without any blinking.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    /**
     * Starts the service through the preference store's helper, then builds and starts it with the
     * exact intent the store sent.
     */
    private ShadowService startService(String trigger) {
        store.startFlashService(trigger, app, CameraBlinkFlashServices.class.getSimpleName());
        Intent started = shadowOf(app).getNextStartedService();
        return shadowOf(Robolectric.buildService(CameraBlinkFlashServices.class, started).create().startCommand(0, 1).get());
    }

    @Test
    public void smsEventsBlinkTheSmsCountAndChosenAppsTheFixedCount() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The default SMS app's package decides which events count as SMS.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        store.saveInt(app.getString(R.string.flash_per_sms_key), 2, app);
        // SMS on and off are 300 ms, so a first on-time of at least 300 shows the SMS timings, not
        // the 50 ms call ones, were used.
        timings(50, 50, 300, 300);
        MyAccessibilityService accessibility = Robolectric.buildService(MyAccessibilityService.class).create().get();
        accessibility.onAccessibilityEvent(event("com.example.sms"));
        assertEquals(2, Torch.blinks());
        assertTrue(Torch.firstOnTime() >= 300);

        Torch.clear();
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        listener.onNotificationPosted(posted("com.example.sms", null));
        assertEquals(2, Torch.blinks());
        assertTrue(Torch.firstOnTime() >= 300);

        // Storing true under the chat app's package selects it, and its events are expected to
        // blink a fixed 3 times regardless of the SMS count.
        store.putBoolean("com.example.chat", true, app);
        Torch.clear();
        accessibility.onAccessibilityEvent(event("com.example.chat"));
        assertEquals(3, Torch.blinks());
        Torch.clear();
        // The notification listener gets a ticker text here; the SMS-app case passes null.
        listener.onNotificationPosted(posted("com.example.chat", "New message"));
        assertEquals(3, Torch.blinks());
    }

    @Test
    public void aCameraFailingPartwayIsReleasedOnEveryBlinkPath() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        // broken makes the torch fail; each of the six paths below must still end with a release.
        Torch.broken = true;
        Robolectric.buildActivity(Incomming_Sms.class).setup().get().testButton.performClick();
        Robolectric.buildActivity(Incoming_Call_Act.class).setup().get().testButton.performClick();
        assertTrue(startService("SMS").isStoppedBySelf());
        Robolectric.buildService(MyAccessibilityService.class).create().get().onAccessibilityEvent(event("com.example.sms"));
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(posted("com.example.sms", null));
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        // Six releases and nothing else: one per path, with none skipping its release.
        assertEquals(Collections.nCopies(6, "released"), Torch.modes);
    }

    /**
     * Builds a notification-state event for the package with an empty Notification attached.
     */
    private static AccessibilityEvent event(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setParcelableData(new Notification());
        return event;
    }

    /**
     * Builds a posted notification for the package with the given ticker, current user and current
     * time as its post time.
     */
    private static StatusBarNotification posted(String packageName, String ticker) {
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = ticker;
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, notification.when);
    }
}
