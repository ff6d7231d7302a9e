/*
 * Splits the text before the first ",1" at commas and returns a new NumberParser whose primary and
 * secondary are the first two parts, "Unknown" standing in for a missing second part; the receiver
 * is not changed.
 */
package app.sysinfo;

public class NumberParser {
    public String secondary;
    public String primary;

    public NumberParser parse(String number) {
        // Input of ten characters or fewer returns null.
        if (number.length() <= 10) {
            return null;

        }

        NumberParser numberPrefix = new NumberParser();

        // Example: "ab,cd,1234567" keeps "ab,cd", giving "ab" and "cd". Without ",1" indexOf
        // yields -1 and substring throws StringIndexOutOfBoundsException.
        String numberWithoutExt = number.substring(0, number.indexOf(",1"));
        String[] parts = numberWithoutExt.split(",");




        if (parts != null & parts.length > 0 ) {
            numberPrefix.primary = parts[0];
        } else {
            numberPrefix.primary = "Unknown";
        }

        if (parts.length > 1 ) {
            numberPrefix.secondary = parts[1];
        } else {
            numberPrefix.secondary = "Unknown";
        }

        return numberPrefix;
    }

}
