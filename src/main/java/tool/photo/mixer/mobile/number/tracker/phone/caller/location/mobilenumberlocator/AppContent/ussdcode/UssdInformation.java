/*
 * Shows the USSD codes of one carrier in a list. onCreate reads the bundled all_ussd_codes.json
 * asset and picks the array whose key matches the static UssdcodeActivity.selectedCarrier index
 * set on the carrier grid. It turns each entry's name and code into a UssdItem and hands the list
 * to UssdAdapter. The index is saved in onSaveInstanceState and read back in onCreate, so a
 * recreated screen still shows the same carrier.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

import ussd.UssdAdapter;
import ussd.UssdItem;

public class UssdInformation extends AppCompatActivity {

    public ListView listView;
    public ImageView backButton;
    public UssdAdapter adapter;
    /**
     * Filled only in onCreate; it stays empty when the asset can't be read or parsed, and the
     * adapter then shows an empty list.
     */
    public ArrayList<UssdItem> ussdItems = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_ussd_information);


        backButton = findViewById(R.id.back);

        // finish() closes the screen without the exit animation that onBackPressed adds.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = findViewById(R.id.ll_view);

        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();

        // After the process was killed, the carrier chosen before comes back from the saved state.
        if (savedInstanceState != null) UssdcodeActivity.selectedCarrier = savedInstanceState.getString("selectedCarrier", "0");

        // Stays null if opening or reading the asset throws; the JSONObject constructor below then
        // fails, and the catch leaves ussdItems empty.
        String json = null;



        try {
            InputStream is = getAssets().open("all_ussd_codes.json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();

        }


        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray m_jArry = null;

            // The carrier index picked on the previous screen selects the JSON section
            if (UssdcodeActivity.selectedCarrier.equals("0")) {
                // Keys follow the card order of CarrierAdapter, so index "3", the fourth card,
                // reads the "Vodafone" array; index "6" reads "BSNL", which is upper case here but
                // shown as "Bsnl" on the grid.
                m_jArry = jsonObject.getJSONArray("Airtel");
            } else if (UssdcodeActivity.selectedCarrier.equals("1")) {
                m_jArry = jsonObject.getJSONArray("Aircel");
            } else if (UssdcodeActivity.selectedCarrier.equals("2")) {
                m_jArry = jsonObject.getJSONArray("Idea");
            } else if (UssdcodeActivity.selectedCarrier.equals("3")) {
                m_jArry = jsonObject.getJSONArray("Vodafone");
            } else if (UssdcodeActivity.selectedCarrier.equals("4")) {
                m_jArry = jsonObject.getJSONArray("Telenor");
            } else if (UssdcodeActivity.selectedCarrier.equals("5")) {
                m_jArry = jsonObject.getJSONArray("Tata Docomo");
            } else if (UssdcodeActivity.selectedCarrier.equals("6")) {
                m_jArry = jsonObject.getJSONArray("BSNL");
            } else if (UssdcodeActivity.selectedCarrier.equals("7")) {
                m_jArry = jsonObject.getJSONArray("Reliance");
            }


            // Any selectedCarrier outside "0" to "7" leaves m_jArry null here; length() then
            // throws, and the empty catch below leaves the list empty.
            for (int i = 0; i < m_jArry.length(); i++) {

                // An entry lacking "name" or "code" throws; items added before it stay in the list
                // and the rest are skipped.
                String name = m_jArry.getJSONObject(i).getString("name");
                String code = m_jArry.getJSONObject(i).getString("code");

                ussdItems.add(new UssdItem(name, code));

            }

        } catch (Exception e) {
        }


        adapter = new UssdAdapter(this, ussdItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; because selectedCarrier is static, a killed process
        // would otherwise restart it at its default "0" (Airtel).
        outState.putString("selectedCarrier", UssdcodeActivity.selectedCarrier);
    }
}
