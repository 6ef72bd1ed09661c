package com.welnodex.proflutefingeringsfree.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.screens.FingeringScreen;
import com.welnodex.proflutefingeringsfree.screens.ListNotesScreen;
import com.welnodex.proflutefingeringsfree.utils.Utils;

/**
 * Sits behind FingeringScreen's stage: the back key leaves the check screen while it is in, else
 * returns to the note list; every other event is left unhandled.
 */
public class FingeringScreenInput extends InputAdapter {
    private ListNotesScreen previousScreen;
    private FingeringScreen fingeringScreen;
    private Launcher launcher;
    private AssetManager manager;

    public FingeringScreenInput(ListNotesScreen previousScreen, FingeringScreen fingeringScreen, Launcher launcher, AssetManager manager) {
        this.previousScreen = previousScreen;
        this.fingeringScreen = fingeringScreen;
        this.launcher = launcher;
        this.manager = manager;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only the back key is handled. Returning false passes every other key on to the next
        // input processor.
        if (keycode != Input.Keys.BACK) {
            return false;
        }
        // The check screen slides everything down, so the bottom bar leaves y 0 while it is in.
        if (fingeringScreen.bottomBarBg.getY() != 0) {
            fingeringScreen.backFromCheckNoteScreen();
        } else {
            // Returns to the same ListNotesScreen instance that opened this note, not a new one.
            // NavigationTest checks this with assertSame.
            Utils.setScreen(launcher, previousScreen);
        }
        return true;
    }
}
