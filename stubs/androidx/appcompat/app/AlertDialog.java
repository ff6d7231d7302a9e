package androidx.appcompat.app;

import android.content.Context;

/** Stand-in for AndroidX's AlertDialog: its builder is the framework's. */
public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
