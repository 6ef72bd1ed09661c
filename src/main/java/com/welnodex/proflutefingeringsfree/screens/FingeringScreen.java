/*
 * Shows the fingering chart for one chosen note on a libGDX stage. The user can step through
 * alternate fingerings, play a flute sample, and slide up a tuner panel. That panel reads the
 * microphone through TarsosDSP and lights a tick, flat or sharp icon. The constructor only stores
 * the note, octave and drawables, and show builds the UI through initUi, looks up the target
 * frequency and sets input. Each render advances actors and tweens, then draws. The check button
 * starts a background thread whose pitch handler calls handlePitch, and backFromCheckNoteScreen
 * stops that thread and slides everything back down. For "quarter_tones" there is no bottom bar,
 * sound or tuner panel.
 */
package com.welnodex.proflutefingeringsfree.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import be.hogent.tarsos.dsp.AudioEvent;
import be.hogent.tarsos.dsp.AudioProcessor;
import be.hogent.tarsos.dsp.MicrophoneAudioDispatcher;
import be.hogent.tarsos.dsp.pitch.PitchDetectionHandler;
import be.hogent.tarsos.dsp.pitch.PitchDetectionResult;
import be.hogent.tarsos.dsp.pitch.PitchProcessor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.welnodex.proflutefingeringsfree.Launcher;
import com.welnodex.proflutefingeringsfree.hertz.HertzAssets;
import com.welnodex.proflutefingeringsfree.input.FingeringScreenInput;
import com.welnodex.proflutefingeringsfree.utils.tween.ActorAccessor;

public class FingeringScreen  implements Screen {
	
	private float screenWidth, screenHeight;
	private Stage stage;
	private SpriteBatch batch;
	private FingeringScreenInput inputProcessor;
	private AssetManager manager;
	private Launcher launcher;
	private Skin uiSkin;
	private TweenManager tweenManager;
	/**
	 * Each texture fetched from manager in initUi or addCheckNoteGroup is appended here so dispose
	 * can release it.
	 */
	Array<Texture> textureArray = new Array<Texture>(); 

	private String noteName, octave;
	
	private Image headingBg;
	private Texture headingBgTexture;
	
	public Image bottomBarBg;
	private Texture bottomBarBgTexture;
	
	private Image tick;
	private Texture tickTexture;
	private Image flatIcon;
	private Texture flatIconTexture;
	private Image sharpIcon;
	private Texture sharpIconTexture;
	
	private Texture headingTexture;
	private Image heading;
	
	private Image previousFingeringBtn;
	private Texture previousFingeringBtnTexture;
	private Image nextFingeringBtn;
	private Texture nextFingeringBtnTexture;
	
	private Image bgLine;
	private Texture bgLineTexture;
	/**
	 * Half the spacing between background lines; also reused as the side margin of the
	 * previous/next fingering buttons.
	 */
	private float bgLineOffset;
	
	private Image fingeringImage;

	private Image listenBtn;
	private Image listenBg;
	private Texture listenBtnTexture;
	private Texture listenBgTexture;
	private Image listenAltoBtn;
	private Texture listenAltoBtnTexture;
	private Image listenSopranoBtn;
	private Texture listenSopranoBtnTexture;
	private Image listenBaritoneBtn;
	private Texture listenBaritoneBtnTexture;
	private Image listenTenorBtn;
	private Texture listenTenorBtnTexture;
	private Image listenGroupBackBtn;
	private Texture listenGroupBackBtnTexture;
	private Group listenGroup;
	
	private Image checkBtn;
	private Texture checkBtnTexture;
	private Image checkNoteGroupHeading;
	private Texture checkNoteGroupHeadingTexture;
	private Image checkNoteBottomBar;
	private Texture checkNoteBottomBarTexture;
	private Group checkNoteGroup;
	
	/**
	 * Hertz for the chosen note, read from the HertzAssets tables; handlePitch compares detected
	 * pitch against it on the tuner thread.
	 */
	private float targetHertz;
	private Thread tunerThread;
	
	private PitchProcessor.PitchEstimationAlgorithm algo;
	private MicrophoneAudioDispatcher dispatcher;
	private int sampleRate, bufferSize, sampleOverlap;
	private double offsetInCents;
	
	private Sound fluteSound;
	
	private int numBgLines = 50;
	private Array<Image> bgLineArray = new Array<Image>();
	
	/**
	 * Index into fingeringImageTextureArray of the drawable shown; the previous/next buttons are
	 * hidden at the ends, which keeps it within 0..size-1.
	 */
	private int currentFingeringTextureIndex = 0;

