package util;

/** Small helpers shared by the screens. */
public class AppUtils {

    /** A builder holding first followed by second, ready for more appends. */
    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
