package com.welnodex.proflutefingeringsfree.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.screens.FingeringScreen;
import com.welnodex.proflutefingeringsfree.screens.ListNotesScreen;
import com.welnodex.proflutefingeringsfree.utils.Utils;

/**
 * One full-width note row in the note list; tapping it loads that note's fingering images and
 * opens the fingering screen.
 */
public class NoteButton extends Actor {
    private String noteName;//stores the literal 'B/C/C#/D' etc
    private String stringTexture;//stores the string which holds the key of the texture of this particular button/octave
    private ListNotesScreen listNotesScreen;//stores a reference to the note list that holds this button so we can send it to the 'fingering screen' so as to keep track of the 'back' stack/screen(which is the user's selection of 'octave')
    private Launcher launcher;//reference to our main game for screen control
    private Sprite bg;
    private String octave;//used to concatenate with the 'noteName' to get the directory string variable of the 'fingering_images folder
    private Texture bgTexture;

    /**these 4 could actually be static*/
    private float width;
    private float height;
    private float screenWidth;
    private float screenHeight;

    private Array<TextureRegionDrawable> fingeringImageTextureArray = new Array<TextureRegionDrawable>();//so as to plugin all the images in the folder to be scrolled through at runtime when the 'fingering' screen will be displayed

    AssetManager manager;
    private NoteButton refToSelf;//so as to access in inner anonymous class
    BitmapFont candaraWhite;

    public NoteButton(String noteName,String stringTexture, final String octave, final Launcher launcher,AssetManager manager,
                      ListNotesScreen listNotesScreen,float screenWidth,float screenHeight) {
        this.manager = manager;
        this.listNotesScreen = listNotesScreen;
        this.refToSelf = this;

        this.launcher = launcher;
        this.noteName = noteName;
        this.stringTexture = stringTexture;//eventually initialised with the individual note for every octave through assets
        this.octave = octave;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        width = screenWidth;
        // Height is a quarter of the screen width, so the row keeps a 4:1 aspect on any device.
        height = screenWidth/4f;

        setSize(width, height);
        setOrigin(getWidth()/2, getHeight()/2);

        initVisualBits();//sets up the texture and sprite

        // Args are tap square size 40, tap interval 0.4 s, long-press 0.6 s and fling delay 0.15
        // s.
        addListener(new ActorGestureListener(40, .4f, 0.60f, 0.15f) {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The load icon is shown first; the 0.25 s timer lets a frame draw it before the
                // texture loading blocks.
                listNotesScreen.showLoadIcon(refToSelf);

                // short delay so the load icon is shown before the images are loaded
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        goToFingeringScreen();
                    }
                },.25f);
            }
        });
    }

    /**
     * Loads every file in images/fingering_images/<octave>/<noteName> as a texture, in list()
     * order, and hands them to a new FingeringScreen.
     */
    public void goToFingeringScreen() {
        //list all images in the note's fingering folder
        FileHandle[] fileHandleArray = Gdx.files.internal("images/fingering_images/" + octave + "/" + noteName).list();
        fingeringImageTextureArray = new Array<TextureRegionDrawable>();

        // These textures are created here outside the AssetManager, so the manager never disposes
        // them.
        for (int i = 0; i < fileHandleArray.length; i++) {
            Texture fingeringImageTexture = new Texture(fileHandleArray[i]);
            fingeringImageTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            fingeringImageTextureArray.add(new TextureRegionDrawable(new TextureRegion(fingeringImageTexture)));
        }

        Utils.setScreen(launcher,new FingeringScreen(listNotesScreen,fingeringImageTextureArray,noteName,octave,manager,launcher));

    }

    private void initVisualBits() {
        //setup the bg texture
        bgTexture = manager.get(stringTexture);
        bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bg = new Sprite(bgTexture);
        bg.setSize(getWidth(), getHeight());
        bg.setPosition(getX(), getY());

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //keep the sprite in sync with the actor's position
            bg.setPosition(getX(), getY());

            bg.draw(batch);

    }
}
