/*
 * Exercises the call blocker screens against Robolectric's registered BlockedNumberProvider, so
 * the phone's system block list can be queried and compared with the app's local blacklist. Tests
 * seed the local list through BlacklistManager or through the add screen and contact picker, then
 * check list visibility, adapter rows, toasts, the saved on/off choice and the provider's rows.
 * setUp makes this app the default dialer and runs AsyncTask work inline; the last test changes
 * the default dialer to reach the role-request dialog.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.callblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import blacklist.BlacklistManager;
import com.android.providers.blockednumber.BlockedNumberProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registers the provider under the contract's authority, so content resolver calls on
        // BlockedNumbers reach it.
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        // AsyncTask bodies then run on the calling thread, so background list work is done before
        // the next test line.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Blocking needs the app to be the default phone app.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
    }

    /**
     * Builds and resumes the screen, then runs the main looper so anything posted during setup has
     * happened before assertions.
     */
    private CallBlockerActivity start() {
        CallBlockerActivity activity = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Seeds the app's local blacklist directly with empty names, bypassing the screens, and closes
     * the manager's database helper afterwards.
     */
    private void addLocal(String... numbers) {
        BlacklistManager manager = new BlacklistManager(app);
        manager.open();
        for (String number : numbers) manager.addToBlacklist(number, "");
        manager.dbHelper.close();
    }

    /**
     * Collects the original number of every row in the system block list and sorts it so
     * comparisons ignore provider order: rows 999 and 111 come back as [111, 999].
     */
    private List<String> phoneList() {
        List<String> numbers = new ArrayList<>();
        Cursor cursor = app.getContentResolver().query(BlockedNumbers.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) numbers.add(cursor.getString(cursor.getColumnIndexOrThrow(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)));
        cursor.close();
        Collections.sort(numbers);
        return numbers;
    }

    /**
     * Opens the add screen with the given intent, types number and name, and taps add; callers
     * check isFinishing to see whether the add was accepted.
     */
    private BlacklistAdd typeAndAdd(Intent intent, String number, String name) {
        BlacklistAdd add = Robolectric.buildActivity(BlacklistAdd.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.editBlacklistNumber)).setText(number);
        ((EditText) add.findViewById(R.id.editBlacklistName)).setText(name);
        add.findViewById(R.id.btnBlacklistAdd).performClick();
        return add;
    }

    /**
     * Reads the saved on/off choice with default true, so a missing value counts as on; file and
     * key names must match what the screen writes.
     */
    private boolean switchSaved() {
        return app.getSharedPreferences("com.example.android.eb.BLACKLIST_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("com.example.android.eb.KEY_BLACKLIST_ONOFF", true);
    }

    @Test
    public void typedAndPickedNumbersAreListedAndBlockedOnce() {
        CallBlockerActivity activity = start();
        // With an empty blacklist the empty-state text shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());

        activity.secondaryFab.performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        // The padded input " 555 0100 " is expected to be stored trimmed, as the later phoneList
        // check shows 555 0100.
        BlacklistAdd add = typeAndAdd(addIntent, " 555 0100 ", "Ann");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's result is handed back to the list screen by hand, which should reload
        // and swap the empty text for the list.
        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.emptyText.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A fake contacts cursor answers queries on Phone.CONTENT_URI with one row, id 7, whose
        // number has a trailing space, so picking id 7 below should give Bob and 555 0200 after
        // trimming.
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList("_id", Phone.NUMBER, Phone.DISPLAY_NAME));
        contacts.setResults(new Object[][] {{7L, "555 0200 ", "Bob"}});
        shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        activity.tertiaryFab.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the URI of contact row 7.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, 7)));
        assertEquals("Bob blocked", ShadowToast.getTextOfLatestToast());

        // Newest first, each row with its name and number; both are on the phone's list.
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Row 0 holds Bob, the most recent addition, which proves the newest-first order.
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.blacklistName)).getText().toString());
        assertEquals("555 0200", ((TextView) row.findViewById(R.id.blacklistNumber)).getText().toString());
        assertEquals(Arrays.asList("555 0100", "555 0200"), phoneList());

        // Re-adding an already blocked number must keep the add screen open and show a toast
        // naming it.
        assertFalse(typeAndAdd(addIntent, "555 0200", "Bob").isFinishing());
        assertEquals("555 0200 is already blocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unblockingSelectedRowsRemovesThem() {
        addLocal("111", "222", "333");
        CallBlockerActivity activity = start();
        // Checking rows 0 and 2 is expected to record their positions as strings, in check order,
        // in the static selectedPositions list.
        activity.listView.setItemChecked(0, true);
        activity.listView.setItemChecked(2, true);
        assertEquals(Arrays.asList("0", "2"), CallBlockerActivity.selectedPositions);

        // The delete item is looked up through the window's decor view, which holds the action
        // mode's views as well as the layout.
        activity.getWindow().getDecorView().findViewById(R.id.action_mode_delete).performClick();

        assertEquals("Unblocked", ShadowToast.getTextOfLatestToast());
        // The static selection must be emptied after the delete, or a later screen would start
        // with stale positions.
        assertTrue(CallBlockerActivity.selectedPositions.isEmpty());
        assertEquals(1, activity.listView.getAdapter().getCount());
        // Only 222 remains on the phone's list, so removal reached the system provider and not
        // just the local rows.
        assertEquals(Arrays.asList("222"), phoneList());
    }

    @Test
    public void switchingBlockingMirrorsTheListAndSavesTheChoice() {
        addLocal("111");
        // 999 goes straight into the system list from outside the app; the screen is expected to
        // list it beside local 111, giving two rows.
        ContentValues blockedElsewhere = new ContentValues();
        blockedElsewhere.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "999");
        app.getContentResolver().insert(BlockedNumbers.CONTENT_URI, blockedElsewhere);
        CallBlockerActivity activity = start();
        assertEquals(2, activity.listView.getAdapter().getCount());

        activity.blockSwitch.performClick();
        // Switching off is expected to empty the system list through posted work, which idling
        // lets finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(phoneList().isEmpty());
        assertFalse(switchSaved());
        assertEquals("Blocking is off", ShadowToast.getTextOfLatestToast());

        // Off survives a restart, and a number added meanwhile stays off the phone's list.
        activity = start();
        // The restarted screen reads back the saved off choice.
        assertFalse(activity.blockSwitch.isChecked());
        // Added while blocking is off, 222 must stay only in the local list.
        activity.manager.addToBlacklist("222", "");
        assertTrue(phoneList().isEmpty());

        activity.blockSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching on restores every number, including 999 that came from outside the app, and
        // phoneList sorts them.
        assertEquals(Arrays.asList("111", "222", "999"), phoneList());
        assertTrue(switchSaved());
        assertEquals("Blocking is on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultPhoneAppDialogAsksForTheRoleOrCloses() {
        // With another package as default dialer, the screen is expected to show the
        // default-phone-app dialog at start.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");
        start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button only closes the dialog, requesting no role.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        CallBlockerActivity activity = start();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button is expected to start a dialer role request for a result with request
        // code 1.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        assertEquals(RoleManager.ROLE_DIALER, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
    }
}
