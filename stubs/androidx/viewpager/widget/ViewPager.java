package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX's ViewPager: shows one page of its fragment adapter at a time, each page put
 * into this view through a fragment transaction of the adapter's manager.
 */
public class ViewPager extends FrameLayout {
    public n0.r_2 adapter;
    public int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(n0.r_2 adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public n0.r_2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == currentItem || item >= adapter.c()) {
            return;
        }
        currentItem = item;
        n0.a transaction = new n0.a((n0.k_2) adapter.fragmentManager);
        transaction.f(getId(), adapter.g(item));
        transaction.c();
    }
}
