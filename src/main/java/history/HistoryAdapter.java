/*
 * Shows stored numbers in a RecyclerView list. Each row gets a Holder whose TextView is looked up
 * once, and each bind sets that position's text and click listener. Taps here and
 * ThirdSplashActivity's Track button both go through the static openDetails, so every route to the
 * details screen sends the same extras.
 */
package history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory.HistoryActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory.TrackerHistoryDetails;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/** One row per stored number; a tap opens that number's details. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public HistoryActivity activity;
    /**
     * Kept by reference, not copied: changes the caller makes to this list show after a notify
     * call, and getItemCount reads its current size.
     */
    public ArrayList<String> numbers;

    public HistoryAdapter(HistoryActivity activity, ArrayList<String> numbers) {
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String number = numbers.get(position);
        holder.numberText.setText(number);
        // The listener is replaced on every bind, so a recycled row opens the number it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(activity, number);
            }
        });
    }

    /** Opens the details of a number, passed as typed under both extras the details screen reads. */
    public static void openDetails(Context context, String number) {
        context.startActivity(new Intent(context, TrackerHistoryDetails.class)
                .putExtra("number", number).putExtra("original", number));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView numberText;

        public Holder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txtRowNumber);
        }
    }
}
