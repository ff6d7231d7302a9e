/*
 * Unlike Material Dialogs, the dialog is a framework AlertDialog with platform styling, and the
 * negative callback is the only one the stub takes or calls.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for Material Dialogs' MaterialDialog: built from its Builder (title, content, button
 * texts and colours, negative callback); shown as a framework alert dialog.
 */
public class MaterialDialog {
    /** A button callback. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public int positiveColor;
        public int negativeColor;
        public boolean positiveColorSet;
        public boolean negativeColorSet;
        public SingleButtonCallback onNegativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColor = context.getColor(colorRes);
            positiveColorSet = true;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColor = context.getColor(colorRes);
            negativeColorSet = true;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegativeCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    public final Builder builder;
    public final AlertDialog dialog;

    protected MaterialDialog(final Builder builder) {
        this.builder = builder;
        this.dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setPositiveButton(builder.positiveText, null)
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.onNegativeCallback != null) {
                            builder.onNegativeCallback.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
        // Colours go on only after dialog.show(), because an AlertDialog makes its buttons when
        // shown and getButton gives null before that.
        if (builder.positiveColorSet) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        }
        if (builder.negativeColorSet) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
