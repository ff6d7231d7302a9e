package i4;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Play services' shrunken camera-update factory: o4 moves to a point keeping the zoom,
 * s6 moves to a point at a zoom. Each update is a z3.b_2 wrapping an a.b_2.
 */
public class a {
    /** A camera update: target a, zoom b (null keeps the map's zoom). */
    public static class b_2 {
        public final LatLng a;
        public final Float b;

        b_2(LatLng a, Float b) {
            this.a = a;
            this.b = b;
        }
    }

    public z3.b_2 o4(LatLng target) {
        return new z3.b_2(new b_2(target, null));
    }

    public z3.b_2 s6(LatLng target, float zoom) {
        return new z3.b_2(new b_2(target, zoom));
    }
}
