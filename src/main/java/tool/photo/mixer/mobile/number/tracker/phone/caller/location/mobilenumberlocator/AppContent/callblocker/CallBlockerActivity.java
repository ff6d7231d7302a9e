/*
 * Shows the user's call blacklist, stored in a local SQLite table read through BlacklistManager,
 * and keeps it matched with the system's blocked-number provider. onCreate opens the manager, asks
 * to become the default phone app when it isn't, and pushes local numbers missing from the system
 * list into it. It then fills the ListView through refreshList. Entries are added from a floating
 * button menu, either by opening BlacklistAdd or by picking a contact, and removed through a
 * multi-select action mode. The on/off switch starts static AsyncTasks that copy every local
 * number into the system list or take each one out again, using the static context, preferences
 * and snackbar set in onCreate.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.callblocker;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.method.LinkMovementMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import blacklist.BlacklistAdapter;
import blacklist.BlacklistManager;
import blacklist.CancelListener;
import blacklist.ContinueListener;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class CallBlockerActivity extends BaseActivity {

  /**
   * Static so the static EnableBlockingTask and DisableBlockingTask can reach a context after
   * onCreate has set it; it holds the application context rather than the activity.
   */
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;
  public static SharedPreferences prefs;
  public BlacklistAdapter adapter;
  public FloatingActionButton mainFab, secondaryFab, tertiaryFab;
  public LinearLayout secondaryFabLayout, tertiaryFabLayout;
  public boolean fabMenuOpen = false;
  public View fabBackground;
  public TextView emptyText;
  public ListView listView;
  public Context context;
  public BlacklistManager manager;
  public SwitchCompat blockSwitch;
  public Cursor cursor;
  /**
   * List positions are kept as strings so that List.remove(Object) matches by value; removing an
   * int would be taken as an index.
   */
  public static List<String> selectedPositions = new ArrayList<>();
  /**
   * Captured just before a delete in action mode and applied in onDestroyActionMode, so the list
   * does not jump back to the top after refreshList.
   */
  public static int scrollPosition, scrollOffset;
  /**
   * A single snackbar shared with the static tasks; onPreExecute shows it and onPostExecute
   * dismisses it.
   */
  public static Snackbar progressSnackbar = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.callblock_activity_main);


    context = this;
    appContext = getApplicationContext();

        ((ImageView) findViewById(R.id.ic_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectedPositions.clear();
        onBackPressed();

      }
    });

    // The same preferences file and on/off key are read below and written by both blocking tasks,
    // so the names must stay identical in all three places.
    prefs = getSharedPreferences("com.example.android.eb.BLACKLIST_SHARED_PREFERENCES", Context.MODE_PRIVATE);

    String defaultPhoneApp = null;
    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && telecomManager != null)
      defaultPhoneApp = telecomManager.getDefaultDialerPackage();

    // The dialog appears on API 23 and later whenever the default dialer package is null or
    // differs from this app. Below API 23, defaultPhoneApp stays null, but the second condition
    // keeps the dialog hidden.
    if ((defaultPhoneApp != null ? !defaultPhoneApp.equals(getPackageName()) : true)
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      // Setting dialog message
      TextView msgTxt = new TextView(this);
      msgTxt.setText(R.string.default_phone_app_msg);
      msgTxt.setTextSize(16);
      msgTxt.setTextColor(getColor(R.color.black));
      msgTxt.setLinkTextColor(getColor(R.color.colorPrimaryDark));
      msgTxt.setHighlightColor(getColor(R.color.round_2));
      msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
      // Sizes in dp are turned into pixels by multiplying by the screen density: 25 dp at density
      // 2.0 becomes 50 px, and 12 dp becomes 24 px for the bottom.
      msgTxt.setPadding(Math.round(25 * getApplicationContext().getResources().getDisplayMetrics().density),
          Math.round(25 * getApplicationContext().getResources().getDisplayMetrics().density),
          Math.round(25 * getApplicationContext().getResources().getDisplayMetrics().density),
          Math.round(12 * getApplicationContext().getResources().getDisplayMetrics().density));

      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
      alertDialogBuilder.setView(msgTxt);
      alertDialogBuilder.setPositiveButton(R.string.btn_continue, new ContinueListener(this));
      alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelListener(this));
      AlertDialog alertDialog = alertDialogBuilder.create();
      alertDialog.show();
      Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
      Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
      if (negativeButton != null) negativeButton.setTextColor(getColor(R.color.colorAccent));
      if (positiveButton != null) positiveButton.setTextColor(getColor(R.color.colorAccent));
    }

    blockSwitch = (SwitchCompat) findViewById(R.id.switchBlacklist);
    // Each change of the switch starts a fresh task, and the saved on/off preference is written
    // only when that task reports success.
    blockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // yes = on, no = off;
        if (isChecked) {
          new EnableBlockingTask().execute(0);
        } else {
          new DisableBlockingTask().execute(0);
        }
      }
    });

    // The snackbar stays up (LENGTH_INDEFINITE) until a task's onPostExecute dismisses it.
    progressSnackbar =
        Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.please_wait), Snackbar.LENGTH_INDEFINITE);
    ((TextView) progressSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
    ViewGroup snackbarViewGroup = (ViewGroup) progressSnackbar.getView().findViewById(R.id.snackbar_text).getParent();
    ProgressBar progressBar = new ProgressBar(context);
    progressBar.setPadding(Math.round(4 * context.getResources().getDisplayMetrics().density),
        Math.round(8 * context.getResources().getDisplayMetrics().density),
        Math.round(4 * context.getResources().getDisplayMetrics().density),
        Math.round(4 * context.getResources().getDisplayMetrics().density));
    // Index 0 puts the spinner before the message text inside the snackbar's own layout.
    snackbarViewGroup.addView(progressBar, 0);

    secondaryFabLayout = (LinearLayout) findViewById(R.id.fabLayout2);
    tertiaryFabLayout = (LinearLayout) findViewById(R.id.fabLayout3);
    mainFab = (FloatingActionButton) findViewById(R.id.fab);
    secondaryFab = (FloatingActionButton) findViewById(R.id.fab2);
    tertiaryFab = (FloatingActionButton) findViewById(R.id.fab3);
    fabBackground = findViewById(R.id.fabBGLayout);
    // The main button stays hidden for 500 ms, then fades in over 500 ms; setFillAfter keeps it
    // fully opaque once the animation ends.
    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    fadeIn.setDuration(500);
    fadeIn.setStartOffset(500);
    fadeIn.setFillAfter(true);
    mainFab.startAnimation(fadeIn);

    mainFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The same button both opens and closes the menu; opening turns it 45 degrees and slides
        // the two option rows up by 75 and 150 dimen units, and hideFabMenu reverses each step.
        if (fabMenuOpen)
          hideFabMenu();
        else {
          fabMenuOpen = true;
          fabBackground.setVisibility(View.VISIBLE);
          mainFab.animate().rotationBy(45);
          secondaryFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_75));
          secondaryFabLayout.setVisibility(View.VISIBLE);
          tertiaryFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_150));
          tertiaryFabLayout.setVisibility(View.VISIBLE);
        }
      }
    });

    // Tapping the dimmed background outside the buttons closes the menu.
    fabBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideFabMenu();
      }
    });

    secondaryFabLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Request code 2 makes onActivityResult refresh the list when BlacklistAdd returns
        // RESULT_OK.
        startActivityForResult(new Intent(context, BlacklistAdd.class), 2);
        hideFabMenu();
      }
    });

    secondaryFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivityForResult(new Intent(context, BlacklistAdd.class), 2);
        hideFabMenu();
      }
    });

    tertiaryFabLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickContact();
      }
    });

    tertiaryFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickContact();
      }
    });

    // The manager must be opened before its database is queried below and before refreshList runs;
    // onDestroy closes its helper.
    manager = new BlacklistManager(this);
    manager.open();

    listView = (ListView) findViewById(R.id.blacklistListView);
    emptyText = (TextView) findViewById(R.id.blacklistEmptyText);
    // Modal multiple choice starts the action mode on a long press, so a plain tap only shows the
    // hint toast.
    listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
    listView.setMultiChoiceModeListener(multiChoiceListener);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(context, R.string.to_unblock_press_long, Toast.LENGTH_LONG).show();
      }
    });

    scrollPosition = 0;
    scrollOffset = 0;

    // With no saved value, blocking counts as on.
    boolean blocking = prefs.getBoolean("com.example.android.eb.KEY_BLACKLIST_ONOFF", true);
    if (blocking) {
      // Changing the checked state here fires the listener set above, which starts the matching
      // task and shows the progress snackbar.
      blockSwitch.setChecked(true);
      // block the blacklisted numbers that are missing from the system's blocked list
      StringBuilder blockedNumbers = new StringBuilder();
      try {
        // Reads the original numbers already in the system's blocked list, so only local numbers
        // missing from it are inserted.
        Cursor systemCursor = manager.context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
            new String[] {BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        if (systemCursor != null && systemCursor.getCount() > 0) {
          for (int i = 0; i < systemCursor.getCount(); i++) {
            systemCursor.moveToNext();
            String number = systemCursor.getString(
                systemCursor.getColumnIndexOrThrow(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER));
            // Each number is quoted and escaped for SQL. For example, system numbers 123 and 456
            // build '123','456', which gives the filter PhoneNumber NOT IN ('123','456') below.
            DatabaseUtils.appendEscapedSQLString(blockedNumbers, String.valueOf(number));
            if (i != systemCursor.getCount() - 1) {
              blockedNumbers.append(",");
            }
          }
        }
        if (systemCursor != null) systemCursor.close();
        // An empty builder would produce the invalid clause NOT IN (), so when the system list is
        // empty the manager's blockAllNumbers is called instead.
        if (blockedNumbers.length() > 0) {
          Cursor missingCursor = manager.database.query("BlackList", new String[] {"PhoneNumber"},
              "PhoneNumber NOT IN (" + blockedNumbers + ")", null, null, null, null);
          if (missingCursor != null && missingCursor.getCount() > 0) {
            while (missingCursor.moveToNext()) {
              ContentValues values = new ContentValues();
              values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                  missingCursor.getString(missingCursor.getColumnIndexOrThrow("PhoneNumber")));
              manager.context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
            }
          }
          if (missingCursor != null) missingCursor.close();
        } else {
          manager.blockAllNumbers();
        }
      } catch (Exception ignore) {}
      manager.syncWithSystem();
    } else {
      // When blocking is off, only syncWithSystem runs, and the switch is set unchecked, which
      // starts DisableBlockingTask if the state changes.
      manager.syncWithSystem();
      blockSwitch.setChecked(false);
    }
    refreshList();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The list's cursor and the helper opened by the manager in onCreate are closed here.
    cursor.close();
    manager.dbHelper.close();
  }

  @Override
  public void onBackPressed() {
    getOnBackPressedDispatcher().onBackPressed();
  }

  /**
   * Without contact permission it only asks for it (request code 2) and does not open the picker
   * on this call. With permission, the picked phone row comes back to onActivityResult under
   * request code 3. The menu is closed in both cases.
   */
  public void pickContact() {
    if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 2);
    } else {
      startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 3);
    }
    hideFabMenu();
  }

  public void hideFabMenu() {
    fabMenuOpen = false;
    fabBackground.setVisibility(View.GONE);
    mainFab.animate().rotationBy(-45);
    secondaryFabLayout.animate().translationY(0);
    // The listener is set on the tertiary row's animator, so it also fires after later opening
    // animations; the check on fabMenuOpen stops the rows being hidden when the menu was opened
    // again before the closing slide ended.
    tertiaryFabLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {}

      @Override
      public void onAnimationEnd(Animator animation) {
        if (!fabMenuOpen) {
          secondaryFabLayout.setVisibility(View.GONE);
          tertiaryFabLayout.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {}

      @Override
      public void onAnimationRepeat(Animator animation) {}
    });
  }



  /**
   * Drives the long-press selection mode: it tracks checked rows in selectedPositions and, on
   * delete, removes the selected numbers from the system list and the local table.
   */
  public AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

      mode.getMenuInflater().inflate(R.menu.action_mode_blacklist, menu);
      // The status bar color is set when the mode starts and set again when it ends.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
      // The add button and the switch are hidden while rows are selected and shown again in
      // onDestroyActionMode.
      mainFab.hide();
      blockSwitch.setVisibility(View.GONE);
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

      // False means the menu inflated in onCreateActionMode is left unchanged.
      return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      if (item.getItemId() == R.id.action_mode_delete) {
        // The offset is the first visible row's top minus the list's top padding, so
        // setSelectionFromTop can later place that row at the same pixel position.
        scrollPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        scrollOffset = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();

        BlacklistManager manager = CallBlockerActivity.this.manager;

        Cursor cursor = CallBlockerActivity.this.cursor;
        boolean result = false;

        // the result reflects the last selected entry
        for (String s : selectedPositions) {
          // Stored positions index into the cursor that currently backs the adapter, so they have
          // to be read before refreshList replaces it.
          cursor.moveToPosition(Integer.parseInt(s));
          long id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
          String number = cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber"));
          result = false;
          ContentValues values = new ContentValues();
          values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
          // Inserting the number into the system list returns a row Uri, which is deleted straight
          // away to take the number off the system list. If the insert returns null, the entry is
          // skipped and its local row is kept.
          Uri uri = manager.context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
          if (uri == null) continue;
          manager.context.getContentResolver().delete(uri, null, null);
          // The local row is deleted by its _id, and result is true only if a row was removed.
          result = manager.database.delete("BlackList", "_id=" + id, null) > 0;
        }
        cursor.close();

        int resourceId = result ? R.string.unblocked : R.string.something_went_wrong;
        Toast.makeText(context, getString(resourceId), Toast.LENGTH_LONG).show();

        // The list is rebuilt before finishing the mode, and onDestroyActionMode then restores the
        // scroll captured above.
        refreshList();
        mode.finish();
        return true;
      }
      return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

      selectedPositions.clear();
      listView.setSelectionFromTop(scrollPosition, scrollOffset);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
      mainFab.show();
      blockSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
      // Each callback flips one position: a position already present is removed, and a new one is
      // added. Two rows checked and then one unchecked leave a title of 1 selected.
      if (selectedPositions.contains(String.valueOf(position))) {
        selectedPositions.remove(String.valueOf(position));
      } else {
        selectedPositions.add(String.valueOf(position));
      }
      // The adapter is redrawn so its rows can reflect the new selection state.
      adapter.notifyDataSetChanged();
      mode.setTitle(selectedPositions.size() + " " + getString(R.string.selected));
    }
  };

  /**
   * Closes the previous cursor and fetches a fresh one from the manager. When the table is empty
   * the list is hidden and the empty text is shown, and no new adapter is made.
   */
  public void refreshList() {

    if (cursor != null) cursor.close();
    cursor = manager.getBlacklist();

    if (cursor.getCount() > 0) {
      listView.setVisibility(View.VISIBLE);
      emptyText.setVisibility(View.GONE);
      adapter = new BlacklistAdapter(context, cursor);
      listView.setAdapter(adapter);
    } else {
      listView.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 1, 2 and 4 only refresh the list on RESULT_OK; code 3 carries a picked contact
    // phone row.
    switch (requestCode) {
      case 1:
      case 2:
        if (resultCode == RESULT_OK) {
          refreshList();
        }
        break;
      case 3:
        if (resultCode == RESULT_OK) {
          try {
            if (data != null) {
              Uri contactData = data.getData();
              if (contactData != null) {
                // The last path segment of the picked Uri is the phone row's id, used to look up
                // its number and display name.
                Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id=?",
                    new String[] {contactData.getLastPathSegment()}, null);
                if (c != null) {
                  if (c.moveToFirst()) {
                    String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Number and name are trimmed before saving. A result above zero means a new
                    // row was added; any other value is reported as already blocked.
                    long result = manager.addToBlacklist(number.trim(), name.trim());
                    if (result > 0) {
                      Toast.makeText(this, name.trim() + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                      refreshList();
                    } else {
                      Toast.makeText(this, name.trim() + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                    }
                  }
                  c.close();
                }
              }
            }
          } catch (Exception ignore) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
          }
        }
        break;
      case 4:
        if (resultCode == RESULT_OK) {
          refreshList();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Copies every number in the local table into the system blocked list, newest rows first. It
   * returns 1 when the loop finishes and -1 if anything throws.
   */
  public static class EnableBlockingTask extends AsyncTask<Integer, Integer, Integer> {
    @SuppressLint("InlinedApi")
    @Override
    public Integer doInBackground(Integer... integers) {
      try {
        // A separate helper on the application context is used because this static class cannot
        // reach the activity's manager; it is closed before returning.
        BlacklistManager.DatabaseHelper dbHelper = new BlacklistManager.DatabaseHelper(appContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("BlackList", new String[] {
            "_id",
            "PhoneNumber",
            "CallerName"
        }, null, null, null, null, "_id DESC");

        if (cursor != null) {
          while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber")));
            appContext.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
          }
          cursor.close();
        }
        dbHelper.close();

        return 1;
      } catch (Exception ignore) {}
      return -1;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
      progressSnackbar.setText(appContext.getResources().getString(R.string.please_wait));
    }

    @Override
    public void onPreExecute() {
      progressSnackbar.show();
    }


    @Override
    public void onPostExecute(Integer result) {
      super.onPostExecute(result);
      // The snackbar is dismissed whether or not the work succeeded.
      if (progressSnackbar != null) {
        if (progressSnackbar.isShown()) progressSnackbar.dismiss();
      }
      // When doInBackground returned -1 the on/off preference is left as it was.
      if (result != 1) {
        Toast.makeText(appContext, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        return;
      }
      // Only a successful run records blocking as on in the shared preferences.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("com.example.android.eb.KEY_BLACKLIST_ONOFF", true);
      editor.apply();
      Toast.makeText(appContext, R.string.blocking_is_on, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Takes every local number off the system blocked list while leaving the local table untouched,
   * so turning blocking on again can restore them. It uses the same
   * insert-then-delete-the-returned-Uri step as the action mode delete.
   */
  public static class DisableBlockingTask extends AsyncTask<Integer, Integer, Integer> {
    @SuppressLint("InlinedApi")
    @Override
    public Integer doInBackground(Integer... integers) {
      try {

        BlacklistManager.DatabaseHelper dbHelper = new BlacklistManager.DatabaseHelper(appContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("BlackList", new String[] {
            "_id",
            "PhoneNumber",
            "CallerName"
        }, null, null, null, null, "_id DESC");

        if (cursor != null) {
          while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber")));
            // A null Uri means the insert was refused, and that number is skipped.
            Uri uri = appContext.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
            if (uri != null) {
              appContext.getContentResolver().delete(uri, null, null);
            }
          }
          cursor.close();
        }
        dbHelper.close();


        return 1;
      } catch (Exception ignore) {}
      return -1;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
      progressSnackbar.setText(appContext.getResources().getString(R.string.please_wait));
    }

    @Override
    public void onPreExecute() {
      progressSnackbar.show();
    }


    @Override
    public void onPostExecute(Integer result) {
      super.onPostExecute(result);
      if (progressSnackbar != null) {
        if (progressSnackbar.isShown()) progressSnackbar.dismiss();
      }
      // On failure the saved on/off preference is left as it was, even though the switch has
      // already moved.
      if (result != 1) {
        Toast.makeText(appContext, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        return;
      }
      // Only a successful run records blocking as off.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("com.example.android.eb.KEY_BLACKLIST_ONOFF", false);
      editor.apply();
      Toast.makeText(appContext, R.string.blocking_is_off, Toast.LENGTH_LONG).show();
    }
  }
}
