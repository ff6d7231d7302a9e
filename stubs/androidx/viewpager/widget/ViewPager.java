package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for AndroidX's ViewPager: shows one page of its fragment adapter at a time, each page put
 * into this view through a fragment transaction of the adapter's manager.
 */
public class ViewPager extends FrameLayout {
    public FragmentPagerAdapter adapter;
    public int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == currentItem || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        transaction.replace(getId(), adapter.getItem(item));
        transaction.commit();
    }
}
