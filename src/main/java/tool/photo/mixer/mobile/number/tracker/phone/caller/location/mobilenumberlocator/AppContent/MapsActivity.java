/*
 * Shows the device's position on a map. onCreate sets the toolbar title and back image, then asks
 * the SupportMapFragment for its map asynchronously. onMapReady later reads a position from a new
 * LocationTracker, drops a marker with a custom icon and moves the camera there. The position is
 * read once, with no retry or later update.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.sysinfo.LocationTracker;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady assigns it.
     */
    public GoogleMap googleMap;

    public ImageView backButton;
    public double latitude, longitude;
    public LocationTracker mapLocation;

    /**
     * Calling finish() after the dispatcher ends the activity even when a registered callback
     * consumed the back event; no exit animation is set here.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        TextView toolbar_textView = (TextView) findViewById(R.id.toolbar_titaltext);
        backButton =findViewById(R.id.img1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_textView.setText("Current Location");

        // The cast assumes R.id.map holds a SupportMapFragment. Any other type throws
        // ClassCastException, and a null result fails on the next call.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        googleMap = mMap;
        // When the tracker has no last location, its own latitude and longitude fields are used as
        // they are; if both are 0.0, the marker and camera go to 0,0.
        mapLocation = new LocationTracker(this);
        System.out.println("<<<<mlocation is " + mapLocation);

        if (mapLocation.lastLocation != null) {
            mapLocation.latitude = mapLocation.lastLocation.getLatitude();
        }
        latitude = mapLocation.latitude;

        if (mapLocation.lastLocation != null) {
            mapLocation.longitude = mapLocation.lastLocation.getLongitude();
        }
        longitude = mapLocation.longitude;

        LatLng latLng = new LatLng(latitude, longitude);

        System.out.println("latlong print in one time"+latLng);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker));
        markerOptions.position(latLng);

        //Adding marker to map
        googleMap.addMarker(markerOptions);

        // Camera updates are applied in order: first centering, then a zoom of 16.0F on the
        // same point. The later one decides the final view.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        // Stops any camera animation in progress; both moves around it are immediate.
        googleMap.stopAnimation();

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0F));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, but the event still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
