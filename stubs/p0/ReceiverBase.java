package p0;

import android.content.BroadcastReceiver;

/** Stand-in for the shrunken broadcast-receiver base. */
public abstract class ReceiverBase extends BroadcastReceiver {
}
