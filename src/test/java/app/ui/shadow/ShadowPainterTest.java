/*
 * Checks that ShadowPainter's spot, ambient, clear and stroke colours keep the base colour's RGB
 * with alphas 0x44, 0x14, 0x00 and 0x44, and that before any base is set the spot colour is black.
 */
package app.ui.shadow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowPainterTest {
    @Test
    public void coloursKeepBaseRgbAtAlphas68And20And0() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.spotColor);

        painter.setBaseColor(0xFF336699);
        assertEquals(0x44336699, painter.spotColor);
        assertEquals(0x14336699, painter.ambientColor);
        assertEquals(0x00336699, painter.clearColor);
        assertEquals(0x44336699, painter.strokePaint.getColor());
    }
}
