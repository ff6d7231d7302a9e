package d;

import android.app.ActionBar;

/** Stand-in for the shrunken compat action bar: m home-as-up, n show title. */
public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public void m(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void n(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
