package com.cydalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.junit.Test;

public class GameActivityTest extends GameHarness {
    @Test
    public void startShowsTheSplashThenTheMenuWithMusic() throws Exception {
        controller = org.robolectric.Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        assertTrue(scene() instanceof SplashScene);
        advance(0.15f);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(scene(), activity.getEngine().getScene());
        assertTrue(((Music) sfx("mMusic")).isPlaying());
    }

    @Test
    public void playShowsTheGame() {
        start();
        GameScene game = play();
        assertEquals(20, coins());
        advance(2);
        System.out.println("head at " + game.mHeadBody.getPosition());
    }
}
