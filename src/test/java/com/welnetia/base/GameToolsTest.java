/*
 * Checks GameTools' angle, distance, rounding and position-flip helpers against worked values, and
 * checks that the shared CoolDown lets one call through per delay window.
 */
package com.welnetia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.junit.Test;

public class GameToolsTest {
    private final GameTools tools = new GameTools();

    @Test
    public void anglesDistancesRoundingAndFlippedPositions() {
        assertEquals(-45f, tools.rotateFromPointToPoint(0, 0, 1, 1), 1e-4f);
        assertEquals(-180f, tools.rotateFromPointToPoint(0, 0, -1, 0), 1e-4f);
        assertEquals(5f, tools.DistanceFromOneToOne(0, 0, 3, 4), 1e-6f);
        assertEquals(5f, tools.getDistance(new Vector2(1, 1), new Vector2(4, 5)), 1e-6f);
        assertEquals(3.14f, tools.KeepTwoDecimals(3.14159f), 1e-6f);

        // Built at (10, 50) with size 40x100: TransferPosition gives x = 10 + 40/2 = 30 and y =
        // CAMERA_HEIGHT - (50 + 100/2), which is CAMERA_HEIGHT - 100.
        Entity entity = new Entity(10, 50, 40, 100);
        tools.TransferPosition(entity);
        assertEquals(30f, entity.getX(), 1e-6f);
        assertEquals(GameTools.CAMERA_HEIGHT - 100f, entity.getY(), 1e-6f);
    }

    @Test
    public void coolDownLetsOneCallThroughPerWindow() throws InterruptedException {
        CoolDown coolDown = CoolDown.sharedCoolDown();
        coolDown.setCooldownDelay(150);
        // sharedCoolDown returns one shared object, so this wait lets any window opened before
        // this test close first.
        Thread.sleep(200); // an earlier window may still be open
        assertTrue(coolDown.checkValidity());
        assertFalse(coolDown.checkValidity());
        // 300 ms outlasts the 150 ms delay, so a new window opens and one more call gets through.
        Thread.sleep(300);
        assertTrue(coolDown.checkValidity());
    }
}
