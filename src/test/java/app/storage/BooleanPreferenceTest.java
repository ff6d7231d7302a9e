/*
 * Checks BooleanPreference against the real flags preferences file through PrefsHolder: a value
 * one instance writes is read by a fresh instance, an unset key reads false, and an empty key is
 * refused at construction.
 */
package app.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BooleanPreferenceTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE);

    @Test
    public void valueSetIsReadBackAndFirstReadCaches() {
        new BooleanPreference(new PrefsHolder(prefs), "torch", false).setValue(true);

        BooleanPreference pref = new BooleanPreference(new PrefsHolder(prefs), "torch", false);
        assertTrue(pref.getValue());
        // Changed behind the instance's back; the next read still returns true, so the value from
        // the first read is kept.
        prefs.edit().putBoolean("torch", false).commit();
        assertTrue(pref.getValue());
        assertFalse(new BooleanPreference(new PrefsHolder(prefs), "other", false).getValue());
    }

    @Test
    public void emptyKeyIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new BooleanPreference(new PrefsHolder(prefs), "", true));
    }
}
