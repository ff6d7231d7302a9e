package listener;

import android.app.Activity;
import android.content.Intent;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.FirstSplashActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.SecondSplashActivity;

/**
 * Runs when the splash time is up: shows the interstitial if one has loaded (its close callback
 * then moves on), else opens SecondSplashActivity at once.
 */
public class SplashTimerTask implements Runnable {
    public final FirstSplashActivity activity;

    public SplashTimerTask(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            next(activity);
        }
    }

    /** The splash gives way to SecondSplashActivity. */
    public static void next(Activity splash) {
        splash.startActivity(new Intent(splash, SecondSplashActivity.class));
        splash.finish();
    }
}
