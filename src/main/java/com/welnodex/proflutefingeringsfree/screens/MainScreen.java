/*
 * Builds and runs the app's opening menu as a libGDX Screen, drawn over a white background with
 * faint vertical lines. show reads the screen size, creates the stage, skin and tween manager,
 * then lets initUi lay out every actor from that size before input is wired. The layout has a
 * fixed bottom bar with share and rate buttons and, above it, a vertical scroll pane of five
 * full-width option buttons. Octave 1 to 3 buttons switch the launcher to a ListNotesScreen for
 * that octave; the other two open a store page. Each frame, render advances the stage and tweens,
 * then clears and draws.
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
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welnodex.proflutefingeringsfree.Assets.ImageAssets;
import com.welnodex.proflutefingeringsfree.Assets.NoteNameAssets;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.input.MainScreenInput;
import com.welnodex.proflutefingeringsfree.utils.tween.ActorAccessor;

/**
 * First screen the user sees in the app
 */
public class MainScreen implements Screen
{
    // SCREEN PROPERTIES
    private Stage stage;
    /**
     * Updated every frame in update; tweens registered with it only advance through that call.
     */
    private TweenManager tweenManager;
    private SpriteBatch batch;
    /**
     * Pixel size read in show; every position and size in initUi is derived from these two fields.
     */
    private float screenWidth;
    private float screenHeight;

    // INPUT
    private MainScreenInput inputProcessor;

    // UI ASSETS
    private Skin uiSkin;

    // BACKGROUND DATA
    private Texture bgLineTexture;
    /**
     * Keeps each background line image, in left-to-right order of placement.
     */
    private Array<Image> bgLineArray = new Array();
    /**
     * Count of background lines; it also sets their spacing, because the screen width is divided
     * by it.
     */
    private int numBgLines = 50;

    // STORE ALL TEXTURES
    Array<Texture> textureArray = new Array();

    // SHARE BUTTON BG
    private Texture shareBarBgTexture;
    private Image bottomBarBg;
    private Texture shareBtnTexture;
    private Image shareBtn;
    private Texture rateBtnTexture;
    private Image rateBtn;
    private Texture octave1BtnTexture;
    private Image octave1Btn;
    private Texture octave2BtnTexture;
    private Image octave2Btn;
    private Texture octave3BtnTexture;
    private Image octave3Btn;
    private Texture octave4BtnTexture;
    private Image octave4Btn;
    private Texture quarterTonesBtnTexture;
    private Image quarterTonesBtn;
    /**
     * Holds the five option buttons in one column; it is the content of the scroll pane, not a
     * direct stage actor.
     */
    private Table octaveOptionsTable;
    private ScrollPane octaveOptionsScrollPane;

    // SCREENS
    private MainScreen refToSelf;

    /**
     * Shared asset manager; every texture path used in initUi must already be loaded in it,
     * because AssetManager.get throws for assets that are not loaded.
     */
    private AssetManager manager;
    private Launcher launcher;
    private Image bgLine;

    /**
     * Stores the shared manager and launcher only; all stage and UI setup waits for show.
     */
    public MainScreen(AssetManager _manager, Launcher _launcher)
    {
        manager = _manager;
        launcher = _launcher;
    }

    /**
     * Order matters: the size must be read before initUi, and the stage must exist before initUi
     * adds actors to it.
     */
    @Override
    public void show()
    {
        // Make sure we don't happily exit if back key is pressed on this screen
        refToSelf = this;
        Gdx.input.setCatchBackKey(true);

        // Get screen properties
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Initiate batch
        batch = new SpriteBatch();

        // Initiate UI
        stage = new Stage();

        // SETUP UI SKIN
        uiSkin = new Skin(Gdx.files.internal("ui/Holo-dark-xhdpi.json"));

        // Setup the TweenManager for Actor Accessor.  This basically just lets us interpolate any actor assigned to the tween manager
        Tween.registerAccessor( Actor.class, new ActorAccessor() );
        // The Actor accessor is registered globally on the Tween class before this manager is
        // created, so actor tweens can be interpolated.
        tweenManager = new TweenManager();

        // Initialise UI
        initUi();

        // Set input processor
        InputMultiplexer im = new InputMultiplexer();
        // The stage is added first, so actors get touch events before MainScreenInput, which sees
        // events the stage does not handle.
        im.addProcessor(stage);
        inputProcessor = new MainScreenInput(this);
        im.addProcessor(inputProcessor);
        // Replaces any input processor left by the previous screen.
        Gdx.input.setInputProcessor(im);
    }

    /**
     * Per frame, state is advanced before drawing so each frame shows the updated actor positions
     * and alpha.
     */
    @Override
    public void render(float delta)
    {
        // Update screen data
        update(delta);

        // Present the scene
        present(delta);
    }

