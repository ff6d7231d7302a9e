package h4;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' map delegate (the renderer): draws nothing, keeps the markers added
 * (m7) and the camera target and zoom the last updates gave (V4), so a run can read them back.
 */
public class b_2 {
    public final List<j4.b_2> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    public f4.g_2 m7(j4.b_2 options) {
        markers.add(options);
        return new f4.g_2(options);
    }

    public void V4(z3.b_2 update) {
        i4.a.b_2 move = (i4.a.b_2) update.a;
        target = move.a;
        if (move.b != null) {
            zoom = move.b;
        }
    }

    /** Called between the camera updates; nothing runs here to act on. */
    public void V5() {
    }
}
