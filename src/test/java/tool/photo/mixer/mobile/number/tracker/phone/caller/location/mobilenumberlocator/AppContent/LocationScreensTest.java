/*
 * Drives the current-address and map screens under Robolectric with a faked location service and a
 * shadowed Geocoder, checking that the last known network fix is shown as coordinates and as
 * geocoded address fields. Each test first sets the device position and the single geocoder answer
 * through deviceAt, then builds the screen, so the screen's setup already sees that state. setUp
 * turns both providers and both location permissions on, and single tests switch one off to reach
 * the enable dialog, the permission request and the retry paths.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationScreensTest.PhoneGeocoder.class)
public class LocationScreensTest {
    /** The phone's geocoder: the screen makes its own Geocoder, so answers are kept for every one. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Static, so every Geocoder the screen creates reads the same answers; setUp and deviceAt
         * clear it so an earlier test's or earlier position's address cannot be returned.
         */
        static final List<Address> answers = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Copies at most maxResults answers, so a caller's changes to the result never touch
            // the stored list; with one stored address and maxResults 1 the result is that
            // address, and with none stored it is empty.
            return new ArrayList<>(answers.subList(0, Math.min(maxResults, answers.size())));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system LocationManager, fetched fresh in setUp and used to fake provider
     * state, last known fixes and listener registrations.
     */
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        PhoneGeocoder.answers.clear();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Both providers start enabled; the provider-off test disables the network one afterwards
        // to reach the dialog.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // With both permissions granted the screen can read the location at once; the permission
        // test denies fine location to force the request instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Makes the given coordinates the network provider's last known fix and sets one US-locale
     * address as the geocoder's answer, deriving state and country from city so each field's
     * source is visible: city Mumbai gives State of Mumbai and Country of Mumbai.
     */
    private void deviceAt(double latitude, double longitude, String line, String city) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setAdminArea("State of " + city);
        address.setCountryName("Country of " + city);
        // Clearing first keeps exactly one answer, so a second call replaces the earlier address
        // rather than queueing behind it.
        PhoneGeocoder.answers.clear();
        PhoneGeocoder.answers.add(address);
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(CurrentAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lastKnownLocationIsGeocodedIntoFieldsAndRefreshPicksUpANewOne() {
        deviceAt(28.6, 77.2, "1 Janpath, New Delhi", "New Delhi");
        // setup() runs create, start and resume, so the load is expected to have finished when it
        // returns.
        CurrentAddressActivity activity = Robolectric.buildActivity(CurrentAddressActivity.class).setup().get();

        assertEquals("28.6", text(activity, R.id.latitude));
        assertEquals("77.2", text(activity, R.id.longitude));
        assertEquals("1 Janpath, New Delhi", text(activity, R.id.fieldAddressLine));
        assertEquals("New Delhi", text(activity, R.id.fieldCity));
        assertEquals("State of New Delhi", text(activity, R.id.fieldState));
        assertEquals("Country of New Delhi", text(activity, R.id.fieldCountry));
        // No dialog shows that the enabled-provider path skipped the enable prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        deviceAt(19.07, 72.87, "2 Marine Drive, Mumbai", "Mumbai");
        // The refresh icon must read the new last known fix and geocode it again, not reuse the
        // first result.
        activity.findViewById(R.id.iv_refresh).performClick();

        assertEquals("19.07", text(activity, R.id.latitude));
        assertEquals("2 Marine Drive, Mumbai", text(activity, R.id.fieldAddressLine));
        assertEquals("Country of Mumbai", text(activity, R.id.fieldCountry));
    }

    @Test
    public void providerOffShowsDialogWhoseEnableOpensLocationSettingsAndLoadsNothing() {
        deviceAt(28.6, 77.2, "1 Janpath, New Delhi", "New Delhi");
        // Even though a last known fix exists, a disabled network provider is expected to show the
        // enable prompt and load nothing.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CurrentAddressActivity activity = Robolectric.buildActivity(CurrentAddressActivity.class).setup().get();

        assertEquals("", text(activity, R.id.latitude));
        assertEquals("", text(activity, R.id.fieldAddressLine));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is disabled. Would you like to enable it?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets any work posted by the click finish, so the started
        // settings activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutPermissionItIsRequestedAndNothingLoads() {
        // Only fine location is denied, yet the screen is expected to request both permissions
        // together.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(28.6, 77.2, "1 Janpath, New Delhi", "New Delhi");
        ActivityController<CurrentAddressActivity> screen = Robolectric.buildActivity(CurrentAddressActivity.class).setup();
        CurrentAddressActivity activity = screen.get();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
        assertEquals(200, asked.requestCode);
        assertEquals("", text(activity, R.id.fieldAddressLine));

        // denied: the prompt closing resumes the screen, which does not ask again; a refresh tap does
        screen.pause().resume();
        // assertSame proves that resuming recorded no new request.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        activity.findViewById(R.id.iv_refresh).performClick();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void withoutAFixRetriesStopOnPauseTheFixReleasesTheListenersAndResumeLoadsIt() {
        // No fix has been set yet, so the screen finds nothing on setup and is expected to retry.
        ActivityController<CurrentAddressActivity> screen = Robolectric.buildActivity(CurrentAddressActivity.class).setup();
        screen.pause();
        deviceAt(28.6, 77.2, "1 Janpath, New Delhi", "New Delhi");
        // The fix appears only after pausing, and two seconds of looper time would have let any
        // still-scheduled retry pick it up; the empty latitude shows retries stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(screen.get(), R.id.latitude));

        // Delivering the update to the registered listeners should make the screen remove them
        // all.
        locations.simulateLocation(((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // Resuming is expected to load the last known fix now present.
        screen.resume();
        assertEquals("28.6", text(screen.get(), R.id.latitude));
        assertEquals("1 Janpath, New Delhi", text(screen.get(), R.id.fieldAddressLine));
    }

    @Test
    public void mapGetsOneMarkerAndCameraAtZoom16AtLastKnownLocation() {
        deviceAt(28.6, 77.2, "1 Janpath, New Delhi", "New Delhi");
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();

        // Marker position, camera target and zoom are read straight from fields of the activity's
        // map object.
        GoogleMap map = activity.googleMap;
        assertEquals(1, map.markers.size());
        // Both the single marker and the camera target must match the fix exactly, with delta 0.
        for (LatLng point : new LatLng[]{map.markers.get(0).position, map.target}) {
            assertEquals(28.6, point.latitude, 0);
            assertEquals(77.2, point.longitude, 0);
        }
        assertEquals(16.0f, map.zoom, 0f);
        assertEquals("Current Location", ((TextView) activity.findViewById(R.id.toolbar_titaltext)).getText().toString());
    }
}
