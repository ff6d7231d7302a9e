package com.google.android.gms.ads;

/** Stand-in for Play services' AdListener: the ad's events, each doing nothing unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
