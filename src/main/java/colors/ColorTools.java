package colors;

public final class ColorTools {
    private ColorTools() {
    }

    /**
     * The RGB of `color` with `alpha` (0-255) as its alpha.
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
