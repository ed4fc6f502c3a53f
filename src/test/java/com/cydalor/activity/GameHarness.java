package com.cydalor.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import java.time.Duration;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as a user does and drives it through its surface view, in camera coordinates (1000x600, y up). */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    /** A start as from a new process: the saved game is read again. */
    protected GameActivity start() {
        // Clearing the cached preferences makes GameData read them again, as a new process would.
        GameData.gamePreferences = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Long enough for the menu to replace the splash.
        advance(0.3f);
        return activity;
    }

    protected void advance(float seconds) {
        // Runs the main-looper work due within that span, which drives the engine's updates.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    protected GameScene game() {
        return (GameScene) scene();
    }

    protected HUD hud() {
        return activity.getEngine().getCamera().getHUD();
    }

    protected void touch(int action, float x, float y) {
        // The surface view is the first child of the content view's first child.
        View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Camera space is 1000x600 with y up; the view is y down. On a 2000x1200 view, (500, 150)
        // maps to (1000, 900).
        MotionEvent event = MotionEvent.obtain(now, now, action, x / 1000 * view.getWidth(), (1 - y / 600) * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Gives the engine time to handle the touch.
        advance(0.05f);
    }

    protected void tap(IEntity entity) {
        // Scene coordinates, so an entity under a parent is still hit.
        float[] centre = entity.getSceneCenterCoordinates();
        tap(centre[0], centre[1]);
    }

    /** Menu play: the game scene. */
    protected GameScene play() {
        tap(((MainMenuScene) scene()).playbutton);
        // Time for the game scene to load.
        advance(0.5f);
        return game();
    }

    /** The HUD's coin total. */
    protected long coins() {
        // HUD child 3 is the coin total text.
        return Long.parseLong(((Text) hud().getChildByIndex(3)).getText().toString());
    }

    /** Opens the shop, taps item i and waits for the shop to slide. */
    protected void shopItem(int i) {
        tap(hud().getChildByIndex(1));
        // The shop slides for about a second.
        advance(1.1f);
        tap(hud().getChildByIndex(0).getChildByIndex(i));
        advance(1.1f);
    }

    protected static Object sfx(String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = SFXManager.class.getDeclaredField(field);
        f.setAccessible(true);
        // null because the fields are static.
        return f.get(null);
    }

    /** A start as from a new process, stopped on the splash (the menu comes 0.1 s later). */
    protected GameActivity launch() {
        GameData.gamePreferences = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // No advance, so the splash is still current.
        return activity = controller.get();
    }
}
