/*
 * Looks up city dialling codes for the country chosen in the spinner. loadCities reads the asset
 * file named after that country, parses its "citylist" array into CityCode objects, and feeds
 * their names to the autocomplete field. The search button matches the typed name against cityList
 * without regard to case, then shows the code and reveals the result layout. Changing the spinner
 * selection reloads the lists.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcitymap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import base.BaseActivity;

import model.CityCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class DialcodeCityActivity extends BaseActivity {

    public ImageView backImg;
    public AutoCompleteTextView actext_namaprov;

    public LinearLayout codesLayout;
    public TextView tv_city_name, tv_city_code;
    public CityCode selectedCity;
    public AppCompatSpinner spinnerCountry;

    /**
     * cityList and cityNamesarray are rebuilt together by loadCities and keep the same order, one
     * name for each CityCode.
     */
    public List<CityCode> cityList = new ArrayList();
    public List<String> cityNamesarray = new ArrayList<>();
    /**
     * Each entry is lowercased to name an asset file, so "India" reads india.json and "Pakistan"
     * reads pakistan.json.
     */
    public String[] items = new String[]{"India","Pakistan"};

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.exit1, R.anim.exit2);

    }

    @SuppressLint("ResourceType")
    public void loadCities() {
        // Both lists are cleared first, so switching countries never mixes cities from two files.
        cityNamesarray.clear();
        cityList.clear();

        String fileName = spinnerCountry.getSelectedItem().toString().toLowerCase() + ".json";
        ArrayList<CityCode> cityArrayList = new ArrayList<CityCode>();
        // If opening or reading the asset fails, this stays null. The JSONObject constructor below
        // then throws, the exception is caught, and the lists end up empty.
        String fileAsString = null;

        try {
            InputStream is = this.getAssets().open(fileName.toLowerCase());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            fileAsString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject object = new JSONObject(fileAsString);

            JSONArray jArray = object.getJSONArray("citylist");


            // Each entry needs "cityName" and "code". A missing key throws and ends the loop, but
            // the entries parsed before it are kept, because cityList.addAll runs after the catch.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);

                String cityName = jsonObject.getString("cityName");
                String cityCode = jsonObject.getString("code");

                cityArrayList.add(new CityCode(cityName, cityCode));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        cityList.addAll(cityArrayList);


        ArrayList<String> cityNames = new ArrayList<>();
        for (CityCode cityCode : cityList) {
            cityNames.add(cityCode.cityName);
        }
        cityNamesarray.addAll(cityNames);

        actext_namaprov.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cityNamesarray));
        // With a threshold of 1, suggestions appear after a single typed character.
        actext_namaprov.setThreshold(1);

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fragment_country_std);

        backImg = findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_city_name = findViewById(R.id.tv_cityname);
        tv_city_code = findViewById(R.id.tv_city_code);
        codesLayout = findViewById(R.id.ll_codes);
        spinnerCountry = findViewById(R.id.sp_country);
        actext_namaprov = findViewById(R.id.actext_namaprov);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                } catch (Exception e) {
                }
                // Only a completely empty field is rejected. A field of spaces passes this check
                // and then simply finds no city.
                if (actext_namaprov.getText().toString().length() == 0) {
                    Toast.makeText(DialcodeCityActivity.this, "Please Enter City Name!", Toast.LENGTH_SHORT).show();
                } else {
                    String cityName = actext_namaprov.getText().toString();
                    spinnerCountry.getSelectedItem().toString();

                    selectedCity = null;
                    // This is a linear scan for the first city whose whole name equals the input,
                    // ignoring case. For example, "delhi" matches "Delhi" but "del" matches
                    // nothing.
                    for (CityCode cityCode : cityList) {
                        if (cityCode.cityName.toLowerCase().equals(cityName.toLowerCase())) {
                            selectedCity = cityCode;
                            break;
                        }
                    }
                    if (selectedCity != null) {

                        // The code and name shown are taken from the matched entry, so the display
                        // uses the file's capitalisation rather than the user's.
                        tv_city_code.setText(selectedCity.code);

                        tv_city_name.setText(selectedCity.cityName);

                        codesLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(DialcodeCityActivity.this, "City not Found!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        spinnerCountry.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items));
        spinnerCountry.setSelection(0);
        // loadCities is called directly here, so the autocomplete list is filled for the first
        // country without waiting for a selection callback.
        loadCities();
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadCities();
                // Child 0 of the spinner is the view showing the current selection, and it is
                // recoloured each time an item is selected.
                TextView selectedText = (TextView) parent.getChildAt(0);
                selectedText.setTextColor(getResources().getColor(R.color.white1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This override and the lifecycle overrides below it only call through to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
