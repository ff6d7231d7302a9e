package com.google.android.gms.maps.model;

/** Stand-in for Play services' BitmapDescriptor: the drawable an icon is made from. */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
