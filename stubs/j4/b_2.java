package j4;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' MarkerOptions: e the icon, b the position. */
public class b_2 {
    public a e;
    public LatLng b;
}
