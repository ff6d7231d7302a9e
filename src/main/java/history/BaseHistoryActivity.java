package history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the history screens: sets the subclass's layout, then binds its views and listeners, so
 * they are ready when the subclass's onCreate goes on.
 */
public abstract class BaseHistoryActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void setListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        setListeners();
    }
}
