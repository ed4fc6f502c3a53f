// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ticks on the main looper (Handler.postDelayed, so Robolectric's looper clock drives it) between start() and stop().
 * A tick: queued runnables, the engine's update handlers, the scene, then the camera (HUD, chase entity).
 */
public class Engine implements SensorEventListener, View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final AccelerationData mAccelerationData = new AccelerationData();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	protected long mTickMillis = 16;
	private Scene mScene;
	private IAccelerationListener mAccelerationListener;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.mHandler.postDelayed(this, Engine.this.mTickMillis);
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }
	public Camera getCamera() { return this.mEngineOptions.getCamera(); }
	public Scene getScene() { return this.mScene; }
	public void setScene(Scene pScene) { this.mScene = pScene; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public MusicManager getMusicManager() { return this.mMusicManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
	public boolean isRunning() { return this.mRunning; }

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.mTickMillis);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }

	/** Runs pRunnable at the start of the next tick. */
	public void runOnUpdateThread(Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(float pSecondsElapsed) {
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) { // a handler may unregister others
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.getCamera().onUpdate(pSecondsElapsed);
	}

	/**
	 * View pixels are stretched onto the camera (FillResolutionPolicy), y flipped to grow upward. The camera's HUD gets
	 * the touch first (camera-relative coordinates), then the scene (plus the camera's getXMin()/getYMin()).
	 * Pointer downs/ups count as downs/ups; a view not laid out yet counts as camera-sized.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		// Touches are handled and consumed even while the engine is stopped; AndEngine's Engine
		// handles them only while running and returns false otherwise.
		Camera camera = this.getCamera();
		float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : camera.getWidth();
		float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : camera.getHeight();
		int action = pEvent.getActionMasked();
		int first = 0, end = pEvent.getPointerCount();
		if (action != MotionEvent.ACTION_MOVE) {
			first = pEvent.getActionIndex();
			end = first + 1;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			action = MotionEvent.ACTION_DOWN;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			action = MotionEvent.ACTION_UP;
		}
		for (int i = first; i < end; i++) {
			float x = pEvent.getX(i) / viewWidth * camera.getWidth();
			float y = (1 - pEvent.getY(i) / viewHeight) * camera.getHeight();
			int id = pEvent.getPointerId(i);
			HUD hud = camera.getHUD();
			if ((hud == null || !hud.onSceneTouchEvent(TouchEvent.obtain(x, y, action, id, pEvent))) && this.mScene != null) {
				this.mScene.onSceneTouchEvent(TouchEvent.obtain(camera.getXMin() + x, camera.getYMin() + y, action, id, pEvent));
			}
		}
		return true;
	}

	/** Registers this engine as listener with the application's SensorManager; false when it has no accelerometer. */
	public boolean enableAccelerationSensor(Context pContext, IAccelerationListener pAccelerationListener) {
		SensorManager sensorManager = getSensorManager(pContext);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.mAccelerationListener = pAccelerationListener;
		return sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(Context pContext) {
		SensorManager sensorManager = getSensorManager(pContext);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.unregisterListener(this, sensor);
		}
		return sensor != null;
	}

	private static SensorManager getSensorManager(Context pContext) {
		return (SensorManager) pContext.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onSensorChanged(SensorEvent pEvent) {
		if (this.mAccelerationListener != null) {
			this.mAccelerationData.setValues(pEvent.values);
			this.mAccelerationListener.onAccelerationChanged(this.mAccelerationData);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
		// pAccuracy is ignored, so the listener gets the data's old accuracy; AndEngine's Engine
		// stores pAccuracy in the acceleration data first.
		if (this.mAccelerationListener != null) {
			this.mAccelerationListener.onAccelerationAccuracyChanged(this.mAccelerationData);
		}
	}
}
