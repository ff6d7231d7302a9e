package checks;

/**
 * Argument checks that fail fast with an exception naming the fault.
 */
public final class Arguments {
    private Arguments() {
    }

    public static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
