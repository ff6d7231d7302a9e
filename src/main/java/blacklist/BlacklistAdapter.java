/*
 * Reads CallerName and PhoneNumber by column name from each cursor row and colours the row when
 * its cursor position, as a string, is in CallBlockerActivity.selectedPositions.
 */
package blacklist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.callblocker.CallBlockerActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/** A row per blacklist entry: name and number; rows chosen in the action mode are highlighted. */
public class BlacklistAdapter extends CursorAdapter {

  public BlacklistAdapter(Context context, Cursor cursor) {
    // Flags 0 registers no content observer, so the list changes only when the caller swaps in a
    // new cursor.
    super(context, cursor, 0);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(R.layout.callblock_row, parent, false);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ((TextView) view.findViewById(R.id.blacklistName)).setText(cursor.getString(cursor.getColumnIndexOrThrow("CallerName")));
    ((TextView) view.findViewById(R.id.blacklistNumber)).setText(cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber")));
    // Selection is kept by position, not _id: position 3 matches "3", so a cursor in a new order
    // highlights whatever row lands there.
    boolean selected = CallBlockerActivity.selectedPositions.contains(String.valueOf(cursor.getPosition()));
    // The transparent branch clears a highlight left on a recycled view; Context.getColor needs
    // API 23.
    view.setBackgroundColor(selected ? context.getColor(R.color.round_2) : Color.TRANSPARENT);
  }
}
