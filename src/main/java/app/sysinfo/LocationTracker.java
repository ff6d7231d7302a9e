/*
 * Extends Service but is built directly with an Activity, and all its work happens in the
 * constructor: it gets the LocationManager, checks which of the network and GPS providers are
 * enabled, registers itself for updates and copies the last known coordinates into latitude and
 * longitude. Callers read those public fields after construction; they stay 0.0 when no provider
 * has a last known fix. Any exception in that sequence is caught and printed, leaving the fields
 * as they were set before it.
 */
package app.sysinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

/**
 * Reads a location once, at construction, from the Activity's LocationManager. Updates delivered
 * to this listener are ignored, so latitude and longitude hold only the last known location found
 * here; the first update only removes the listener again.
 */
public class LocationTracker extends Service implements LocationListener {
    /**
     * Source of the LocationManager and the context for the permission checks.
     */
    public final Activity activity;

    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public LocationManager locationManager;
    /**
     * A non-null value after the network step means the GPS step is skipped.
     */
    public Location lastLocation = null;

    public double latitude;
    public double longitude;

    public LocationTracker(Activity activity) {
        this.activity = activity;

        try {
            this.locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
            this.gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            this.networkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (this.gpsEnabled || this.networkEnabled) {
                // Network provider first; GPS only when no location is known yet
                if (this.networkEnabled) {
                    if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    // Registers this listener with a 60000 ms minimum interval and a 10 m minimum
                    // distance. Without location permission the call throws SecurityException,
                    // which the catch at the end takes, leaving latitude and longitude unset.
                    this.locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000L,
                            10.0f, this);


                    if (this.locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (this.lastLocation != null) {
                            latitude = this.lastLocation.getLatitude();
                            longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
                // Example: with network enabled and a cached network fix, GPS is never asked; with
                // no network fix, or network disabled, and GPS enabled, GPS is registered and its
                // last fix read as well.
                if (this.gpsEnabled && this.lastLocation == null) {
                    this.locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000L,
                            10.0f, this);


                    if (this.locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (this.lastLocation != null) {
                            latitude = this.lastLocation.getLatitude();
                            longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both providers were registered with this same listener, so one call unregisters it from
        // each.
        this.locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
