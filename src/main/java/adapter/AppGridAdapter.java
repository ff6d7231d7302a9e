package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.data.TextHolder;
import util.AppUtils;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * The promo grid both adapters share: a cell shows an app's name, and a tap opens that package's
 * store page. It keeps its own copy of the list, so callers may refill it from the list they
 * passed in.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<TextHolder> apps;

    public AppGridAdapter(Activity activity, ArrayList<TextHolder> apps) {
        this.activity = activity;
        this.apps = new ArrayList<>(apps);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.ad_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TextHolder app = apps.get(position);
        holder.name.setText(app.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openStore(activity, app.code);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
