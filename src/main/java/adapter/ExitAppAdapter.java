package adapter;

import android.app.Activity;

import java.util.ArrayList;

import app.data.TextHolder;

/** Grid of the exit screen's promo list. */
public class ExitAppAdapter extends AppGridAdapter {
    public ExitAppAdapter(Activity activity, ArrayList<TextHolder> apps) {
        super(activity, apps);
    }
}
