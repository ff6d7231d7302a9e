package app.raltara;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** The phone's camera under Robolectric, keeping the flash modes set on it and its release, in order. */
@Implements(Camera.class)
public class Torch extends ShadowCamera {
    public static final List<String> modes = new CopyOnWriteArrayList<>();

    @Implementation
    protected void setParameters(Camera.Parameters parameters) {
        modes.add(parameters.getFlashMode());
        super.setParameters(parameters);
    }

    @Implementation
    protected void release() {
        modes.add("released");
        super.release();
    }

    public static int blinks() {
        return Collections.frequency(modes, Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Waits up to 10 s for a blink task on another thread to reach the given mode count. */
    public static void await(String mode, int count) throws InterruptedException {
        for (int i = 0; i < 200 && Collections.frequency(modes, mode) < count; i++) {
            Thread.sleep(50);
        }
    }
}
