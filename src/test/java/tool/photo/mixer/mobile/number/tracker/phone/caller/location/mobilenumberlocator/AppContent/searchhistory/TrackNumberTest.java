/*
 * Drives the whole tracking flow through the real screens under Robolectric. It enters two numbers
 * on the main screen and checks the provider and region shown for each. It then opens search
 * history, reopens the newest entry and follows the map button to the geo intent the map screen
 * sends. Each screen is reached by taking the intent its predecessor started and building that
 * activity from it, so the extras the app put in arrive as they would on a device.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.ThirdSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class TrackNumberTest {

    /**
     * Takes the next intent started by from off Robolectric's queue, so a second call sees the one
     * after it, asserts it targets screen, then builds and resumes that screen with the same
     * intent; with no started intent, intent is null and this fails with a NullPointerException
     * rather than an assertion.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Types the number into the main screen's field and presses track, which must open the details
     * screen for it.
     */
    private static TrackerHistoryDetails track(ThirdSplashActivity main, String number) {
        ((EditText) main.findViewById(R.id.edtNumber)).setText(number);
        main.findViewById(R.id.btnTrack).performClick();
        return open(main, TrackerHistoryDetails.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trackedNumbersShowTheirRegionsAreListedAndOpenOnTheMap() {
        ThirdSplashActivity main = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();

        // A plain ten-digit number; its series maps to Jio in the Gujarat region.
        TrackerHistoryDetails first = track(main, "7016012345");
        assertEquals("Jio", text(first, R.id.txtProvider));
        assertEquals("Gujarat Telecom Region", text(first, R.id.txtState));
        // The back arrow must finish the details screen, leaving main as the one the next track
        // call starts from.
        first.findViewById(R.id.ivBack).performClick();
        assertTrue(first.isFinishing());

        // no 5-digit series 98100 in data5.txt: the 4-digit prefix 9810 of data4.txt answers
        TrackerHistoryDetails second = track(main, "+919810012345");
        // The number is shown as typed, with its +91, while the lookup uses the digits after it.
        assertEquals("+919810012345", text(second, R.id.txtNumber));
        assertEquals("Airtel", text(second, R.id.txtProvider));
        assertEquals("Delhi Telecom Region", text(second, R.id.txtState));

        // Every child of the menu is cast to Button, so a non-button entry would throw here; each
        // entry labelled Search History is clicked.
        ViewGroup menu = main.findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((Button) menu.getChildAt(i)).getText().toString().equals("Search History")) {
                menu.getChildAt(i).performClick();
            }
        }
        HistoryActivity history = open(main, HistoryActivity.class);
        assertEquals(View.GONE, history.messageText.getVisibility());
        // History lists the newest number first: the second tracked number comes before the first.
        assertEquals(Arrays.asList("+919810012345", "7016012345"), history.history);

        // findViewById gives the first row found, the newest entry, which is why the details below
        // show Delhi.
        history.findViewById(R.id.txtRowNumber).performClick();
        TrackerHistoryDetails again = open(history, TrackerHistoryDetails.class);
        assertEquals("Delhi Telecom Region", text(again, R.id.txtState));

        again.findViewById(R.id.btnMap).performClick();
        MapActivity map = open(again, MapActivity.class);
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The URI holds latitude,longitude, then q with the same pair, its comma encoded as %2C,
        // and the region as label in parentheses with spaces as %20, then zoom 16; 77.209 prints
        // without a trailing zero because it is a double.
        assertEquals("geo:28.6139,77.209?q=28.6139%2C77.209(Delhi%20Telecom%20Region)&z=16", geo.getData().toString());
        // The map screen only hands on the geo intent and finishes itself.
        assertTrue(map.isFinishing());
    }
}
