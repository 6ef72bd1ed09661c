/*
 * Static helper that changes a Launcher's current libGDX Screen by passing the given screen to the
 * game's own setScreen.
 */
package com.welnodex.proflutefingeringsfree.utils;

import com.badlogic.gdx.Screen;
import com.welnodex.proflutefingeringsfree.Launcher;

public class Utils
{
    public static void setScreen(Launcher game, Screen screen)
    {
        game.setScreen(screen);

    }
}
