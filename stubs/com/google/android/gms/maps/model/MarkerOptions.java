package com.google.android.gms.maps.model;

/** Stand-in for Play services' MarkerOptions: the icon and the position. */
public class MarkerOptions {
    public BitmapDescriptor icon;
    public LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
