package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/** Stand-in for AndroidX's AppCompatActivity: a framework activity with the back dispatcher. */
public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            AppCompatActivity.super.onBackPressed();
        }
    });

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }
}
