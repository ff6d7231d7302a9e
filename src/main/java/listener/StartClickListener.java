package listener;

import android.app.Activity;
import android.view.View;

import launcher.Launcher;

/** The second splash's Start button: opens the main screen. */
public class StartClickListener implements View.OnClickListener {
    public final Activity activity;

    public StartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Launcher.launch(activity);
    }
}