    /**
     * Runs stage actions and then tweens for the elapsed time in seconds.
     */
    private void update(float _deltaTime)
    {
        // Update screen objects
        stage.act(_deltaTime);
        tweenManager.update(_deltaTime);
    }

    /**
     * All drawing goes through the stage, which uses its own batch; the stage is drawn between
     * begin and end of this screen's batch.
     */
    private void renderWorld(float _deltaTime)
    {
        batch.begin();

        // Render UI
        stage.draw();

        batch.end();
    }
    private void present(float _deltaTime)
    {
        // Opaque white clear, so the faint black lines and translucent bar read as light grey over
        // white.
        Gdx.gl.glClearColor(1f,1f,1f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        renderWorld(_deltaTime);
    }

    private void initUi()
    {
        // BACKGROUND LINES
        // Bg line texture
        bgLineTexture = manager.get("images/black_pixel.png", Texture.class);
        // The same texture is shared by all fifty lines, so it is added to the array once.
        textureArray.add(bgLineTexture);

        for(int i=0; i<numBgLines; i++) {
            // Half of one spacing step; e.g. width 1000 gives spacing 20 and offset 10, so lines
            // fall at x = 10, 30, ..., 990, centred in equal slots.
            float bgLineOffset = screenWidth / numBgLines / 2;
            bgLine = new Image(bgLineTexture);
            // One pixel wide and the full screen height, stretched from a single-pixel texture.
            bgLine.setSize(1, screenHeight);
            bgLine.setPosition((screenWidth / numBgLines) * i + bgLineOffset, 0);
            // Alpha 0.1 keeps the lines faint; they sit behind everything added to the stage
            // later.
            bgLine.getColor().a = 0.1f;
            bgLineArray.add(bgLine);
            stage.addActor(bgLine);
        }

        // BOTTOM BAR BACKGROUND
        // Get bottom bar texture
        shareBarBgTexture = manager.get("images/bottom_bar_bg.png", Texture.class);
        textureArray.add(shareBarBgTexture);
        shareBarBgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Create bottom bar
        bottomBarBg = new Image(shareBarBgTexture);
        // The bar height is a quarter of the width, e.g. 250 on a 1000-pixel-wide screen; the
        // scroll pane is later placed above this height.
        bottomBarBg.setSize(screenWidth, screenWidth / 4);
        bottomBarBg.setPosition(0,0);
        bottomBarBg.getColor().a = 0.95f;
        stage.addActor(bottomBarBg);

        // SHARE BUTTON
        // Share btn texture
        shareBtnTexture = manager.get("images/white_share_btn.png", Texture.class);
        textureArray.add(shareBtnTexture);
        // Linear filtering smooths the texture when it is scaled to a size that depends on the
        // screen.
        shareBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shareBtn = new Image(shareBtnTexture);
        // The share and rate buttons each take half the bar width, side by side over the bar
        // image.
        shareBtn.setSize(screenWidth / 2, screenWidth / 4);
        shareBtn.setPosition(0, 0);
        shareBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Dimming on touch down gives press feedback, restored in touchUp.
                shareBtn.getColor().a = 0.25f;
                launcher.actionResolver.share();
                // Returning true keeps this listener as the touch target, so touchUp is delivered
                // and alpha goes back to 1; returning false would leave the button dimmed.
                return true;
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                shareBtn.getColor().a = 1f;
            }
        });
        stage.addActor(shareBtn);

        // RATE APP BUTTON
        // Rate app btn texture
        rateBtnTexture = manager.get("images/white_rate_btn.png", Texture.class);
        textureArray.add(rateBtnTexture);
        rateBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rateBtn = new Image(rateBtnTexture);
        rateBtn.setSize(screenWidth / 2, screenWidth / 4);
        // Starts at the midpoint, filling the right half of the bottom bar.
        rateBtn.setPosition(screenWidth / 2, 0);
        rateBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
                rateBtn.getColor().a = 0.25f;
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.welnodex.proflutefingeringsfree");
                return true;
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                rateBtn.getColor().a = 1f;
            }
        });
        stage.addActor(rateBtn);

        // OCTAVE BUTTONS
        // Generate options table
        octaveOptionsTable = new Table(uiSkin);
        // Rows are packed from the top, so a short list sits under the top edge rather than
        // centred.
        octaveOptionsTable.align(Align.top);
        // Not filling its parent, because the scroll pane controls the visible area and the table
        // keeps its natural height for scrolling.
        octaveOptionsTable.setFillParent(false);

        // BUTTON 1
        // Button 1 texture
        octave1BtnTexture = manager.get("images/octave_1_btn.png", Texture.class);
        textureArray.add(octave1BtnTexture);
        octave1BtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        octave1Btn = new Image(octave1BtnTexture);
        // The screen changes on release rather than on press; touchDown is left empty.
        octave1Btn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Go to list notes open for Arrays
                launcher.setScreen(new ListNotesScreen(NoteNameAssets.octave1NoteNameArray, ImageAssets.octave1BtnTextureArray, "octave_1", manager, launcher));
            }
        });

        // BUTTON 2
        // Button 2 texture
        octave2BtnTexture = manager.get("images/octave_2_btn.png", Texture.class);
        textureArray.add(octave2BtnTexture);
        octave2BtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        octave2Btn = new Image(octave2BtnTexture);
        octave2Btn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Go to list notes open for Arrays
                launcher.setScreen(new ListNotesScreen(NoteNameAssets.octave2NoteNameArray, ImageAssets.octave2BtnTextureArray, "octave_2", manager, launcher));
            }
        });

        // BUTTON 3
        // Button 3 texture
        octave3BtnTexture = manager.get("images/octave_3_btn.png", Texture.class);
        textureArray.add(octave3BtnTexture);
        octave3BtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        octave3Btn = new Image(octave3BtnTexture);
        octave3Btn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Go to list notes open for Arrays
                launcher.setScreen(new ListNotesScreen(NoteNameAssets.octave3NoteNameArray, ImageAssets.octave3BtnTextureArray, "octave_3", manager, launcher));
            }
        });

        // BUTTON 4
        // Button 4 texture
        octave4BtnTexture = manager.get("images/octave_4_btn.png", Texture.class);
        textureArray.add(octave4BtnTexture);
        octave4BtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        octave4Btn = new Image(octave4BtnTexture);
        octave4Btn.addListener(new ActorGestureListener() {
            // Unlike the other option buttons, this one acts on touch down, opening a store page
            // at once.
            @Override
            public void touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Open the full version's store page
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.welnodex.proflutefingerings");
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
            }
        });

        // QUARTER TONES BTN
        // Quarter tones button texture
        quarterTonesBtnTexture = manager.get("images/quarter_tones_btn.png", Texture.class);
        textureArray.add(quarterTonesBtnTexture);
        quarterTonesBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        quarterTonesBtn = new Image(quarterTonesBtnTexture);
        // Opens the same store page as the fourth octave button, but on release.
        quarterTonesBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown( InputEvent _event, float _x, float _y, int _pointer, int _button) {
            }

            @Override
            public void touchUp(InputEvent _event, float _x, float _y, int _pointer, int _button) {
                // Open the full version's store page
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.welnodex.proflutefingerings");
            }
        });

        // Add all buttons
        octaveOptionsTable.row();
        // Each row is full width and a quarter width tall, so five rows total 1.25 times the
        // width, e.g. 1250 on a 1000-pixel-wide screen.
        octaveOptionsTable.add(octave1Btn).width(screenWidth).height(screenWidth/4);
        octaveOptionsTable.row();
        octaveOptionsTable.add(octave2Btn).width(screenWidth).height(screenWidth/4);
        octaveOptionsTable.row();
        octaveOptionsTable.add(octave3Btn).width(screenWidth).height(screenWidth/4);
        octaveOptionsTable.row();
        octaveOptionsTable.add(octave4Btn).width(screenWidth).height(screenWidth/4);
        octaveOptionsTable.row();
        octaveOptionsTable.add(quarterTonesBtn).width(screenWidth).height(screenWidth/4);

        // Create the scroll pane
        octaveOptionsScrollPane = new ScrollPane(octaveOptionsTable, uiSkin);
        // Fills the space above the bar; e.g. a 1000 by 1200 screen gives a 950-pixel pane over
        // 1250 of content, leaving 300 to scroll.
        octaveOptionsScrollPane.setSize(screenWidth, screenHeight - bottomBarBg.getHeight());
        octaveOptionsScrollPane.setPosition(0, bottomBarBg.getHeight());
        // Horizontal scrolling is disabled and vertical is kept, since the rows already match the
        // width.
        octaveOptionsScrollPane.setScrollingDisabled(true, false);

        // Add scrollpane to stage
        stage.addActor(octaveOptionsScrollPane);
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    /**
     * Releases the batch, stage, skin and each texture collected in initUi, then the asset manager
     * passed in the constructor.
     */
    @Override
    public void dispose()
    {
        batch.dispose();
        stage.dispose();
        uiSkin.dispose();
        for(int i=0; i<textureArray.size; i++) {
            textureArray.get(i).dispose();
        }
        manager.dispose();
    }

    /**
     * Only records the new size; actors built in initUi keep the geometry computed when show ran.
     */
    @Override
    public void resize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }
}
