/*
 * Reads the asset line by line in onCreateView, inflates one row per line straight into the
 * bank_list layout, and gives both number fields a DialClickListener through setNumber. The rows
 * exist only in the view hierarchy, so they are built again each time the view is created.
 */
package app.bank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Lists the banks of the bundled asset banks.csv, one line each: name, balance-enquiry number,
 * customer-care number. A tap on a number opens the dialer with it.
 */
public class BankFragment extends Fragment {

    /** Opens the dialer with the tapped number; the user places the call. */
    public class DialClickListener implements View.OnClickListener {
        public final String number;

        public DialClickListener(String number) {
            this.number = number;
        }

        @Override
        public void onClick(View v) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; startActivity
            // is the fragment's own and needs the fragment attached.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", this.number, null)));
        }
    }

    public LinearLayout bankList;
    public View rootView;

    public interface BankListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_bank, container, false);
        this.bankList = (LinearLayout) this.rootView.findViewById(R.id.bank_list);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("banks.csv")));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs at least three comma-separated fields: a line such as "Bank,123"
                // makes bank[2] throw ArrayIndexOutOfBoundsException, which the IOException catch
                // below does not take.
                String[] bank = line.split(",");
                // Inflating against bankList without attaching gives the row its layout params;
                // addView below then attaches it.
                View row = inflater.inflate(R.layout.item_bank, this.bankList, false);
                ((TextView) row.findViewById(R.id.bank_name)).setText(bank[0]);
                setNumber((TextView) row.findViewById(R.id.balance_number), bank[1]);
                setNumber((TextView) row.findViewById(R.id.care_number), bank[2]);
                this.bankList.addView(row);
            }
            reader.close();
        } catch (IOException e) {
            // Rows read before the failure stay shown, and the view is returned either way.
            Log.e("BankFragment", "banks.csv unreadable", e);
        }
        return this.rootView;
    }

    public void setNumber(TextView view, String number) {
        view.setText(number);
        view.setOnClickListener(new DialClickListener(number));
    }
}
