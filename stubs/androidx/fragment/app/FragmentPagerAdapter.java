package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentPagerAdapter: the manager shows the pages. */
public abstract class FragmentPagerAdapter {
    /**
     * Public here, while AndroidX keeps its manager private.
     */
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Fragment getItem(int position);
}
