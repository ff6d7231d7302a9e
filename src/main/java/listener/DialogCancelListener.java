package listener;

import android.app.Activity;

import c1.g_2;

/** The overlay dialog's Cancel: closes the dialog. */
public class DialogCancelListener implements g_2.c_2 {
    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 dialog) {
        dialog.dismiss();
    }
}
