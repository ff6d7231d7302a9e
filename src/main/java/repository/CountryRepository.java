/*
 * Builds CountryInfo objects from the isdcodes.json asset, a JSON array whose items carry "name"
 * and "code" strings.
 */
package repository;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.CountryInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads every country with its calling code from the bundled asset isdcodes.json. */
public class CountryRepository {

    /** An unreadable asset gives an empty list. */
    public static List<CountryInfo> loadCountries(Context context) {
        List<CountryInfo> countries = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("isdcodes.json");
            // The buffer is sized by available() and filled by one read, then decoded as UTF-8 and
            // parsed as one array.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONArray jArray = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                countries.add(new CountryInfo(jsonObject.getString("name"), jsonObject.getString("code")));
            }
        } catch (Exception e) {
            // A failure part way through keeps the countries already added, so the list can come
            // back partial as well as empty.
            e.printStackTrace();
        }
        return countries;
    }
}
