package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for AndroidX's RecyclerView: a scrolling list that creates and binds every item through
 * its adapter, in rows of the layout manager's span count; notifyDataSetChanged() rebinds.
 */
public class RecyclerView extends ScrollView {
    public final LinearLayout content;
    public Adapter adapter;
    public LayoutManager layoutManager = new LinearLayoutManager(null);
    public ItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        // Only stored; AndroidX's RecyclerView runs its animator on item changes.
        this.itemAnimator = itemAnimator;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.host = this;
        populate();
    }

    @SuppressWarnings("unchecked")
    void populate() {
        content.removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        // Every position is created and bound at once with view type 0, nothing reused; AndroidX
        // creates holders only for visible items and recycles them.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, position);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView host;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (host != null) {
                host.populate();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public abstract static class ItemAnimator {
    }
}
