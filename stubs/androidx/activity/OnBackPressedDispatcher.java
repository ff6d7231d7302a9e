package androidx.activity;

/**
 * Stand-in for AndroidX's OnBackPressedDispatcher: no callbacks are registered in this app, so a
 * back press runs the fallback, the framework's plain back press.
 */
public class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void onBackPressed() {
        fallback.run();
    }
}
