package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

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
    public static final List<Long> times = new CopyOnWriteArrayList<>();
    /** When set, starting the preview fails, as on a camera that errors partway. */
    public static volatile boolean broken;

    public static void clear() {
        modes.clear();
        times.clear();
        broken = false;
    }

    @Implementation
    protected void startPreview() {
        if (broken) {
            throw new RuntimeException("preview failed");
        }
        super.startPreview();
    }

    @Implementation
    protected void setParameters(Camera.Parameters parameters) {
        times.add(System.nanoTime());
        modes.add(parameters.getFlashMode());
        super.setParameters(parameters);
    }

    @Implementation
    protected void release() {
        // Camera's finalizer releases it again; only the app's own release counts.
        if (!isReleased()) {
            modes.add("released");
        }
        super.release();
    }

    public static int blinks() {
        return Collections.frequency(modes, Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** How long, in ms, the torch stayed on in the first blink. */
    public static long firstOnTime() {
        return (times.get(1) - times.get(0)) / 1_000_000;
    }

    /** Waits up to 10 s for a blink task on another thread to reach the given mode count. */
    public static void await(String mode, int count) throws InterruptedException {
        for (int i = 0; i < 200 && Collections.frequency(modes, mode) < count; i++) {
            Thread.sleep(50);
        }
    }
}
