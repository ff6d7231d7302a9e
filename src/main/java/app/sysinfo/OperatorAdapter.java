/*
 * Binds a list of OperatorItem rows into a RecyclerView: each row shows the item's name and an
 * icon from SimaActivity.operatorIcons at the same position, and gets an OperatorClickListener
 * carrying that position. The list passed to the constructor is the one the adapter reads, so the
 * row count follows its size.
 */
package app.sysinfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.SimaActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder> {
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Replaced by the constructor's list, kept by reference, so changes made to that list change
     * getItemCount.
     */
    public List<OperatorItem> items = new ArrayList();

    public interface OperatorListener {
    }

    public OperatorAdapter(Activity activity, OperatorListener operatorListener, List<OperatorItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(OperatorViewHolder holder, int position) {
        // The icon array is indexed by the same position, so it needs at least as many entries as
        // items.
        holder.iconImage.setImageResource(SimaActivity.operatorIcons[position]);
        holder.nameText.setText(this.items.get(position).name);
        // A new listener on each bind carries the row's current position, so a recycled row opens
        // the carrier it now shows.
        holder.layoutMain.setOnClickListener(new OperatorClickListener(this, position));
    }

    @Override
    public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OperatorViewHolder(this, this.inflater.inflate(R.layout.row_operator, parent, false));
    }

    public class OperatorViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layoutMain;
        public final TextView nameText;
        public final ImageView iconImage;

        public OperatorViewHolder(OperatorAdapter operatorAdapter, View itemView) {
            super(itemView);

            layoutMain = (LinearLayout) itemView.findViewById(R.id.layoutMain);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
