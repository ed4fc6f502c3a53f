package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;
import com.cydalor.activity.ShakeCamera;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

import java.util.HashMap;

/**
 * The car (weapon 15): a chassis from the "carbody" outline on two wheels turned by motors.
 */
public class Bike {
	/** Wheel centres from the chassis centre, in px. */
	private static final float WHEEL_DX = 50;
	/**
	 * Scene y grows upward, so -30 puts the wheels 30 px below the chassis centre, 50 px to each
	 * side.
	 */
	private static final float WHEEL_DY = -30;
	/**
	 * Upper limit of motor torque. A wheel reaches its set speed only while the load stays under
	 * it.
	 */
	private static final float MOTOR_TORQUE = 3000;
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	public Body mBody;
	public Body fWheel;
	public Body bWheel;
	public boolean facingRight = true;
	private final RevoluteJoint fMotor;
	private final RevoluteJoint bMotor;
	private final Sprite mSprite;
	private final float mWheelRadius;
	private int mSpeed;

	public Bike(float x, float y, GameActivity activity, FixedStepPhysicsWorld physicsWorld, GameScene scene) {
		final ResourcesManager resources = ResourcesManager.getInstance();
		mSprite = new Sprite(x, y, resources.carbody_region, activity.getVertexBufferObjectManager());
		// Back wheel to the left, front to the right, matching the start facing right.
		final Sprite bSprite = new Sprite(x - WHEEL_DX, y + WHEEL_DY, resources.bWheel_region, activity.getVertexBufferObjectManager());
		final Sprite fSprite = new Sprite(x + WHEEL_DX, y + WHEEL_DY, resources.fWheel_region, activity.getVertexBufferObjectManager());
		// Taken from the front wheel only. frameUpdate uses it for both wheels.
		mWheelRadius = fSprite.getWidth() * 0.5f;
		// Needs the "carbody" outline already loaded into the library. The body is placed at
		// mSprite's centre.
		mBody = resources.physicsEditorShapeLibrary.createBody("carbody", mSprite, physicsWorld, GameScene.CAR_BODY_FIXTURE_DEF);
		bWheel = PhysicsFactory.createCircleBody(physicsWorld, bSprite, BodyDef.BodyType.DynamicBody, GameScene.CAR_WHEEL_FIXTURE_DEF);
		fWheel = PhysicsFactory.createCircleBody(physicsWorld, fSprite, BodyDef.BodyType.DynamicBody, GameScene.CAR_WHEEL_FIXTURE_DEF);
		// Motors come after all three bodies exist, since createMotor joins each wheel to mBody.
		bMotor = createMotor(physicsWorld, bWheel);
		fMotor = createMotor(physicsWorld, fWheel);

		// One map is shared by all three bodies, so a change to it shows on each.
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "car");
		connect(physicsWorld, scene, mSprite, mBody, userData);
		connect(physicsWorld, scene, bSprite, bWheel, userData);
		connect(physicsWorld, scene, fSprite, fWheel, userData);
		// Touching the chassis drags the car with the scene's mouse joint.
		mSprite.setUserData(mBody);
		scene.registerTouchArea(mSprite);
	}

	private RevoluteJoint createMotor(FixedStepPhysicsWorld physicsWorld, Body wheel) {
		final RevoluteJointDef def = new RevoluteJointDef();
		// Anchored at the wheel's centre, so the wheel turns about its axle.
		def.initialize(mBody, wheel, wheel.getWorldCenter());
		def.enableMotor = true;
		def.maxMotorTorque = MOTOR_TORQUE;
		return (RevoluteJoint) physicsWorld.createJoint(def);
	}

	private static void connect(FixedStepPhysicsWorld physicsWorld, GameScene scene, Sprite sprite, Body body, HashMap<String, String> userData) {
		body.setUserData(userData);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body));
		// Sprites join whatever is the scene's last child at construction time.
		scene.getLastChild().attachChild(sprite);
	}

	/** A positive speed (px/s at the rim) drives; -1 brakes. */
	public void setSpeed(int speed) {
		mSpeed = speed;
	}

	/** Turns the wheels in the facing direction (clockwise to go right), or holds them still on the brake. */
	public void frameUpdate(float pSecondsElapsed) {
		// Motor speed is in rad/s: 100 px/s on a 25 px radius gives 4 rad/s. A speed of 0 or below
		// gives 0, and the torque then holds the wheels still.
		final float angularSpeed = mSpeed > 0 ? mSpeed / mWheelRadius : 0;
		// Box2D counts positive angles counter-clockwise, so a negative speed spins clockwise and
		// rolls right.
		fMotor.setMotorSpeed(facingRight ? -angularSpeed : angularSpeed);
		bMotor.setMotorSpeed(facingRight ? -angularSpeed : angularSpeed);
	}

	/** Puts the car in play at (x, y) and has the camera chase it. */
	public void setShow(float x, float y) {
		place(x, y, true);
		ResourcesManager.getInstance().camera.setChaseEntity(mSprite);
	}

	/** Parks the car off view, frozen, and puts the camera back on the level's view. */
	public void setHide() {
		// Inactive bodies take no part in simulation or contacts.
		place(-1000, -1000, false);
		final ShakeCamera camera = ResourcesManager.getInstance().camera;
		camera.setChaseEntity(null);
		// Back to the middle of the level's view.
		camera.setCenter(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f);
	}

	private void place(float x, float y, boolean active) {
		// Also leaves the motors at 0 on the next frameUpdate.
		mSpeed = 0;
		move(mBody, x, y, active);
		move(bWheel, x - WHEEL_DX, y + WHEEL_DY, active);
		move(fWheel, x + WHEEL_DX, y + WHEEL_DY, active);
	}

	private static void move(Body body, float x, float y, boolean active) {
		// Angle 0 clears any tilt. Velocities are cleared so no momentum carries over.
		body.setTransform(x / RATIO, y / RATIO, 0);
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		body.setActive(active);
	}
}
