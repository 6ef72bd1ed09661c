/*
 * Stand-in for the ad listener of Google's ads SDK, an ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
