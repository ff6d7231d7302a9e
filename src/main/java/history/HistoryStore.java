package history;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import util.AppData;

/**
 * The tracked numbers, newest first, kept one a line under "history" in the app's preferences.
 */
public class HistoryStore {

    public ArrayList<String> loadHistory(Context context) {
        String saved = AppData.getString(context, "history");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /** Puts the number first; an earlier entry of the same number is dropped. */
    public void addNumber(Context context, String number) {
        ArrayList<String> history = loadHistory(context);
        history.remove(number);
        history.add(0, number);
        AppData.putString(context, "history", TextUtils.join("\n", history));
    }
}
