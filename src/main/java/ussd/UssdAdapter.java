/*
 * BaseAdapter for an AdapterView. getView reuses convertView when one is given, refills both
 * TextViews from the item at that position and sets a fresh click listener that starts ACTION_CALL
 * with the code as a tel: URI.
 */
package ussd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/** One row per USSD code showing its name and code; a tap dials the code. */
public class UssdAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<UssdItem> items;

    public UssdAdapter(Activity activity, ArrayList<UssdItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no row is offered for reuse; a reused row keeps its views and just
        // gets new text.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_ussd, parent, false);
        }
        final UssdItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.txtCode)).setText(item.code);
        // Replacing the listener on every call makes a reused row dial its current item's code.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // '#' must be encoded, or the dialer drops everything from it on.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(item.code))));
            }
        });
        return convertView;
    }
}
