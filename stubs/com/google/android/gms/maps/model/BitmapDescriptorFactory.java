package com.google.android.gms.maps.model;

/** Stand-in for Play services' BitmapDescriptorFactory: fromResource wraps a drawable id. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
