package androidx.appcompat.app;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for AndroidX's AppCompatActivity: a framework activity with the back dispatcher, the
 * toolbar as its action bar, and navigate-up.
 */
public class AppCompatActivity extends FragmentActivity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            AppCompatActivity.super.onBackPressed();
        }
    });

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Never gives null, unlike AndroidX, which returns null when there is no action bar; each call
     * wraps anew.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