	Array<TextureRegionDrawable> fingeringImageTextureArray = new Array<TextureRegionDrawable>();
	private FingeringScreen refToSelf;
	
	/**
	 * Compared with AudioEvent.getSoundLevel; frames below this level are treated as silence by
	 * the pitch handler.
	 */
	private int silenceThreshold = -70;

	private ListNotesScreen previousScreen;
	
	/**
	 * Creates no GL or audio objects, since those are built in show; fingeringTextures needs at
	 * least one entry because initUi reads index 0.
	 */
	public FingeringScreen (ListNotesScreen previousScreen, Array<TextureRegionDrawable> fingeringTextures, String noteName, String octave, AssetManager manager, Launcher launcher){
		
		this.manager = manager;
		this.launcher=launcher;
		this.noteName = noteName;
		this.octave = octave;
		this.previousScreen = previousScreen;
		fingeringImageTextureArray = fingeringTextures;

	}
	
	@Override
	public void show() {
		
		refToSelf = this;
		// Catching the back key lets FingeringScreenInput handle it instead of the system closing
		// the activity.
		Gdx.input.setCatchBackKey(true);
		// Read before initUi because every size and position there is derived from these two
		// values.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		batch = new SpriteBatch();
		stage = new Stage();

		uiSkin = new Skin(Gdx.files.internal("ui/Holo-dark-xhdpi.json"));
		
		// Registers the accessor for every Actor, so ActorAccessor.Y used below drives actor y.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		tweenManager = new TweenManager();

		
		initUi();
		
		//calculate target hertz based on chosen note
		if(octave!="quarter_tones"){
			
			if(octave=="octave_1")
				targetHertz = HertzAssets.octave_1.get(noteName).floatValue();
			
			if(octave=="octave_2")
				targetHertz = HertzAssets.octave_2.get(noteName).floatValue();
			
			if(octave=="octave_3")
				targetHertz = HertzAssets.octave_3.get(noteName).floatValue();
		
			// Builds a path such as "sounds/octave_2/" + noteName + ".mp3" from the same strings
			// used for the heading image.
			fluteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/"+octave+"/"+noteName+".mp3"));
		}
		
		// The stage is added first, so button listeners see touches before FingeringScreenInput
		// does.
		InputMultiplexer im = new InputMultiplexer(); 
		im.addProcessor(stage);
		inputProcessor = new FingeringScreenInput(previousScreen, refToSelf, launcher, manager);
		im.addProcessor(inputProcessor);	
		Gdx.input.setInputProcessor(im);
		
	}
	
	@Override
	public void resize(int width, int height) {
		// Only records the new size; the layout computed in initUi is not rebuilt.
		this.screenWidth = width;
		this.screenHeight = height;
	}

	@Override
	public void render(float delta) {
		// Updating before drawing means each frame shows the actor and tween positions for this
		// delta.
		update(delta);
		present(delta);
	}
	
	
	private void update(float delta){
		stage.act(delta);
		tweenManager.update(delta);
	}
	
	private void renderWorld(float delta){
	
		batch.begin();
		stage.draw();
		batch.end();
	}
	
	private void present(float delta){
		// Clears to opaque white, which shows through between the faint background lines.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderWorld(delta);
	}

