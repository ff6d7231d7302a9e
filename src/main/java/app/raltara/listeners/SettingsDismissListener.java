/*
 * Runs whenever its dialog closes, by any route. If Settings is still awaiting accessibility
 * access, it unchecks the SMS switch and clears the flag, so a later dismissal finds nothing to
 * reset.
 */
package app.raltara.listeners;

import android.content.DialogInterface;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public final Settings settings;

    public SettingsDismissListener(Settings settings) {
        this.settings=settings;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (settings.awaitingAccessibility) {
            settings.smsSwitch.setChecked(false);
            settings.awaitingAccessibility = false;
        }
    }
}
