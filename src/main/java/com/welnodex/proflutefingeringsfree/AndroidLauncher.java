/*
 * Starts the Android app by stacking the libGDX game view and a top-pinned ad banner inside one
 * RelativeLayout, and hands the game an ActionResolverAndroid built on this activity. onCreate
 * checks connectivity once, through isNetworkAvailable, to decide whether the game view leaves
 * room for the banner.
 */
package com.welnodex.proflutefingeringsfree;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication {
	ActionResolverAndroid actionResolver;
	Graphics.DisplayMode displayMode;


	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the Android status bar visible over the game.
		cfg.hideStatusBar = false;

		actionResolver = new ActionResolverAndroid(this);
		final RelativeLayout layout = new RelativeLayout(this);

		//AD STUFF
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		adView.setLayoutParams(adViewLayoutParams);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Re-runs layout on the UI thread once an ad arrives, so the banner takes its
				// loaded height.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						layout.requestLayout();
					}
				});

			}
		});
		adView.loadAd(adRequest);

		View gameView = initializeForView(new Launcher(actionResolver),cfg);

		// The game view is added first, so the banner, added later, draws above it where they
		// overlap.
		layout.addView(gameView);
		layout.addView(adView);

		RelativeLayout.LayoutParams gameLayoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		gameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// With a connection, the game view drops by one banner height so the ad does not cover it;
		// without one, it fills the layout.
		if (isNetworkAvailable()) {
			gameLayoutParams.topMargin = AdSize.BANNER.getHeightInPixels(this);
		}

		gameView.setLayoutParams(gameLayoutParams);

		setContentView(layout);
	}

	/**
	 * Returns false when there is no active network (null info) or it is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
