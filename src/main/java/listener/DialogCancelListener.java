/*
 * Cancel callback for a MaterialDialog button: it dismisses the dialog it is handed, whichever
 * DialogAction fired it.
 */
package listener;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** The overlay dialog's Cancel: closes the dialog. */
public class DialogCancelListener implements MaterialDialog.SingleButtonCallback {
    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
