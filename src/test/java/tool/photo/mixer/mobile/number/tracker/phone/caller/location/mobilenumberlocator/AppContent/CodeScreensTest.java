/*
 * Checks the code-lookup screens: country and city searches either fill their result fields or
 * show a toast, and the carrier grid and the operator list each start UssdInformation with the
 * chosen carrier's codes. Searches go through search(), which types into a field, taps btn_search
 * and returns the latest toast. Each opened code screen is built from the intent the previous
 * screen started and compared with the same section of the all_ussd_codes.json asset.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcitymap.DialcodeCityActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcountrybymap.DialcodeCountryActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdInformation;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdcodeActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
public class CodeScreensTest {
    /** UssdInformation's sections, in the order of the carrier grid. */
    private static final String[] SECTIONS =
            {"Airtel", "Aircel", "Idea", "Vodafone", "Telenor", "Tata Docomo", "BSNL", "Reliance"};

    /**
     * Returns null only if no toast has been shown yet in the test; a search that shows none after
     * an earlier one would return the earlier text.
     */
    private static String search(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.btn_search).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONArray section(String name) throws Exception {
        InputStream is = RuntimeEnvironment.getApplication().getAssets().open("all_ussd_codes.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string.
        return new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next()).getJSONArray(name);
    }

    /** Builds the activity the given one started last, as the host would. */
    private static UssdInformation openedCodes(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(UssdInformation.class.getName(), next.getComponent().getClassName());
        // Built with the started intent, so whatever the grid or list put into it reaches
        // UssdInformation.
        return Robolectric.buildActivity(UssdInformation.class, next).setup().get();
    }

    private static void assertListsSection(UssdInformation codes, String name) throws Exception {
        JSONArray expected = section(name);
        // Only the count and the first code are compared, not every row.
        assertEquals(expected.length(), codes.ussdItems.size());
        assertEquals(expected.getJSONObject(0).getString("code"), codes.ussdItems.get(0).code);
    }

    @Test
    public void countryNameFindsItsDialCode() {
        DialcodeCountryActivity activity = Robolectric.buildActivity(DialcodeCountryActivity.class).setup().get();

        // No toast on success; the lower-case name is found and echoed as typed, while a prefix of
        // it is not found.
        assertNull(search(activity, R.id.search_isb, "india"));
        assertEquals("+91", text(activity, R.id.tv_country_code));
        assertEquals("india", text(activity, R.id.tv_countryname));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_codes).getVisibility());

        assertEquals("Country code not found!", search(activity, R.id.search_isb, "Ind"));
        assertEquals("Please Enter Country Name!", search(activity, R.id.search_isb, ""));
    }

    @Test
    public void cityFindsItsStdCodeAndSpinnerSwitchesCountry() {
        DialcodeCityActivity activity = Robolectric.buildActivity(DialcodeCityActivity.class).setup().visible().get();

        assertNull(search(activity, R.id.actext_namaprov, "mumbai"));
        // Unlike the country screen, this shows the stored city name, not the lower-case input.
        assertEquals("022", text(activity, R.id.tv_city_code));
        assertEquals("Mumbai", text(activity, R.id.tv_cityname));

        activity.spinnerCountry.setSelection(1);
        // Idling runs the spinner's selection callback, which switches the city list before the
        // next search.
        shadowOf(Looper.getMainLooper()).idle();
        // A city of the first country is no longer found once the second country is chosen.
        assertEquals("City not Found!", search(activity, R.id.actext_namaprov, "Mumbai"));
        search(activity, R.id.actext_namaprov, "Karachi");
        assertEquals("021", text(activity, R.id.tv_city_code));

        assertEquals("Please Enter City Name!", search(activity, R.id.actext_namaprov, ""));
    }

    @Test
    public void eachCarrierCardOpensItsOwnCodes() throws Exception {
        UssdcodeActivity grid = Robolectric.buildActivity(UssdcodeActivity.class).setup().get();
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each card is built fresh from the adapter at grid position i and compared with
            // SECTIONS[i], so the array order must match the grid.
            View card = grid.gridView.getAdapter().getView(i, null, grid.gridView);
            card.findViewById(R.id.card_view1).performClick();
            assertListsSection(openedCodes(grid), SECTIONS[i]);
        }
    }

    @Test
    public void recycledCardShowsItsOwnCarrierImage() {
        UssdcodeActivity grid = Robolectric.buildActivity(UssdcodeActivity.class).setup().get();
        View first = grid.gridView.getAdapter().getView(0, null, grid.gridView);
        // Passing the first card as convertView makes the adapter reuse it; the image must be
        // reset for position 1, not kept from position 0.
        View card = grid.gridView.getAdapter().getView(1, first, grid.gridView);
        ImageView image = card.findViewById(R.id.iv_img);
        assertEquals(R.drawable.card_aircel, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowDialsItsCode() {
        // The static field is set before building, because this UssdInformation is built without
        // an intent.
        UssdcodeActivity.selectedCarrier = "0";
        UssdInformation codes = Robolectric.buildActivity(UssdInformation.class).setup().get();
        ListView list = codes.findViewById(R.id.ll_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("*123#", ((TextView) row.findViewById(R.id.txtCode)).getText().toString());

        row.performClick();
        Intent call = shadowOf(codes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The # in the code is percent-encoded as %23 in the tel: URI, and the action is
        // ACTION_CALL, which places the call directly.
        assertEquals("tel:*123%23", call.getDataString());
    }

    @Test
    public void operatorRowOpensThatOperatorsCodes() throws Exception {
        SimaActivity operators = Robolectric.buildActivity(SimaActivity.class).setup().get();
        RecyclerView list = operators.findViewById(R.id.rv_operators);
        // The fourth row, the same carrier as SECTIONS[3].
        View row = list.content.getChildAt(3);
        assertEquals("Vodafone", ((TextView) row.findViewById(R.id.txtName)).getText().toString());

        row.findViewById(R.id.layoutMain).performClick();
        assertListsSection(openedCodes(operators), "Vodafone");
    }
}
