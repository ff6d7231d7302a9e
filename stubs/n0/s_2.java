package n0;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunken FragmentTransaction: f(int, Fragment) replace, c() commit. */
public abstract class s_2 {
    public abstract s_2 f(int containerId, Fragment fragment);

    public abstract int c();
}
