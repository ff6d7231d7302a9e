/*
 * Holds the paints, path and colours used to draw a shadow. setBaseColor derives three tints of
 * one base colour, with alpha 68, 20 and 0, and gives the strongest to strokePaint. The
 * constructor starts from black, with a transparent fill and a dithered fill-style shadow paint.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ShadowPainter {
    /**
     * Stop positions pair with the colour arrays of the same length, 3 and 4. Both colour arrays
     * are static, so all instances share them.
     */
    public static final float[] gradientStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final float[] shadowStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clipPaint;
    public Paint fillPaint = new Paint();
    public final Paint shadowPaint;
    public final Paint strokePaint = new Paint();
    public final Path path = new Path();
    public int ambientColor;
    public int clearColor;
    public static final int[] gradientColors = new int[3];
    public static final int[] shadowColors = new int[4];
    public int spotColor;

    public ShadowPainter() {
        this.setBaseColor(Color.BLACK);
        this.fillPaint.setColor(Color.TRANSPARENT);
        // `clipPaint` copies this paint, so it must be configured first.
        this.shadowPaint = new Paint(Paint.DITHER_FLAG);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.clipPaint = new Paint(this.shadowPaint);
    }

    public void setBaseColor(int baseColor) {
        this.spotColor = colors.ColorTools.withAlpha(baseColor, 68);
        this.ambientColor = colors.ColorTools.withAlpha(baseColor, 20);
        this.clearColor = colors.ColorTools.withAlpha(baseColor, 0);
        this.strokePaint.setColor(this.spotColor);
    }
}
