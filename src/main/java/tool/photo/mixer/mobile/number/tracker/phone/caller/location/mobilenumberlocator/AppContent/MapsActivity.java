package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import d.h_2;

import f4.d_2;
import f4.g_2;

import h4.c_2;
import h4.f_2;

import app.sysinfo.LocationTracker;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

import y0.z_2;

/**
 * Shows one marker at the last known location and moves the camera to it once the map is ready.
 */
public class MapsActivity extends h_2 implements c_2 {

    public h4.a googleMap;

    public ImageView backButton;
    public double latitude, longitude;
    public LocationTracker mapLocation;

    @Override
    public void onBackPressed() {
        f.a();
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
        // ClassCastException, and a null result fails on the next field access.
        SupportMapFragment mapFragment = (SupportMapFragment) p().b(R.id.map);

        // Hand this callback to the map now, or queue it until the map delegate exists
        z_2.l("getMapAsync must be called on the main thread.");
        SupportMapFragment.b_2 mapLifecycle = mapFragment.W;
        z3.c_2 mapDelegate = mapLifecycle.a;
        if (mapDelegate != null) {
            SupportMapFragment.a fragmentDelegate = (SupportMapFragment.a) mapDelegate;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                fragmentDelegate.b.h5(new f_2(this));
            } catch (RemoteException e) {
                throw new j4.c_2(e);
            }
        } else {
            mapLifecycle.h.add(this);
        }
    }

    /**
     * Map-ready callback. A new LocationTracker is read once; with no last location, its own
     * latitude and longitude fields are used as they stand.
     */
    @Override
    public void i(h4.a mMap) {
        googleMap = mMap;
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

        // The same point is used for the marker, the centering update and the zoom update below.
        LatLng latLng = new LatLng(latitude, longitude);

        System.out.println("latlong print in one time"+latLng);

        j4.b_2 markerOptions = new j4.b_2();
        j4.a markerIcon;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            d_2 descriptorFactory = z_2.n;
            z_2.o(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            markerIcon = new j4.a(descriptorFactory.r(R.drawable.ic_mapmarker));
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }
        markerOptions.e = markerIcon;
        markerOptions.b = latLng;

        //Adding marker to map
        try {
            if (false) {
                throw (RemoteException) null;
            }
            g_2 marker = googleMap.a.m7(markerOptions);
            if (marker != null) {
                z_2.q(marker);
            }
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }

        // Camera updates are applied in order: first centering, then zoomUpdate with 16.0F on the
        // same point. The later one decides the final view.
        z3.b_2 centerUpdate;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i4.a cameraUpdateFactory = z_2.m;
            z_2.o(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            centerUpdate = cameraUpdateFactory.o4(latLng);
            z_2.q(centerUpdate);
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            googleMap.a.V4(centerUpdate);
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            googleMap.a.V5();
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }

        z3.b_2 zoomUpdate;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            i4.a cameraUpdateFactory = z_2.m;
            z_2.o(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            zoomUpdate = cameraUpdateFactory.s6(new LatLng(latitude, longitude), 16.0F);
            z_2.q(zoomUpdate);
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            googleMap.a.V4(zoomUpdate);
        } catch (RemoteException e) {
            throw new j4.c_2(e);
        }
    }

    /**
     * Only the home item finishes the activity; every item still reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
