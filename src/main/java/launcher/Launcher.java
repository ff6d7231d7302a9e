package launcher;

import android.app.Activity;
import android.content.Intent;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.ThirdSplashActivity;

/** Opens the main screen in place of the given screen. */
public class Launcher {
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ThirdSplashActivity.class));
        activity.finish();
    }
}
