package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.extension.physics.box2d.PhysicsFactory;

import java.util.HashMap;

/**
 * Turns the level's TMX objects into static bodies: "wall" stops everything, "wall2" only the
 * boss.
 */
public class Entities {

	/**
	 * x, y are the object's top-left corner in TMX pixels (y down); the scene's y grows upward
	 * from the map's bottom edge.
	 */
	public static void addEntity(GameActivity activity, GameScene scene, float x, float y, float width, float height,
			String type, float mapWidth, float mapHeight, HashMap<String, String> data) {
		final FixtureDef fixtureDef;
		if ("wall".equals(type)) {
			fixtureDef = GameScene.WALL_FIXTURE_DEF;
		} else if ("wall2".equals(type)) {
			fixtureDef = GameScene.WALL2_FIXTURE_DEF;
		} else {
			// Any other type gets no body.
			return;
		}
		// createBoxBody takes the centre, flipped to y up. Map height 600 with y 100, height 40
		// gives 600 - 100 - 20 = 480; x 10, width 40 gives 30.
		final Body body = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, x + width * 0.5f, mapHeight - y - height * 0.5f,
				width, height, 0, BodyDef.BodyType.StaticBody, fixtureDef);
		// Writes into the caller's map, which becomes the body's user data.
		data.put("type", type);
		body.setUserData(data);
	}
}
