/*
 * Acts as the libGDX Game entry point; it keeps the platform ActionResolver public so screens can
 * reach it, and on create shows a LoaderScreen.
 */
package com.welnodex.proflutefingeringsfree;

import com.badlogic.gdx.Game;
import com.welnodex.proflutefingeringsfree.screens.LoaderScreen;
import com.welnodex.proflutefingeringsfree.utils.ActionResolver;

public class Launcher extends Game {
	private LoaderScreen loaderScreen;
	/**
	 * Set only by the constructor; screens reach it through this Launcher.
	 */
	public ActionResolver actionResolver;

	public Launcher(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}


	@Override
	public void create () {
		loaderScreen = new LoaderScreen(this);
		setScreen(loaderScreen);
	}

}
