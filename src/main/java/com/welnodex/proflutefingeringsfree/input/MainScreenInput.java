package com.welnodex.proflutefingeringsfree.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.welnodex.proflutefingeringsfree.screens.MainScreen;

/**
 * Sits behind MainScreen's stage: the back key exits the app, every other event is left unhandled.
 */
public class MainScreenInput extends InputAdapter {
    private MainScreen mainScreen;

    public MainScreenInput(MainScreen mainScreen) {
        this.mainScreen = mainScreen;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            // Back on the main screen ends the app. NavigationTest checks that the activity is
            // finishing afterwards.
            Gdx.app.exit();
            return true;
        }
        return false;
    }
}
