/*
 * Lets the user type a country name, with autocomplete suggestions, and shows that country's dial
 * code. onCreate loads the country list from CountryRepository once to feed the suggestion
 * adapter. The search button handler hides the keyboard, rejects empty input, reloads the list and
 * looks for an exact case-insensitive name match. A match fills the name and code views and
 * reveals their container, and no match shows a toast. The remaining lifecycle overrides only
 * forward to the superclass.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcountrybymap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import repository.CountryRepository;

import model.CountryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class DialcodeCountryActivity extends AppCompatActivity {

    public LinearLayout codesLayout;
    public AutoCompleteTextView searchInput;
    public TextView codeText, nameText;
    public CountryInfo selectedCountry;
    public String searchQuery = "";
    public ImageView backButton;

    /**
     * Filled once in onCreate; countryNames holds the names in the same order as countries and is
     * the list the autocomplete adapter shows.
     */
    public List<CountryInfo> countries = new ArrayList<>();
    public List<String> countryNames = new ArrayList<>();

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Must follow the dispatcher call, because a pending transition only applies once the
        // activity is finishing, so exit1/exit2 replace the default close animation.
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_country_isd);

        backButton = findViewById(R.id.back);
        // Routes the on-screen back arrow through onBackPressed so it gets the same exit animation
        // as the system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchInput = (AutoCompleteTextView) findViewById(R.id.search_isb);
        nameText = (TextView) findViewById(R.id.tv_countryname);
        codeText = (TextView) findViewById(R.id.tv_country_code);
        codesLayout = (LinearLayout) findViewById(R.id.ll_codes);
        View searchButton = findViewById(R.id.btn_search);
        countries.addAll(CountryRepository.loadCountries(this));
        countryNames.addAll(
                countries.stream()
                        .map(countryInfo -> countryInfo.countryName)
                        .collect(Collectors.toList()));
        // The adapter's built-in filter narrows countryNames to entries matching the typed text,
        // and a threshold of 1 makes suggestions appear after the first character.
        ArrayAdapter<String> adapter = new ArrayAdapter(
                this, android.R.layout.simple_list_item_1, countryNames);
        searchInput.setAdapter(adapter);
        searchInput.setThreshold(1);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception here, for example when no view has focus and getCurrentFocus
                // returns null, is swallowed so the search still runs.
                try {

                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }

                // Only a completely empty field is rejected; whitespace-only input passes this
                // check and then simply fails to match.
                if (searchInput.getText().toString().length() == 0) {
                    Toast.makeText(DialcodeCountryActivity.this, "Please Enter Country Name!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Kept in a field so the filter lambda below can read it.
                searchQuery = searchInput.getText().toString();

                // match the typed name case-insensitively against a fresh country list
                List<CountryInfo> countries = CountryRepository.loadCountries(
                        DialcodeCountryActivity.this);
                // Both sides are lowercased before equals, so typing "INDIA" would match a stored
                // "India" but partial text such as "Ind" would not; findFirst keeps the earliest
                // entry if names repeat.
                selectedCountry = countries.stream()
                        .filter(
                                countryInfo ->
                                        countryInfo
                                                .countryName
                                                .toLowerCase()
                                                .equals(
                                                        searchQuery
                                                                .toLowerCase()))
                        .findFirst()
                        .orElse(null);
                if (selectedCountry != null) {
                    codeText.setText(selectedCountry.dialCode);
                    // Shows the query as the user typed it rather than the stored spelling, so
                    // typing "india" displays "india" beside the code.
                    nameText.setText(searchQuery);
                    codesLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(
                                    DialcodeCountryActivity
                                            .this, "Country code not found!", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }

    /**
     * This and the following overrides add nothing beyond calling super.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
