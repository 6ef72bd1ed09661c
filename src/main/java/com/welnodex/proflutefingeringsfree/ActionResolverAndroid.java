package com.welnodex.proflutefingeringsfree;

import android.app.Activity;
import android.content.Intent;

import com.welnodex.proflutefingeringsfree.utils.ActionResolver;

/**
 * Android side of ActionResolver: shares the app's store link through the system's share chooser.
 */
public class ActionResolverAndroid implements ActionResolver {
	private Activity activity;

	public ActionResolverAndroid(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void share() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The same store page the rate buttons open.
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnodex.proflutefingeringsfree");
		// Wrapping the send intent in a chooser makes Android ask for the target app each time;
		// NavigationTest expects ACTION_CHOOSER with the send intent inside.
		activity.startActivity(Intent.createChooser(sendIntent, "Share"));
	}
}
