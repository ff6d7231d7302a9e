/*
 * Dialog button handler that turns off the screen-off switch in Settings and then closes the
 * dialog. If the state changes, setChecked notifies the switch's change listener just as a user
 * toggle would.
 */
package app.raltara.listeners;

import android.app.AlertDialog;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsUncheckListener implements View.OnClickListener {
    public final Settings settings;
    public final AlertDialog dialog;

    public SettingsUncheckListener(Settings settings, AlertDialog dialog) {
        this.settings=settings;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        settings.screenOffSwitch.setChecked(false);
        dialog.dismiss();
    }
}
