package androidx.recyclerview.widget;

/** Stand-in for AndroidX's DefaultItemAnimator; the stand-in list shows items without animation. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
