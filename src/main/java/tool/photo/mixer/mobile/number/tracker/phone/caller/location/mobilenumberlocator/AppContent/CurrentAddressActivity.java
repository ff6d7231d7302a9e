/*
 * Shows the current latitude, longitude and geocoded address. Both onResume and the refresh button
 * go through a permission check and isLocationEnabled, which shows a settings dialog when a
 * provider is off, and only then reach loadAddress. loadAddress builds a new LocationTracker each
 * time and reposts itself every 700 ms through handler until a non-zero latitude appears, then
 * geocodes that point into the text views. onPause drops pending retries, and the next onResume
 * starts the chain again.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sysinfo.LocationTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class CurrentAddressActivity extends AppCompatActivity {
    /**
     * These hold the last coordinates copied from the tracker; a latitude of 0.0 is what triggers
     * the retry in loadAddress.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public TextView addressLineView,latitudeView,longitudeView,cityView,stateView,countryView;
    public FloatingActionButton refreshButton;
    public Handler handler;
    /**
     * Only onResume sets this, so the automatic permission prompt appears at most once per
     * activity instance; refresh taps ask regardless.
     */
    public boolean permissionRequested = false;

    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for an activity
     * is the main thread, so posted retries run on the UI thread.
     */
    public CurrentAddressActivity() {
        // The handler posts the retries of loadAddress; onPause removes them
        handler = new Handler();
    }

    /**
     * Returns true only when both the GPS and network providers are on, and a provider whose check
     * throws counts as off. When either is off, the dialog is shown on every call, including each
     * onResume, and false is returned.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false,network_enabled = false;

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        // Both providers are required; if either is off, offer the location settings
        if(!gps_enabled || !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(CurrentAddressActivity.this);
            dialog.setMessage("GPS is disabled. Would you like to enable it?");
            dialog.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Opens the system location settings; coming back from there resumes this
                    // activity and runs the check again.
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }

                });
             // Cancel only dismisses the dialog; the address stays unloaded until the next resume
             // or refresh.
             dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialogInterface, int which) {
                 }
              });
            dialog.create().show();
            return false;
        }
        // Both flags are true at this point, so this returns true.
        return  gps_enabled;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        refreshButton = (FloatingActionButton) findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasLocationPermission(CurrentAddressActivity.this) )
                {
                    if(isLocationEnabled()){
                        loadAddress();
                    }
                }
                else
                {
                    requestLocationPermission();
                }
            }
        });

        // Failures in toolbar setup, such as a missing toolbar or a null action bar, are swallowed
        // so that the text views below are still looked up.
        try{
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }catch(Exception e){

        }

        latitudeView = (TextView) findViewById(R.id.latitude);
        longitudeView = (TextView) findViewById(R.id.longitude);
        addressLineView = (TextView) findViewById(R.id.fieldAddressLine);
        cityView = (TextView) findViewById(R.id.fieldCity);
        stateView=(TextView) findViewById(R.id.fieldState);
        countryView = (TextView) findViewById(R.id.fieldCountry);
    }

    /**
     * Reads the last location from a new LocationTracker and fills the views with its geocoded
     * address. Nothing happens if either provider is reported off.
     */
    public void loadAddress() {
        LocationTracker locationTracker = new LocationTracker(CurrentAddressActivity.this);
        // When this test fails the method returns without scheduling a retry, so a disabled
        // provider ends the retry chain.
        if (locationTracker.networkEnabled && locationTracker.gpsEnabled){

            // Without a last location, the tracker's own latitude field is used as it stands, so
            // the retry check below may see 0.0.
            if (locationTracker.lastLocation != null) {
                locationTracker.latitude = locationTracker.lastLocation.getLatitude();
            }
            latitude = locationTracker.latitude;

            if (locationTracker.lastLocation != null) {
                locationTracker.longitude = locationTracker.lastLocation.getLongitude();
            }
            longitude = locationTracker.longitude;

            Log.e("05/04 latitude ----> ", latitude + "");
            Log.e("05/04 longitude ----> ", longitude + "");

            // No fix yet: try again shortly
            if (latitude == 0.0) {
                // Only latitude is tested. For example, a tracker with no last location and a
                // latitude of 0.0 posts a retry 700 ms later; each retry builds a new tracker, and
                // this repeats until a fix arrives or onPause clears the queue.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAddress();
                    }
                }, 700);
            } else {
                try {
                    Geocoder geoCoder = new Geocoder(CurrentAddressActivity.this, Locale.getDefault());
                    // Asks for at most one result, with place names in the device's default
                    // locale.
                    List<Address> address = geoCoder.getFromLocation(latitude, longitude, 1);
                    if (address != null && address.size() > 0) {

                        // The views change only when the first result has a non-empty first
                        // address line; otherwise the old text stays.
                        if (address.get(0).getAddressLine(0) != null && address.get(0).getAddressLine(0).length() > 0) {

                            String addressLine=address.get(0).getAddressLine(0);
                            String strCity = address.get(0).getLocality();
                            String strPostCode = address.get(0).getPostalCode();
                            String strState = address.get(0).getAdminArea();
                            String strFeatureName = address.get(0).getFeatureName();
                            String strCountry = address.get(0).getCountryName();

                            latitudeView.setText(""+latitude);
                            longitudeView.setText(""+longitude);
                            // Each field is written only when non-null, so a missing city, state
                            // or country keeps whatever the view showed before.
                            if(addressLine != null)
                                addressLineView.setText(""+addressLine);

                            if(strCity != null)
                                cityView.setText(""+strCity);

                            if(strState != null)
                                stateView.setText(""+strState);

                            if(strCountry != null)
                                countryView.setText(""+strCountry);
                        }
                    }
                } catch (IOException e) {
                    // Only IOException, such as a geocoder service failure, is caught and printed;
                    // the views keep their previous text.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Static wrapper that only delegates to the instance check.
     */
    public static boolean hasLocationPermission(CurrentAddressActivity currentAddressActivity) {
        return currentAddressActivity.checkLocationPermission();
    }

    public final boolean checkLocationPermission() {
        // Both the fine and the coarse permission must be granted; either one alone gives false.
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public final void requestLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // 200 is the request code. After the prompt closes the activity resumes, so onResume runs
        // the permission check again.
        ActivityCompat.requestPermissions(this, permissions, 200);
    }

    @Override
    public void onPause(){
        super.onPause();
        // The null token removes every pending callback and message, so no retry of loadAddress
        // runs while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from the settings screen or the permission
        // prompt reloads the address. Permission is asked for once here; after that only a refresh
        // tap asks again.
        if(checkLocationPermission())
        {
            if(isLocationEnabled()){
                loadAddress();
            }
        }
        else if(!permissionRequested)
        {
            permissionRequested = true;
            requestLocationPermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses the back path and then applies the exit animation pair; returning
        // true marks the navigation as handled.
        onBackPressed();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
        return true;
    }
}
