/*
 * Dialog button handler that sends the user to the system notification-listener access screen,
 * then closes the dialog.
 */
package app.raltara.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;

public class SettingsNotificationAccessListener implements View.OnClickListener {
    public final Settings settings;
    public final AlertDialog dialog;

    public SettingsNotificationAccessListener(Settings settings, AlertDialog dialog) {
        this.settings=settings;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // Any exception from starting the intent, for example when no activity handles the
            // action, becomes a long toast. The dialog is dismissed in either case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settings.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(settings,"Opps Something went wrong please try again...",Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
