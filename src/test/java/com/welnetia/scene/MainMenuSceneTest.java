/*
 * Tests MainMenuScene's sound toggle and its exit and ad boards through GameHarness. The toggle's
 * state is checked three ways: its tile index, the music and shop-sound objects, and the
 * "soundswitch" and "musicswitch" preferences, which must hold across a relaunch. The boards are
 * HUD children 1 and 2 and are checked by position after each 1.1 s slide.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.cydalor.activity.GameHarness;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.junit.Test;

public class MainMenuSceneTest extends GameHarness {
    /**
     * Each default is the opposite of the expected value, so a missing key fails the check.
     */
    private void assertSwitches(boolean on) {
        SharedPreferences prefs = activity.getSharedPreferences("GAME", Context.MODE_PRIVATE);
        assertEquals(on, prefs.getBoolean("soundswitch", !on));
        assertEquals(on, prefs.getBoolean("musicswitch", !on));
    }

    @Test
    public void soundToggleMutesAndSavesAndTheNextStartFollowsIt() throws Exception {
        start();
        Music music = (Music) sfx("mMusic");
        Sound shopUse = (Sound) sfx("mShopuseSound");
        // Tile 1 is the muted state: the music stops and the shop sound's volume drops to 0.
        tap(((MainMenuScene) scene()).soundMenu);
        assertEquals(1, ((MainMenuScene) scene()).soundMenu.getCurrentTileIndex());
        assertFalse(music.isPlaying());
        assertEquals(0, shopUse.getVolume(), 0);
        assertSwitches(false);

        launch(); // muted start: silent from the splash on
        assertFalse(music.isPlaying());
        advance(0.3f);
        assertEquals(1, ((MainMenuScene) scene()).soundMenu.getCurrentTileIndex());
        assertFalse(music.isPlaying());
        play();
        int played = shopUse.getPlayCount();
        shopItem(0); // equips the paid drag: a silent shop sound
        assertEquals(played, shopUse.getPlayCount());

        // A second tap after a fresh start unmutes: tile 0 shows, the music plays, the volume is
        // 1, and equipping plays the shop sound once more.
        start();
        tap(((MainMenuScene) scene()).soundMenu);
        assertEquals(0, ((MainMenuScene) scene()).soundMenu.getCurrentTileIndex());
        assertTrue(music.isPlaying());
        assertEquals(1, shopUse.getVolume(), 0);
        assertSwitches(true);
        play();
        shopItem(0);
        assertEquals(played + 1, shopUse.getPlayCount());
    }

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(1.1f);
    }

    /** The exit board slides in from the right edge, the ad board rises from the bottom. */
    private void assertBoardsShown(IEntity exitBoard, IEntity adBoard, boolean shown) {
        // Shown means the exit board's right edge lies within x 1000, with half a pixel of slack;
        // the ad board sits at y 500 when shown and y 0 when hidden.
        assertEquals(shown, exitBoard.getX() + exitBoard.getWidth() / 2 <= 1000.5f);
        assertEquals(shown ? 500 : 0, adBoard.getY(), 0.5f);
    }

    @Test
    public void exitButtonAndBackKeyToggleTheExitAndAdBoards() {
        start();
        MainMenuScene menu = (MainMenuScene) scene();
        IEntity exitBoard = hud().getChildByIndex(1), adBoard = hud().getChildByIndex(2);
        // At start the exit board lies wholly right of x 1000 and the ad board at y -64, a spot
        // the hide slide does not return to; later hidden checks expect y 0.
        assertTrue(exitBoard.getX() - exitBoard.getWidth() / 2 >= 1000);
        assertEquals(-64, adBoard.getY(), 0);

        tap(menu.exitbutton);
        advance(1.1f);
        assertBoardsShown(exitBoard, adBoard, true);
        tap(adBoard.getChildByIndex(0));
        // Tapping the ad board's first child starts a view intent with a "market" scheme.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());

        // Each back press toggles both boards, just as the exit button does.
        back();
        assertBoardsShown(exitBoard, adBoard, false);
        back();
        assertBoardsShown(exitBoard, adBoard, true);
        tap(menu.exitbutton);
        advance(1.1f);
        assertBoardsShown(exitBoard, adBoard, false);
    }
}
