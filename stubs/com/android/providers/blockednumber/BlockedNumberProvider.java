package com.android.providers.blockednumber;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the phone's blocked-number provider (authority BlockedNumberContract.AUTHORITY),
 * which Robolectric doesn't provide. Runs and tests register it, e.g. with
 * Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY).
 * It keeps the numbers in memory: insert gives the row URI of the number (the existing row when it
 * is already listed), delete removes the row a URI names, query lists every row.
 */
public class BlockedNumberProvider extends ContentProvider {
  private final Map<Long, String> numbers = new LinkedHashMap<>();
  private long nextId = 1;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    if (projection == null) projection = new String[] {BlockedNumbers.COLUMN_ID, BlockedNumbers.COLUMN_ORIGINAL_NUMBER};
    MatrixCursor cursor = new MatrixCursor(projection);
    for (Map.Entry<Long, String> row : numbers.entrySet()) {
      MatrixCursor.RowBuilder builder = cursor.newRow();
      builder.add(BlockedNumbers.COLUMN_ID, row.getKey());
      builder.add(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, row.getValue());
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    String number = values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
    for (Map.Entry<Long, String> row : numbers.entrySet()) {
      if (row.getValue().equals(number)) return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, row.getKey());
    }
    numbers.put(nextId, number);
    return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, nextId++);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return numbers.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
