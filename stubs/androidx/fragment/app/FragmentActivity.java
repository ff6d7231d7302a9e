package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's FragmentActivity: its fragment manager hands on to the framework's. */
public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
