package listener;

import android.app.Activity;
import android.view.View;

import launcher.Launcher;

/** The thank-you screen's No: back to the main screen. */
public class NoClickListener implements View.OnClickListener {
    public final Activity activity;

    public NoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Launcher.launch(activity);
    }
}
