package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleMap, a renderer: draws nothing, keeps the markers added and the
 * camera target and zoom the last updates gave, so a run can read them back.
 */
public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /** No camera animation runs here, so there is none to stop. */
    public void stopAnimation() {
    }
}
