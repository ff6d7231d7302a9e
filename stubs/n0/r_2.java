package n0;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the shrunken FragmentPagerAdapter: c() the page count, d(int) a page title, g(int)
 * a page's fragment; the manager shows the pages.
 */
public abstract class r_2 {
    public final j_2 fragmentManager;

    public r_2(j_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int c();

    public CharSequence d(int position) {
        return null;
    }

    public abstract Fragment g(int position);
}
