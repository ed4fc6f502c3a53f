package com.welnetia.scene;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.cydalor.activity.GameHarness;
import com.welnetia.base.GameData;

import org.andengine.audio.sound.Sound;
import org.junit.Test;

public class WorldContactTest extends GameHarness {
    private static int played(String sound) throws ReflectiveOperationException {
        return ((Sound) sfx(sound)).getPlayCount();
    }

    @Test
    public void aFastHeadImpactPaysAndCoinsAndShellsSoundOnTheFloor() throws Exception {
        start();
        // Item 6's paid flag lets shopItem(5) equip that gun without coins.
        GameData.getInstance().isitem6payed = true;
        GameScene game = play();
        advance(2);
        Vector2 head = game.mHeadBody.getPosition().cpy().scl(32);
        touch(ACTION_DOWN, head.x, head.y); // the drag (weapon 0) lowers the head gently to the floor: no coin
        // Steps of 4 px every 0.03 s (about 133 px/s) lower the head too slowly to earn a coin.
        for (float y = head.y; y > 0; y -= 4) {
            touch(ACTION_MOVE, head.x, y);
            advance(0.03f);
        }
        touch(ACTION_UP, head.x, 0);
        advance(1);
        // 20 is a new player's starting coins, so the gentle drop paid nothing.
        assertEquals(20, coins());
        int coinSounds = played("mCoinSound");
        head = game.mHeadBody.getPosition().cpy().scl(32);
        touch(ACTION_DOWN, head.x, head.y); // lifted and hammered into the floor
        touch(ACTION_MOVE, head.x, 500);
        advance(0.4f);
        touch(ACTION_MOVE, head.x, -200);
        advance(0.3f);
        touch(ACTION_UP, head.x, -200);
        advance(2); // the coin sprays from the head and lands
        assertTrue(coins() > 20);
        assertTrue(played("mCoinSound") > coinSounds);

        shopItem(5); // a gun that ejects shells, fired away from the boss
        Thread.sleep(400); // CoolDown (wall clock) past the coin's
        int shellSounds = played("mShellSound");
        // (300, 550) is aimed away from the boss, so only the ejected shells can sound.
        tap(300, 550);
        advance(2);
        assertTrue(played("mShellSound") > shellSounds);
    }
}
