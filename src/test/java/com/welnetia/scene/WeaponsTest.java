/*
 * Checks that each shop weapon, used on the boss's head, moves the boss and pays coins, and that
 * blood systems keep their own spawn points. A second test checks that the car drives, brakes and
 * is followed by the camera. The main test runs a table of rows, each holding a shop item, a Use
 * gesture and a cooldown. Before each row it resets the game, equips the item and sleeps past the
 * previous row's cooldown, because CoolDown runs on the wall clock while advance moves only game
 * time. Body positions convert to pixels by a factor of 32.
 */
package com.welnetia.scene;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.cydalor.activity.GameHarness;
import com.welnetia.base.GameData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.junit.Test;

public class WeaponsTest extends GameHarness {
    interface Use { void at(float x, float y) throws Exception; }

    /**
     * Copies before scaling, so the body's own position vector is left unchanged.
     */
    private Vector2 head() { return game().mHeadBody.getPosition().cpy().scl(32); }

    /** Where a weapon sprite of the game's shows on screen. */
    private float[] on(String field) throws ReflectiveOperationException {
        // Reads a private GameScene field by reflection; a wrong name throws NoSuchFieldException.
        java.lang.reflect.Field f = GameScene.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((IEntity) f.get(game())).getSceneCenterCoordinates();
    }

    private void hold(float x, float y, float seconds) {
        touch(ACTION_DOWN, x, y);
        advance(seconds);
        touch(ACTION_UP, x, y);
    }

    /** Grabs what is at (x, y), lifts it above toX and hammers it down past the floor. */
    private void slam(float x, float y, float toX) {
        // Grabs at (x, y), drags to (toX, 500) for 0.4 s, then to y -200 for 0.3 s, and releases
        // there.
        touch(ACTION_DOWN, x, y);
        touch(ACTION_MOVE, toX, 500);
        advance(0.4f);
        touch(ACTION_MOVE, toX, -200);
        advance(0.3f);
        touch(ACTION_UP, toX, -200);
    }

    @Test
    public void eachWeaponFromTheShopPushesTheBossAndPays() throws Exception {
        start();
        // Sets isitem1payed through isitem17payed by reflection, so every weapon equips without
        // being bought.
        for (int i = 1; i <= 17; i++) GameData.class.getField("isitem" + i + "payed").setBoolean(GameData.getInstance(), true);
        play();
        // two hits' blood, before any weapon bleeds the boss: each system keeps its own spawn point
        game().BloodExplode(100, 200);
        game().BloodExplode(400, 300);
        List<String> centres = new ArrayList<String>();
        bloodCentres(game(), centres);
        Collections.sort(centres);
        assertEquals(Arrays.asList("100.0,200.0", "400.0,300.0"), centres);
        // fire taps 30 pixels lower in y than the head's position.
        Use tap = this::tap, fire = (x, y) -> tap(x, y - 30);
        Object[][] table = { // shop item, its use on the boss's head at (x, y), cooldown (ms)
                {0, (Use) (x, y) -> slam(x, y, x), 200},
                {1, (Use) (x, y) -> { touch(ACTION_DOWN, x - 30, y); touch(ACTION_MOVE, x, y); touch(ACTION_UP, x + 30, y); }, 200},
                {2, tap, 200}, {3, tap, 200}, {9, tap, 200}, {16, tap, 200},
                {4, (Use) (x, y) -> { float[] k = on("mKeyboardSprite"); slam(k[0], k[1], x); }, 200},
                {8, (Use) (x, y) -> { tap(x - 100, y); advance(1); Thread.sleep(1600); }, 200}, // the fuse burns on the wall clock
                {13, (Use) (x, y) -> tap(x, 450), 200},
                {14, (Use) (x, y) -> { // the fist sweeps from its equip, and again after a tap; hold when it is above the head
                    tap(x, 450);
                    // Waits up to 200 steps of 0.02 s (4 s) for the fist's x to come within 20
                    // pixels of the head's.
                    for (int n = 0; n < 200 && Math.abs(on("mBigFistSprite")[0] - x) > 20; n++) advance(0.02f);
                    hold(x, 450, 0.3f); }, 200},
                {5, fire, 200}, {6, fire, 100}, {7, fire, 80}, {10, fire, 50}, {11, fire, 1000}, {12, fire, 1500},
        };
        // The first row waits 200 + 200 ms; each later row waits the previous row's cooldown plus
        // 200 ms, so the last weapon's window has closed before the next item is equipped.
        int pause = 200;
        for (Object[] row : table) {
            int item = (Integer) row[0], cooldown = (Integer) row[2];
            game().resetGame(); // a fresh boss standing in the middle
            advance(2);
            shopItem(item);
            Thread.sleep(pause + 200); // CoolDown runs on the wall clock
            long coins = coins();
            Vector2 before = head();
            ((Use) row[1]).at(before.x, before.y);
            Thread.sleep(cooldown + 200);
            float moved = 0;
            // Takes 50 steps of 0.05 s (2.5 s) and keeps the largest distance the head moved from
            // where it started.
            for (int n = 0; n < 50; n++) {
                advance(0.05f);
                moved = Math.max(moved, head().dst(before));
            }
            long paid = coins() - coins;
            // The coins paid must be a positive multiple of (item + 1) * 10; for item 5, any
            // multiple of 60.
            assertTrue("item " + item + " paid " + paid, paid > 0 && paid % ((item + 1) * 10) == 0);
            Body dart = item == 3 ? game().mDartBody : item == 9 ? game().mArrowBody : null;
            // The dart (item 3) and the arrow (item 9) are checked by the single joint that sticks
            // them to the boss, not by movement.
            if (dart == null) assertTrue("item " + item + " moved the boss " + moved, moved > 50);
            else {
                assertEquals("item " + item + " stuck in the boss", 1, dart.getJointList().size);
                shopItem(2); // another weapon destroys the body, and the field lets it go
                assertNull(item == 3 ? game().mDartBody : game().mArrowBody);
            }
            pause = cooldown;
        }
    }

