/*
 * Drives GameScene through the GameHarness helpers (start, play, advance, tap, shopItem, coins,
 * hud) to check level building, the back-key menu, coin persistence, the sliding shop and the
 * boss-name dialog. State is read from the "GAME" shared preferences, from the box2d world and
 * from HUD children by index. That fixes the HUD order these tests rely on: the shop at 0, the
 * button that slides it at 1 and the menu board at 6. Body positions are multiplied by 32 to
 * compare them in pixels. Timed slides and falls are checked after advancing the harness clock
 * past them.
 */
package com.welnetia.scene;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.cydalor.activity.GameActivity;
import com.cydalor.activity.GameHarness;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameSceneTest extends GameHarness {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GAME", Context.MODE_PRIVATE);
    }

    /**
     * Head height in pixels, using the same scale of 32 as every other body position here.
     */
    private float headY() {
        return game().mHeadBody.getPosition().y * 32;
    }

    /**
     * Sends the back key, then advances 1.2 s so the menu's slide finishes before the next check.
     */
    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(1.2f);
    }

    /** Pushes the head sideways; returns how far it moved in 0.1 s. */
    private float pushHead(GameScene game) {
        float x = game.mHeadBody.getPosition().x;
        game.mHeadBody.setLinearVelocity(5, 0);
        advance(0.1f);
        return game.mHeadBody.getPosition().x - x;
    }

    /** The game menu board: HUD child 6; its children are exit (0) and restart (1). */
    private IEntity board() {
        return hud().getChildByIndex(6);
    }

    /** The Text on a sprite that carries a physics body: the boss's name on its torso. */
    private static Text bossName(IEntity e) {
        for (int i = 0; i < e.getChildCount(); i++) {
            IEntity c = e.getChildByIndex(i);
            // A Text counts only when its parent carries a Body as user data; otherwise the search
            // goes depth first into that child and returns the first match found.
            Text t = c instanceof Text && e.getUserData() instanceof Body ? (Text) c : bossName(c);
            if (t != null) return t;
        }
        return null;
    }

    private static int plays(String sound) throws ReflectiveOperationException {
        return ((Sound) sfx(sound)).getPlayCount();
    }

    @Test
    public void playBuildsTheLevelTheNamedStandingBossAndTheHud() {
        // Saves 345 coins and the name "Bob" before start, so the level must read both from
        // preferences.
        prefs().edit().putLong("cointotal", 345).putString("name", "Bob").commit();
        start();
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        GameScene game = play();
        assertEquals(game, activity.getEngine().getScene());
        List<String> walls = new ArrayList<String>();
        for (Iterator<Body> it = game.mPhysicsWorld.getBodies(); it.hasNext();) {
            Body b = it.next();
            // A body with no user data gets an empty type and so drops out of the wall check.
            String type = b.getUserData() == null ? "" : (String) ((Map<?, ?>) b.getUserData()).get("type");
            if (b.getType() == BodyType.StaticBody && type.startsWith("wall"))
                walls.add(type + " " + Math.round(b.getPosition().x * 32) + "," + Math.round(b.getPosition().y * 32));
        }
        Collections.sort(walls);
        // Sorted, the list fixes six static bodies: four "wall" bodies at x -490 and 1490 and at y
        // 20 and 720 (both on x 500), and two "wall2" bodies at x -10 and 1010.
        assertEquals(Arrays.asList("wall -490,370", "wall 1490,370", "wall 500,20", "wall 500,720", "wall2 -10,370", "wall2 1010,370"), walls);
        assertEquals("Bob", bossName(game).getText().toString());
        assertEquals(345, coins());
        assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
        // Falls from y=300 onto the floor and stands there: the head stays up, above the torso.
        advance(3);
        assertEquals(500, game.mHeadBody.getPosition().x * 32, 15);
        assertEquals(193, headY(), 6);
    }

    @Test
    public void backKeyFreezesTheGameItsMenuExitsSavingOrRestarts() throws Exception {
        start();
        GameScene game = play();
        IEntity board = board();
        // The board's x while it is hidden, kept to check that it returns there.
        float hidden = board.getX();
        back();
        // When open, the board's x sits at half its width.
        assertEquals(board.getWidth() * 0.5f, board.getX(), 0.5f);
        // The frozen world gives the pushed head exactly zero displacement; the tolerance is zero.
        assertEquals("frozen", 0, pushHead(game), 0);
        back();
        assertEquals(hidden, board.getX(), 0.5f);
        assertTrue("moves again", pushHead(game) > 0.2f);

        back();
        tap(board.getChildByIndex(1)); // restart
        advance(1);
        GameScene again = game();
        // Restart builds a new GameScene object rather than resetting the old one.
        assertNotSame(game, again);
        assertEquals(hidden, board().getX(), 0.5f);
        assertEquals(193, headY(), 25);
        assertTrue(pushHead(again) > 0.2f);

        IEntity shop = hud().getChildByIndex(0);
        float parked = shop.getY();
        shopItem(1); // buys item 2 with the new player's 20 coins; the shop stays open
        back();
        // Opening the menu puts the shop back at its resting y.
        assertEquals("the menu hides the shop", parked, shop.getY(), 0.5f);
        tap(board().getChildByIndex(1)); // restart keeps the purchase and its price
        advance(1);
        // The 20 coins minus the 20-coin price leaves 0 after the restart.
        assertEquals(0, coins());
        assertTrue(prefs().getBoolean("item2", false));
        again = game();
        back();
        tap(board().getChildByIndex(0)); // exit
        advance(0.5f);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        // Exit writes the balance to "cointotal"; the default of -1 makes a missing key fail the
        // check.
        assertEquals(0, prefs().getLong("cointotal", -1));
        assertTrue(prefs().getBoolean("item2", false));
        // Exit unloads BigWeaponTextureAtals and the next play loads it again.
        assertFalse(ResourcesManager.getInstance().BigWeaponTextureAtals.isLoadedToHardware());
        assertNotSame(again, play());
        assertTrue(ResourcesManager.getInstance().BigWeaponTextureAtals.isLoadedToHardware());
    }

    @Test
    public void coinsEarnedInOneGameStayForTheNext() throws Exception {
        start();
        // Marks item 3 as paid, so shopItem(2) equips the fist without buying it.
        GameData.getInstance().isitem3payed = true;
        GameScene game = play();
        advance(1.5f);
        shopItem(2); // fist
        Thread.sleep(300); // past the coin cooldown
        // A fist tap on the head, after the boss settles for 1.5 s, must earn at least 50 coins.
        tap(game.mHeadBody.getPosition().x * 32, headY());
        advance(0.5f);
        long earned = coins();
        assertTrue(earned >= 50);
        back();
        tap(board().getChildByIndex(0)); // exit
        advance(0.5f);
        play();
        // The next game opens with exactly the coins earned, so exit saved them and play read them
        // back.
        assertEquals(earned, coins());
    }

    @Test
    public void shopSlidesBuysWhenCoinsCoverThePriceAndEquipsPaidItems() throws Exception {
        start();
        play();
        IEntity shop = hud().getChildByIndex(0), item1 = shop.getChildByIndex(1), item2 = shop.getChildByIndex(2);
        float parked = shop.getY();
        // The shop rests at a y above 600 and opens to y 300; each slide is given 1.1 s.
        assertTrue(parked > 600);
        tap(hud().getChildByIndex(1));
        advance(1.1f);
        assertEquals(300, shop.getY(), 0.5f);
        tap(hud().getChildByIndex(1));
        advance(1.1f);
        assertEquals(parked, shop.getY(), 0.5f);

        tap(hud().getChildByIndex(1));
        advance(1.1f);
        // Sound counts are read before the taps, so only the changes are compared.
        int bought = plays("mShoppurchaseSound"), used = plays("mShopuseSound");
        tap(item2); // 100 coins: not enough
        assertEquals(20, coins());
        // A failed buy leaves both of the item's first two children visible and plays no purchase
        // sound.
        assertTrue(item2.getChildByIndex(0).isVisible() && item2.getChildByIndex(1).isVisible());
        assertEquals(bought, plays("mShoppurchaseSound"));
        tap(item1); // 20 coins
        assertEquals(0, coins());
        // A buy hides both children and plays the purchase sound once but not the use sound.
        assertFalse(item1.getChildByIndex(0).isVisible() || item1.getChildByIndex(1).isVisible());
        assertEquals(bought + 1, plays("mShoppurchaseSound"));
        assertEquals(used, plays("mShopuseSound"));
        advance(1.1f);
        assertEquals("stays open", 300, shop.getY(), 0.5f);
        // Tapping an item that is already paid equips it: the use sound plays, the shop slides
        // shut and no coins are taken.
        tap(item1); // paid: equipped
        advance(1.1f);
        assertEquals(used + 1, plays("mShopuseSound"));
        assertEquals(parked, shop.getY(), 0.5f);
        assertEquals(0, coins());
    }

    @Test
    public void bossNameDialogOkShowsAndSavesTheNameCancelKeepsIt() {
        start();
        GameData.getInstance().isitem18payed = true;
        GameScene game = play();
        // With item 18 paid, the boss starts with the default name "zombie".
        assertEquals("zombie", bossName(game).getText().toString());
        name("Bob", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bob", bossName(game).getText().toString());
        assertEquals("Bob", prefs().getString("name", null));
        // Cancel leaves both the label and the saved name unchanged.
        name("Eve", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Bob", bossName(game).getText().toString());
        assertEquals("Bob", prefs().getString("name", null));
        // A 41-character entry is cut to its first 40 characters, both on the label and in
        // preferences.
        String forty = "0123456789012345678901234567890123456789";
        name(forty + "X", DialogInterface.BUTTON_POSITIVE); // the label holds 40
        assertEquals(forty, bossName(game).getText().toString());
        assertEquals(forty, prefs().getString("name", null));
    }

    /**
     * Opens the name dialog through shopItem(17), so callers must first mark item 18 as paid. It
     * types the name into the EditText that is the first child of the dialog's view, presses the
     * button, runs the looper and checks that the dialog closed.
     */
    private void name(String name, int button) {
        shopItem(17);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
