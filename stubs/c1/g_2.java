package c1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the shrunken material dialog: built from g_2.a (a_3 context, b title, k content,
 * m positive text, o negative text, v/w_3 their colours with E0/G0 set-flags, z negative callback);
 * shown as a framework alert dialog.
 */
public class g_2 {
    /** A button callback. */
    public interface c_2 {
        void a(g_2 dialog);
    }

    public static class a {
        public final Context a_3;
        public CharSequence b;
        public CharSequence k;
        public CharSequence m;
        public CharSequence o;
        public int v;
        public int w_3;
        public boolean E0;
        public boolean G0;
        public c_2 z;

        public a(Context context) {
            this.a_3 = context;
        }
    }

    public final a builder;
    public final AlertDialog dialog;

    public g_2(final a builder) {
        this.builder = builder;
        this.dialog = new AlertDialog.Builder(builder.a_3)
                .setTitle(builder.b)
                .setMessage(builder.k)
                .setPositiveButton(builder.m, null)
                .setNegativeButton(builder.o, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.z != null) {
                            builder.z.a(g_2.this);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
        if (builder.E0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.v);
        }
        if (builder.G0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.w_3);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
