/*
 * Shows a splash screen with a background, a logo and a spinning icon while an AssetManager loads
 * the app's images and fonts, then hands that manager to a new MainScreen. The constructor builds
 * the stage from textures loaded directly from files, starts a three-second timer and queues every
 * asset. Each render advances loading and switches screens only once loading is complete and the
 * timer has fired. The splash textures are tracked in textureArray for dispose, while the manager
 * passes on to MainScreen.
 */
package com.welnodex.proflutefingeringsfree.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.welnodex.proflutefingeringsfree.Assets.FontAssets;
import com.welnodex.proflutefingeringsfree.Assets.ImageAssets;
import com.welnodex.proflutefingeringsfree.Launcher;

public class LoaderScreen implements Screen {

    private Stage stage;

    MainScreen mainScreen;

    private SpriteBatch batch;

    private Texture bgTexture;
    private Image bg;

    private Texture logoTexture;
    private Image logo;

    private Texture spinnerTexture;
    private Image spinner;

    AssetManager manager;
    Launcher launcher;

    /**
     * Holds the splash textures created here, which the manager does not own, so dispose can
     * release them.
     */
    private Array<Texture> textureArray = new Array<Texture>();

    Boolean isLoading;

    /**
     * Set by the three-second timer; keeps the splash up for at least that long even if loading
     * ends sooner.
     */
    boolean doneWaiting = false;

    public LoaderScreen(Launcher launcher) {

        this.launcher = launcher;

        this.stage = new Stage();

        this.batch = new SpriteBatch();

        // background
        this.bgTexture = new Texture(Gdx.files.internal("images/splash_bg.png"));
        this.bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.textureArray.add(this.bgTexture);
        this.bg = new Image(this.bgTexture);
        this.bg.setPosition(0, 0);
        this.bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.stage.addActor(this.bg);

        this.logoTexture = new Texture(Gdx.files.internal("images/splash_logo.png"));
        this.logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.textureArray.add(this.logoTexture);
        this.logo = new Image(this.logoTexture);
        // The logo is 1.45 times the screen width on both sides, so it overflows horizontally: for
        // a width of 1000 it is 1450 square, placed at x = -225 with its top on the screen top.
        this.logo.setSize(Gdx.graphics.getWidth() * 1.45f, Gdx.graphics.getWidth() * 1.45f);
        this.logo.setPosition(Gdx.graphics.getWidth() / 2 - this.logo.getWidth() / 2, Gdx.graphics.getHeight() - this.logo.getHeight());
        // Tapping the logo dims it while held and calls share; returning true is what lets touchUp
        // restore it.
        this.logo.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                logo.getColor().a = 0.25f;

                launcher.actionResolver.share();

                return true;
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                logo.getColor().a = 1f;
            }
        });
        this.stage.addActor(this.logo);

        this.spinnerTexture = new Texture(Gdx.files.internal("images/splash_spinner.png"));
        this.spinnerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.textureArray.add(this.spinnerTexture);
        this.spinner = new Image(this.spinnerTexture);

        // Integer division: a width of 1080 gives a 154-pixel spinner.
        this.spinner.setSize(Gdx.graphics.getWidth() / 7, Gdx.graphics.getWidth() / 7 );
        // Centers the spinner horizontally with its middle at one tenth of the screen height; the
        // centered origin lets render spin it in place.
        this.spinner.setPosition(Gdx.graphics.getWidth() / 2 - this.spinner.getWidth() / 2, Gdx.graphics.getHeight() * 0.1f - this.spinner.getHeight() / 2);
        this.spinner.setOrigin(this.spinner.getWidth() / 2, this.spinner.getHeight() / 2);

        this.stage.addActor(this.spinner);

        // The stage is the only input processor here, so only the logo responds to touch.
        Gdx.input.setInputProcessor(stage);

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                doneWaiting = true;
            }
        }, 3f);

        // Asset manager
        this.manager = new AssetManager();
        // Everything below is only queued; the manager loads it bit by bit as render calls update.
        this.isLoading = true;

        // general images
        for (int i = 0; i < ImageAssets.generalImagesAssetArray.length; i++) {
            this.manager.load(ImageAssets.generalImagesAssetArray[i], Texture.class);
        }

        // octave 1
        for (int i = 0; i < ImageAssets.octave1BtnTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave1BtnTextureArray[i], Texture.class);
        }
        for (int i = 0; i < ImageAssets.octave1HeadingTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave1HeadingTextureArray[i], Texture.class);
        }

        // octave 2
        for (int i = 0; i < ImageAssets.octave2BtnTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave2BtnTextureArray[i], Texture.class);
        }
        for (int i = 0; i < ImageAssets.octave2HeadingTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave2HeadingTextureArray[i], Texture.class);
        }

        // octave 3
        for (int i = 0; i < ImageAssets.octave3BtnTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave3BtnTextureArray[i], Texture.class);
        }
        for (int i = 0; i < ImageAssets.octave3HeadingTextureArray.length; i++) {
            this.manager.load(ImageAssets.octave3HeadingTextureArray[i], Texture.class);
        }

        for (int i = 0; i < FontAssets.fontAssetArray.length; i++) {
            this.manager.load(FontAssets.fontAssetArray[i], BitmapFont.class);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        // update returns true once every queued asset is loaded; the switch also waits for the
        // timer, so neither finishing loading nor the timer firing ends the splash alone.
        if (this.manager.update()) {

            if(this.doneWaiting) {

                this.isLoading = false;

                // The loaded manager is handed on rather than disposed, so MainScreen uses the
                // assets already in memory.
                this.mainScreen = new MainScreen(this.manager, this.launcher);

                this.launcher.setScreen(this.mainScreen);
            }

        }

        // Turns the spinner 8 degrees clockwise each rendered frame, so its speed follows the
        // frame rate.
        this.spinner.setRotation(this.spinner.getRotation() - 8);

        this.batch.begin();
        this.stage.draw();
        this.batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Frees the stage, batch and splash textures; the AssetManager is left alone because
     * MainScreen now uses it.
     */
    @Override
    public void dispose() {

        this.stage.dispose();
        this.batch.dispose();

        for (int i = 0; i < this.textureArray.size; i++) {
            this.textureArray.get(i).dispose();
        }
    }
}
