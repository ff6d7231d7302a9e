/*
 * Shows the mobile operator and state for a phone number passed in through the intent, and offers
 * a button that opens that region on a map. onCreate cuts the "original" extra down to its last
 * ten digits and looks up its leading digits in two bundled text assets read by readAssetFile. It
 * then feeds the text after the match to NumberParser, whose primary and secondary fields fill the
 * provider and state views. The map button stores the state text under the "region" key through
 * AppData and also passes it as an extra to MapActivity. MapActivity uses the stored value to
 * choose coordinates and the extra as the marker label.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.sysinfo.NumberParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import history.BaseHistoryActivity;

import util.AppData;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class TrackerHistoryDetails extends BaseHistoryActivity implements View.OnClickListener {

    public String originalNumber;
    public ImageView backButton;
    public TextView numberText, stateText, providerText;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tracker_track_details;
    }

    @Override
    public void initViews() {

        backButton = (ImageView) findViewById(R.id.ivBack);
        numberText = findViewById(R.id.txtNumber);
        stateText = findViewById(R.id.txtState);
        providerText = findViewById(R.id.txtProvider);

    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(this);
        findViewById(R.id.btnMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before MapActivity is started, since its choice of coordinates reads this
                // key.
                AppData.putString(TrackerHistoryDetails.this, "region", stateText.getText().toString());
                startActivity(new Intent(TrackerHistoryDetails.this, MapActivity.class).putExtra("region", stateText.getText().toString()));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String number = getIntent().getStringExtra("number");
        originalNumber = getIntent().getStringExtra("original");
        // The visible number stays as given; only the local copy below is trimmed.
        numberText.setText(originalNumber);

        // For example, "+919876543210" has 13 characters and becomes "9876543210", and an
        // 11-character "09876543210" loses its first character. After one trim the length is 10,
        // so the later checks do not fire again; other lengths are kept unchanged.
        String last10digits = originalNumber;
        // strip a leading prefix so that only the last 10 digits remain
        if (last10digits.length() == 11) {
            last10digits = last10digits.substring(1, 11);
        }
        if (last10digits.length() == 12) {
            last10digits = last10digits.substring(2, 12);
        }
        if (last10digits.length() == 13) {
            last10digits = last10digits.substring(3, 13);
        }

        NumberParser parser = new NumberParser();
        String data5, data4;
        String maindata;

        // Numbers of six or more characters continue, and shorter ones only get the Unknown
        // Location toast.
        if (last10digits != null && last10digits.length() > 5) {

            // For "9876543210" these are "98765" and "9876".
            String mobile5 = last10digits.substring(0, 5);
            String mobile4 = last10digits.substring(0, 4);


            data5 = readAssetFile(this, "data5.txt");


            data4 = readAssetFile(this, "data4.txt");


            // look up the 5-digit prefix first, fall back to the 4-digit one
            int index5 = data5.indexOf(mobile5);

            // indexOf scans the whole asset text, so the first place the digits occur anywhere in
            // the file is used.
            if (index5 == -1) {
                int index4 = data4.indexOf(mobile4);
                if (index4 == -1) {
                    Toast.makeText(TrackerHistoryDetails.this, "Unknown Location", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The slice starts one character past the 4 matched digits and ends 100 past the
                // match, giving 95 characters; the 5-digit branch below starts one past its 5
                // digits and gives 94.
                maindata = data4.substring(index4 + 5, index4 + 100);
            } else {
                maindata = data5.substring(index5 + 6, index5 + 100);
            }
            parser.parse(maindata);
            // parse is called again for each field, and its result's primary is taken as the
            // provider and secondary as the state.
            String provider = parser.parse(maindata).primary;
            String state = parser.parse(maindata).secondary;
            // Both values must be at least two characters long before either view is updated;
            // otherwise both views keep their layout text.
            if (provider.length() < 2 || state.length() < 2) {

            } else {
                stateText.setText(parser.parse(maindata).secondary);
                providerText.setText(parser.parse(maindata).primary);
            }


        } else {
            Toast.makeText(TrackerHistoryDetails.this, "Unknown Location", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads a bundled asset as text, joining lines with '\n' and adding no trailing newline, so
     * lines "a" and "b" give "a\nb". Returns null on an IOException, and the finally block closes
     * the reader on every path, ignoring any failure to close.
     */
    public final String readAssetFile(Context context, String filename) {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));

            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first)
                    first = false;
                else
                    sb.append('\n');
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the ivBack view triggers back, and clicks from any other view are ignored.
        if (view.getId() != R.id.ivBack) {
            return;
        }
        onBackPressed();
    }
}
