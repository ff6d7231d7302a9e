package adapter;

import android.app.Activity;

import java.util.ArrayList;

import app.data.TextHolder;

/** Grid of the main promo list (second splash and main screen). */
public class SplashAppAdapter extends AppGridAdapter {
    public SplashAppAdapter(Activity activity, ArrayList<TextHolder> apps) {
        super(activity, apps);
    }
}
