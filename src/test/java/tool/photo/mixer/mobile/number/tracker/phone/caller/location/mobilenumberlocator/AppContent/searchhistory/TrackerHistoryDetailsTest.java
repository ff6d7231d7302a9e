/*
 * Opens the details screen straight from an intent, without the main screen, to check how a number
 * is looked up: with trunk or country prefixes, too short, or with a series in no table. It also
 * checks the map's fallback centre and which value labels the map. The same string goes in as both
 * the number extra and the original extra.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;
import util.AppData;

@RunWith(RobolectricTestRunner.class)
public class TrackerHistoryDetailsTest {

    /**
     * Both extras carry the same text, so the shown number equals what was passed in.
     */
    private TrackerHistoryDetails details(String original) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackerHistoryDetails.class)
                .putExtra("number", original).putExtra("original", original);
        return Robolectric.buildActivity(TrackerHistoryDetails.class, intent).setup().get();
    }

    private static String text(TrackerHistoryDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trunkAndCountryPrefixesAreStripped() {
        // The same ten digits with no prefix, trunk 0, 91 and +91: the display keeps the prefix
        // while each lookup must land on Jio and Gujarat.
        for (String prefix : new String[] {"", "0", "91", "+91"}) {
            TrackerHistoryDetails activity = details(prefix + "7016012345");
            assertEquals(prefix + "7016012345", text(activity, R.id.txtNumber));
            assertEquals("Jio", text(activity, R.id.txtProvider));
            assertEquals("Gujarat Telecom Region", text(activity, R.id.txtState));
        }
    }

    @Test
    public void fiveDigitsGiveUnknownLocationAndTheMapsDefaultCentre() {
        // a region stored by an earlier number must not stay behind
        details("7016012345").findViewById(R.id.btnMap).performClick();

        // Five digits are too short to look up: a toast says Unknown Location and provider and
        // state stay empty.
        TrackerHistoryDetails activity = details("98100");
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.txtProvider));
        assertEquals("", text(activity, R.id.txtState));

        // The map click on this second activity is read from its own shadow; the intent left by
        // the earlier activity's click is not in this queue.
        activity.findViewById(R.id.btnMap).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // No region gives the default centre 21.0,78.0 and an empty label, hence the bare
        // parentheses.
        assertEquals("geo:21.0,78.0?q=21.0%2C78.0()&z=16", shadowOf(map).getNextStartedActivity().getData().toString());
    }

    @Test
    public void prefixInNeitherTableGivesUnknownLocation() {
        // A well-formed ten-digit number whose prefix is in neither table still ends in Unknown
        // Location.
        TrackerHistoryDetails activity = details("6012345678");
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.txtState));
    }

    @Test
    public void punjabRegionOpensTheMapAtItsOwnCoordinates() {
        // The stored region and the extra differ; the URI label shows the extra's Punjab, not the
        // stored Punjab Telecom Region.
        AppData.putString(RuntimeEnvironment.getApplication(), "region", "Punjab Telecom Region");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("region", "Punjab");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("geo:30.79,76.78?q=30.79%2C76.78(Punjab)&z=16", shadowOf(map).getNextStartedActivity().getData().toString());
    }
}
