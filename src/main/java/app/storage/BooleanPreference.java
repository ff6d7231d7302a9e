/*
 * Wraps one boolean SharedPreferences entry with a cached value. getValue reads from the
 * PrefsHolder's preferences at most once per instance.
 */
package app.storage;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public boolean loaded = false;
    public final String key;
    public final boolean defaultValue;
    public final PrefsHolder store;
    public boolean value;

    public BooleanPreference(PrefsHolder store, String key, boolean defaultValue) {
        this.store = store;
        checks.Arguments.requireNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Writes with apply and updates the cache, but leaves loaded unset. A first getValue
     * afterwards still reads the preferences, which already hold the applied value.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.store.getPrefs().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.value = value;
    }

    public final boolean getValue() {
        // Read from preferences only once, then serve the cached value
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPrefs().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
