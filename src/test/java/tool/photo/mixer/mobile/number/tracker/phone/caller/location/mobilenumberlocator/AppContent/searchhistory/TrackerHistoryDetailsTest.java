package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

@RunWith(RobolectricTestRunner.class)
public class TrackerHistoryDetailsTest {

    private TrackerHistoryDetails details(String original) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackerHistoryDetails.class)
                .putExtra("number", original).putExtra("original", original);
        return Robolectric.buildActivity(TrackerHistoryDetails.class, intent).setup().get();
    }

    private static String text(TrackerHistoryDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countryAndTrunkPrefixesAreStrippedAndFourDigitTableIsTheFallback() {
        for (String prefix : new String[] {"", "0", "91", "+91"}) {
            TrackerHistoryDetails activity = details(prefix + "7011012345");
            assertEquals(prefix + "7011012345", text(activity, R.id.txtNumber));
            assertEquals("Jio", text(activity, R.id.txtProvider));
            assertEquals("Delhi Telecom Region", text(activity, R.id.txtState));
        }
        // no 5-digit series 98100 in data5.txt: the 4-digit prefix 9810 of data4.txt answers
        TrackerHistoryDetails fallback = details("9810012345");
        assertEquals("Airtel", text(fallback, R.id.txtProvider));
        assertEquals("Delhi Telecom Region", text(fallback, R.id.txtState));
    }

    @Test
    public void fiveDigitsOrFewerGiveUnknownLocation() {
        TrackerHistoryDetails activity = details("98100");
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.txtProvider));
        assertEquals("", text(activity, R.id.txtState));
    }

    /** Taps the details screen's map button and runs the MapActivity it starts. */
    private Intent mapIntent(String original) {
        TrackerHistoryDetails activity = details(original);
        activity.findViewById(R.id.btnMap).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertTrue(map.isFinishing());
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void mapOpensTheRegionsCityOrTheDefaultCentre() {
        Intent gujarat = mapIntent("7016012345");
        assertEquals(Intent.ACTION_VIEW, gujarat.getAction());
        assertEquals("geo:23.2167,72.6833?q=23.2167%2C72.6833(Gujarat%20Telecom%20Region)&z=16",
                gujarat.getData().toString());
        // an unknown number shows no region, so the map falls back to the centre of India
        assertEquals("geo:21.0,78.0?q=21.0%2C78.0()&z=16", mapIntent("98100").getData().toString());
    }
}
