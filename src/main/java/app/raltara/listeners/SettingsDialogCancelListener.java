/*
 * Cancel button for a Settings dialog. If Settings is still awaiting accessibility access, it
 * unchecks the SMS switch and clears the wait flag before dismissing the dialog.
 * SettingsDismissListener performs the same reset.
 */
package app.raltara.listeners;

import android.app.AlertDialog;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsDialogCancelListener implements View.OnClickListener {
    public final Settings settings;
    public final AlertDialog dialog;

    public SettingsDialogCancelListener(Settings settings, AlertDialog dialog) {
        this.settings=settings;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if (settings.awaitingAccessibility) {
            settings.smsSwitch.setChecked(false);
            settings.awaitingAccessibility = false;
        }
        dialog.dismiss();
    }
}
