package j4;

import android.os.RemoteException;

/** Stand-in for Play services' RuntimeRemoteException: a RemoteException passed on unchecked. */
public class c_2 extends RuntimeException {
    public c_2(RemoteException cause) {
        super(cause);
    }
}
