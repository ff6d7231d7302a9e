/*
 * Walks the app under Robolectric by script: run() prepares device state, starts the splash
 * activity, then alternates simulated user actions with host(). host() acts as the activity
 * manager: it reads the intents the top activity started, pushes and stops controllers on the task
 * deque, and destroys finished ones so the one beneath resumes. start() builds each activity, logs
 * its visible texts through texts(), notes a newly shown dialog and saves one screenshot per
 * activity class. Every action must be followed by host(), because top(), shownDialog and the
 * screen counter all assume the deque matches what the app asked for.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.provider.BlockedNumberContract;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.android.providers.blockednumber.BlockedNumberProvider;

import promo.PromoServer;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.FirstSplashActivity;

/**
 * README's start command (not part of the test run): starts the promo server stand-in, launches
 * FirstSplashActivity under Robolectric as the Android host, lets the clock run, starts each
 * activity the app asks for, and prints every screen reached with its visible texts and a
 * screenshot in target/screens. A user's taps drive it from the splash through every main-menu
 * entry to the exit and thank-you screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The task's activities, top first; the top one is resumed, the others stopped. */
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    /**
     * Simple names of the activity classes already screenshotted; Set.add returns false for a
     * repeat, so each class is drawn only on its first appearance.
     */
    private final Set<String> drawn = new HashSet<>();
    private final File screens = new File("target/screens");
    /**
     * The last dialog that start() logged, compared by identity so the same latest dialog is not
     * logged again on later screens.
     */
    private Dialog shownDialog;
    private int screen;

    @Test
    public void run() throws Exception {
        PromoServer server = new PromoServer(new File("stubs/promo"), 0);
        System.setProperty("promo.url", server.url());
        say("promo server stand-in at " + server.url());
        screens.mkdirs();
        // The phone's sticky connectivity broadcast, which the promo-list receivers wait for.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The phone's sticky battery broadcast, which the device screen and the flash receivers read.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra("plugged", 2).putExtra("health", 2).putExtra("temperature", 310)
                .putExtra("voltage", 4100).putExtra("technology", "Li-ion"));
        // The phone's own blocked-number list.
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);

        // The first controller is pushed directly because top() and host() call task.peek().get(),
        // which would throw on an empty deque.
        start(new Intent(app, FirstSplashActivity.class));
        say("> the clock runs 5 s");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host();

        // Null when the top activity requested nothing; the grant below only changes later
        // permission checks, since nothing here calls the activity's permission result callback.
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked != null) {
            say("> user allows the permissions asked for: " + String.join(", ", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        if (shownDialog instanceof AlertDialog && shownDialog.isShowing()) {
            say("> user taps Cancel in the dialog");
            ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        tap("Start", R.id.iv_start);
        Activity main = top();
        ViewGroup menu = main.findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            tap(((TextView) menu.getChildAt(i)).getText().toString(), menu.getChildAt(i));
            // Unwinds whatever chain of screens the entry opened, one finish at a time; host()
            // destroys the finished controller and restarts the one beneath until the menu
            // activity is on top again, and an entry that opens nothing skips this loop.
            while (top() != main) {
                say("> user leaves " + top().getClass().getSimpleName());
                top().finish();
                host();
            }
        }
        // The remaining steps follow the exit flow in a fixed order; each tap looks up its id in
        // the activity host() left on top, and a missing view would throw NullPointerException on
        // performClick.
        back();
        back();
        tap("Rate", R.id.iv_rate);
        tap("No", R.id.iv_no);
        back();
        back();
        tap("Yes", R.id.iv_yes);
        say(task.isEmpty() ? "the app has closed" : "still open: " + top());
        say("reports the promo server recorded: " + server.reports);
        server.stop();
    }

    private Activity top() {
        return task.peek().get();
    }

    private void tap(String label, int id) {
        tap(label, top().findViewById(id));
    }

    private void tap(String label, View view) {
        say("> user taps " + label);
        view.performClick();
        host();
    }

    private void back() {
        say("> user presses Back");
        top().onBackPressed();
        host();
    }

    /** Lets the clock and the promo server's replies run for a while. */
    private void settle() {
        // Thirty rounds of 20 ms of main-looper time and 20 ms of real sleep, about 600 ms of
        // each: other threads get wall-clock time to finish and post back, and idleFor then runs
        // what they posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** As the host: starts what the top activity asked for, ends finished ones, resumes the next. */
    private void host() {
        settle();
        Activity from = top();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so every intent is handled once;
        // null ends the loop.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents and other packages' components are only logged, never built, and
            // the loop moves on to the next intent.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                say("  asks the host for a screen outside the app: " + intent);
            } else {
                // With FLAG_ACTIVITY_CLEAR_TASK every controller is ended: the head is resumed and
                // needs pause and stop first, while those below are already stopped and are only
                // destroyed.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    end(task.pop(), true);
                    while (!task.isEmpty()) {
                        end(task.pop(), false);
                    }
                } else if (task.peek() != null) {
                    task.peek().pause().stop();
                }
                start(intent);
                // Recursing handles what the new activity itself asks for; the return leaves any
                // further intents queued on from unread until a later host() call finds from on
                // top.
                host();
                return;
            }
        }
        // Read before removal, because once the finished head is removed task.peek() names a
        // different controller.
        boolean topEnds = top().isFinishing();
        for (Iterator<ActivityController<? extends Activity>> it = task.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                end(c, c == task.peek());
                it.remove();
            }
        }
        // The new head comes back through restart then resume only when the former top ended; a
        // finished activity lower down leaves the top as it was.
        if (topEnds && !task.isEmpty()) {
            task.peek().restart().resume();
            say("  back on " + top().getClass().getSimpleName());
        }
    }

    /**
     * A resumed controller goes through pause and stop before destroy, and a stopped one is only
     * destroyed, so no lifecycle step runs twice.
     */
    private void end(ActivityController<? extends Activity> c, boolean resumed) {
        if (resumed) {
            c.pause().stop();
        }
        c.destroy();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            task.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        settle();
        Activity activity = top();
        String name = activity.getClass().getSimpleName();
        say("== screen " + ++screen + ": " + name);
        say("   " + texts(activity.getWindow().getDecorView()));
        // The latest dialog Robolectric recorded may belong to an earlier screen; the identity
        // check against shownDialog keeps one dialog from being logged twice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            say("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (drawn.add(name)) {
            // For example, screen 1 reached by FirstSplashActivity is saved as
            // 01-FirstSplashActivity.png.
            screenshot(activity.getWindow().getDecorView(), String.format("%02d-%s.png", screen, name));
        }
    }

    /**
     * Collects texts depth-first in child order; a view that is not shown, because it or an
     * ancestor is hidden or detached, adds nothing, and neither do its children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint: an empty field with the hint Number yields (Number), and a view
            // with neither adds nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                texts.add(shown);
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private void screenshot(View root, String name) {
        try {
            // A root that has not been laid out has zero width or height, which makes createBitmap
            // throw; that lands in the catch below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(screens, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("   screenshot: " + file);
        } catch (Exception | Error e) {
            // Error is caught as well, so a failure in native drawing only logs a line instead of
            // ending the run.
            say("   no screenshot: " + e);
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
