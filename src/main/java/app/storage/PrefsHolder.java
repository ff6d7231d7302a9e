package app.storage;

import android.content.SharedPreferences;

/**
 * Holds the preferences that `BooleanPreference` reads and writes.
 */
public final class PrefsHolder {
    private final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }
}
