package blacklist;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;

/** Asks the system to make this app the default phone app, which may keep the blocked-number list. */
public class ContinueListener implements DialogInterface.OnClickListener {
  public Activity activity;

  public ContinueListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent;
    // From Android 10 the default phone app is a role; the older request is ignored there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      intent = activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
    } else {
      intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
          .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
    }
    // Request 1 refreshes the list when the user has chosen.
    activity.startActivityForResult(intent, 1);
  }
}
