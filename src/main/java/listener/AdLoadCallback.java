package listener;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/** The splash interstitial's listener: when the shown ad is closed, the splash moves on. */
public class AdLoadCallback extends AdListener {
    public final Activity activity;

    public AdLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SplashTimerTask.next(activity);
    }
}
