/*
 * Turns a stored telecom region label into map coordinates and hands them to an external map app.
 * onCreate tests the "region" key through AppUtils.hasPrefValue against a chain of labels, takes
 * the first branch that matches, and falls back to a default point when none does. It then builds
 * a geo: URI whose marker label comes from the "region" intent extra and starts an ACTION_VIEW
 * intent. The activity finishes right away whether or not a map app opened. The view and listener
 * hooks required by BaseHistoryActivity are empty, and only the layout id is supplied.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Random;

import history.BaseHistoryActivity;

import util.AppUtils;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class MapActivity extends BaseHistoryActivity {

    /**
     * Starting values only; onCreate assigns both in every branch before they are read.
     */
    public double latitude =  21.1702;
    public double longitude = 72.8311;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tracker_map;
    }

    @Override
    public void setListeners() {

    }

    /**
     * Left empty so back presses do nothing here; the activity closes itself at the end of
     * onCreate instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Labels are tested in this order and the first one that matches wins; two conditions
        // accept either of two labels, so both labels in such a pair yield the same point.
        if (AppUtils.hasPrefValue(MapActivity.this, "region","Andhra Pradesh Telecom Region")) {

            // pick one of several cities in this region at random
            int position = new Random().nextInt(6);

            // nextInt(6) yields 0 to 5; 0 through 4 each have a branch and 5 falls to the final
            // else, so each of the six points is equally likely on every launch.
            if (position == 0) {
                latitude = 14.4426;
                longitude = 79.9865;
            } else if (position == 1) {
                latitude = 13.2172;
                longitude = 79.1003;
            } else if (position == 2) {
                latitude = 16.5062;
                longitude = 80.6480;
            } else if (position == 3) {
                latitude = 16.3067;
                longitude = 80.4365;
            } else if (position == 4) {
                latitude = 17.9689;
                longitude = 79.5941;
            } else {
                latitude = 16.5;
                longitude = 80.64;
            }
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","WestBengal Telecom Region")) {
            latitude = 22.5667;
            longitude = 88.3667;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Uttar Pradesh(W) & Uttarakhand Telecom Region") || AppUtils.hasPrefValue(MapActivity.this, "region","Uttar Pradesh(E) Telecom Region")) {
            latitude = 26.8500;
            longitude = 80.9100;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","TamilNadu Telecom Region")) {
            latitude = 13.09;
            longitude = 80.27;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Rajasthan Telecom Region")) {
            latitude = 26.5727;
            longitude = 73.8390;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Punjab Telecom Region")) {
            latitude = 30.7900;
            longitude = 76.7800;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Orissa Telecom Region")) {
            latitude = 20.15;
            longitude = 85.5;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","NorthEastIndia Telecom Region")) {
            latitude = 26.0;
            longitude = 92.7;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Mumbai  Telecom Region") || AppUtils.hasPrefValue(MapActivity.this,
                "region","Maharashtra Telecom Region")) {
            latitude = 18.9750;
            longitude = 72.8258;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Madhya Pradesh & Chhattisgarh Telecom  Region")) {
            latitude = 23.2500;
            longitude = 77.4170;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Kolkata Telecom Region")) {
            latitude = 22.5667;
            longitude = 88.3667;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Kerala Telecom Region")) {
            latitude = 8.5074;
            longitude = 76.9730;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Karnataka Telecom Region")) {
            latitude = 12.9702;
            longitude = 77.5603;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Jammu&Kashmir Telecom Region")) {
            latitude = 33.45;
            longitude = 76.24;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Himachal Pradesh Telecom Region")) {
            latitude = 31.1033;
            longitude = 77.1722;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Haryana Telecom Region")) {
            latitude = 30.7300;
            longitude = 76.7800;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Gujarat Telecom Region")) {
            latitude = 23.2167;
            longitude = 72.6833;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Delhi Telecom Region")) {
            latitude = 28.6139;
            longitude = 77.2090;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Chennai Telecom Region")) {
            latitude = 13.0827;
            longitude = 80.2707;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Bihar & Jharkhand Telecom Region")) {
            latitude = 25.370000;
            longitude = 85.130000;
        } else if (AppUtils.hasPrefValue(MapActivity.this, "region","Assam Telecom Region")) {
            latitude = 26.140000;
            longitude = 91.770000;
        } else {
            // Reached when none of the hasPrefValue checks above returns true, giving a general
            // fallback point.
            latitude = 21.0;
            longitude = 78.0;
        }

        // For example, latitude 22.5667, longitude 88.3667 and an extra of "Kolkata Telecom
        // Region" give geo:22.5667,88.3667?q=22.5667%2C88.3667(Kolkata%20Telecom%20Region)&z=16.
        // Uri.encode escapes the comma and spaces in the query part, and z=16 requests a close
        // zoom. A missing extra is concatenated as the text null.
        String geoUri = "geo:"
                + latitude
                + ","
                + longitude
                + "?q="
                + Uri.encode(
                latitude
                        + ","
                        + longitude
                        + "("
                        + getIntent().getStringExtra("region")
                        + ")")
                + "&z="
                + 16;
        // startActivity throws ActivityNotFoundException when no installed app handles geo: URIs,
        // and the toast reports that instead of crashing.
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(geoUri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(MapActivity.this, "No map app found", Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so this activity never stays on screen and only forwards to the map
        // app.
        finish();
    }


}
