package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import y0.z_2;

/**
 * Stand-in for Play services' SupportMapFragment. Its view is a plain FrameLayout; the map is the
 * renderer stand-in h4.b_2. On create it makes the delegate (W.a), sets the descriptor and camera
 * factories (z_2.n, z_2.m) and hands the map to the callbacks waiting in W.h.
 */
public class SupportMapFragment extends Fragment {
    public final b_2 W = new b_2();

    /** Lifecycle helper: a the delegate (null until created), h the callbacks waiting for the map. */
    public static class b_2 {
        public z3.c_2 a;
        public final List<h4.c_2> h = new ArrayList<>();
    }

    /** The fragment's delegate; b hands out the map. */
    public static class a implements z3.c_2 {
        public final c_2 b;

        a(c_2 b) {
            this.b = b;
        }
    }

    /** Map-fragment delegate holding the one map; h5 gives it to a callback. */
    public static class c_2 {
        public final h4.a a;

        c_2(h4.a a) {
            this.a = a;
        }

        public void h5(h4.f_2 callback) {
            callback.a.i(a);
        }
    }

    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        if (W.a != null) {
            return;
        }
        z_2.n = new f4.d_2();
        z_2.m = new i4.a();
        a delegate = new a(new c_2(new h4.a(new h4.b_2())));
        W.a = delegate;
        for (h4.c_2 callback : W.h) {
            delegate.b.h5(new h4.f_2(callback));
        }
        W.h.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
