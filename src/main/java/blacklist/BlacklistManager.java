package blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BlockedNumberContract;

/**
 * The local blacklist (table BlackList) and its mirror in the phone's blocked-number list, which
 * only the default phone app may read or write.
 */
public class BlacklistManager {
  public Context context;
  public SQLiteDatabase database;
  public DatabaseHelper dbHelper;

  public BlacklistManager(Context context) {
    this.context = context;
  }

  public void open() {
    dbHelper = new DatabaseHelper(context);
    database = dbHelper.getWritableDatabase();
  }

  public Cursor getBlacklist() {
    return database.query("BlackList", new String[] {"_id", "PhoneNumber", "CallerName"}, null, null, null, null,
        "_id DESC");
  }

  /** Returns the new row id, or -1 when the number is already listed. */
  public long addToBlacklist(String number, String name) {
    ContentValues values = new ContentValues();
    values.put("PhoneNumber", number);
    values.put("CallerName", name);
    long result = database.insertWithOnConflict("BlackList", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    // While blocking is on, a new number goes on the phone's list at once.
    if (result > 0 && context.getSharedPreferences("com.example.android.eb.BLACKLIST_SHARED_PREFERENCES",
        Context.MODE_PRIVATE).getBoolean("com.example.android.eb.KEY_BLACKLIST_ONOFF", true)) {
      try {
        blockNumber(number);
      } catch (Exception ignore) {}
    }
    return result;
  }

  public void blockAllNumbers() {
    Cursor cursor = getBlacklist();
    while (cursor.moveToNext()) {
      blockNumber(cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber")));
    }
    cursor.close();
  }

  /** Numbers blocked on the phone are added to the local list; nothing when the list can't be read. */
  public void syncWithSystem() {
    try {
      Cursor cursor = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
          new String[] {BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          addToBlacklist(cursor.getString(0), "");
        }
        cursor.close();
      }
    } catch (Exception ignore) {}
  }

  private void blockNumber(String number) {
    ContentValues values = new ContentValues();
    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
    context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
  }

  public static class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
      super(context, "blacklist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE BlackList (_id INTEGER PRIMARY KEY AUTOINCREMENT, PhoneNumber TEXT NOT NULL UNIQUE, "
          + "CallerName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
  }
}
