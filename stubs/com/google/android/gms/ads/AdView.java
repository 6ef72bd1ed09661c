/*
 * Stand-in for the banner view of Google's ads SDK, an ad service that is not rebuilt here. It
 * serves no ads: loadAd tells the listener that an empty banner loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Runs at once here; the SDK reports loads later, asynchronously.
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty banner is as tall as its size, not as tall as the space it is given.
        int height = adSize == null ? 0 : adSize.getHeightInPixels(getContext());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
