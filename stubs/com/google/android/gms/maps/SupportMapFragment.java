package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' SupportMapFragment. Its view is a plain FrameLayout; the map is the
 * renderer stand-in GoogleMap, made on create and handed to the callbacks waiting for it.
 */
public class SupportMapFragment extends Fragment {
    public GoogleMap map;
    public final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            waitingCallbacks.add(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (map != null) {
            return;
        }
        map = new GoogleMap();
        for (OnMapReadyCallback callback : waitingCallbacks) {
            callback.onMapReady(map);
        }
        waitingCallbacks.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
