package n0;

import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunken FragmentManager implementation: hands on to the framework's manager. */
public class k_2 extends j_2 {
    public final FragmentManager manager;

    public k_2(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public Fragment b(int id) {
        return (Fragment) manager.findFragmentById(id);
    }
}
