/*
 * Opens a BlacklistManager when created and closes its dbHelper when destroyed. The Add button
 * trims both fields and passes them to addToBlacklist, whose return value decides between the
 * success path and the already-blocked message.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.callblocker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;

import blacklist.BlacklistManager;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/** Adds a typed number and name to the blacklist and returns RESULT_OK to the list. */
public class BlacklistAdd extends BaseActivity {
  public BlacklistManager manager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.callblock_activity_add);
    final EditText numberEdit = (EditText) findViewById(R.id.editBlacklistNumber);
    final EditText nameEdit = (EditText) findViewById(R.id.editBlacklistName);
    manager = new BlacklistManager(this);
    // Opened here for the activity's whole life; the matching close is in onDestroy.
    manager.open();

    findViewById(R.id.btnBlacklistAdd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String number = numberEdit.getText().toString().trim();
        // A result above zero counts as added and closes the screen; any other result is shown as
        // already blocked, and the screen stays open for another try.
        if (manager.addToBlacklist(number, nameEdit.getText().toString().trim()) > 0) {
          Toast.makeText(BlacklistAdd.this, number + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
          setResult(RESULT_OK);
          finish();
        } else {
          Toast.makeText(BlacklistAdd.this, number + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    manager.dbHelper.close();
  }
}
