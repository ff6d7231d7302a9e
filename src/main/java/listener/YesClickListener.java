/*
 * finishAffinity closes this activity and the ones below it in the task with the same affinity, so
 * no earlier screen is left to return to.
 */
package listener;

import android.app.Activity;
import android.view.View;

/** The thank-you screen's Yes: leaves the app. */
public class YesClickListener implements View.OnClickListener {
    public final Activity activity;

    public YesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
