/*
 * Dialog button handler that opens the system Accessibility settings screen from the Settings
 * activity and then dismisses the dialog it belongs to.
 */
package app.raltara.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsAccessibilityListener implements View.OnClickListener {
    public final Settings settings;
    public final AlertDialog dialog;

    public SettingsAccessibilityListener(Settings settings, AlertDialog dialog) {
        this.settings=settings;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // No FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from an activity context.
        settings.startActivity(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));

        dialog.dismiss();
    }
}