	private void initUi(){
		
		
		bgLineTexture = manager.get("images/black_pixel.png");
		textureArray.add(bgLineTexture);
		// Example: width 1000 and 50 lines give spacing 20 and offset 10, so 1-pixel lines sit at
		// x=10, 30, ... 990, spanning full height at 10% opacity.
		for(int i=0; i<numBgLines; i++){
				
			bgLineOffset = (screenWidth/numBgLines)/2f;
			
			bgLine =	new Image(bgLineTexture);
			bgLine.setSize(1, screenHeight);
			bgLine.setPosition((screenWidth/numBgLines)*i + bgLineOffset, 0);
			bgLine.getColor().a = 0.1f;
			bgLineArray.add(bgLine);
			stage.addActor(bgLine);
		}
		
		headingTexture =	manager.get("images/fingering_screen_headings/"+octave+"/"+noteName+".png");
		textureArray.add(headingTexture);
		headingTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		heading =	new Image(headingTexture);
		// Heading height is a quarter of screen width; with width 1000 it is 250 high and its top
		// sits 37.5 below the screen top.
		heading.setSize(screenWidth, screenWidth/4f);
		heading.setPosition(0,screenHeight-heading.getHeight()*1.15f);
		
		headingBgTexture =	manager.get("images/black_pixel.png");
		textureArray.add(headingBgTexture);
		headingBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		headingBg =	new Image(headingBgTexture);
		// The backing strip is 1.3 times the heading height and flush with the top; for a 250
		// heading it is 325 high, so it extends below the heading.
		headingBg.setSize(heading.getWidth(), heading.getHeight()*1.3f);
		headingBg.setPosition(0,screenHeight-headingBg.getHeight());
		headingBg.getColor().a = 0.8f; 

		bottomBarBgTexture =	manager.get("images/bottom_bar_bg.png");
		textureArray.add(bottomBarBgTexture);
		bottomBarBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bottomBarBg =	new Image(bottomBarBgTexture);
		// The bottom bar is a quarter of the width tall; listen and check buttons each cover one
		// half of it.
		bottomBarBg.setSize(screenWidth, screenWidth/4f);
		bottomBarBg.setPosition(0,0);
		
		listenBtnTexture =	manager.get("images/listen.png");
		textureArray.add(listenBtnTexture);
		listenBtnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		listenBtn =	new Image(listenBtnTexture);
		listenBtn.setSize(bottomBarBg.getWidth()/2f, bottomBarBg.getHeight());
		listenBtn.setPosition(0,0);
		// Touching dims the button and releasing restores it and plays the sample; this button is
		// only added to the stage when a sound was loaded.
		listenBtn.addListener(new ActorGestureListener(){
			
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				listenBtn.getColor().a = 0.25f;
				
				
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){

				listenBtn.getColor().a = 1f;
				fluteSound.play();

			}
		});
		checkBtnTexture =	manager.get("images/check.png");
		textureArray.add(checkBtnTexture);
		checkBtnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		checkBtn =	new Image(checkBtnTexture);
		checkBtn.setSize(bottomBarBg.getWidth()/2f, bottomBarBg.getHeight());
		checkBtn.setPosition(screenWidth/2f,0);
		// Releasing restores opacity, starts the tuner, and slides the whole stage down when the
		// layout is at rest.
		checkBtn.addListener(new ActorGestureListener(){
			
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				checkBtn.getColor().a=0.25f;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				
				checkBtn.getColor().a=1f;
				
				//start the tuner
				startTuner();
				
			// bottomBarBg is at y=0 only in the resting layout, so taps during or after the slide
			// do not queue another move; startTuner still runs first, and its null check keeps
			// that harmless.
			if(bottomBarBg.getY()==0){
					
					//calculate target hertz based on chosen note
					if(octave=="octave_1")
				
						targetHertz = HertzAssets.octave_1.get(noteName).floatValue();		

					if(octave=="octave_2")
						
						targetHertz = HertzAssets.octave_2.get(noteName).floatValue();
					
					if(octave=="octave_3")
					
						targetHertz = HertzAssets.octave_3.get(noteName).floatValue();
						
					Array<Actor> actorArray =  stage.getActors();
					for (int i = 0; i < actorArray.size; i++) {
						Actor actor = actorArray.get(i);	
						
						// ActorAccessor.Y moves each actor's y. Every stage actor
						// drops by one screen height, which brings checkNoteGroup from
						// y=screenHeight down to 0.
						Tween.to(actor, ActorAccessor.Y, 0.5f)
						.target(actor.getY()-screenHeight)
						.ease(Quart.INOUT)
						.start(tweenManager);
					}
				}
			}
		});

		float spaceLeft;
		if(octave!="quarter_tones"){
			
			// Vertical room left for the fingering image. Example: height 1600 and width 1000 give
			// 1600-(325+250)=1025.
			spaceLeft	=	(screenHeight-(headingBg.getHeight()+bottomBarBg.getHeight()));
		}
		else{
			spaceLeft	=	(screenHeight-(headingBg.getHeight()));
		}
		
		fingeringImage	=	new Image(fingeringImageTextureArray.get(0));
		// The image takes 90% of that room in height and half that in width, a 1:2 box; with 1025
		// it is 461.25 by 922.5.
		fingeringImage.setSize(0.9f*spaceLeft/2f, 0.9f*spaceLeft);
		
		if(octave!="quarter_tones"){
			
			// Centres the image horizontally and within the band above the bottom bar; with the
			// numbers above y = 512.5 - 461.25 + 250 = 301.25.
			fingeringImage.setPosition((screenWidth/2f)-fingeringImage.getWidth()/2f, (spaceLeft/2f)-(fingeringImage.getHeight()/2f)+bottomBarBg.getHeight());
		}
		else{
			fingeringImage.setPosition((screenWidth/2f)-fingeringImage.getWidth()/2f, (spaceLeft/2f)-(fingeringImage.getHeight()/2f));

		}
		// Navigation arrows exist only when the note has alternate fingerings.
		if(fingeringImageTextureArray.size>1){

			previousFingeringBtnTexture = manager.get("images/previous_fingering_btn.png");
			textureArray.add(previousFingeringBtnTexture);
			previousFingeringBtnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			previousFingeringBtn = new Image(previousFingeringBtnTexture);
			// Each arrow is width/12 wide and four times that tall (83.3 by 333.3 for width 1000),
			// vertically centred on the screen.
			previousFingeringBtn.setSize(screenWidth/12f, (screenWidth/12f)*4f);
			previousFingeringBtn.setPosition(bgLineOffset, (screenHeight/2f)-previousFingeringBtn.getHeight()/2f);
			previousFingeringBtn.addListener(new ActorGestureListener(){
				
				public void touchDown(InputEvent event, float x, float y, int pointer, int button){
					
					previousFingeringBtn.getColor().a=0.5f;
					
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					previousFingeringBtn.getColor().a=1f;

					// The arrow is hidden at index 0, and hidden scene2d actors receive no
					// touches, so this step never goes below 0.
					currentFingeringTextureIndex = currentFingeringTextureIndex-1;

					fingeringImage.setDrawable(fingeringImageTextureArray.get(currentFingeringTextureIndex));
					
					if(currentFingeringTextureIndex==0){
						
						previousFingeringBtn.setVisible(false);

					}
					
					nextFingeringBtn.setVisible(true);

				}
			});
			// Starts hidden because the first fingering (index 0) is shown initially.
			previousFingeringBtn.setVisible(false);

			nextFingeringBtnTexture = manager.get("images/next_fingering_btn.png");
			textureArray.add(nextFingeringBtnTexture);
			nextFingeringBtnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			nextFingeringBtn = new Image(nextFingeringBtnTexture);
			nextFingeringBtn.setSize(screenWidth/12f, (screenWidth/12f)*4f);
			nextFingeringBtn.setPosition(screenWidth-(nextFingeringBtn.getWidth()+bgLineOffset), (screenHeight/2f)-nextFingeringBtn.getHeight()/2f);
			nextFingeringBtn.addListener(new ActorGestureListener(){
				
				public void touchDown(InputEvent event, float x, float y, int pointer, int button){
					
					nextFingeringBtn.getColor().a=0.5f;
					
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					
					nextFingeringBtn.getColor().a=1f;

					currentFingeringTextureIndex = currentFingeringTextureIndex+1;

					fingeringImage.setDrawable(fingeringImageTextureArray.get(currentFingeringTextureIndex));
					
					// Hides the next arrow on the last fingering so the index cannot pass size-1.
					if(currentFingeringTextureIndex==(fingeringImageTextureArray.size-1)){
						
						nextFingeringBtn.setVisible(false);
					}
					
					previousFingeringBtn.setVisible(true);
				}
			});
			nextFingeringBtn.setVisible(true);
			
		}
					

		// Actors draw in the order added, so the background lines stay behind, and the check group
		// added last is drawn on top of everything.
		stage.addActor(headingBg);
		stage.addActor(heading);
		stage.addActor(fingeringImage);
		

		if(fingeringImageTextureArray.size>1){
			stage.addActor(previousFingeringBtn);
			stage.addActor(nextFingeringBtn);
		}
		
		if(octave!="quarter_tones"){
			
			stage.addActor(bottomBarBg);
			stage.addActor(listenBtn);
			stage.addActor(checkBtn);
		}
		
		//only add the check note group if its not quarter tones!!
		if(octave!="quarter_tones"){
			addCheckNoteGroup();
			
		}
	}	

	
	/**
	 * Builds the tuner panel one screen height above the visible area; child positions are
	 * relative to the group, so the whole panel moves as one when tweened.
	 */
	public void addCheckNoteGroup(){
		
		checkNoteGroup =	new Group();
		checkNoteGroup.setSize(screenWidth, screenHeight);
		checkNoteGroup.setPosition(0, screenHeight);
		
		tickTexture =	manager.get("images/tick.png");
		textureArray.add(tickTexture);
		tickTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		tick =	new Image(tickTexture);
		// The tick is a square half the screen width, centred; flat and sharp icons sit at the
		// left and right edges. All start dimmed at 0.25 opacity.
		tick.setSize(screenWidth/2, screenWidth/2);
		tick.setPosition((screenWidth/2f) - (tick.getWidth()/2), (screenHeight/2f) - (tick.getHeight()/2));
		tick.getColor().a = 0.25f;
		
		flatIconTexture =	manager.get("images/flat_icon.png");
		textureArray.add(flatIconTexture);
		flatIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		flatIcon =	new Image(flatIconTexture);
		flatIcon.setSize(screenWidth/4, screenWidth/4);
		flatIcon.setPosition(0, (screenHeight/2f) - (flatIcon.getHeight()/2));
		flatIcon.getColor().a = 0.25f;

		checkNoteGroupHeadingTexture =	manager.get("images/check_note_screen_heading.png");
		textureArray.add(checkNoteGroupHeadingTexture);
		checkNoteGroupHeadingTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		checkNoteGroupHeading =	new Image(checkNoteGroupHeadingTexture);
		checkNoteGroupHeading.setSize(screenWidth, screenWidth/4f);
		checkNoteGroupHeading.setPosition(0,screenHeight-checkNoteGroupHeading.getHeight());
		
		sharpIconTexture =	manager.get("images/sharp_icon.png");
		textureArray.add(sharpIconTexture);
		sharpIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sharpIcon =	new Image(sharpIconTexture);
		sharpIcon.setSize(screenWidth/4, screenWidth/4);
		sharpIcon.setPosition(screenWidth-sharpIcon.getWidth(), (screenHeight/2f) - (sharpIcon.getHeight()/2));
		sharpIcon.getColor().a = 0.25f;			
		
		checkNoteBottomBarTexture =	manager.get("images/back_from_check_note_screen_btn.png");
		textureArray.add(checkNoteBottomBarTexture);
		checkNoteBottomBarTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		checkNoteBottomBar =	new Image(checkNoteBottomBarTexture);
		checkNoteBottomBar.setSize(screenWidth, screenWidth/4f);
		checkNoteBottomBar.setPosition(0,0);
		checkNoteBottomBar.addListener(new ActorGestureListener(){
			
			// Acts on touchDown rather than touchUp, so the return starts as soon as the bar is
			// pressed.
			public void touchDown(InputEvent event, float x, float y, int pointer, int button){
				
				backFromCheckNoteScreen();
			}
		});
		
		checkNoteGroup.addActor(tick);
		checkNoteGroup.addActor(sharpIcon);
		checkNoteGroup.addActor(flatIcon);
		checkNoteGroup.addActor(checkNoteBottomBar);
		checkNoteGroup.addActor(checkNoteGroupHeading);
		
		stage.addActor(checkNoteGroup);
	}
	
	private void startTuner(){
		
		// tunerThread is set before this returns, so a second tap never starts a second tuner thread.
		if(tunerThread==null){

    		//this creates and starts the tuner thread
			tunerThread = new Thread(new Runnable() {
			      public void run() {   				   		

					//set pitch estimation algorithm
					algo = PitchProcessor.PitchEstimationAlgorithm.FFT_YIN;
				
			    	
					// A 2048-sample buffer with 1536 samples of overlap advances 512 samples per
					// step, so at 44100 Hz the handler runs roughly 86 times a second.
					sampleRate = 44100;
					bufferSize = 1024*2;
					sampleOverlap = 1024+512;
					offsetInCents = 0;
				
					dispatcher = new MicrophoneAudioDispatcher(sampleRate, bufferSize, sampleOverlap);
					
					PitchDetectionHandler pitchHandler = new PitchDetectionHandler(){

						@Override
						public void handlePitch(PitchDetectionResult pitchDetectionResult,	AudioEvent audioEvent) {

							// The detector reports -1 when it finds no pitch in the buffer.
							double pitchInHertz =	pitchDetectionResult.getPitch();
														
							double volume =	audioEvent.getSoundLevel();

							// Only frames that are both loud enough and pitched reach handlePitch,
							// which updates the icons.
							if(volume>=silenceThreshold && pitchInHertz!=-1){
								
								refToSelf.handlePitch(pitchInHertz);
							}
							else{

								// Quieter than silenceThreshold (-70, the scale getSoundLevel
								// reports), or no pitch found (-1), dims all three icons, so such
								// an input never shows a stale verdict.
								tick.getColor().a = 0.25f;
								flatIcon.getColor().a = 0.25f;
								sharpIcon.getColor().a = 0.25f;
								
							}
						}
					};

					
					// The processor is built with the same rate and buffer size as the dispatcher
					// that feeds it.
					AudioProcessor pitchEstimator = new PitchProcessor(algo, sampleRate, bufferSize, pitchHandler);
					
					dispatcher.addAudioProcessor(pitchEstimator);
					// run() blocks this thread until dispatcher.stop() is called from
					// backFromCheckNoteScreen or dispose.
					dispatcher.run();
					
					
			      }
			    });
				tunerThread.start();
				
		}	
    		
	}
	
	public void backFromCheckNoteScreen(){
		
		// Clearing tunerThread lets the next check tap start a fresh tuner through startTuner's
		// null test.
		if(dispatcher!=null){
			
			dispatcher.stop();
			dispatcher=null;
			tunerThread = null;
			
		}

		// Only slides back when checkNoteGroup sits at rest at y=0, so a back during either slide
		// does not stack a second one.
		if(checkNoteGroup.getY()==0){

			Array<Actor> actorArray =  stage.getActors();
			for (int i = 0; i < actorArray.size; i++) {
				Actor actor = actorArray.get(i);
				
				Tween.to(actor, ActorAccessor.Y, 0.5f)
				.target(actor.getY() + screenHeight)
				.ease(Quart.INOUT)
				.start(tweenManager);
			}
		}

	}
	
	/**
	 * Slides every stage actor down by listenGroup's height, only when listenGroup rests at y=0.
	 */
	public void backFromListenScreen(){
		
		if(listenGroup.getY()==0){
			
			Array<Actor> actorArray =  stage.getActors();
			for (int i = 0; i < actorArray.size; i++) {
				Actor actor = actorArray.get(i);
				
				Tween.to(actor, ActorAccessor.Y, 0.5f)
				.target(actor.getY()-listenGroup.getHeight())
				.ease(Quart.INOUT)
				.start(tweenManager);
			}
		}
	}
	
	/**
	 * Converts the detected frequency to a cents distance from targetHertz and lights exactly one
	 * icon at full opacity. Example: target 440 and detected 445 give 1200*log2(440/445) = -19.6,
	 * rounded to 20, so the tick is lit. Detected 466.16 gives 100 cents and lights sharp.
	 */
	private void handlePitch(double passedPitch){
		
		double difference = Math.abs(passedPitch-targetHertz);

		// The absolute value drops the sign, so the flat or sharp choice below compares the hertz
		// values directly.
		offsetInCents  =Math.abs((int)Math.round(1200.0d*log2(targetHertz/passedPitch)));
		
		//set the tuner display to show the correct icon based on how out of tune the note is
		//if its in tune show tick
		if (offsetInCents <= 75)	{

			tick.getColor().a = 1f;
			flatIcon.getColor().a = 0.25f;
			sharpIcon.getColor().a = 0.25f;

		}	

		//if its out of tune then show flat or sharp sign based on whether its too sharp or too flat
		if (offsetInCents > 75)	{

			tick.getColor().a = 0.25f;

			// Lower frequency than the target means flat; an offset above 75 cents rules out equal
			// values, so one branch always runs.
			if(passedPitch < targetHertz){
				flatIcon.getColor().a = 1f;
				sharpIcon.getColor().a = 0.25f;

			}

			if(passedPitch > targetHertz){
				flatIcon.getColor().a = 0.25f;
				sharpIcon.getColor().a = 1f;

			}

		}

	}
	
	/**
	 * Base-2 logarithm by change of base, as needed for the 1200-cents-per-octave formula.
	 */
	private double log2(double num) {
		return (Math.log(num)/Math.log(2));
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

	@Override
	public void dispose() {
		
		// Releases the objects created in show.
		batch.dispose();
		stage.dispose();
		uiSkin.dispose();
		// No sound is loaded for quarter tones.
		if(fluteSound!=null)
			fluteSound.dispose();
		
		// Disposes every texture collected during UI setup.
		for(int i=0; i<textureArray.size;i++){
			textureArray.get(i).dispose();
		}

		// Stopping the dispatcher makes its blocking run return, so the tuner thread can end.
		if(dispatcher!=null){
			
			dispatcher.stop();
			dispatcher=null;
			tunerThread = null;
			
		}
		
		// Disposes the AssetManager passed in through the constructor, which releases every asset
		// it holds.
		manager.dispose();
	}
	
}
