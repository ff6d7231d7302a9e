package model;

/** One country and its international calling code, as listed in the isdcodes.json asset. */
public class CountryInfo {
    public String countryName;
    public String dialCode;

    public CountryInfo(String countryName, String dialCode) {
        this.countryName = countryName;
        this.dialCode = dialCode;
    }

    @Override
    public String toString() {
        return countryName + " " + dialCode;
    }
}
