package ussd;

/** One USSD code of a carrier with what it does. */
public class UssdItem {
    public String name;
    public String code;

    public UssdItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
