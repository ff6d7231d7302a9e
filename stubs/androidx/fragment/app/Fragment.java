package androidx.fragment.app;

/**
 * Stand-in for AndroidX's Fragment: the framework's android.app.Fragment, so layouts' fragment tags
 * and transactions work.
 */
public class Fragment extends android.app.Fragment {
    /** The host activity; throws when the fragment is not attached. */
    public final FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
