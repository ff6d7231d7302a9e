package blacklist;

import android.app.Activity;
import android.content.DialogInterface;

/** Declines the default-phone-app request: the dialog closes and the screen stays. */
public class CancelListener implements DialogInterface.OnClickListener {

  public CancelListener(Activity activity) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
