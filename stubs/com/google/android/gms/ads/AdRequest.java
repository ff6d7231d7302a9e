package com.google.android.gms.ads;

/** Stand-in for Play services' AdRequest, made by AdRequest.Builder().build(). */
public class AdRequest {
    /** Error code for a request the ad service had no ad for. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
