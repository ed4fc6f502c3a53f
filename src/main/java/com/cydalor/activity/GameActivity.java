/*
 * Runs the game as an AndEngine activity and wires the engine lifecycle to the game's managers.
 * BaseGameActivity calls onCreateEngineOptions first, which builds the camera that
 * onCreateResources later hands to ResourcesManager. Then onCreateScene shows the splash scene and
 * starts music, and onPopulateScene queues the menu scene. onSetContentView stacks the render
 * surface under a top banner held in a static AdView, which hideBannerAds and showBannerAds toggle
 * from any thread. Pause and resume turn the music and the acceleration listener off and on in
 * pairs, and the back key is passed to whichever scene SceneManager holds as current.
 */
package com.cydalor.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.savegame.SavesRestoring;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener {
	// ===========================================================
	// Fields
	// ===========================================================
	private ShakeCamera camera;
	/**
	 * Kept from the last onCreateScene call so that reset() can run scene creation again; it stays
	 * null until onCreateScene has run.
	 */
	private OnCreateSceneCallback createSceneCallback;
	public boolean DEBUG = false;
	public boolean mMotionStreaking = false;
	public int LastTwo = 0;
	public int LastOne = 0;
	/**
	 * Static, so every instance shares it; it is set only in onSetContentView, so the banner
	 * methods need that to have run first.
	 */
	public static AdView adView;
	public static final String MYPREFS = "GAME";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Overwritten on every acceleration event while the sensor is enabled.
	 */
	public Vector2 gravity;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	public void hideBannerAds() {

		// Android views may only be changed on the UI thread, and game code calling this may run
		// on the engine's update thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);

			}

		});
	}

	public void showBannerAds() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);

			}

		});
	}

	public void loadPreferences() {

	}

	public void savePreferences() {

	}

	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {

		this.gravity = Vector2Pool.obtain(pAccelerationData.getX(),
				pAccelerationData.getY());
		Vector2Pool.recycle(this.gravity);

	}

	@Override
	public void onConfigurationChanged(final Configuration pNewConfiguration) {
		super.onConfigurationChanged(pNewConfiguration);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Called with this activity before the engine exists.
		SavesRestoring.DoSmth(this);
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera starts at the origin and spans the fixed size from ResourcesManager, and it
		// is kept in a field for onCreateResources.
		this.camera = new ShakeCamera(0, 0,
				ResourcesManager.CAMERA_WIDTH,
				ResourcesManager.CAMERA_HEIGHT);

		// The first argument requests full screen; FillResolutionPolicy stretches the camera over
		// the whole surface whatever its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);
		// Keeps the screen on while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback mOnCreateResourcesCallback)
			throws IOException {
		// This has to run before onCreateScene, because the splash scene is built next and works
		// through these managers.
		ResourcesManager
				.prepareManager(this.mEngine, this, this.camera, this, this.getVertexBufferObjectManager());
		// The engine waits for this signal before it moves on to onCreateScene.
		mOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		// The callback is handed to createSplashScene, so this method doesn't report completion
		// itself.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		SFXManager.playMusic();
		this.createSceneCallback = pOnCreateSceneCallback;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saving and exiting happen only once the game has loaded; System.exit ends the process,
		// so static fields such as adView don't carry over to the next launch.
		if (this.isGameLoaded()) {
			savePreferences();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
			// Only the back key is handled, and false is returned for every key without calling
			// the superclass.
			if (pKeyCode == KeyEvent.KEYCODE_BACK) {
				savePreferences();
				// This needs SceneManager to hold a current scene, or the call fails.
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			}
		return false;
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		savePreferences();
		if (this.isGameLoaded()) {
			SFXManager.pauseMusic();
		}
		// Paired with enableAccelerationSensor in onResumeGame, so no acceleration events arrive
		// while paused.
		this.disableAccelerationSensor();
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		// The timer unregisters itself in its own callback, so it fires exactly once, about 0.1 s
		// after population.
		this.mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						GameActivity.this.mEngine
								.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();
					}
				}));
		// Reported at once, before the timer fires, so the splash stays on screen until
		// createMenuScene runs.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		loadPreferences();
		if (this.isGameLoaded()) {
			SFXManager.resumeMusic();
		}

		this.enableAccelerationSensor(this);
	}

	@Override
	protected void onSetContentView() {

		// In a FrameLayout, later children are drawn over earlier ones, so the order of the
		// addView calls below sets the layering.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		adView.setBackgroundColor(Color.TRANSPARENT);
		// Banner sits over the top edge of the game surface
		final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
		, Gravity.TOP);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Connects the surface to the engine so it renders the engine's scenes.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				BaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Added after the render surface, so the banner is drawn on top of the game.
		frameLayout.addView(adView, bannerLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Runs onCreateScene again with the stored callback, so the splash scene is rebuilt and
	 * playMusic is called again.
	 */
	public void reset() throws IOException {
		this.onCreateScene(this.createSceneCallback);
	}
}
