/*
 * Stand-in for the banner sizes of Google's ads SDK, an ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The standard banner, 50 dp high. */
    public static final AdSize BANNER = new AdSize(50);

    private final int heightInDp;

    private AdSize(int heightInDp) {
        this.heightInDp = heightInDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightInDp * context.getResources().getDisplayMetrics().density);
    }
}
