package util;

/** Small helpers shared by the screens. */
public class AppUtils {

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
