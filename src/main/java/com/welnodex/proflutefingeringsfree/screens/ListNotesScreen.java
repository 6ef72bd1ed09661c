/*
 * Shows a scrolling list of note buttons for one octave above a bottom bar with share and rate
 * buttons, drawn over a backdrop of faint vertical lines. The constructor only stores the parallel
 * name and image arrays, the octave and the shared AssetManager. Each show builds a fresh batch,
 * stage, skin and tween manager, and initUi lays out the actors. Input goes to the stage first and
 * then to ListNotesInput, and render steps the stage and tweens before drawing.
 */
package com.welnodex.proflutefingeringsfree.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.input.ListNotesInput;
import com.welnodex.proflutefingeringsfree.objects.NoteButton;
import com.welnodex.proflutefingeringsfree.utils.tween.ActorAccessor;

public class ListNotesScreen implements Screen {

    private SpriteBatch batch;
    private Stage stage;
    private Skin uiSkin;

    private ListNotesInput inputProcessor;
    private ListNotesScreen refToSelf;

    private float screenWidth;
    private float screenHeight;

    private TweenManager tweenManager;

    private Texture shareBarBgTexture;
    private Image bottomBarBg;

    private Texture rateBtnTexture;
    private Image rateBtn;

    private Table notesTable;
    private ScrollPane notesScrollPane;

    private String octave = "";

    private Texture shareBtnTexture;
    private Image shareBtn;

    private Texture bgLineTexture;
    private Image bgLine;

    /**
     * Every texture this screen takes from the manager is added here so dispose can release it;
     * showLoadIcon adds to it as well.
     */
    Array<Texture> textureArray = new Array<Texture>();

    private Array<Image> bgLineArray = new  Array<Image>();

    /**
     * Count of faint vertical lines drawn across the background; initUi spaces them evenly over
     * the screen width.
     */
    private int numBgLines = 50;

    /**
     * Parallel arrays: entry i of each becomes the label and image of the i-th NoteButton, so the
     * image array must be at least as long as the name array.
     */
    private String[] noteNameArray;
    private String[] noteTextureArray;

    private Texture loadingIconTexture = null;
    private Image loadingIcon = null;

    private AssetManager manager;
    private Launcher launcher;

    public ListNotesScreen (String[] buttonTextArray, String[] buttonImageArray, String octave, AssetManager manager, Launcher launcher) {

        this.manager = manager;
        this.launcher = launcher;

        this.noteNameArray = buttonTextArray;
        this.noteTextureArray = buttonImageArray;
        this.octave = octave;
    }

    @Override
    public void show() {

        refToSelf = this;

        // Keeps the back key from leaving the app so ListNotesInput can handle it.
        Gdx.input.setCatchBackKey(true);

        this.screenWidth = Gdx.graphics.getWidth();
        this.screenHeight = Gdx.graphics.getHeight();

        // Shown again on the way back from a fingering screen: release what the last show made.
        if (stage != null) {
            batch.dispose();
            stage.dispose();
            uiSkin.dispose();
        }

        batch = new SpriteBatch();
        stage = new Stage();

        uiSkin = new Skin(Gdx.files.internal("ui/Holo-dark-xhdpi.json"));

        // Registers, for the whole tween engine, how Actor properties are tweened; the
        // tweenManager below drives those tweens and is stepped in update.
        Tween.registerAccessor(Actor.class, new ActorAccessor());

        tweenManager = new TweenManager();

        initUi();

        // input processors
        InputMultiplexer im = new InputMultiplexer();
        // The stage is added first so buttons and the scroll pane see touches before
        // ListNotesInput, which gets only what the stage leaves unhandled.
        im.addProcessor(this.stage);

        inputProcessor = new ListNotesInput(this, launcher, manager);
        im.addProcessor(inputProcessor);

        Gdx.input.setInputProcessor(im);
    }

    @Override
    public void render(float delta) {
        update(delta);
        present(delta);
    }

    private void update(float delta) {
        stage.act(delta);
        tweenManager.update(delta);
    }

    private void renderWorld(float delta) {
        batch.begin();
        stage.draw();
        batch.end();
    }

    private void present(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        renderWorld(delta);
    }

