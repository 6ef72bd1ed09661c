/*
 * Handles the back key on the note list by building a fresh MainScreen from the stored Launcher
 * and AssetManager and switching to it; the key is reported handled so it goes no further, and
 * every other key returns false for later processors.
 */
package com.welnodex.proflutefingeringsfree.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.screens.ListNotesScreen;
import com.welnodex.proflutefingeringsfree.screens.MainScreen;
import com.welnodex.proflutefingeringsfree.utils.Utils;

/**
 * Sits behind ListNotesScreen's stage: the back key returns to a new MainScreen, every other event
 * is left unhandled.
 */
public class ListNotesInput extends InputAdapter {
    private ListNotesScreen listNotesScreen;
    private Launcher launcher;
    private AssetManager manager;

    public ListNotesInput(ListNotesScreen listNotesScreen, Launcher launcher, AssetManager manager) {
        this.listNotesScreen = listNotesScreen;
        this.launcher = launcher;
        this.manager = manager;
    }

    @Override
    public boolean keyDown(int keycode) {
        // A new MainScreen is made on each back press rather than reusing an earlier one, so
        // MainScreen's fields always start from their initial state.
        if (keycode == Input.Keys.BACK) {
            Utils.setScreen(launcher, new MainScreen(manager, launcher));
            return true;
        }
        return false;
    }
}
