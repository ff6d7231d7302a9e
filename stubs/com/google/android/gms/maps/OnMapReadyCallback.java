package com.google.android.gms.maps;

/** Stand-in for Play services' OnMapReadyCallback: given the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
