/*
 * Checks three small screens under Robolectric. The caller-info screen reads SIM, network and line
 * number from the telephony shadow. The audio screen reads and writes ringer mode and stream
 * volumes through AudioManager. The bank screen lists eight entries and dials a tapped number.
 * Device values are set before open() builds a screen, and open() idles the main looper so posted
 * work has run before anything is read.
 */
package app.sysinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Audio_manager_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.BankActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Caller_info_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void callerInfoShowsSimAndLineThenBackCloses() {
        // Configured before open(), since the screen reads these values when it starts.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimOperatorName("Airtel");
        phone.setSimCountryIso("in");
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setNetworkOperatorName("Airtel 4G");
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        phone.setLine1Number("+919876543210");
        ActivityController<Caller_info_activity> controller = open(Caller_info_activity.class);
        Activity activity = controller.get();

        assertEquals("Airtel", text(activity, R.id.sim_operator));
        assertEquals("in", text(activity, R.id.sim_country));
        // SIM_STATE_READY shows as Ready, and in the next test SIM_STATE_ABSENT shows as No SIM.
        assertEquals("Ready", text(activity, R.id.sim_state));
        assertEquals("Airtel 4G", text(activity, R.id.network_operator));
        assertEquals("CDMA", text(activity, R.id.phone_type));
        assertEquals("+919876543210", text(activity, R.id.line_number));

        activity.findViewById(R.id.backBtn).performClick();
        // True right after the click, so the back button finishes the activity synchronously.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lineNumberWithheldOrMissingIsSaid() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // An empty line number counts as missing and shows Not available.
        phone.setLine1Number("");
        ActivityController<Caller_info_activity> controller = open(Caller_info_activity.class);
        assertEquals("No SIM", text(controller.get(), R.id.sim_state));
        assertEquals("Not available", text(controller.get(), R.id.line_number));

        // With the phone-state permission withdrawn, the screen must say so rather than show a
        // number.
        phone.setReadPhoneStatePermission(false);
        // The new text appears only after pause and resume, so the line number is read again on
        // resume.
        controller.pause().resume();
        assertEquals("Not permitted", text(controller.get(), R.id.line_number));
    }

    @Test
    public void audioManagerShowsAndChangesModeAndVolumes() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        Activity activity = open(Audio_manager_activity.class).get();

        assertEquals("Normal", text(activity, R.id.ringer_mode));
        SeekBar alarm = activity.findViewById(R.id.alarm_volume);
        // The alarm bar's range is the stream's maximum from AudioManager, and its position is the
        // current volume, 5.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), alarm.getMax());
        assertEquals(5, alarm.getProgress());

        activity.findViewById(R.id.mode_vibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("Vibrate", text(activity, R.id.ringer_mode));
        activity.findViewById(R.id.mode_silent).performClick();
        assertEquals("Silent", text(activity, R.id.ringer_mode));

        SeekBar media = activity.findViewById(R.id.media_volume);
        // The listener is called directly: with fromUser true the music volume follows to 3, and
        // with fromUser false, below, the change is ignored.
        shadowOf(media).getOnSeekBarChangeListener().onProgressChanged(media, 3, true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(media).getOnSeekBarChangeListener().onProgressChanged(media, 7, false);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bankListsTheAssetAndDialsATappedNumber() {
        Activity activity = open(BankActivity.class).get();

        ViewGroup banks = activity.findViewById(R.id.bank_list);
        // Eight rows; the first row's care number is checked and then tapped.
        assertEquals(8, banks.getChildCount());
        ViewGroup sbi = (ViewGroup) banks.getChildAt(0);
        assertEquals("State Bank of India", ((TextView) sbi.findViewById(R.id.bank_name)).getText().toString());
        TextView care = sbi.findViewById(R.id.care_number);
        assertEquals("18001234", care.getText().toString());

        care.performClick();
        // ACTION_DIAL only opens the dialer with the number filled in, so unlike ACTION_CALL it
        // needs no call permission.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18001234", dial.getDataString());
    }
}
