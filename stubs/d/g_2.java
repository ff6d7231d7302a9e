package d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/** Stand-in for the shrunken AppCompat AlertDialog: its builder a hands on to the framework's. */
public class g_2 {
    public static class a {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** Negative button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.k = text;
            a.l = listener;
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(a.k, a.l)
                    .create();
        }
    }
}
