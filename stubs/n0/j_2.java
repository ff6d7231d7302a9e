package n0;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunken FragmentManager: b(int) finds a fragment by its container id. */
public abstract class j_2 {
    public abstract Fragment b(int id);
}
