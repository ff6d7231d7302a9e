/*
 * Unlike Material's Snackbar, make casts the given view itself to the parent and ignores the
 * duration, and show adds the bar at once, with no animation and no timed hide.
 */
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Stand-in for Material's Snackbar: a bar holding a text view with the id snackbar_text, added at
 * the bottom of the given content view while shown.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    public final ViewGroup parent;
    public final LinearLayout view;
    public final TextView textView;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        this.view = new LinearLayout(parent.getContext());
        this.textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        view.addView(textView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((ViewGroup) view, text);
    }

    public View getView() {
        return view;
    }

    public Snackbar setText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }

    public boolean isShown() {
        return view.getParent() != null;
    }
}
