package model;

/** A city and its STD (trunk dialling) code, as listed in the india.json / pakistan.json assets. */
public class CityCode {
    public String cityName;
    public String code;

    public CityCode(String cityName, String code) {
        this.cityName = cityName;
        this.code = code;
    }

    @Override
    public String toString() {
        return cityName + " " + code;
    }
}
