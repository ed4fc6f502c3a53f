/*
 * Box2D contact listener that measures the impact speed at the first contact point when each
 * contact begins. A hard hit involving the game's head body awards a coin, and coins or shells
 * striking a wall play their sound when fast enough. Each body's user data is cast to a string
 * HashMap whose "type" entry drives the wall checks.
 */
package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welnetia.manager.SFXManager;
import com.cydalor.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	private Vector2 mScratchVector1;
	private Vector2 mScratchVector2;
	protected final GameActivity mParent;
	protected final GameScene mGame;

	public WorldContact(GameActivity parent, GameScene game) {
		mParent = parent;
		mGame = game;
	}

	@Override
	public void beginContact(Contact contact) {

		final Body bodyA = contact.getFixtureA().getBody();
		final Body bodyB = contact.getFixtureB().getBody();

		@SuppressWarnings("unchecked")
		final HashMap<String, String> objectDataA = (HashMap<String, String>) bodyA.getUserData();
		@SuppressWarnings("unchecked")
		final HashMap<String, String> objectDataB = (HashMap<String, String>) bodyB.getUserData();

		// Velocity of A minus velocity of B at that point gives the closing speed. For example,
		// (20,0) minus (-12,0) is (32,0), speed 32: that is over 30 for a coin and passes both
		// sound thresholds of 15 and 8.
		mScratchVector1 = contact.getWorldManifold().getPoints()[0];
		mScratchVector2 = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
		mScratchVector2.sub(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));

		float speed = mScratchVector2.len();

		if (mGame.mHeadBody == contact.getFixtureA().getBody() || mGame.mHeadBody == contact.getFixtureB().getBody()) {
			if (speed > 30)
				mGame.addCoin();

		}

		if (isTouching(contact, objectDataA.get("type"), "coin", objectDataB.get("type"), "wall"))
			if (speed >= 15)
				SFXManager.playmCoinSound(1, 1);

		if (isTouching(contact, objectDataA.get("type"), "shell", objectDataB.get("type"), "wall"))
			if (speed >= 8)
				SFXManager.playmShellSound(1, 1);

	}

	@Override
	public void endContact(Contact contact) {
	}

	/**
	 * Prefers a's value when both maps hold the key; returns null when neither does.
	 */
	public String findUserData(HashMap<String, String> a, HashMap<String, String> b, String key) {
		if ((a.containsKey(key))) {
			return a.get(key);
		} else if ((b.containsKey(key))) {
			return b.get(key);
		}
		return null;
	}

	/**
	 * The two types may match ase and bse in either order. A null type, or a contact that is not
	 * touching, gives false.
	 */
	public boolean isTouching(Contact contact, String dataA, String ase, String dataB, String bse) {
		if (dataA != null && dataB != null)
			if ((dataB.equals(ase) && dataA.equals(bse)) || (dataA.equals(ase) && dataB.equals(bse)))
				if (contact.isTouching())
					return true;
		return false;
	}
	
	

	@Override
	public void preSolve(Contact contact, Manifold manifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impact) {

	}
}
