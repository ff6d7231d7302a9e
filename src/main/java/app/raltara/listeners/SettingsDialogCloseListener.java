/*
 * Close button handler that only dismisses its Settings dialog, changing no switch or flag.
 * SettingsDialogCancelListener, by contrast, may reset the SMS switch.
 */
package app.raltara.listeners;

import android.app.AlertDialog;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsDialogCloseListener implements View.OnClickListener {
    public final Settings settings;
    public final AlertDialog dialog;

    public SettingsDialogCloseListener(Settings settings, AlertDialog dialog) {
        this.settings=settings;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
