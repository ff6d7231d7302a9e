/*
 * Tests the app's start path under Robolectric: the timed first splash, the permission request and
 * dialog, a one-time first-start report, promo lists fetched from a local server into the grid and
 * the preferences cache, the main menu's targets, offline restore from the cache, and the exit and
 * thank-you screens. Before each test a fresh promo server serving the files under stubs/promo is
 * started and its URL becomes AppData.baseUrl; after it, the server is stopped. Work on background
 * threads is awaited by polling while idling the main looper, so callbacks posted back to it run.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.data.TextHolder;
import promo.PromoServer;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;
import util.AppData;

@RunWith(RobolectricTestRunner.class)
public class StartAndPromoTest {
    /**
     * online is the network info the shadow manager reports at construction, kept so
     * connectivity(true) can put it back after it was set to null.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo online = manager.getActiveNetworkInfo();
    private PromoServer server;

    @Before
    public void startPromoServer() throws Exception {
        server = new PromoServer(new File("stubs/promo"), 0);
        AppData.baseUrl = server.url();
        // The promo lists are static and would otherwise carry entries from an earlier test.
        AppData.mainApps = new ArrayList<>();
        AppData.exitApps = new ArrayList<>();
    }

    @After
    public void stopPromoServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then idling the main looper so results posted from
     * background threads are delivered, about 5 s in all; the final assert fails the test if the
     * condition never held.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The phone's connectivity broadcast, sticky, so a receiver registered later gets it too. */
    private void connectivity(boolean connected) {
        // A null active network is how the app sees being offline; idling right after delivers the
        // broadcast to receivers at once.
        shadowOf(manager).setActiveNetworkInfo(connected ? online : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView, buttons included, depth first in child order; other
     * leaf views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Takes the next started intent off the queue, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensSecondSplashAfterFiveSeconds() {
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();

        // 4900 ms in, nothing has started; the extra 100 ms reaches the 5000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SecondSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondSplashAsksForPermissionsAndItsDialogClosesOnCancelAndAllow() {
        // Runs twice with a new activity each time, pressing Cancel then Allow, and each must
        // close the dialog.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            // Eight permissions are asked for in one request with code 1.
            assertEquals(8, request.requestedPermissions.length);
            assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CALL_PHONE));

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void firstStartIsReportedOnceWhenOnline() throws Exception {
        // Offline, the first launch only records gm as 0 in the preferences and sends nothing.
        connectivity(false);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        assertEquals("0", FirstSplashActivity.prefs.getString("gm", ""));

        connectivity(true);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // The second launch, now online, sends the one report.
        waitFor(() -> server.reports.size() == 1);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // Tasks queued earlier on AsyncTask's serial executor run before this latch, so a report
        // queued there by the third launch would already have reached the server before the count
        // is checked.
        CountDownLatch earlierTasksDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(earlierTasksDone::countDown);
        assertTrue(earlierTasksDone.await(5, TimeUnit.SECONDS));

        assertEquals(1, server.reports.size());
        // The report is form-encoded: the app name with its space as %20, then the package name.
        assertEquals("app_name=Mobile%20Number%20Locator&package_name=" + app.getPackageName(), server.reports.get(0));
    }

    @Test
    public void promoListsLoadFromServerIntoTheGridAndCache() throws Exception {
        connectivity(true);
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        // Six apps for the splash grid and three for the exit list come from the server's files.
        waitFor(() -> AppData.mainApps.size() == 6 && AppData.exitApps.size() == 3);

        List<String> cells = texts(splash.appList);
        assertEquals(6, cells.size());
        assertEquals("QR Scanner", cells.get(0));
        assertEquals("Photo Collage", AppData.exitApps.get(0).label);
        // Both raw responses are cached in the preferences under splash_json and exit_json.
        assertTrue(AppData.getString(splash, "splash_json").contains("com.example.promo.qrscanner"));
        assertTrue(AppData.getString(splash, "exit_json").contains("com.example.promo.collage"));
        assertEquals("https://example.com/promo/privacy", AppData.privacyLink);
        // A later broadcast refills the grid from the list it was built from.
        connectivity(true);
        assertEquals(cells, texts(splash.appList));

        ((ViewGroup) splash.appList.content.getChildAt(0)).getChildAt(0).performClick();
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.qrscanner", store.getDataString());

        // The start button opens the main screen and finishes the splash.
        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(ThirdSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainMenuEntriesStartTheirScreens() {
        ThirdSplashActivity main = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        // Clicks each menu entry in order and keeps the started activity's simple name; the greedy
        // pattern drops everything up to the last dot, so a name ending in .HistoryActivity
        // becomes HistoryActivity.
        for (int i = 0; i < main.menuLayout.getChildCount(); i++) {
            main.menuLayout.getChildAt(i).performClick();
            started.add(next(main).getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        // Thirteen entries, and the order must match the menu's order.
        assertEquals(List.of("HistoryActivity", "Device_info_activity", "Caller_info_activity", "Audio_manager_activity",
                "BankActivity", "CurrentAddressActivity", "MapsActivity", "DialcodeCountryActivity", "DialcodeCityActivity",
                "UssdcodeActivity", "SimaActivity", "CallBlockerActivity", "Settings"), started);
    }

    @Test
    public void exitScreenShowsTheExitList() throws Exception {
        AppData.mainApps.add(new TextHolder());
        connectivity(true);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The exit list counts as loaded once the screen has set its adapter.
        waitFor(() -> exit.appAdapter != null);

        assertEquals(List.of("Photo Collage", "Speed Test", "Notes"), texts(exit.appList));
        assertEquals(View.VISIBLE, exit.contentLayout.getVisibility());
    }

    @Test
    public void offlineMainScreenRestoresTheCachedList() {
        // A cached response with one app and a link, as a network load would have left it.
        AppData.putString(app, "splash_json",
                "{\"ac_link\":\"a1\",\"data\":[{\"app_name\":\"Cached\",\"package_name\":\"c.p\"}]}");
        connectivity(false);
        // Offline, the main screen builds its grid from the cached list and takes the link from
        // it.
        ThirdSplashActivity main = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Cached"), texts(main.appList));
        assertEquals("a1", AppData.acLink);

        // Missing "data": the links are taken, the list is kept.
        AppData.putString(app, "splash_json", "{\"ac_link\":\"a2\"}");
        // Each further offline broadcast makes the open main screen read the cache again.
        connectivity(false);
        assertEquals("a2", AppData.acLink);
        assertEquals(1, AppData.mainApps.size());
        assertEquals(View.VISIBLE, main.contentLayout.getVisibility());

        // Empty "data" clears it and shows the no-data view.
        AppData.putString(app, "splash_json", "{\"data\":[]}");
        connectivity(false);
        assertEquals(0, AppData.mainApps.size());
        assertEquals(List.of(), texts(main.appList));
        assertEquals(View.VISIBLE, main.noDataLayout.getVisibility());
        assertEquals(View.GONE, main.contentLayout.getVisibility());
    }

    @Test
    public void backFromMainAndExitThenThankYouButtons() {
        ThirdSplashActivity main = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        // Back from the main screen opens the exit screen.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next(main).getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        Intent thanks = next(exit);
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // The flags must be exactly new task and clear task, no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, thanks.getFlags());
        assertTrue(exit.isFinishing());

        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Rate opens the app's own store page, and No goes back to the main screen.
        thankYou.rateButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next(thankYou).getDataString());
        thankYou.noButton.performClick();
        assertEquals(ThirdSplashActivity.class.getName(), next(thankYou).getComponent().getClassName());

        ThankYouActivity leaving = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Yes only finishes, starting nothing.
        leaving.yesButton.performClick();
        assertNull(next(leaving));
        assertTrue(leaving.isFinishing());
    }
}
