/*
 * Robolectric tests that drive the game through GameHarness as a player would. One test covers the
 * start, which shows the splash and then the menu. Others check that saved data outlasts restarts
 * and that pausing stops music, sensors and the engine. Timing matters because advance moves the
 * main looper's clock: the waits give the splash timer and the shop and menu slides time to finish
 * before each assertion. Scenes are checked both through SceneManager's current scene and through
 * the engine, so the two must agree.
 */
package com.cydalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import java.io.File;
import java.nio.file.Files;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

public class GameActivityTest extends GameHarness {
    @Test
    public void startShowsTheSplashThenTheMenuWithMusic() throws Exception {
        // A saved game a player copied to the external files folder is restored before anything reads it.
        File saves = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saves");
        new File(saves, "shared_prefs").mkdirs();
        // The restore copies this file over the app's preferences, so the game should later show
        // 500 coins.
        Files.writeString(new File(saves, "shared_prefs/GAME.xml").toPath(),
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map><long name=\"cointotal\" value=\"500\" /></map>\n");
        // launch does not advance time, so the splash can be checked before the menu replaces it.
        launch();
        assertTrue(scene() instanceof SplashScene);
        // The menu is due 0.1 s after the splash, and 0.15 s leaves a margin.
        advance(0.15f);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(scene(), activity.getEngine().getScene());
        Music music = (Music) sfx("mMusic");
        assertTrue(music.isPlaying());
        // The saves folder is deleted after a successful copy, so the next start does not restore
        // it again.
        assertFalse(saves.exists());

        music.pause();
        // reset returns to the splash on the same activity, and the music, paused just before,
        // must play again.
        activity.reset();
        assertTrue(scene() instanceof SplashScene);
        assertEquals(scene(), activity.getEngine().getScene());
        assertTrue(music.isPlaying());
        advance(0.15f);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(scene(), activity.getEngine().getScene());
        play();
        // The restored preferences give 500 coins instead of a new player's 20.
        assertEquals(500, coins());
    }

    /** Item i's coin tag in the shop. */
    private IEntity priceTag(int i) {
        // The HUD's first child holds the shop items, and each item's first child is its price
        // tag, which is hidden once the item is paid.
        return hud().getChildByIndex(0).getChildByIndex(i).getChildByIndex(0);
    }

    private String bossName(GameScene game) throws ReflectiveOperationException {
        // The name text is private in GameScene, so it is read by reflection.
        java.lang.reflect.Field f = GameScene.class.getDeclaredField("mNameText");
        f.setAccessible(true);
        return ((Text) f.get(game)).getText().toString();
    }

    @Test
    public void savedDataSurvivesARestart() throws Exception {
        start();
        GameData.getInstance().isitem18payed = true; // the boss name item
        GameScene game = play();
        // A new player: 20 coins, item 0 (drag) paid, item 1 (knife, 20 coins) not.
        assertEquals(20, coins());
        assertFalse(priceTag(0).isVisible());
        assertTrue(priceTag(1).isVisible());
        assertEquals("zombie", bossName(game));

        // Shop item 17 opens a dialog whose first child view is the text field for the name.
        shopItem(17);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("Bob");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // start clears the cached preferences, so the name must come back from storage.
        start(); // the name is saved at once
        game = play();
        assertEquals("Bob", bossName(game));

        shopItem(1);
        // The knife costs 20, so 20 − 20 leaves 0 coins.
        assertEquals(0, coins());
        // The game menu's exit saves coins and items.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The wait lets the game menu slide in before its exit button, the HUD's child 6, is
        // tapped.
        advance(1.1f);
        tap(hud().getChildByIndex(6).getChildByIndex(0));
        assertTrue(scene() instanceof MainMenuScene);
        start();
        game = play();
        assertEquals(0, coins());
        // The knife's tag stays hidden after a restart, which shows the purchase was saved.
        assertFalse(priceTag(1).isVisible());
        assertEquals("Bob", bossName(game));
    }

    @Test
    public void pauseStopsMusicSensorAndEngineAndResumeRestartsThem() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so the engine has a sensor to register for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start();
        MainMenuScene menu = (MainMenuScene) scene();
        Music music = (Music) sfx("mMusic");
        assertTrue(music.isPlaying());
        assertTrue(shadowOf(sensors).hasListener(activity.getEngine()));

        controller.pause();
        // Rotation is sampled after the pause, and an unchanged value after 0.5 s shows the engine
        // stopped updating.
        float rotation = menu.logo.getRotation();
        advance(0.5f);
        assertFalse(music.isPlaying());
        assertFalse(shadowOf(sensors).hasListener(activity.getEngine()));
        assertEquals(rotation, menu.logo.getRotation(), 0);

        controller.resume();
        advance(0.3f);
        assertTrue(music.isPlaying());
        assertTrue(shadowOf(sensors).hasListener(activity.getEngine()));
        // A changed rotation shows updates are running again, with 0.01 as the tolerance.
        assertNotEquals(rotation, menu.logo.getRotation(), 0.01);

        // Muted music stays silent on resume.
        tap(menu.soundMenu);
        // Pausing and resuming while muted must not restart the music, and the second tap unmutes
        // it.
        controller.pause();
        controller.resume();
        assertFalse(music.isPlaying());
        tap(menu.soundMenu);
        assertTrue(music.isPlaying());
    }
}