    private void initUi () {

        this.bgLineTexture = this.manager.get("images/black_pixel.png");
        this.textureArray.add(this.bgLineTexture);

        for (int i = 0; i < this.numBgLines; i++) {

            // Half a gap, so the lines sit centered in equal slots: with a width of 1000 the gap
            // is 20 and lines fall at x = 10, 30, ..., 990.
            float bgLineOffset = this.screenWidth / this.numBgLines / 2;

            this.bgLine = new Image(this.bgLineTexture);
            this.bgLine.setSize(1, this.screenHeight);
            this.bgLine.setPosition(this.screenWidth / this.numBgLines * i + bgLineOffset, 0);
            // Ten percent opacity turns the black pixel into faint guide lines over the white
            // clear colour.
            this.bgLine.getColor().a = 0.1f;
            this.bgLineArray.add(this.bgLine);
            this.stage.addActor(this.bgLine);
        }

        this.shareBarBgTexture = this.manager.get("images/bottom_bar_bg.png");
        this.textureArray.add(this.shareBarBgTexture);

        this.shareBarBgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.bottomBarBg = new Image(this.shareBarBgTexture);

        // full screen width
        this.bottomBarBg.setSize(this.screenWidth, this.screenWidth / 4);

        // The bar, a quarter of the screen width tall (250 for a width of 1000), sits at the
        // bottom; the share and rate buttons each cover half of it.
        this.bottomBarBg.setPosition(0, 0);

        this.bottomBarBg.getColor().a = 0.95f;
        this.stage.addActor(this.bottomBarBg);

        this.shareBtnTexture = this.manager.get("images/white_share_btn.png");
        this.textureArray.add(this.shareBtnTexture);

        this.shareBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.shareBtn = new Image(this.shareBtnTexture);
        this.shareBtn.setSize(this.screenWidth / 2, this.screenWidth / 4);
        this.shareBtn.setPosition(0, 0);
        // The action fires on touch down, not on release; returning true keeps this listener as
        // the touch target so touchUp arrives to restore full opacity.
        this.shareBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                shareBtn.getColor().a = 0.25f;

                launcher.actionResolver.share();

                return true;
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                shareBtn.getColor().a = 1f;
            }
        });
        this.stage.addActor(this.shareBtn);

        this.rateBtnTexture = this.manager.get("images/white_rate_btn.png");
        this.textureArray.add(this.rateBtnTexture);

        this.rateBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.rateBtn = new Image(this.rateBtnTexture);
        this.rateBtn.setSize(this.screenWidth / 2, this.screenWidth / 4);
        this.rateBtn.setPosition(this.screenWidth / 2, 0);
        // Same press feedback as the share button; the touch opens a web address through the
        // platform's URI handler.
        this.rateBtn.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                rateBtn.getColor().a = 0.25f;

                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.welnodex.proflutefingeringsfree");

                return true;
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                rateBtn.getColor().a = 1f;
            }
        });
        this.stage.addActor(this.rateBtn);

        this.notesTable = new Table(uiSkin);
        this.notesTable.align(Align.top);
        this.notesTable.setFillParent(false);

        // One row per note, each the full screen width and a quarter of it tall, matching the
        // bottom bar; every NoteButton gets this screen and the manager.
        for (int i = 0; i < this.noteNameArray.length; i++) {

            this.notesTable.row();
            this.notesTable.add(new NoteButton(this.noteNameArray[i], this.noteTextureArray[i], this.octave, this.launcher, this.manager, this, this.screenWidth, this.screenHeight)).width(this.screenWidth).height(this.screenWidth / 4);
        }

        this.notesScrollPane = new ScrollPane(this.notesTable, uiSkin);
        // The pane fills the space above the bar: on a 1000 by 1800 screen it is 1550 tall and
        // starts at y = 250, so the list never scrolls under the bar.
        this.notesScrollPane.setSize(this.screenWidth, this.screenHeight - this.bottomBarBg.getHeight());
        this.notesScrollPane.setPosition(0, this.bottomBarBg.getHeight());
        this.notesScrollPane.setScrollingDisabled(true, false);

        this.stage.addActor(this.notesScrollPane);

    }

    /**
     * Adds a centered loading image on top of every other actor, where it stays until hide removes
     * it; for a width of 600 it is 400 by 100 with its center at the screen center.
     */
    public void showLoadIcon (NoteButton buttonPressed) {

        this.loadingIconTexture = this.manager.get("images/loading_timer_icon.png");
        this.textureArray.add(this.loadingIconTexture);

        this.loadingIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.loadingIcon = new Image(this.loadingIconTexture);
        this.loadingIcon.setSize(this.screenWidth / 6 * 4, this.screenWidth / 6);

        this.loadingIcon.setPosition(this.screenWidth / 2 - this.loadingIcon.getWidth() / 2, this.screenHeight / 2 - this.loadingIcon.getHeight() / 2);
        this.loadingIcon.setOrigin(this.loadingIcon.getWidth() / 2, this.loadingIcon.getHeight() / 2);

        this.stage.addActor(this.loadingIcon);
    }

    @Override
    public void dispose() {

        batch.dispose();
        stage.dispose();
        uiSkin.dispose();

        // Releases each texture taken from the manager, then disposes the manager itself, which
        // unloads all of its assets, so no later screen can use this manager.
        for (int i = 0; i < this.textureArray.size; i++) {
            this.textureArray.get(i).dispose();
        }

        this.manager.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Only records the new size; existing actors keep their layout until show builds them
        // again.
        this.screenWidth = width;
        this.screenHeight = height;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

        // Removes the icon added by showLoadIcon so it is not still on screen when the list is
        // shown again.
        if (this.loadingIcon != null) {

            this.loadingIcon.remove();
            this.loadingIcon = null;
            this.loadingIconTexture = null;
        }
    }
}