    /** The spawn points of the blood systems that show. */
    private static void bloodCentres(IEntity entity, List<String> centres) {
        for (int i = 0; i < entity.getChildCount(); i++) {
            IEntity child = entity.getChildByIndex(i);
            // Only visible sprite particle systems with a circle-outline emitter count, and the
            // search goes into every child.
            if (child instanceof SpriteParticleSystem && child.isVisible() && ((SpriteParticleSystem) child).getParticleEmitter() instanceof CircleOutlineParticleEmitter emitter)
                centres.add(emitter.getCenterX() + "," + emitter.getCenterY());
            bloodCentres(child, centres);
        }
    }

    @Test
    public void theCarDrivesWithTheButtonsBrakesOnReleaseAndTheCameraChasesIt() throws Exception {
        start();
        GameData.getInstance().isitem16payed = true;
        GameScene game = play();
        // shopItem(15) equips item 16, which is marked paid above.
        shopItem(15);
        Camera camera = activity.getEngine().getCamera();
        int brakes = ((Sound) sfx("mBrakeSound")).getPlayCount();
        float x0 = game.car.mBody.getPosition().x * 32;
        tap(hud().getChildByIndex(5)); // right
        advance(1);
        float x1 = game.car.mBody.getPosition().x * 32;
        assertTrue(x1 + " after " + x0, x1 > x0 + 150);
        // The camera's centre x follows the car to within one pixel.
        assertEquals(x1, camera.getCenterX(), 1);
        tap(500, 500); // released on the scene: the brake
        advance(0.5f);
        float x2 = game.car.mBody.getPosition().x * 32;
        advance(1);
        // From 0.5 s to 1.5 s after the release the car moves less than a pixel, the front wheel
        // all but stops and the brake sound plays once.
        assertEquals(x2, game.car.mBody.getPosition().x * 32, 1);
        assertEquals(0, game.car.fWheel.getAngularVelocity(), 0.1);
        assertEquals(brakes + 1, ((Sound) sfx("mBrakeSound")).getPlayCount());
        tap(hud().getChildByIndex(4)); // left
        advance(1);
        assertTrue(game.car.mBody.getPosition().x * 32 < x2 - 150);
        assertEquals(game.car.mBody.getPosition().x * 32, camera.getCenterX(), 1);
    }
}
