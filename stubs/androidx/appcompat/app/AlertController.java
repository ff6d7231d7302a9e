package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AndroidX's AlertController; b_2 holds an alert's parameters. */
public class AlertController {
    /** h message, i positive text, j positive listener, k negative text, l negative listener. */
    public static class b_2 {
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }
}
