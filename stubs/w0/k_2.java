package w0;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the shrunken DefaultItemAnimator; the stand-in list shows items without animation. */
public class k_2 extends RecyclerView.ItemAnimator {
}
