package d;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the shrunken AppCompatActivity: f the back dispatcher (f.a() is a plain back press),
 * p() the fragment manager, y(Toolbar) sets the action bar, u() the action bar, x() navigate up.
 */
public class h_2 extends AppCompatActivity {
    public final OnBackPressedDispatcher f = getOnBackPressedDispatcher();

    public n0.j_2 p() {
        return new n0.k_2(getFragmentManager());
    }

    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a u() {
        return new a(getActionBar());
    }

    public boolean x() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return x();
    }
}
