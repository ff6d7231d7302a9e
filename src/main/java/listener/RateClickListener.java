package listener;

import android.app.Activity;
import android.view.View;

import util.AppUtils;

/** The thank-you screen's Rate: opens this app's store page. */
public class RateClickListener implements View.OnClickListener {
    public final Activity activity;

    public RateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStore(activity, activity.getPackageName());
    }
}
