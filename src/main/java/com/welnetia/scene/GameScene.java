/*
 * Runs the boss-ragdoll scene. createScene loads a tiled map, builds a jointed Box2D figure from
 * six sprites, a shop HUD and a set of weapons, then registers one per-frame handler that advances
 * whichever weapon weaponindex selects. Each touch reaches onAreaTouched first (part hits,
 * mouse-joint grabs, gun drag) and then onSceneTouchEvent (fire, launch, release). Shells,
 * bullets, bombs and coins come from static pools; they are staged in Buffer lists, moved into
 * active lists during the update and dropped through ToRemove lists, so no list changes while it
 * is iterated. Hits earn coins that the shop spends, and GameData saves them on exit or restart.
 */
package com.welnetia.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.CoolDown;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.AnimatedSpritePool;
import com.welnetia.tiledmap.Bike;
import com.welnetia.tiledmap.BulletPool;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.GunSprite;
import com.welnetia.tiledmap.ItemSprite;
import com.welnetia.tiledmap.LinePool;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.ParticleSystemBloodPool;
import com.welnetia.tiledmap.PointSprite;
import com.welnetia.tiledmap.Shell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Listens both to the whole scene and to registered touch areas. onAreaTouched returns false, so a
 * touch on a registered sprite is handled there first and then reaches onSceneTouchEvent in the
 * same event.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    private TMXTiledMap mTMXTiledMap;
    private int mLevel = 0;
    private int mChapter = 0;
    /**
     * Collision categories, one bit each. Box2D lets two fixtures touch only when each one's
     * category bit appears in the other's mask, so each pair below must be read from both sides.
     */
    private static final short WALL = 0x0001;
    private static final short SHELL = 0x0010;
    private static final short BOSS = 0x0002;
    private static final short BOSSLEG = 0x0008;
    private static final short OBJECT = 0x0004;
    private static final short CAR = 0x0020;
    private static final short WALL2 = 0x0040;
    /**
     * Worked pairs: SHELL's mask is WALL alone and BOSS's mask lacks SHELL, so coins, shells,
     * darts and arrows fall through the boss and rest only on walls. BOSSLEG's mask lists OBJECT,
     * but OBJECT's mask lacks BOSSLEG, so bombs and the keyboard pass through the legs. CAR's mask
     * is WALL|BOSS and BOSSLEG's mask lacks CAR, so the car strikes the torso, head and arms but
     * not the legs.
     */
    private static final short MASK_CAR = WALL | BOSS;
    /**
     * WALL2 is in the masks of BOSS and BOSSLEG only. It therefore blocks only the boss parts:
     * bombs, coins and the car pass through it.
     */
    private static final short MASK_WALL2 = BOSS | BOSSLEG;
    private static final short MASK_SHELL = WALL;
    private static final short MASKBITS_WALL = WALL | BOSS | OBJECT | SHELL | CAR;
    private static final short MASKBITS_OBJECT = WALL | BOSS | OBJECT;
    private static final short MASKBITS_BOSS = WALL | OBJECT | CAR | WALL2;
    private static final short MASKBITS_BOSSLEG = WALL | OBJECT | WALL2;
    /**
     * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
     * index. Group index 0 leaves the category and mask test in charge. BOSSLEG density 10 against
     * the boss's 1 makes the legs ten times heavier per unit area than the torso, head and arms.
     */
    public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0,  0.1f, 0.9f, false, WALL, MASKBITS_WALL, (short) 0);
    private static final FixtureDef BOSS_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.9f, false, BOSS, MASKBITS_BOSS, (short) 0);
    private static final FixtureDef BOSSLEG_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.1f, 0.9f, false, BOSSLEG, MASKBITS_BOSSLEG, (short) 0);
    private static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.5f, 0.9f, false, OBJECT, MASKBITS_OBJECT, (short) 0);
    private static final FixtureDef OBJECT_SHELL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.5f, 0.5f, false, SHELL, MASK_SHELL, (short) 0);
    public static final FixtureDef CAR_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(5, 0.5f, 0.4f, false, CAR, MASK_CAR, (short) 0);
    /**
     * Car wheels have density 50 and friction 5, far above the body fixture's 0.4, so the wheels
     * grip walls while the chassis slides.
     */
    public static final FixtureDef CAR_WHEEL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(50, 0.15f, 5f, false, CAR, MASK_CAR, (short) 0);
    public static final FixtureDef WALL2_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.1f, 0.9f, false, WALL2, MASK_WALL2, (short) 0);

    private ParallaxBackground2d mBackground;
    /**
     * Bike driven while weaponindex is 15. Its frameUpdate runs from the scene's update handler,
     * and it is parked with setHide whenever another weapon is chosen.
     */
    public Bike car;

    /**
     * Public so other objects given this scene can reach the world. disposeScene nulls it after
     * disposing it.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;
    /**
     * Built from a default BodyDef, so it is static and has no fixtures. It serves only as bodyA
     * for each mouse joint.
     */
    private Body mGroundBody;
    private Body mMainBody;
    private Sprite mBodySprite;
    public Body mHeadBody;
    public Body mArrowBody;
    public Body mDartBody;
    private Sprite mHeadSprite;
    private Sprite mArrowSprite;
    private Sprite mDartSprite;
    private Sprite mArmLeftSprite;
    private Sprite mArmRightSprite;
    private Sprite mLegLeftSprite;
    private Sprite mLegRightSprite;
    /**
     * Invisible 1000×600 rectangle centred at (500,300), so it spans the 1000×600 layout. fire
     * rotates it about the gun, and the gunfire flash and rocket, both its children, are carried
     * along with it.
     */
    public Rectangle bulletRectangle;
    private Body mKeyboardBody;
    private Sprite mKeyboardSprite;
    private Sprite mBigFistSprite;
    private Sprite mFistleftSprite;
    private Sprite mFistrightSprite;
    private Sprite mBloodSprite;
    private Body mArmLeftBody;
    private Body mArmRightBody;
    private Body mLegLeftBody;
    private Body mLegRightBody;
    /**
     * Hit boxes inside the arrow and dart sprites. updateArrow and updateDart test these, not the
     * whole sprite, against the head and body.
     */
    private Rectangle mArrowRectangle;
    private Rectangle mDartRectangle;

    private Sprite boardMenu;
    private Sprite exittMenu;
    private Sprite restartMenu;
    private Sprite leftMenuSprite;
    private Sprite rightMenuSprite;
    private Sprite shopBackgroundSprite;
    private Sprite shopMenuSprite;
    private Sprite mBigPumpkinSprite;
    private AnimatedSprite mRocketBullet;
    private HUD hud;
    private Text coinText;
    private Text mNameText;
    /**
     * Number of line pairs a knife stroke takes from each line pool. It matches the 15-point cap
     * on arrTouch, so every touch index has a line.
     */
    private static final int FINGERSIZE = 15;
    /**
     * Shared by dart and arrow flight. They hold the angle and the last sprite position from which
     * the next heading is computed.
     */
    private float pdartRotationRad;
    private float xdartlast;
    private float ydartlast;
    /**
     * Gates gun fire, dart and arrow launches. showGun sets its delay to the chosen gun's
     * cooldown.
     */
    private CoolDown mCoolDown;
    /**
     * Limits addCoin to one award per 200 ms, so weapons that hit every frame (pumpkin, flame, big
     * fist) do not pay every frame.
     */
    private CoolDown mCoinCoolDown;
    private ContactListener mContactListener;
/*******drag-joint******/
    private MouseJoint mMouseJointActive;
  /*******punto******/
    public boolean showpunto ;
    private long puntotime;
    /**
     * Next slot of PilaP for agregar. It wraps to 0 after the last of the 30 dots.
     */
    private int puntoindex;
    private float touchx;
    private float touchy;
    /**
     * Thirty dot sprites made by initPunto. They are reused in ring order and all hidden on
     * touch-up.
     */
    private ArrayList<Sprite> PilaP;
    /*******coin icon******/
    private ArrayList<Sprite> shopcoins;
    /**
     * Index-aligned with mItems and shopcoins. Slot i is the price label of shop item i, and buy
     * and the end of initShop depend on that alignment.
     */
    private ArrayList<Text> shopcoinTexts;
    private boolean ismenushowed;
    private boolean isshopmenushowed;
    /**
     * Picks the muzzle offsets, flip and travel direction of bullets, rockets, flames and shells.
     * init sets it true.
     */
    private boolean facetoright;
    /**
     * True between a touch-down and its touch-up. The knife trail only updates and scene drags
     * only act while it is set.
     */
    private boolean mDragReady;
    /**
     * Set when a touch-down lands on the current gun. It makes moves drag the gun, and the same
     * down does not fire.
     */
    private boolean mWeaponDragReady;
    /**
     * Shop index (0–17) of the selected weapon. It is set only when buy selects an already-paid
     * item, and the touch handlers and per-frame update switch on it.
     */
    private int weaponindex;
    /**
     * Position in mGuns, 0 to 5. buy maps shop items 5, 6, 7, 10, 11 and 12 to guns 0 through 5.
     */
    private int gunindex; /*** current gun index ***/
    /**
     * True while updateShells, updateCoins or updateFullBullets are walking their lists. addShell,
     * addNormalBullet and addHideBulletFlame add nothing while it is set.
     */
    private boolean beupdate;
    private boolean isdead;
    /**
     * Shared by dart and arrow. Once true, their update methods return at once, so a projectile
     * stuck to the boss is no longer re-aimed or re-joined.
     */
    private boolean isdartconnected;
 private Joint mJointDart;
 private long mTime;
    /**
     * Revolute joints that pin the head, arms and legs to the torso, created in createBoss.
     */
    private Joint mJointHeadBody;
    private Joint mJointArmLBody;
    private Joint mJointArmRBody;
    private Joint mJointLegLBody;
    private Joint mJointLegRBody;

    /***array***/
    private ArrayList<ItemSprite> mItems;
    /**
     * The six gun sprites, in the order initWeapons adds them. gunindex indexes this list.
     */
    private ArrayList<GunSprite> mGuns;
    /**
     * The six boss sprites: body, head, both arms and both legs. Bullets, bombs, the rocket and
     * the pumpkin test overlap against each entry.
     */
    private ArrayList<Sprite> mZombies;
    /**
     * Recent knife touch points, at most 15 in total. updateFingerBlade ages them and drops each
     * after it passes 14 frames.
     */
    private ArrayList<PointSprite> arrTouch;
    /**
     * Line sprites for the knife trail, front and back layers. Index i draws the segment from
     * touch point i-1 to point i.
     */
    private ArrayList<Line> fingerLines;
    private ArrayList<Line> fingerBackLines;
    /**
     * Each pooled object type uses a triple of lists. New items go into the Buffer list, are
     * merged into the active list at the start of the next update, and are collected in the
     * ToRemove list and recycled after the loop. This keeps the active list from changing while it
     * is iterated.
     */
    private ArrayList<Shell> shells;
    private ArrayList<Shell> shellsBuffer;
    private ArrayList<Shell> shellsToRemove;
    private ArrayList<Shell> Bombs;
    private ArrayList<Shell> BombsBuffer;
    private ArrayList<Shell> BombsToRemove;
    private ArrayList<Shell> coins;
    private ArrayList<Shell> coinsBuffer;
    private ArrayList<Shell> coinsToRemove;
    private ArrayList<Shell> fullbullets;
    private ArrayList<Shell> fullbulletsBuffer;
    private ArrayList<Shell> fullbulletsToRemove;
    /***POOL**/
    private static ObjectPool SHELL_POOL;
    /**
     * Static pools, rebuilt in init for each new scene, that reuse sprites instead of allocating
     * them per shot.
     */
    private static BulletPool FULLBULLET_POOL;
    private static ObjectPool BOMB_POOL;
    private static ObjectPool COIN_POOL;
    private static AnimatedSpritePool BOMBBANG_POOL;
    private static ParticleSystemBloodPool PARTICLESYSTEMBLOOD_POOL;
    private static LinePool LINE_POOL_BACK;
    private static LinePool LINE_POOL_FRONT;
    /**userdata**/
    private static HashMap<String,String> userData;
    /**
     * Shared, tag-only user data maps, given to every ejected shell body and every coin body.
     */
    private static HashMap<String,String> shellUserData;
    private static HashMap<String,String> coinUserData;
    /**gunfire **/
    private AnimatedSprite mGunfire;
    /**lighting */
    private AnimatedSprite mLightingAnimatedSprite;
    /***fire particle**/
    private PointParticleEmitter bigfireppe;
    /**
     * Flame particle system attached to the flame gun, so emitted particles follow the gun.
     * Spawning stays off except during the 1.5 s after addFlame.
     */
    private SpriteParticleSystem bigfireparticleSystem;
    /**
     * Kept as fields so addFlame can re-aim velocity and acceleration to the facing side before
     * each burst.
     */
    private VelocityParticleInitializer<Sprite> bigfireinitialVelocity;
    private AccelerationParticleInitializer<Sprite> bigfireinitialAcceleration;
    /**
     * Attached first, so getFirstChild() returns it. The dart, arrow, keyboard, legs and
     * bulletRectangle go under it.
     */
    private Entity firstlayer;
    private Entity lastlayer;
    private Random mRandom;
    /**
     * Running coin balance. It starts from GameData, grows in addCoin, shrinks in buy and is saved
     * on exit or restart.
     */
    private long mcoins;

    /**
     * Order matters. init creates the lists, pools and user-data maps first. bulletRectangle and
     * mPhysicsWorld must exist before initWeapons, which attaches mGunfire to the rectangle and
     * creates keyboard and car bodies. createBoss must precede initWeapons because it creates
     * mHeadSprite, which the big fist tests, and the userData map that initWeapons writes into.
     */
    @Override
    public void createScene() {
        /* Init values. */
        init();
        ResourcesManager.getInstance().activity.hideBannerAds();
        createBackground();
        firstlayer = new Entity();
        attachChild(firstlayer);
        lastlayer = new Entity();
        attachChild(lastlayer);
        // Alpha 0 hides the rectangle while its children stay drawn.
        bulletRectangle = new Rectangle(500,300,1000,600,vbom);
        bulletRectangle.setAlpha(0);
        getFirstChild().attachChild(bulletRectangle);
        // Steps 60 times per second with gravity 4 × 9.81 ≈ 39.2 downward. Sleeping is off, with 8
        // velocity and 3 position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -4 * SensorManager.GRAVITY_EARTH), false, 8, 3);
        mGroundBody = mPhysicsWorld.createBody(new BodyDef());
        mChapter = 1;
        mLevel = 1;
        // Chapter and level are both fixed at 1 just above, so the map path is
        // tmx/Chapter1/Level1.tmx.
        try {
            final TMXLoader loader = new TMXLoader(activity.getAssets(),
                    engine.getTextureManager(), vbom);
            mTMXTiledMap = loader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
        } catch (TMXLoadException e) {
        }

        // Taken from the first layer only (both values still 0) and passed to Entities.addEntity
        // as the map size.
        float originalWidth = 0f, originalHeight = 0f;
        for (TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
            /* Retrieve the original mapWidth if available. */
            if (originalWidth == 0 && originalHeight == 0) {
                originalWidth = tmxLayer.getWidth();
                originalHeight = tmxLayer.getHeight();
            }
            // Each map layer is detached from the loaded map and re-parented onto this scene at
            // z-index 8.
            tmxLayer.detachSelf();
            attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }

        // Every map object becomes a game entity. Its name comes first from the group's first
        // property and is replaced by the object's own "type" property when one exists. All of the
        // object's properties go along in data.
        for (TMXObjectGroup objectGroup : mTMXTiledMap.getTMXObjectGroups()) {
            for (TMXObject object : objectGroup.getTMXObjects()) {
                String entityName = "";
                if (objectGroup.getTMXObjectGroupProperties().size() > 0) {
                    entityName = objectGroup.getTMXObjectGroupProperties().get(0).getValue();
                }

                HashMap<String, String> data = new HashMap<String, String>();
                final int propertyCount = object.getTMXObjectProperties().size();
                for (int i = 0; i < propertyCount; i++) {
                    data.put(object.getTMXObjectProperties().get(i).getName(),
                            object.getTMXObjectProperties().get(i).getValue());
                }
                if (data.containsKey("type")) {
                    entityName = data.get("type");
                }
                Entities.addEntity(ResourcesManager.getInstance().activity, this,
                        object.getX(), object.getY(),
                        object.getWidth(), object.getHeight(),
                        entityName,
                        originalWidth, originalHeight,
                        data);
            }
        }
        // createHUD needs the lists from init: initShop fills mItems, shopcoins and shopcoinTexts.
        createHUD();
        createBoss(500, 300);
        initWeapons();
        // The rocket starts off-screen, frozen and not updated. addRocketBullet turns updates back
        // on for each shot.
        mRocketBullet = new AnimatedSprite(-400,0,ResourcesManager.getInstance().mRocketRegion,vbom);
        mRocketBullet.stopAnimation();
        mRocketBullet.setIgnoreUpdate(true);
        bulletRectangle.attachChild(mRocketBullet);

        // Hidden at (-1000,-1000) until launchBigPumpkin drops it.
        mBigPumpkinSprite = new Sprite(-1000,-1000,ResourcesManager.getInstance().mBigPumpkinRegion,vbom);
        mBigPumpkinSprite.setCullingEnabled(true);
        mBigPumpkinSprite.setVisible(false);
        getLastChild().attachChild(mBigPumpkinSprite);

        initPunto();
        // Both listeners point at this class. The area listener runs first for touches on
        // registered sprites.
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        // The physics world is registered on the scene, not the engine, so showMenu's
        // setIgnoreUpdate(true) also freezes physics.
        registerUpdateHandler(mPhysicsWorld);
        if(resourcesManager.activity.DEBUG) {
            attachChild(new DebugRenderer(mPhysicsWorld, vbom));
        }
        mContactListener = new WorldContact(resourcesManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        mTime = System.currentTimeMillis();
        // Per-frame dispatcher. Only the selected weapon's flight logic runs (car 15, dart 3,
        // arrow 9), while the pumpkin check and the pooled-object updates run whatever is
        // selected.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                if(weaponindex == 15) {
                    car.frameUpdate(pSecondsElapsed);
                }
                if(weaponindex == 3 ) {  /*** dart ***/
                      updateDart();
                }
                if(weaponindex == 9 ) {  /*** arrow ***/
                    updateArrow();
                }
                updateBigPumpkin();
                if(!arrTouch.isEmpty() && mDragReady) {
                    updateFingerBlade();
                }
                // Skipped while beupdate is set, so a pass over the pooled lists never starts
                // while another is in progress.
                if(!beupdate) {
                    updateFullBullets();
                    updateShells();
                    updateCoins();
                     updateBomb();
                    updateRocketBullet();
                }
            }
            @Override
            public void reset() {
            }
        });
    }
    /**
     * Toggles the pause board: the first press shows it and pauses the scene, the second hides it.
     */
    @Override
    public void onBackKeyPressed() {
        if (ismenushowed) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }
    /**
     * Physics is unregistered from both engine and scene before dispose, so no update handler
     * steps a disposed world. The field is then nulled, and that null check makes a second call
     * skip physics cleanup.
     */
    @Override
    public void disposeScene() {
        if (mPhysicsWorld != null) {
            // clear physics
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        this.dispose();
        System.gc();
    }
    /**
     * Resets every flag and list and rebuilds the static pools and user-data maps for this scene.
     * It also records the camera centre so exitGameScene can restore it.
     */
    private void init(){
        mcoins = GameData.getInstance().cointotal;
        mRandom = new Random();
        ismenushowed = false;
        isshopmenushowed = false;
        beupdate = false;
        facetoright = true;
        isdead = false;
        mDragReady = false;
        mWeaponDragReady = false;
        weaponindex = 0;
        shellUserData = new HashMap<String, String>();
        shellUserData.put("type", "shell");
        coinUserData = new HashMap<String, String>();
        coinUserData.put("type", "coin");
        // Fire cadence comes later from showGun. The coin gate is fixed at 200 ms here.
        mCoolDown = CoolDown.sharedCoolDown();
        mCoinCoolDown = CoolDown.sharedCoolDown();
        mCoinCoolDown.setCooldownDelay(200);
        arrTouch = new ArrayList<PointSprite>();
        fingerLines = new ArrayList<Line>();
        fingerBackLines = new ArrayList<Line>();
        PilaP = new ArrayList<Sprite>();
        showpunto = false;
        puntotime =0;
        puntoindex = 0;
        isdartconnected = false;
        mJointDart = null;
        shopcoins = new ArrayList<Sprite>();
        shopcoinTexts = new ArrayList<Text>();
        mItems = new ArrayList<ItemSprite>();
        mZombies = new ArrayList<Sprite>();
        shells = new ArrayList<Shell>();
        shellsBuffer = new ArrayList<Shell>();
        shellsToRemove = new ArrayList<Shell>();
        fullbullets = new ArrayList<Shell>();
        fullbulletsBuffer = new ArrayList<Shell>();
        fullbulletsToRemove = new ArrayList<Shell>();
        Bombs = new ArrayList<Shell>();
        BombsBuffer = new ArrayList<Shell>();
        BombsToRemove = new ArrayList<Shell>();
        coins = new ArrayList<Shell>();
        coinsBuffer = new ArrayList<Shell>();
        coinsToRemove = new ArrayList<Shell>();
        // Pools receive this scene, and the line pools receive 0 and 1 to tell the back layer from
        // the front.
        COIN_POOL  = new ObjectPool(ResourcesManager.getInstance().mCoinRegion, ResourcesManager.getInstance().activity,this);
        SHELL_POOL  = new ObjectPool(ResourcesManager.getInstance().mShellRegion, ResourcesManager.getInstance().activity,this);
        FULLBULLET_POOL  = new BulletPool(ResourcesManager.getInstance().mBulletRegion, ResourcesManager.getInstance().activity,this);
        PARTICLESYSTEMBLOOD_POOL  =  new ParticleSystemBloodPool(ResourcesManager.getInstance().mParticleBloodRegion, ResourcesManager.getInstance().activity,this);
        BOMB_POOL = new ObjectPool(ResourcesManager.getInstance().mBombRegion, ResourcesManager.getInstance().activity,this);
        BOMBBANG_POOL = new AnimatedSpritePool(ResourcesManager.getInstance().mExplosionRegion, ResourcesManager.getInstance().activity,this);
        LINE_POOL_BACK = new LinePool(0, ResourcesManager.getInstance().activity,this);
        LINE_POOL_FRONT = new LinePool(1, ResourcesManager.getInstance().activity,this);
        mGuns= new ArrayList<GunSprite>();
        camcenterX = resourcesManager.camera.getCenterX();
        camcenterY = resourcesManager.camera.getCenterY();
    }
    /**
     * Builds the HUD: a shop panel that slides from above, a shop toggle button, a coin counter,
     * left/right drive buttons for the car and a pause board with exit and restart. Every button
     * scales to 1.1 on touch-down, back to 1.0 on touch-up, and acts on touch-up.
     */
    private void createHUD(){
        hud = new HUD();
        /************shop*****************/
        shopBackgroundSprite = new Sprite(0, 0, ResourcesManager.getInstance().mGameBackgroundRegion, vbom);
        // Placed so its bottom edge sits at y 600, the top of the layout, which keeps it
        // off-screen until showShop slides it down.
        shopBackgroundSprite.setPosition(500, 600+shopBackgroundSprite.getHeight()*0.5f);
        hud.attachChild(shopBackgroundSprite);
        initShop();

        // Toggles the shop on release, based on isshopmenushowed.
        shopMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopMenu, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (event.isActionUp()) {
                    this.setScale(1.0f);
                    if(!isshopmenushowed) {
                        showShop();
                    }else{
                        hideShop();
                    }
                }
                return true;
            }
        };
        // The sprite's position is its centre, so half its size puts it flush in the bottom-left
        // corner.
        shopMenuSprite.setPosition(shopMenuSprite.getWidth()*0.5f, shopMenuSprite.getHeight() * 0.5f);
        hud.attachChild(shopMenuSprite);
        hud.registerTouchArea(shopMenuSprite);
        /***current coin total **/
        Sprite hudCoinSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        // Coin icon to the right of the shop button, with the balance text left-anchored just
        // after it.
        hudCoinSprite.setPosition(shopMenuSprite.getX() + shopMenuSprite.getWidth(), hudCoinSprite.getHeight() * 0.5f+6);
        hud.attachChild(hudCoinSprite);
        coinText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 10,vbom);
        coinText.setAnchorCenterX(0);
        coinText.setPosition(hudCoinSprite.getX()+hudCoinSprite.getWidth(),hudCoinSprite.getY()-2);
        coinText.setText(String.valueOf(mcoins));
        hud.attachChild(coinText);
        /******left menu********/
        leftMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mMenuLeftRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setScale(1.1f);
                    SFXManager.playsWeaponSound(weaponindex,1f,0.8f);
                    car.facingRight = false;
                    car.setSpeed(300);
                }
                if (event.isActionUp()) {
                    this.setScale(1.0f);
                }
                return true;
            }
        };
        // y = -height/2 puts the top edge at 0, just out of view.
        leftMenuSprite.setPosition(leftMenuSprite.getWidth()*0.5f+10, -leftMenuSprite.getHeight() * 0.5f);
        hud.attachChild(leftMenuSprite);
        hud.registerTouchArea(leftMenuSprite);
        /******right menu********/
        rightMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mMenuRightRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setScale(1.1f);
                    SFXManager.playsWeaponSound(weaponindex,1f,0.8f);
                    car.facingRight = true;
                    car.setSpeed(300);
                }
                if (event.isActionUp()) {
                    this.setScale(1.0f);
                }
                return true;
            }
        };
        // Right-aligned within the 1000-wide layout, 10 px from the edge.
        rightMenuSprite.setPosition(1000 - rightMenuSprite.getWidth()*0.5f - 10, -rightMenuSprite.getHeight() * 0.5f);
        hud.attachChild(rightMenuSprite);
        hud.registerTouchArea(rightMenuSprite);

        /**** exit menu *****/
        boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu, vbom);
        // Starts fully off the left edge at mid-height. showMenu slides it in.
        boardMenu.setPosition(-boardMenu.getWidth() * 0.5f, 300);
        hud.attachChild(boardMenu);
        // Child of boardMenu, so it moves with the board. Touch-up hides the menu, shows the
        // banner, saves and leaves to the menu scene.
        exittMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (event.isActionUp()) {
                    this.setScale(1.0f);
                    hideMenu();
                    ResourcesManager.getInstance().activity.showBannerAds();
                    exitGameScene();
                }
                return true;
            }
        };
        exittMenu.setPosition(boardMenu.getWidth() * 0.5f, boardMenu.getHeight() * 0.75f-10);
        hud.registerTouchArea(exittMenu);
        boardMenu.attachChild(exittMenu);
        // Touch-up calls resetGame, which saves and reloads this scene.
        restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (event.isActionUp()) {
                    this.setScale(1.0f);
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth() * 0.5f, boardMenu.getHeight() * 0.25f+10);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);
        // The HUD is fixed to the camera, so these controls do not scroll with the world.
        resourcesManager.camera.setHUD(hud);
    }

    /**
     * Builds 18 shop items in a 6-column, 3-row grid. For each item it creates a sprite whose
     * touch-up calls buy(i), a price, and a coin icon and label. It adds them in the same order to
     * mItems, shopcoins and shopcoinTexts, so index i is the same item in all three lists and
     * matches the weapon numbers used elsewhere.
     */
    private void initShop(){
        /******shopitems*******/
        /** 0 drag **/
        ItemSprite shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem1Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(0);
                }
                return true;
            }
        };
        // Columns sit at odd twelfths of the panel width and rows at 5/6, 3/6 (+15) and 1/6 (+30)
        // of the height less 120. For a 1000×600 panel this gives x = 83, 250, 417, 583, 750, 917
        // and y = 400, 255, 110.
        shopItem.setPosition((shopBackgroundSprite.getWidth()) / 12,  (shopBackgroundSprite.getHeight()- 120) * 5 / 6);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        // Price 0 makes the drag weapon free: buy's check mcoins >= 0 passes for any non-negative
        // balance.
        shopItem.setPrice(0);
        if(GameData.getInstance().isitem1payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        // The first item's icon and label positions (0,-12) and (16,-14) differ from the
        // (35,37)/(45,37) used by the others.
        Sprite cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(0, -12);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        Text text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(16, -14);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** 1 knife**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem2Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(1);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 3 / 12, (shopBackgroundSprite.getHeight() - 120) * 5 / 6);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(20);
        if(GameData.getInstance().isitem2payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** 2 fist**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem3Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(2);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 5.0f / 12.0f, (shopBackgroundSprite.getHeight() - 120) * 5 / 6);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(100);
        if(GameData.getInstance().isitem3payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** 3 dart**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem4Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(3);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 7.0f / 12.0f, (shopBackgroundSprite.getHeight() - 120) * 5 / 6);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(500);
        if(GameData.getInstance().isitem4payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** 4 keyboard**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem5Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(4);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 9.0f / 12.0f, (shopBackgroundSprite.getHeight() - 120) * 5.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(1000);
        if(GameData.getInstance().isitem5payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 35);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** 5 gun **/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem6Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(5);
                }
                return true;
            }
        };

        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 11.0f / 12.0f, (shopBackgroundSprite.getHeight() - 120) * 5.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(5000);
        if(GameData.getInstance().isitem6payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /*** gun 6**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem7Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(6);
                }
                return true;
            }
        };
        // Second row, items 6–11.
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 1.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(10000);
        if(GameData.getInstance().isitem7payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /* gun 7**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem8Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(7);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 3.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(29999);
        if(GameData.getInstance().isitem8payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** bomb 8**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem9Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(8);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 5.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(39999);
        if(GameData.getInstance().isitem9payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** arrow 9**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem10Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(9);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 7.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(60000);
        if(GameData.getInstance().isitem10payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** gun 10**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem11Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(10);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 9.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(89999);
        if(GameData.getInstance().isitem11payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(35, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(45, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /** rocket 11**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem12Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(11);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 11.0f / 12.0f, 15 + (shopBackgroundSprite.getHeight() - 120) * 3.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(100000);
        if(GameData.getInstance().isitem12payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**flame 12**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem13Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(12);
                }
                return true;
            }
        };
        // Third row, items 12–17. Prices above 100 000 have more digits, so icons and labels move
        // 7 px left.
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 1.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(129999);
        if(GameData.getInstance().isitem13payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**pumpkin 13**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem14Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(13);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 3.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(150000);
        if(GameData.getInstance().isitem14payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**bigfist 14**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem15Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(14);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 5.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(200000);
        if(GameData.getInstance().isitem15payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**bigcar 15**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem16Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(15);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 7.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(300000);
        if(GameData.getInstance().isitem16payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**lighting 16**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem17Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(16);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 9.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(400000);
        if(GameData.getInstance().isitem17payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /**boss name 17**/
        shopItem = new ItemSprite(0, 0, ResourcesManager.getInstance().mItem18Region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    setScale(1.1f);
                }
                if (event.isActionUp()) {
                    setScale(1f);
                    buy(17);
                }
                return true;
            }
        };
        shopItem.setPosition((shopBackgroundSprite.getWidth()) * 11.0f / 12.0f, 30 + (shopBackgroundSprite.getHeight() - 120) * 1.0f / 6.0f);
        hud.registerTouchArea(shopItem);
        shopBackgroundSprite.attachChild(shopItem);
        shopItem.setPrice(599999);
        if(GameData.getInstance().isitem18payed) {
            shopItem.setPayed();
        }
        mItems.add(shopItem);

        cSprite = new Sprite(0, 0, ResourcesManager.getInstance().mShopcoinRegion, vbom);
        cSprite.setPosition(28, 37);
        shopItem.attachChild(cSprite);
        shopcoins.add(cSprite);
        text = new Text(0, 0, ResourcesManager.getInstance().font, String.valueOf(shopItem.getPrice()), vbom);
        text.setAnchorCenterX(0);
        text.setPosition(38, 37);
        shopItem.attachChild(text);
        shopcoinTexts.add(text);

        /****hide price tags of items already paid*******/
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isPayed()) {
                shopcoins.get(i).setVisible(false);
                shopcoinTexts.get(i).setVisible(false);
            }
        }
    }

    /**
     * Creates every weapon once, off-screen, and keeps them for the whole scene. buy and
     * hideWeapon only move them in and out of view. It creates the big fist, two punching fists,
     * six guns, the flame emitter, the gunfire flash, dart, arrow, keyboard body, car and
     * lightning.
     */
    private void initWeapons(){
        mBigFistSprite = new Sprite(-1000,-1000, ResourcesManager.getInstance().mBigFistRegion, vbom);
        getLastChild().attachChild(mBigFistSprite);
        // Each frame the fist overlaps the head sprite, hitHead runs. While the fist sweeps over
        // the head this can fire every frame, and only the coin cooldown limits the payout.
        mBigFistSprite.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                if(mBigFistSprite.collidesWith(mHeadSprite)){
                    hitHead(mHeadSprite.getX(),mHeadSprite.getY());
                }
            }
            @Override
            public void reset() {
            }
        });
        mFistleftSprite = new Sprite(-1000,-1000, ResourcesManager.getInstance().mFistleftRegion, vbom);
        getLastChild().attachChild(mFistleftSprite);
        mFistrightSprite = new Sprite(-1000,-1000, ResourcesManager.getInstance().mFistrightRegion, vbom);
        getLastChild().attachChild(mFistrightSprite);
        // Bulletdx1/Bulletdy1 are the muzzle offset when facing right and Bulletdx2/Bulletdy2 when
        // facing left, read by the bullet and rocket spawners. GunfireDy raises the flash,
        // JumpAngle is the recoil in degrees and Cooldown is the milliseconds between shots.
        GunSprite mGunSprite = new GunSprite(-1000,-1000, ResourcesManager.getInstance().mGun1Region, vbom);
        mGunSprite.setShowBulletShell(true);  /*** cartridge***/
        mGunSprite.setBullet(30);
        mGunSprite.setMaxBullet(30);
        mGunSprite.setJumpAngle(5);
        mGunSprite.setDx1(26);
        mGunSprite.setDy(5);
        mGunSprite.setDx2(-26);
        mGunSprite.setBulletdx1(44);
        mGunSprite.setBulletdy1(27);
        mGunSprite.setBulletdx2(0);
        mGunSprite.setBulletdy2(27);
        mGunSprite.setCooldown(200);
        mGunSprite.setPower(60);
        mGunSprite.setMaxPower(60);
        mGunSprite.setGunfireDy(28);
        mGunSprite.setCullingEnabled(true);
        getLastChild().attachChild(mGunSprite);
        registerTouchArea(mGunSprite);
        mGuns.add(mGunSprite);

        mGunSprite = new GunSprite(-1000,-1000, ResourcesManager.getInstance().mGun2Region, vbom);
        mGunSprite.setShowBulletShell(true); /*** shell***/
        mGunSprite.setBullet(30);
        mGunSprite.setMaxBullet(30);
        mGunSprite.setJumpAngle(5);
        mGunSprite.setDx1(26);
        mGunSprite.setDy(5);
        mGunSprite.setDx2(-26);
        mGunSprite.setBulletdx1(120);
        mGunSprite.setBulletdy1(15);
        mGunSprite.setBulletdx2(0);
        mGunSprite.setBulletdy2(15);
        mGunSprite.setCooldown(100);
        mGunSprite.setPower(60);
        mGunSprite.setMaxPower(60);
        mGunSprite.setGunfireDy(15);
        mGunSprite.setCullingEnabled(true);
        getLastChild().attachChild(mGunSprite);
        registerTouchArea(mGunSprite);
        mGuns.add(mGunSprite);

        mGunSprite = new GunSprite(-1000,-1000, ResourcesManager.getInstance().mGun3Region, vbom);
        mGunSprite.setShowBulletShell(true);  /*** cartridge***/
        mGunSprite.setBullet(30);
        mGunSprite.setMaxBullet(30);
        mGunSprite.setJumpAngle(5);
        mGunSprite.setDx1(26);
        mGunSprite.setDy(5);
        mGunSprite.setDx2(-26);
        mGunSprite.setBulletdx1(77);
        mGunSprite.setBulletdy1(25);
        mGunSprite.setBulletdx2(0);
        mGunSprite.setBulletdy2(25);
        mGunSprite.setCooldown(80);
        mGunSprite.setPower(60);
        mGunSprite.setMaxPower(60);
        mGunSprite.setGunfireDy(25);
        mGunSprite.setCullingEnabled(true);
        getLastChild().attachChild(mGunSprite);
        registerTouchArea(mGunSprite);
        mGuns.add(mGunSprite);

        mGunSprite = new GunSprite(-1000,-1000, ResourcesManager.getInstance().mGun4Region, vbom);
        mGunSprite.setShowBulletShell(true);  /*** cartridge***/
        mGunSprite.setBullet(30);
        mGunSprite.setMaxBullet(30);
        mGunSprite.setJumpAngle(5);
        mGunSprite.setDx1(26);
        mGunSprite.setDy(5);
        mGunSprite.setDx2(-26);
        mGunSprite.setBulletdx1(100);
        mGunSprite.setBulletdy1(69);
        mGunSprite.setBulletdx2(0);
        mGunSprite.setBulletdy2(69);
        mGunSprite.setCooldown(50);
        mGunSprite.setPower(60);
        mGunSprite.setMaxPower(60);
        mGunSprite.setGunfireDy(69);
        mGunSprite.setCullingEnabled(true);
        getLastChild().attachChild(mGunSprite);
        registerTouchArea(mGunSprite);
        mGuns.add(mGunSprite);

        // Rocket launcher (gun 4): no ejected shells, no recoil (jump angle 0) and a 1000 ms
        // cooldown. addBullet sends index 4 to addRocketBullet.
        mGunSprite = new GunSprite(-1000,-1000, ResourcesManager.getInstance().mGun5Region, vbom);
        mGunSprite.setShowBulletShell(false);
        mGunSprite.setBullet(5);
        mGunSprite.setMaxBullet(5);
        mGunSprite.setJumpAngle(0);
        mGunSprite.setDx1(26);
        mGunSprite.setDy(5);
        mGunSprite.setDx2(-26);
        mGunSprite.setBulletdx1(75);
        mGunSprite.setBulletdy1(3);
        mGunSprite.setBulletdx2(-78);
        mGunSprite.setBulletdy2(3);
        mGunSprite.setCooldown(1000);
        mGunSprite.setPower(300);
        mGunSprite.setGunfireDy(10);
        mGunSprite.setCullingEnabled(true);
        mGuns.add(mGunSprite);
        registerTouchArea(mGunSprite);
        getLastChild().attachChild(mGunSprite);

        // Flame thrower (gun 5), 1500 ms cooldown. The emitter sits at the gun's right edge, 47%
        // up its height, in gun-local coordinates.
        mGunSprite = new GunSprite(-200,-200, ResourcesManager.getInstance().mGun6Region, vbom);
        mGunSprite.setShowBulletShell(false);
        mGunSprite.setBullet(10);
        mGunSprite.setMaxBullet(10);
        mGunSprite.setJumpAngle(0);
        mGunSprite.setDx1(17);
        mGunSprite.setDy(-20);
        mGunSprite.setDx2(-17);
        mGunSprite.setBulletdx1(36);
        mGunSprite.setBulletdy1(-5);
        mGunSprite.setBulletdx2(0);
        mGunSprite.setBulletdy2(-5);
        mGunSprite.setCooldown(1500);
        mGunSprite.setPower(10);
        mGunSprite.setMaxPower(10);
        mGunSprite.setCullingEnabled(true);
        mGuns.add(mGunSprite);
        registerTouchArea(mGunSprite);
        getLastChild().attachChild(mGunSprite);
        initGunflameFire(mGunSprite.getWidth(), mGunSprite.getHeight() * 0.47f, ResourcesManager.getInstance().mFireRegion, mGunSprite);

        // Muzzle flash kept on tile 3 between shots. It is a child of bulletRectangle, so it
        // rotates with the aim.
        mGunfire = new AnimatedSprite(-300, -300,ResourcesManager.getInstance().mGunfireRegion, vbom);
        mGunfire.setCurrentTileIndex(3);
        bulletRectangle.attachChild(mGunfire);


        /*******dart******/
        mDartSprite = new Sprite(-1000 ,-1000, ResourcesManager.getInstance().mDartRegion, vbom);
        getFirstChild().attachChild(mDartSprite);
        // Centred hit box 60% as long and 10% as tall as the dart, so only the shaft registers a
        // hit.
        mDartRectangle = new Rectangle(mDartSprite.getWidth()*0.5f,mDartSprite.getHeight()*0.5f,
                mDartSprite.getWidth()*0.6f,mDartSprite.getHeight()*0.1f,vbom);
        mDartRectangle.setVisible(false);
        mDartSprite.attachChild(mDartRectangle);

        /*****bow and arrow***/
        mArrowSprite = new Sprite(-1000 ,-1000, ResourcesManager.getInstance().mArrowRegion, vbom);
        getFirstChild().attachChild(mArrowSprite);
        // Arrow hit box: 30% of the length and 20% of the height, centred.
        mArrowRectangle = new Rectangle(mArrowSprite.getWidth()*0.5f,mArrowSprite.getHeight()*0.5f,
                mArrowSprite.getWidth()*0.30f,mArrowSprite.getHeight()*0.20f,vbom);
        mArrowRectangle.setVisible(false);
        mArrowSprite.attachChild(mArrowRectangle);

        /***keyboard 4**/
        mKeyboardSprite = new Sprite(-2000, -2000, ResourcesManager.getInstance().mKeyboardRegion, vbom);
        getFirstChild().attachChild(mKeyboardSprite);
        mKeyboardBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mKeyboardSprite, BodyDef.BodyType.StaticBody, OBJECT_FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mKeyboardSprite, mKeyboardBody, true, true));
        mKeyboardSprite.setUserData(mKeyboardBody);
        // userData was created in createBoss, which must therefore run before this method.
        userData.put("type", "keyboard");
        mKeyboardBody.setUserData(userData);
        registerTouchArea(mKeyboardSprite);
        /***bigcar***/
        car = new Bike(-210,400,resourcesManager.activity, mPhysicsWorld,this);
        car.setHide();

        /** lighting**/
        mLightingAnimatedSprite = new AnimatedSprite(-1000,-1000,ResourcesManager.getInstance().mLightingRegion,vbom);
        mLightingAnimatedSprite.setCullingEnabled(true);
        getLastChild().attachChild(mLightingAnimatedSprite);

    }

    /**
     * One fixed background sprite at the layout centre. The parallax factor 0 means it does not
     * scroll.
     */
    private void createBackground(){
        mBackground = new ParallaxBackground2d(0, 0, 0.0f);
        mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0, new Sprite(500, 300, resourcesManager.mGameBackgroundRegion, vbom), false, false, true));
        setBackground(mBackground);
    }

    /**
     * Builds the ragdoll at (x, y). Each part gets a sprite, a dynamic Box2D body, a connector, a
     * touch area and an entry in mZombies. The sprite's user data is its body, so a touched sprite
     * leads straight to its body. Every limb is then pinned to the torso with a limited revolute
     * joint. The torso is 98 px below (x, y), and the arms and legs are placed relative to the
     * torso sprite.
     */
    private void createBoss(float x, float y) {
        RevoluteJointDef mRevoluteJointDef = new RevoluteJointDef();
        // A fresh map is made here, and every part's body receives this same map object.
        userData = new HashMap<String, String>();

// body
        mBodySprite = new Sprite(0, 0, ResourcesManager.getInstance().mZombieBodyRegion, vbom);
        // Breathing animation: the torso grows 4% taller over 0.7 s and shrinks back, looping
        // forever (-1). Scale centre Y 0 keeps its bottom edge still.
        mBodySprite.setScaleCenterY(0);
        mBodySprite.registerEntityModifier(
                new LoopEntityModifier(null, -1, null,
                        new SequenceEntityModifier(
                                new ScaleModifier(0.7f, 1, 1, 1, 1.04f, EaseSineInOut.getInstance()),
                                new ScaleModifier(0.7f, 1, 1, 1.04f, 1, EaseSineInOut.getInstance())
                        )
                )
        );
        mBodySprite.setPosition(x, y - 98);
        mMainBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mBodySprite, BodyDef.BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "bossbody");
        mMainBody.setUserData(userData);
        mBodySprite.setUserData(mMainBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBodySprite, mMainBody));
        registerTouchArea(mBodySprite);
        getLastChild().attachChild(mBodySprite);
        mZombies.add(mBodySprite);
// head
        mHeadSprite = new Sprite(x, y, ResourcesManager.getInstance().mZombieHeadRegion, vbom);
        mHeadBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mHeadSprite, BodyDef.BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        mHeadSprite.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // With gravity y = -39.24 the force is 39.24 × mass × 1.3, about 1.3 times the
                // head's weight, so the head tends to rise against its joint.
                if(!isdead) mHeadBody.applyForce(0, -(mPhysicsWorld.getGravity()).y * mHeadBody.getMass() * 1.3f, mHeadBody.getWorldCenter().x, mHeadBody.getWorldCenter().y, true); //push the head upward against gravity
            }
            @Override
            public void reset() {
            }
        });
        userData.put("type", "bosshead");
        mHeadBody.setUserData(userData);
        mHeadSprite.setUserData(mHeadBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mHeadSprite, mHeadBody, true, true));

        registerTouchArea(mHeadSprite);
        getLastChild().attachChild(mHeadSprite);
        mZombies.add(mHeadSprite);

//arms
        mArmLeftSprite = new Sprite(0, 0, ResourcesManager.getInstance().mZombieLeftArmRegion, vbom);
        // Arms start at the torso's left and right edges at torso height.
        mArmLeftSprite.setPosition(
                mBodySprite.getX() - mBodySprite.getWidth() * .5f,
                mBodySprite.getY()
        );
        mArmLeftBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mArmLeftSprite, BodyDef.BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "bossarmleft");
        mArmLeftBody.setUserData(userData);
        mArmLeftSprite.setUserData(mArmLeftBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArmLeftSprite, mArmLeftBody));
        registerTouchArea(mArmLeftSprite);
        getLastChild().attachChild(mArmLeftSprite);
        mZombies.add(mArmLeftSprite);

        mArmRightSprite = new Sprite(0, 0, ResourcesManager.getInstance().mZombieRightArmRegion, vbom);
        mArmRightSprite.setPosition(
                mBodySprite.getX() + mBodySprite.getWidth() * .5f,
                mBodySprite.getY()
        );
        mArmRightBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mArmRightSprite, BodyDef.BodyType.DynamicBody, BOSS_FIXTURE_DEF);
        userData.put("type", "bossarmright");
        mArmRightBody.setUserData(userData);
        mArmRightSprite.setUserData(mArmRightBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArmRightSprite, mArmRightBody));

        registerTouchArea(mArmRightSprite);
        getLastChild().attachChild(mArmRightSprite);

        mZombies.add(mArmRightSprite);
// legs
        mLegLeftSprite = new Sprite(0, 0, ResourcesManager.getInstance().mZombieLeftLegRegion, vbom);
        // Each leg is centred a quarter width from the torso centre, hanging below 30% of the
        // torso height. Legs go under the first layer, so they draw behind the torso.
        mLegLeftSprite.setPosition(
                mBodySprite.getX() - mBodySprite.getWidth() * 0.25f,
                mBodySprite.getY() - mBodySprite.getHeight() * 0.3f - mLegLeftSprite.getHeight() * 0.5f
        );
        mLegLeftBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mLegLeftSprite, BodyDef.BodyType.DynamicBody, BOSSLEG_FIXTURE_DEF);
        userData.put("type", "bosslegleft");
        mLegLeftBody.setUserData(userData);
        mLegLeftSprite.setUserData(mLegLeftBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mLegLeftSprite, mLegLeftBody));

        registerTouchArea(mLegLeftSprite);
        getFirstChild().attachChild(mLegLeftSprite);
        mZombies.add(mLegLeftSprite);

        mLegRightSprite = new Sprite(0, 0, ResourcesManager.getInstance().mZombieRightLegRegion, vbom);
        mLegRightSprite.setPosition(
                mBodySprite.getX() + mBodySprite.getWidth() * 0.25f,
                mBodySprite.getY() - mBodySprite.getHeight() * 0.3f - mLegRightSprite.getHeight() * 0.5f
        );
        mLegRightBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mLegRightSprite, BodyDef.BodyType.DynamicBody, BOSSLEG_FIXTURE_DEF);
        userData.put("type", "bosslegright");
        mLegRightBody.setUserData(userData);
        mLegRightSprite.setUserData(mLegRightBody);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mLegRightSprite, mLegRightBody));
        registerTouchArea(mLegRightSprite);
        getFirstChild().attachChild(mLegRightSprite);
        mZombies.add(mLegRightSprite);


        // Blood decal on the head, hidden from the start.
        mBloodSprite = new Sprite(114, 77, ResourcesManager.getInstance().mBloodRegion, vbom);
        mBloodSprite.setVisible(false);
        mHeadSprite.attachChild(mBloodSprite);


        /****name ****/
        mNameText = new Text(mBodySprite.getWidth()*0.5f, mBodySprite.getHeight()*0.5f-3, ResourcesManager.getInstance().fontname,"zombie", 40, vbom);
        mBodySprite.attachChild(mNameText);
        mNameText.setText(GameData.getInstance().bossname);

        // One definition is reused for all five joints: limits on, connected bodies do not
        // collide. Only the angle range and the anchor change between joints.
        mRevoluteJointDef.enableLimit = true;
        mRevoluteJointDef.collideConnected = false;

        // Head swings ±40° about the torso's top centre.
        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-40f);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(40f);
        mRevoluteJointDef.initialize(mMainBody, mHeadBody, getTopPoint(mBodySprite, mMainBody));
        mJointHeadBody = mPhysicsWorld.createJoint(mRevoluteJointDef);

        // Arm ranges mirror each other, -85..130° left and -130..85° right, each anchored at the
        // arm's top point.
        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-85f);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(130f);
        mRevoluteJointDef.initialize(mMainBody, mArmLeftBody, getTopPoint(mArmLeftSprite, mArmLeftBody));
        mJointArmLBody = mPhysicsWorld.createJoint(mRevoluteJointDef);

        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-130f);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(85f);
        mRevoluteJointDef.initialize(mMainBody, mArmRightBody, getTopPoint(mArmRightSprite, mArmRightBody));
        mJointArmRBody = mPhysicsWorld.createJoint(mRevoluteJointDef);

        // Legs also mirror, -25..45° left and -45..25° right, anchored at each leg's top.
        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-25f);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(45f);
        mRevoluteJointDef.initialize(mMainBody, mLegLeftBody, getTopPoint(mLegLeftSprite, mLegLeftBody));
        mJointLegLBody = mPhysicsWorld.createJoint(mRevoluteJointDef);

        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-45f);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(25f);
        mRevoluteJointDef.initialize(mMainBody, mLegRightBody, getTopPoint(mLegRightSprite, mLegRightBody));
        mJointLegRBody = mPhysicsWorld.createJoint(mRevoluteJointDef);
    }

    /**
     * Slides the panel from above the screen to rest with its bottom at y 0 over 1 s. Clearing
     * modifiers first stops a half-finished slide, so the new one starts cleanly.
     */
    private void showShop(){
        ResourcesManager.getInstance().activity.showBannerAds();
        isshopmenushowed = true;
        shopBackgroundSprite.clearEntityModifiers();
        shopBackgroundSprite.registerEntityModifier(new MoveModifier(1, shopBackgroundSprite.getWidth() * 0.5f, 600 + shopBackgroundSprite.getHeight() * 0.5f, shopBackgroundSprite.getWidth() * 0.5f, shopBackgroundSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()));

    }
    private void hideShop(){
        ResourcesManager.getInstance().activity.hideBannerAds();
        isshopmenushowed = false;
        shopBackgroundSprite.clearEntityModifiers();
        shopBackgroundSprite.registerEntityModifier(new MoveModifier(1, shopBackgroundSprite.getWidth() * 0.5f, shopBackgroundSprite.getHeight() * 0.5f, shopBackgroundSprite.getWidth() * 0.5f, 600 + shopBackgroundSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()));

    }
    /**
     * Opening the pause board also closes the shop and freezes scene updates, including physics.
     * The board bounces in from the left over 1 s.
     */
    private void showMenu(){
        ismenushowed = true;
        if(isshopmenushowed) hideShop();
        setIgnoreUpdate(true);
        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(new MoveModifier(1, -boardMenu.getWidth() * 0.5f, 300, boardMenu.getWidth() * 0.5f, 300, EaseBounceOut.getInstance()));
    }
    private void hideMenu(){
        ismenushowed = false;
        setIgnoreUpdate(false);
        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getWidth() * 0.5f, 300, -boardMenu.getWidth() * 0.5f, 300, EaseStrongOut.getInstance()));
    }
    /**
     * 250/16 = 15.625 and 300/16 = 18.75 world units, rotation 15 rad. Switching to dynamic then
     * lets the keyboard fall and be dragged.
     */
    private void showKeyboard(){
        mKeyboardBody.setTransform(250/16f,300/16f, 15);
        mKeyboardBody.setType(BodyDef.BodyType.DynamicBody);
    }
    /**
     * Endless sweep across the top: 2 s from x 0 to 1000 and 2 s back, 100 px below the point
     * where its bottom edge would sit at y 600.
     */
    private void showBigFist(){
        mBigFistSprite.clearEntityModifiers();
        mBigFistSprite.registerEntityModifier(new LoopEntityModifier(null,-1,null,new SequenceEntityModifier(new MoveModifier(2f, 0, 600 + mBigFistSprite.getHeight()* 0.5f - 100.0f, 1000, 600 + mBigFistSprite.getHeight() * 0.5f - 100.0f, EaseSineInOut.getInstance()),
                              new MoveModifier(2f, 1000, 600 + mBigFistSprite.getHeight()* 0.5f - 100.0f, 0, 600 + mBigFistSprite.getHeight() * 0.5f - 100.0f, EaseSineInOut.getInstance()))));
    }
    /**
     * Slides the gun in from x -50 until its left edge touches x 0, at height 170. It also makes
     * the gun's cooldown the fire delay, e.g. 80 ms for gun 2.
     */
    private void showGun(int index){
        gunindex = index;
        mGuns.get(index).clearEntityModifiers();
        mGuns.get(index).registerEntityModifier(new MoveModifier(0.8f, -50,170, mGuns.get(index).getWidth()*0.5f, 170, EaseBounceOut.getInstance()));
        mCoolDown.setCooldownDelay(mGuns.get(index).getCooldown());
    }
    private void hideleftrightMenu(){
        leftMenuSprite.setPosition(leftMenuSprite.getX(), -leftMenuSprite.getHeight() * 0.5f);
        rightMenuSprite.setPosition(rightMenuSprite.getX(), -rightMenuSprite.getHeight() * 0.5f);
    }
    private void showleftrightMenu(){
        leftMenuSprite.setPosition(leftMenuSprite.getX(), leftMenuSprite.getHeight() * 0.5f +20);
        rightMenuSprite.setPosition(rightMenuSprite.getX(), rightMenuSprite.getHeight() * 0.5f +20);
    }
    /**
     * Runs on the update thread so bodies are destroyed outside a physics step. buy has already
     * set weaponindex to the new weapon, so the checks inside spare that weapon. Example: after
     * buy(4) calls showKeyboard, the queued runnable leaves the keyboard where it is.
     */
    private void hideWeapon(){
        ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                destroyDartBody();
                mDartSprite.setPosition(-1000,-1000);
                if(weaponindex!=4) {
                    mKeyboardBody.setType(BodyDef.BodyType.StaticBody);
                    mKeyboardBody.setTransform(-1000 / 16f, -1000 / 16f, 0);
                }
                mGuns.get(0).setPosition(-1000, -1000);
                mGuns.get(1).setPosition(-1000, -1000);
                mGuns.get(2).setPosition(-1000, -1000);
                mGuns.get(3).setPosition(-1000, -1000);
                mGuns.get(4).setPosition(-1000, -1000);
                mGuns.get(5).setPosition(-1000, -1000);
                destroyArrowBody();
                mArrowSprite.setPosition(-1000, -1000);
                // The big fist and the car are hidden unless they are the newly chosen weapon.
                if(weaponindex!=14) {
                    mBigFistSprite.clearEntityModifiers();
                    mBigFistSprite.setPosition(-1000, -1000);
                }
                if(weaponindex!=15)car.setHide();
                isdartconnected = false;
            }
        });
    }
    /**
     * The flash is drawn 210 px above the tap. The head is hit if the tap's x is within 0.6 head
     * widths of the head centre and its y is no higher than 0.6 head heights above it. For a
     * 100×100 head at (500,400), taps with x in 440–560 and y ≤ 460 hit.
     */
    private void showLighting(float pX,float pY){
        mLightingAnimatedSprite.setPosition(pX,210+pY);
        if(pX >= mHeadSprite.getX() - mHeadSprite.getWidth()*0.6f && pX <= mHeadSprite.getX() + mHeadSprite.getWidth()*0.6f && pY <= mHeadSprite.getY() + mHeadSprite.getHeight()*0.6f) hitHead(pX,pY);
        // Plays once at 80 ms per frame and parks the sprite off-screen when done.
        mLightingAnimatedSprite.animate(80,false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                SFXManager.playsWeaponSound(16,1,1);
            }
            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }
            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
            }
            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                mLightingAnimatedSprite.setPosition(-1000,-1000);
            }
        });
    }
    /**
     * Runs before onSceneTouchEvent for touches on registered sprites. On down it can start a
     * mouse-joint drag (drag, keyboard and car weapons, one joint at a time), flag a gun drag, or
     * throw fists. On move with the knife it hits the touched part.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent event, final ITouchArea area, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if(event.isActionDown()) {
            mDragReady = true;
            // The guard keeps one joint per drag. The touched sprite's user data must be a Body,
            // which the boss parts and keyboard provide.
            if((weaponindex ==0||weaponindex ==4||weaponindex ==15 ) && mMouseJointActive==null) {
                mMouseJointActive = this.createMouseJoint((IShape) area, pTouchAreaLocalX, pTouchAreaLocalY);
            }
            // Because this handler runs before the scene handler, the flag is already set when
            // onSceneTouchEvent checks it, so a press on the gun drags instead of firing.
            if(area.equals(mGuns.get(gunindex))){
                mWeaponDragReady = true;
            }
            // The left fist comes in when the tap is at or left of the head centre, the right one
            // otherwise. The matching hit method then knocks the touched part. Arms are not
            // handled.
            if(weaponindex ==2 ) { /** fist - punch**/
                if(area.equals(mHeadSprite)){
                    if(event.getX() <= mHeadSprite.getX()) {
                        launchFistleft(event.getX(),event.getY());
                    }else{
                        launchFistright(event.getX(),event.getY());
                    }
                    hitHead(event.getX(),event.getY());
                }else if(area.equals(mBodySprite)){
                    if(event.getX() <= mHeadSprite.getX()) {
                        launchFistleft(event.getX(),event.getY());
                    }else{
                        launchFistright(event.getX(),event.getY());
                    }
                    hitBody(event.getX(),event.getY());
                }else if(area.equals(mLegLeftSprite)) {
                    if(event.getX() <= mHeadSprite.getX()) {
                        launchFistleft(event.getX(),event.getY());
                    }else{
                        launchFistright(event.getX(),event.getY());
                    }
                    hitLeftleg(event.getX(),event.getY());
                }else if (area.equals(mLegRightSprite)) {
                    if(event.getX() <= mHeadSprite.getX()) {
                        launchFistleft(event.getX(),event.getY());
                    }else{
                        launchFistright(event.getX(),event.getY());
                    }
                    hitRightleg(event.getX(),event.getY());
                }

            }
        }
        // The knife hits on every move sample over a part. Only the coin cooldown limits the coin
        // payout.
        if(event.isActionMove()) {
            if(weaponindex ==1 ) { /** knife **/
                if(area.equals(mHeadSprite)){
                    hitHead(event.getX(),event.getY());
                }else if(area.equals(mBodySprite)){
                    hitBody(event.getX(),event.getY());
                }else if(area.equals(mLegLeftSprite)) {
                    hitLeftleg(event.getX(),event.getY());
                }else if (area.equals(mLegRightSprite)) {
                    hitRightleg(event.getX(),event.getY());
                }

            }
        }
        // Returning false passes the event on to onSceneTouchEvent.
        return false;
    }
    /**
     * Handles the weapon-specific down, up and move actions for any touch. Moves act only while
     * mDragReady is set. It returns true, so the event is consumed.
     */
    @Override
    public boolean onSceneTouchEvent(Scene mainScene, TouchEvent event) {
        if (event.isActionDown()) {
            showpunto = true;
            mDragReady = true;

            switch (weaponindex) {
                case 16: /*** lighting ***/
                    showLighting(event.getX(),event.getY());
                    break;
                case 14: /*** bigfist ***/
                    launchBigFist();
                    break;
                case 13: /*** pumpkin ***/
                    launchBigPumpkin(event.getX(),event.getY());
                    break;
                case 12: /*** flame ***/
                case 11: /*** rocket ***/
                case 10: /*** gun ***/
                case  7: /*** gun ***/
                case  6: /*** gun ***/
                case  5: /*** gun ***/
                    // Gun weapons fire toward the tap unless the same press began a gun drag.
                    if(!mWeaponDragReady) fire(event.getX(), event.getY());
                    break;
                case  8: /*** bomb **/
                    launchBomb(event.getX(),event.getY());
                    break;
                case  1: /*** knife**/
                    // Starts a new knife stroke: old points are cleared and 15 fresh line pairs
                    // are taken from the pools.
                    arrTouch.clear();
                    addFingerBlade();
                    SFXManager.playsWeaponSound(1,1f,1f);
                    break;


            }
        }else if(event.isActionUp()) {
            // Releasing hides all trail dots and clears both drag flags before the weapon-specific
            // release.
            showpunto = false;
            mDragReady = false;
            mWeaponDragReady = false;
            for (int i = 0; i < PilaP.size(); i++)
                PilaP.get(i).setVisible(false);
            switch (weaponindex) {
                // Releasing with the car brakes it and pushes the front wheel and chassis down by
                // 160 units, both applied at the back wheel's centre. With no break, the case
                // falls into the drag release below and also drops any mouse joint.
                case 15: /*** bigcar **/
                    SFXManager.playmBrakeSound(1f, 0.5f);
                    car.setSpeed(-1);
                    Vector2 pImpulse = Vector2Pool.obtain(0,-160);
                    car.fWheel.applyLinearImpulse(pImpulse, car.bWheel.getWorldCenter(), true);
                    car.mBody.applyLinearImpulse(pImpulse, car.bWheel.getWorldCenter(), true);
                    Vector2Pool.recycle(pImpulse);
                case  4: /*** keyboard**/
                case  0: /*** drag **/
                    if (mMouseJointActive != null) {
                        mPhysicsWorld.destroyJoint(mMouseJointActive);
                        mMouseJointActive = null;
                    }
                    break;
                case  14: /*** bigfist ***/
                    showBigFist();
                    break;
                case  9: /*** arrow ***/
                    launchArrow(event.getX(),event.getY());
                    break;
                case  3: /*** dart**/
                    launchDart(event.getX(), event.getY());
                    break;
                case  1: /*** knife**/
                    removeFingerBlade();
                    break;
            }
        }else if(event.isActionMove() && mDragReady) {
            touchx = event.getX();
            touchy = event.getY();
            switch (weaponindex) {
                case  15: /*** bigcar**/
                case 4:
                case 0:
                    if (mMouseJointActive != null) {
                        // Touch pixels become world units at 32 px per unit, the ratio this class
                        // uses throughout. Example: a touch at (320,160) gives target (10,5).
                        Vector2 touch = Vector2Pool.obtain(touchx/32f, touchy/32f);
                        mMouseJointActive.setTarget(touch);
                        Vector2Pool.recycle(touch);
                    }
                    break;
                case 1: /** knife ***/
                    PointSprite mPointSprite = new PointSprite(event.getX(), event.getY());
                    // Drops the oldest point once 15 are held, so the trail keeps at most 15.
                    if (arrTouch.size() > 14) arrTouch.remove(0);
                    arrTouch.add(mPointSprite);
                    break;
                case 5:/*** gun ***/
                case 6: /*** gun ***/
                case 7: /*** gun ***/
                case 10: /*** gun ***/
                case 11: /*** rocket ***/
                case 12: /*** flame ***/
                    // The gun eases to the finger over 0.1 s, and each move replaces the previous
                    // ease.
                    if (mWeaponDragReady) {
                        mGuns.get(gunindex).clearEntityModifiers();
                        mGuns.get(gunindex).registerEntityModifier(new MoveModifier(0.1f, mGuns.get(gunindex).getX(),mGuns.get(gunindex).getY(),touchx, touchy, EaseQuadOut.getInstance()));
                    }
            }
        }
        return true;
    }

    /**
     * Flame hit probe: an invisible pooled bullet that moves 700 px from the muzzle over 2.5 s
     * with a 2.5 s life. Its only effect is the overlap test in updateFullBullets, which does not
     * consume flame probes, so it hits every part it crosses.
     */
    private void addHideBulletFlame(){
        if(!beupdate) {
            final Shell bullet = FULLBULLET_POOL.obtainShell(-100, -100);
            bullet.clearEntityModifiers();
            bullet.setVisible(false);
            bullet.setLifeTime(2500);
            if(facetoright) {
                bullet.setFlippedHorizontal(false);
                bullet.registerEntityModifier(new MoveModifier(2.5f, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx1(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(), mGuns.get(gunindex).getX() + 700.0f, mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1()));
            }else{
                bullet.setFlippedHorizontal(true);
                bullet.registerEntityModifier(new MoveModifier(2.5f,mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx2(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(), mGuns.get(gunindex).getX() - 700.0f, + mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2()));

            }
            fullbulletsBuffer.add(bullet);
        }
    }
    /**
     * One reusable rocket. It shakes the camera, animates, then over 1 s accelerates from the
     * muzzle to 1000 px past the gun centre. A 0.1 s move then drops it below the screen beside
     * the camera edge. A new shot restarts the same sprite.
     */
    private void addRocketBullet(){
        mRocketBullet.setIgnoreUpdate(false);
        mRocketBullet.setVisible(true);
        resourcesManager.camera.shake(0.5f, 5.0f);
        mRocketBullet.setPosition(-200,-200);
        mRocketBullet.animate(100,true);
        mRocketBullet.clearEntityModifiers();
        if(facetoright) {
            mRocketBullet.setFlippedHorizontal(false);
            mRocketBullet.registerEntityModifier(new SequenceEntityModifier(
                    new MoveModifier(1, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx1(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(), mGuns.get(gunindex).getX() +  mGuns.get(gunindex).getWidth()*0.5f + 1000, mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(), EaseExponentialIn.getInstance()),
                    new MoveModifier(0.1f, resourcesManager.camera.getXMax(), 100, resourcesManager.camera.getXMax() + 100, -400, EaseStrongOut.getInstance())));
        }else{
            mRocketBullet.setFlippedHorizontal(true);
            mRocketBullet.registerEntityModifier(new SequenceEntityModifier(
                    new MoveModifier(1, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx2(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(), mGuns.get(gunindex).getX() +  mGuns.get(gunindex).getWidth()*0.5f - 1000, + mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(), EaseExponentialIn.getInstance()),
                    new MoveModifier(0.1f, resourcesManager.camera.getXMin()-200, 100, resourcesManager.camera.getXMin() - 200, -400, EaseStrongOut.getInstance())));
        }
    }
    /**
     * A pooled bullet travels from the muzzle 1200 px past the gun x over 9 s with an elastic
     * ease. Travel stays horizontal in local terms, and fire aims the gun.
     */
    private void addNormalBullet(){
        if(!beupdate) {
            final Shell bullet = FULLBULLET_POOL.obtainShell(-100, -100);
            bullet.clearEntityModifiers();
            if(facetoright) {
                bullet.setFlippedHorizontal(false);
                bullet.registerEntityModifier(new MoveModifier(9, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx1(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(), mGuns.get(gunindex).getX() + 1000.0f + 200, mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(), EaseElasticOut.getInstance()));
            }else{
                bullet.setFlippedHorizontal(true);
                bullet.registerEntityModifier(new MoveModifier(9,mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx2(), mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(), mGuns.get(gunindex).getX() - 1000.0f - 200, + mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(), EaseElasticOut.getInstance()));

            }
            fullbulletsBuffer.add(bullet);
        }
    }
    /**
     * index is gunindex: 4 fires the rocket, 5 the flame plus its hit probe, and others a normal
     * bullet with the flash placed just past the gun's front edge and played once at 60 ms per
     * frame.
     */
    private void addBullet( int index){
        switch (index) {
            case 4: // rocket
                addRocketBullet();
                break;
            case 5: // flame
                addFlame();
                addHideBulletFlame();
                break;
            default:
                addNormalBullet();
                if(facetoright) {
                    mGunfire.setFlippedHorizontal(false);
                    mGunfire.setPosition(mGuns.get(index).getX() + mGuns.get(index).getWidth()*0.5f + mGunfire.getWidth()*0.5f, mGuns.get(index).getY() + mGuns.get(index).getGunfireDy());
                }else{
                    mGunfire.setFlippedHorizontal(true);
                    mGunfire.setPosition(mGuns.get(index).getX() - mGuns.get(index).getWidth()*0.5f - mGunfire.getWidth()*0.5f, mGuns.get(index).getY() + mGuns.get(index).getGunfireDy());
                }
                mGunfire.animate(60,false);
                break;
        }
    }
    /**
     * Angle in degrees from point 1 to point 2, measured with y inverted so it can feed
     * setRotation directly. Example: from (100,100) to (200,0) gives atan(100/100) = 45. Targets
     * to the left get +180. Equal x gives ±90, and identical points give NaN.
     */
    private float rotateFromPointToPoint(float x1, float y1, float x2, float y2){
        float angle = (float) (Math.atan((y1-y2)/(x2-x1)));
        angle =  (float) Math.toDegrees(angle);
        if(x2<x1){
            angle = (float) (Math.toDegrees(Math.atan((y1-y2)/(x2-x1)))+180);
        }
        return angle;
    }
    /**
     * Recoil: 0.2 s up by the jump angle and 0.1 s back. Facing right it pivots on the gun's left
     * edge starting from the current aim. Facing left it pivots on the right edge starting from 0.
     */
    private void shotgunJumpEffect(){
        mGuns.get(gunindex).clearEntityModifiers();
        if(facetoright) {
            mGuns.get(gunindex).setRotationCenterX(0);
            mGuns.get(gunindex).registerEntityModifier(
                    new SequenceEntityModifier(
                            new RotationModifier(0.2f, mGuns.get(gunindex).getRotation(), mGuns.get(gunindex).getRotation()-mGuns.get(gunindex).getJumpAngle()),
                            new RotationModifier(0.1f, mGuns.get(gunindex).getRotation()-mGuns.get(gunindex).getJumpAngle(), mGuns.get(gunindex).getRotation())
                    )
            );
        }else{
            mGuns.get(gunindex).setRotationCenterX(1);
            mGuns.get(gunindex).registerEntityModifier(
                    new SequenceEntityModifier(
                            new RotationModifier(0.2f, 0, mGuns.get(gunindex).getJumpAngle()),
                            new RotationModifier(0.1f, mGuns.get(gunindex).getJumpAngle(), 0)
                    )
            );
        }
    }
    /**
     * Aims the gun at the tap, then turns bulletRectangle by the same angle about the gun's rear.
     * Shells are ejected only for guns that show them, then recoil plays and the shot spawns. The
     * cooldown check blocks everything within the gun's delay.
     */
    private void fire(float tapX, float tapY) {
        if(mCoolDown.checkValidity()) {
            SFXManager.playsWeaponSound(weaponindex,1f,1f);
            float angletobody = rotateFromPointToPoint(mGuns.get(gunindex).getX(), mGuns.get(gunindex).getY(), tapX, tapY);
            mGuns.get(gunindex).setRotation(angletobody);
            // Rotation centre is relative to the 1000×600 rectangle. Example: a 100-wide gun
            // centred at (150,170) gives ((150-50)/1000, 170/600) = (0.1, 0.283).
            bulletRectangle.setRotationCenter((mGuns.get(gunindex).getX()-mGuns.get(gunindex).getWidth()*0.5f)/1000f,mGuns.get(gunindex).getY()/600f);
            bulletRectangle.setRotation(mGuns.get(gunindex).getRotation());
            if(mGuns.get(gunindex).getShowBulletShell()) addShell();
            shotgunJumpEffect();
            addBullet(gunindex);
        }
    }
    /**
     * Plain Euclidean distance. launchBomb passes world units.
     */
    private float getDistance(Vector2 v1, Vector2 v2) {
        return (float) Math.sqrt((v2.x - v1.x)*(v2.x - v1.x)+(v2.y - v1.y)*(v2.y - v1.y));
    }
    /**
     * Bombs detonate once isDead() reports true, 1.5 s after launchBomb sets their life. Each
     * detonation destroys the body, recycles the sprite and tries a coin for each boss part within
     * x from blast-150 to blast+120. It then applies a radial impulse of 300 within 20 units and
     * plays the explosion.
     */
    private void updateBomb() {
        if (BombsBuffer.size() > 0) {
            Bombs.addAll(BombsBuffer);
            BombsBuffer.clear();
        }
        if (Bombs.size() > 0) {
            for (Shell bombsprite : Bombs) {
                if (bombsprite != null) {
                    bombsprite.update();
                    if (bombsprite.isDead()) {
                        BombsToRemove.add(bombsprite);
                    }
                }
            }
        }
        if (BombsToRemove.size() > 0) {
            for (final Shell bombsprite : BombsToRemove) {
                final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape( bombsprite);
                if (facePhysicsConnector != null) {
                    this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                }
                Bombs.remove(bombsprite);
                float blastX = bombsprite.getX();
                float blastY = bombsprite.getY();
                BOMB_POOL.recyclePoolItem(bombsprite);
                // Coin attempts go through addCoin's 200 ms gate, so several parts in range
                // usually yield one coin.
                if (mZombies.size() > 0) {
                    for (Sprite zombie : mZombies) {
                        if (zombie != null) {
                            if (zombie.getX() > blastX - 150 && zombie.getX() < blastX + 120)
                                addCoin();
                        }
                    }
                }
                launchBomb(blastX, blastY, 300, 20);
                bombbang(blastX, blastY);
            }
            BombsToRemove.clear();
        }
    }

    /**
     * Advances each coin and removes expired ones. removeCoin destroys the body and recycles the
     * sprite later on the update thread.
     */
    private void updateCoins(){
        beupdate = true;
        if (coinsBuffer.size() > 0) {
            coins.addAll(coinsBuffer);
            coinsBuffer.clear();
        }
        if (coins.size() > 0) {
            for (Shell coinsprite : coins) {
                if (coinsprite != null) {
                    coinsprite.update();
                    if (coinsprite.isDead()) {
                        coinsToRemove.add(coinsprite);
                    }
                }
            }
        }
        if (coinsToRemove.size() > 0) {
            for (Shell coinsprite : coinsToRemove) {
                coins.remove(coinsprite);
                removeCoin(coinsprite);
            }
            coinsToRemove.clear();
        }
        beupdate = false;
    }

    /**
     * Moves bullets and tests each live one against every boss part. A normal bullet is spent on
     * its first hit and hidden at once, while flame probes (gunindex 5) stay live and hit each
     * overlapping part each frame. Dead bullets go back to the pool after the loop.
     */
    private void updateFullBullets() {
        beupdate = true;
        if (fullbulletsBuffer.size() > 0) {
            fullbullets.addAll(fullbulletsBuffer);
            fullbulletsBuffer.clear();
        }
        if (fullbullets.size() > 0) {
            for (Shell fullbullet : fullbullets) {
                if (fullbullet != null) {
                    fullbullet.update();
                    if (fullbullet.isDead()) {
                        fullbulletsToRemove.add(fullbullet);
                    } else if (mZombies.size() > 0) {
                        for (Sprite zombie : mZombies) {
                            if(zombie != null) {
                                if (fullbullet.collidesWith(zombie) && !fullbullet.isDead()) {
                                    // The check reads gunindex at hit time, not the gun that
                                    // fired.
                                    if(gunindex == 5 ) {
                                        hitZombie(zombie);
                                    }else {
                                        fullbullet.setDead();
                                        hitZombie(zombie);
                                        fullbullet.clearEntityModifiers();
                                        fullbullet.setVisible(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (fullbulletsToRemove.size() > 0) {
            for (Shell fullbullet : fullbulletsToRemove) {
                fullbullets.remove(fullbullet);
                removeFullBullet(fullbullet);
            }
            fullbulletsToRemove.clear();
        }
        beupdate = false;

    }
    /**
     * The rocket hits only while visible. The first overlapping part earns a coin, gets a strong
     * radial push (500 within 50 units) and an explosion, and the rocket is hidden, which also
     * stops further hits on that frame.
     */
    private void updateRocketBullet() {
        if(mZombies.size()>0 && mRocketBullet.isVisible() ){
            for (Sprite zombie : mZombies) {
                if(zombie != null) {
                    if(mRocketBullet.collidesWith(zombie) && mRocketBullet.isVisible()) {
                            addCoin();
                            launchBomb(zombie.getX() - zombie.getWidth()*0.6f, zombie.getY(), 500, 50);
                            bombbang(zombie.getX() - zombie.getWidth()*0.4f, zombie.getY());
                        mRocketBullet.setVisible(false);
                        mRocketBullet.setPosition(-1000,-1000);
                        mRocketBullet.stopAnimation();
                    }
                }
            }
        }
    }
    /**
     * Every overlapping part gets hitZombie each frame the pumpkin is visible, from the drop until
     * its 0.5 s pause ends.
     */
    private void updateBigPumpkin(){
        if(mZombies.size()>0 && mBigPumpkinSprite.isVisible()) {

            for (Sprite zombie : mZombies) {
                if(zombie != null) {
                    if(mBigPumpkinSprite.collidesWith(zombie)) {
                        hitZombie(zombie);
                    }
                }
            }
        }
    }
    /**
     * Same buffer/active/remove cycle as coins, for ejected cartridge shells.
     */
    private void updateShells() {
         beupdate = true;
        if (shellsBuffer.size() > 0) {
            shells.addAll(shellsBuffer);
            shellsBuffer.clear();
        }
        if (shells.size() > 0) {
            for (Shell shell : shells) {
                if (shell != null) {
                    shell.update();
                    if (shell.isDead()) {
                        shellsToRemove.add(shell);
                    }
                }
            }
        }
        if (shellsToRemove.size() > 0) {
            for (Shell shell : shellsToRemove) {
                shells.remove(shell);
                removeShell(shell);
            }
            shellsToRemove.clear();
        }
        beupdate = false;
    }

    /**
     * Within the cooldown it does nothing. Otherwise it queues work on the update thread, where
     * the body can be created safely. That work adds (weaponindex+1)×10 coins, refreshes the
     * counter and drops a spinning coin from the head's top.
     */
    public void addCoin(){
        if(mCoinCoolDown.checkValidity()) {
            ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    SFXManager.playmZombiehitSound(1, 1);
                    // Example: the knife (index 1) pays 20 per coin and lightning (index 16) pays
                    // 170.
                    mcoins+=(weaponindex+1)*10;
                    coinText.setText(String.valueOf(mcoins));
                    final Shell coin = COIN_POOL.obtainShell(mHeadSprite.getX(), mHeadSprite.getY() + mHeadSprite.getHeight() * 0.5f);
                    final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, coin, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);
                    body.setAngularVelocity(6.5f);
                    // nextInt(12)-6 gives x from -6 to 5 and nextInt(5)+10 gives y from 10 to 14,
                    // so coins pop upward with random sideways drift.
                    body.setLinearVelocity(mRandom.nextInt(12) - 6, mRandom.nextInt(5) + 10);

                    body.setUserData(coinUserData);
                    coinsBuffer.add(coin);
                    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(coin, body, true, true));
                }
            });
        }
    }

    /**
     * Ejects a cartridge from the gun centre with velocity (±2, 8), the sign following
     * facetoright, and spin 6.5. It skips while a pooled list is being walked.
     */
    private void addShell(){
        if(!beupdate) {
            ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    final Shell shell = SHELL_POOL.obtainShell(mGuns.get(gunindex).getX(), mGuns.get(gunindex).getY());
                    final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);
                    body.setAngularVelocity(6.5f);
                    Vector2 pImpulse;
                    if (facetoright) {
                        pImpulse = Vector2Pool.obtain(2, 8);
                    } else {
                        pImpulse = Vector2Pool.obtain(-2, 8);
                    }
                    body.setLinearVelocity(pImpulse);
                    Vector2Pool.recycle(pImpulse);
                    body.setUserData(shellUserData);
                    shellsBuffer.add(shell);
                    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, body, true, true));
                }
            });
        }
    }
    /**
     * Only saves preferences. No scene change happens here.
     */
    public void GameOver() {
        resourcesManager.activity.savePreferences();
    }

    /**
     * These helpers turn a sprite's size into world units (÷32) and offset the body centre.
     * Example: a 64×32 sprite moves 1 unit right and 0.5 down for the right point. Each result is
     * read straight away, e.g. as a joint anchor.
     */
    Vector2 getRightPoint(Sprite face, Body body){
        float widthDiv2 = face.getWidth() * 0.5f / 32.0f;
        float heightDiv2 = face.getHeight() * 0.5f / 32.0f;
        Vector2 vecRight = body.getPosition();
        vecRight.x += widthDiv2;   //right
        vecRight.y -= heightDiv2; //bottom
        return vecRight;
    }
    Vector2 getBottomPoint(Sprite face, Body body) {
        float heightDiv2 = face.getHeight() * 0.5f / 32.0f;
        Vector2 vecBottom = body.getPosition();
        vecBottom.y-=heightDiv2;
        return vecBottom;
    }
    /**
     * Top centre of a part in world units. createBoss uses it as each joint's anchor.
     */
    Vector2 getTopPoint(Sprite face, Body body) {
        float heightDiv2 = face.getHeight() * 0.5f / 32.0f;
        Vector2 vecTop = body.getPosition();
        vecTop.y+=heightDiv2;
        return vecTop;
    }
    Vector2 getLeftPoint(Sprite face, Body body){
        float widthDiv2 = face.getWidth() * 0.5f / 32.0f;
        float heightDiv2 = face.getHeight() * 0.5f / 32.0f;
        Vector2 vecLeft = body.getPosition();
            vecLeft.x -= widthDiv2;
            vecLeft.y -= heightDiv2;
        return vecLeft;
    }

    /**
     * Revolute joint with both limits at 0°, so the two bodies cannot turn relative to each other
     * and move as one. The anchor is the first argument's position. Callers pass the boss part
     * first, so the anchor is the part's centre.
     */
    public void joinDartBodies(final Body dart, final Body enemy) {
        RevoluteJointDef mRevoluteJointDef = new RevoluteJointDef();
        mRevoluteJointDef.collideConnected = false;
        mRevoluteJointDef.initialize(dart, enemy,dart.getPosition());
        mRevoluteJointDef.enableMotor = false;
        mRevoluteJointDef.motorSpeed = 0;
        mRevoluteJointDef.enableLimit = true;
        mRevoluteJointDef.lowerAngle = MathUtils.degToRad(0);
        mRevoluteJointDef.upperAngle = MathUtils.degToRad(0);
        mJointDart = mPhysicsWorld.createJoint(mRevoluteJointDef);
    }

    /**
     * Vector (u, k) scaled to length 3 and cut to whole numbers. Example: (4, 3) gives (2.4, 1.8),
     * stored as (2, 1). A zero vector gives 0/0 = NaN, which the int cast turns into 0, so (0, 0).
     */
    public float[] getXY(float u, float k){
        float jX=(int) (3*u/Math.sqrt(k*k+u*u));
        float jY=(int) (3*k/Math.sqrt(k*k+u*u));

        return new float[]{jX,jY};
    }

    /**
     * The impulse pushes away from the tap side: a tap at or left of the head centre sends it
     * right by 250, otherwise left, always up by 300. The head turns red and a coin is tried. A 1
     * s timer then restores the colour and unregisters itself.
     */
    private void hitHead(float x, float y) {
        final Vector2 vector2 = Vector2Pool.obtain(x<=mHeadSprite.getX()?250: -250, 300);
        mHeadBody.applyLinearImpulse(vector2, mHeadBody.getWorldCenter(), true);
        Vector2Pool.recycle(vector2);
        mHeadSprite.setColor(0.8f,0,0);
        addCoin();
        // The red tint clears after 1 s; each timer unregisters itself.
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mHeadSprite.setColor(1,1,1);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }
    /**
     * Same scheme for the torso with a larger push, ±450 sideways and 550 up.
     */
    private void hitBody(float x, float y) {
        final Vector2 vector2 = Vector2Pool.obtain(x<=mHeadSprite.getX()?450: -450, +550);
        mMainBody.applyLinearImpulse(vector2, mMainBody.getWorldCenter(), true);
        Vector2Pool.recycle(vector2);
        mBodySprite.setColor(0.8f,0,0);
        addCoin();
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mBodySprite.setColor(1,1,1);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }
    /**
     * Legs ignore the tap position: the left leg always goes left by 100 and the right leg right
     * by 100, both up by 250.
     */
    private void hitLeftleg(float x, float y) {
        final Vector2 vector2 = Vector2Pool.obtain(-100, 250);
        mLegLeftBody.applyLinearImpulse(vector2, mLegLeftBody.getWorldCenter(), true);
        Vector2Pool.recycle(vector2);
        mLegLeftSprite.setColor(0.8f,0,0);
        addCoin();
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mLegLeftSprite.setColor(1,1,1);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }
    private void hitRightleg(float x, float y) {
        final Vector2 vector2 = Vector2Pool.obtain(100, 250);
        mLegRightBody.applyLinearImpulse(vector2, mLegRightBody.getWorldCenter(), true);
        Vector2Pool.recycle(vector2);
        mLegRightSprite.setColor(0.8f,0,0);
        addCoin();
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mLegRightSprite.setColor(1,1,1);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }

    /**
     * Sets up the flame particles with zero velocity and acceleration, which addFlame retunes per
     * burst. It emits 22–25 particles per second up to 120, uses additive blending, gives each
     * particle a 5.5 s life, grows it 0.5→1.2 and fades it over 5 s. Spawning starts off.
     */
    private void initGunflameFire(final float xPos, final float yPos, final ITextureRegion textRgn, Sprite wep ) {
        bigfireppe = new PointParticleEmitter(xPos, yPos);
        bigfireparticleSystem = new SpriteParticleSystem(bigfireppe, 22, 25, 120, textRgn, vbom);

        bigfireinitialVelocity = new VelocityParticleInitializer<Sprite>(0, 0, 0, 0);
        bigfireinitialAcceleration = new AccelerationParticleInitializer<Sprite>(0 ,0 , 0, 0);
        bigfireparticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, 1));
        bigfireparticleSystem.addParticleInitializer(bigfireinitialVelocity);
        bigfireparticleSystem.addParticleInitializer(bigfireinitialAcceleration);
        bigfireparticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(5.5f));

        bigfireparticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 1.2f));
        bigfireparticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 5, 1, 0));
        bigfireparticleSystem.setParticlesSpawnEnabled(false);
        wep.attachChild(bigfireparticleSystem);
    }
    /**
     * Sprays red particles at (pX, pY): x velocity -150 to -130, y -130 to 250, falling at 150.
     * Spawning stops after 0.2 s and the system returns to the pool after 1 s, each timer
     * unregistering itself when done.
     */
    public void BloodExplode(final float pX, final float pY) {
        final SpriteParticleSystem particleSystem = PARTICLESYSTEMBLOOD_POOL.obtainParticleSystem(pX, pY);
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-150, -130, -130, 250));
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -150));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>( 1, 0, 0));

        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1.5f, 0.5f, 1));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2.0f, 1, 0));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.1f, 2.1f));

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                particleSystem.setParticlesSpawnEnabled(false);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                PARTICLESYSTEMBLOOD_POOL.recyclePoolItem(particleSystem);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }

    /**
     * A paid item becomes the weapon: other weapons are hidden, this one is shown, and the shop
     * closes. An unpaid item is bought only if affordable, and buying does not select it. Example:
     * with 15 coins the knife (price 20) stays unbought and nothing happens.
     */
    private void buy(int i) {
        if(mItems.get(i).isPayed()){
            weaponindex = i;
            hideWeapon();
            hideleftrightMenu();
            // Items with no case here (drag, knife, fist, dart, bomb, arrow, pumpkin, lightning)
            // need no setup. The touch handlers act on weaponindex alone.
            switch (weaponindex) {
                case 17: /*** boss name ***/
                    enterBossName();
                    break;
                case 15: /*** bigcar **/
                    car.setShow(-150,400);
                    showleftrightMenu();
                    break;
                case  14: /*** bigfist ***/
                    showBigFist();
                    break;
                case  7: /*** gun ***/
                    showGun(2);
                    break;
                case  6: /*** gun ***/
                    showGun(1);
                    break;
                case  5: /*** gun ***/
                    showGun(0);
                    break;
                case  4: /*** keyboard**/
                    showKeyboard();
                    break;
                case  10: /*** gun ***/
                    showGun(3);
                    break;
                case  11: /*** rocket ***/
                    showGun(4);
                    break;
                case  12: /*** flame ***/
                    showGun(5);
                    break;


            }
            hideShop();
            SFXManager.playmShopuseSound(1f,1f);
        }else{
            // Deducts the price, refreshes the counter, marks the item paid both here and in
            // GameData, and hides its tag. Example: 120 coins buying the fist (100) leaves 20.
            if(mcoins >= mItems.get(i).getPrice()) {
                mcoins-=mItems.get(i).getPrice();
                coinText.setText(String.valueOf(mcoins));
                mItems.get(i).setPayed();
                // This flag is written to disk by exitGameScene and resetGame through saveItemStatus.
                markpayedstatus(i);
                shopcoins.get(i).setVisible(false);
                shopcoinTexts.get(i).setVisible(false);
                SFXManager.playmShoppurchaseSound(1f,1f);
            }

        }
    }

    /**
     * Maps shop index 0–17 to GameData's item flags 1–18. Other values change nothing.
     */
    private void markpayedstatus( int i){
        switch (i) {
            case 0:
                GameData.getInstance().isitem1payed = true;
                break;
            case 1:
                GameData.getInstance().isitem2payed = true;
                break;
            case 2:
                GameData.getInstance().isitem3payed = true;
                break;
            case 3:
                GameData.getInstance().isitem4payed = true;
                break;
            case 4:
                GameData.getInstance().isitem5payed = true;
                break;
            case 5:
                GameData.getInstance().isitem6payed = true;
                break;
            case 6:
                GameData.getInstance().isitem7payed = true;
                break;
            case 7:
                GameData.getInstance().isitem8payed = true;
                break;
            case 8:
                GameData.getInstance().isitem9payed = true;
                break;
            case 9:
                GameData.getInstance().isitem10payed = true;
                break;
            case 10:
                GameData.getInstance().isitem11payed = true;
                break;
            case 11:
                GameData.getInstance().isitem12payed = true;
                break;
            case 12:
                GameData.getInstance().isitem13payed = true;
                break;
            case 13:
                GameData.getInstance().isitem14payed = true;
                break;
            case 14:
                GameData.getInstance().isitem15payed = true;
                break;
            case 15:
                GameData.getInstance().isitem16payed = true;
                break;
            case 16:
                GameData.getInstance().isitem17payed = true;
                break;
            case 17:
                GameData.getInstance().isitem18payed = true;
                break;

        }
    }

    /**
     * Saves coins, item flags and preferences, moves the HUD off-screen, stops camera chasing and
     * restores the centre saved in init, then switches to the menu scene.
     */
    private void exitGameScene(){
        GameData.getInstance().saveCoinTotal(mcoins);
        GameData.getInstance().saveItemStatus();
        resourcesManager.activity.savePreferences();
        this.hud.setPosition(-1000,-1000);
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX, camcenterY);
        SceneManager.getInstance().createMenuFromToothScene(engine);
    }
    private float camcenterX;
    private float camcenterY;

    /**
     * Saves exactly as exitGameScene does, then reloads this scene type instead of going to the
     * menu.
     */
    public void resetGame(){
        // Saved as on exit, so the new scene starts from this one's coins and purchases.
        GameData.getInstance().saveCoinTotal(mcoins);
        GameData.getInstance().saveItemStatus();
        resourcesManager.activity.savePreferences();
        SceneManager.getInstance().loadToothScene(engine);

    }
    /**
     * Queued on the update thread so the body is not destroyed during a physics step. The sprite
     * is recycled only when its connector is found.
     */
    private void removeCoin(final Shell sprite){
        ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape( sprite);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                    COIN_POOL.recyclePoolItem(sprite);
                }
            }
        });
    }

    /**
     * Bullets have no physics body, so they go straight back to the pool.
     */
    private void removeFullBullet(final Shell sprite){
        FULLBULLET_POOL.recyclePoolItem(sprite);
    }
    private void removeShell(final Shell sprite){
        ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape( sprite);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                    SHELL_POOL.recyclePoolItem(sprite);
                }
            }
        });
    }
    /**
     * Returns every trail line to its own pool and clears the points, ending the stroke.
     */
    private void removeFingerBlade() {
        for(int i = 0; i < fingerBackLines.size(); i++){
            LINE_POOL_BACK.recyclePoolItem(fingerBackLines.get(i));
        }
        for(int i = 0; i < fingerLines.size(); i++){
            LINE_POOL_FRONT.recyclePoolItem(fingerLines.get(i));
        }
        fingerBackLines.clear();
        fingerLines.clear();
        arrTouch.clear();
    }

    /**
     * Aims the emitter and particle motion to the facing side: 85–180 px/s forward from the gun's
     * front edge, less 15 px, when facing right, or mirrored from x 0 when facing left. It then
     * sprays for 1.5 s.
     */
    private void addFlame(){
        if(facetoright){
            bigfireppe.setCenterX(mGuns.get(5).getWidth() - 15);
            bigfireinitialVelocity.setVelocity(85, 180, -20, 20);
            bigfireinitialAcceleration.setAcceleration(30, 45, -3, 3);
        }else{
            bigfireppe.setCenterX(0);
            bigfireinitialVelocity.setVelocity(-180,-85,  -20, 20);
            bigfireinitialAcceleration.setAcceleration(-45, -30,-3,3);
        }
        bigfireparticleSystem.setParticlesSpawnEnabled(true);
        resourcesManager.engine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                bigfireparticleSystem.setParticlesSpawnEnabled(false);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }
    /**
     * Drops the pumpkin at the tap's x from y 600 to resting with its bottom at y 0 over 0.8 s
     * with a bounce. After a 0.5 s pause the listener hides it and parks it off-screen. Clearing
     * modifiers first makes a new tap restart the drop.
     */
    private void launchBigPumpkin(float x, float y){
        mBigPumpkinSprite.setVisible(true);
        mBigPumpkinSprite.clearEntityModifiers();
            mBigPumpkinSprite.registerEntityModifier(new SequenceEntityModifier(
                    new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            mBigPumpkinSprite.setPosition(-1000,-1000);
                            mBigPumpkinSprite.setVisible(false);
                        }
                    },
                    new MoveModifier(0.8f, x, 600, x, mBigPumpkinSprite.getHeight()*0.5f, EaseBounceOut.getInstance()),
                    new DelayModifier(0.5f)
            ));
            resourcesManager.camera.shake(1.0f, 5.0f);
        SFXManager.playsWeaponSound(weaponindex,1f,1f);
    }
    /**
     * Plays an explosion from the pool at (x, y) with a strong shake and sound, and recycles the
     * sprite after 0.6 s.
     */
    private void bombbang(final float x, final float y){
        final AnimatedSprite bombbang = BOMBBANG_POOL.obtainAnimatedSprite(x,y);
        bombbang.animate(100, false);
        resourcesManager.camera.shake(0.5f, 15.0f);
        SFXManager.playmBombSound(1f, 0.6f);

        resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                BOMBBANG_POOL.recyclePoolItem(bombbang);
                resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }
    /**
     * Fires an arrow from off-screen on the side opposite the tap, at height 550, aimed through
     * the tap. Any previous arrow body is destroyed first. The cooldown check blocks rapid
     * launches.
     */
    private void launchArrow(float touchx, float touchy) {     /*** arrow ***/
/*******dynamic arrow**/
        if(mCoolDown.checkValidity()) {
            float x1;
            // A tap at x ≥ 500 launches from x -50 (left), otherwise from x 1050 (right).
            if (touchx >= 500) {
                x1 = -50;
            } else {
                x1 = 1050;
            }
            this.destroyArrowBody();
            SFXManager.playsWeaponSound(9, 1, 1);

            float distance = (float) Math.sqrt((touchx - x1) * (touchx - x1) + (touchy - 550) * (touchy - 550));
            float angletobody = rotateFromPointToPoint(x1, 550, touchx, touchy);
            float x2 = x1 + (float) Math.cos(Math.toRadians(angletobody)) * distance * 1.2f;
            float y2 = 550 - (float) Math.sin(Math.toRadians(angletobody)) * distance * 1.2f;

            // Rotation and a half-height scale are set before createBoxBody reads the sprite, so
            // the body starts at the aim angle and thinner than the sprite. Full height is
            // restored afterwards.
            mArrowSprite.setPosition(x1, 550);
            mArrowSprite.setRotation(-angletobody);
            mArrowSprite.setScaleY(0.5f);
            mArrowBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mArrowSprite, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);

            mArrowSprite.setScaleY(1f);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArrowSprite, mArrowBody, true, true));
            mArrowSprite.setUserData(mArrowBody);

            userData.put("type", "arrow");
            mArrowBody.setUserData(userData);
            xdartlast = mArrowSprite.getX();
            ydartlast = mArrowSprite.getY();

            // x2 - x1 and y2 - 550 equal 1.2 times the offset to the tap, so velocity is 0.096
            // times that offset. Example: from (-50,550) to a tap at (600,300) the offset is
            // (650,-250), giving velocity (62.4, -24).
            mArrowBody.setLinearVelocity(0.08f * (x2 - x1), 0.08f * (y2 - 550));
            isdartconnected = false;
        }
    }
    /**
     * Keeps the arrow pointing along its path and sticks it on the first contact of its hit box
     * with the head, otherwise the torso. Each stick pays a coin and welds the arrow to that part.
     */
    private void updateArrow() {   /***arrow**/
        if (isdartconnected || mArrowBody == null) return;
        // Re-aiming happens only while x velocity exceeds 5. The heading comes from atan2 of the
        // movement since the last frame, so an arrow moving left or slowly keeps its current
        // angle.
        if(mArrowBody.getLinearVelocity().x>5){
            pdartRotationRad = (float) Math.atan2(mArrowSprite.getY() - ydartlast, mArrowSprite.getX() - xdartlast);
            mArrowBody.setTransform(mArrowBody.getWorldCenter(), pdartRotationRad);
            xdartlast = mArrowSprite.getX();
            ydartlast = mArrowSprite.getY();
        }

        if (mArrowRectangle.collidesWith(mHeadSprite) && !isdartconnected) {
            isdartconnected = true;
            addCoin();
            joinDartBodies(mHeadBody, mArrowBody);
        }else if (mArrowRectangle.collidesWith(mBodySprite) && !isdartconnected) {
            isdartconnected = true;
            joinDartBodies(mMainBody, mArrowBody);
            addCoin();
        }
    }

    /**
     * Builds a fresh dart sprite, hit box and body each call, launched from (100,500) through the
     * tap at 0.08 times the offset. It detaches the previous dart and destroys its body only if
     * that sprite has a physics connector.
     */
    private void addDartold(float touchx, float touchy){
        /*******dart static**/
        float distance = (float) Math.sqrt((touchx-100)*(touchx-100) + (touchy-500)*(touchy-500));
        float angletobody = rotateFromPointToPoint(100 , 500, touchx, touchy);
        float x1 = 100 + (float) Math.cos(Math.toRadians(angletobody))*distance;
        float y1 = 500 - (float) Math.sin(Math.toRadians(angletobody))*distance;
        final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape( mDartSprite);
        if (facePhysicsConnector != null) {
            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
            getFirstChild().detachChild(mDartSprite);
        }
        Vector2 velocity = Vector2Pool.obtain(0.08f * (x1 - 100), 0.08f * (y1 - 500));
        mDartSprite = new Sprite(100 ,500, ResourcesManager.getInstance().mDartRegion, vbom);
        mDartRectangle = new Rectangle(mDartSprite.getWidth()*0.5f,mDartSprite.getHeight()*0.5f,
                mDartSprite.getWidth()*0.6f,mDartSprite.getHeight()*0.1f,vbom);
        mDartRectangle.setVisible(false);
        mDartSprite.attachChild(mDartRectangle);

        mDartSprite.setRotation(-angletobody);
        mDartSprite.setScaleY(0.2f);
        mDartBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mDartSprite, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);

        mDartSprite.setScaleY(1f);
        xdartlast = mDartSprite.getX();
        ydartlast = mDartSprite.getY();
        mDartBody.setLinearVelocity(velocity);
        Vector2Pool.recycle(velocity);
        getFirstChild().attachChild(mDartSprite);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mDartSprite,mDartBody, true, true));
        mDartSprite.setUserData(mDartBody);
        userData.put("type", "dart");
        mDartBody.setUserData(userData);
        isdartconnected = false;
    }
    /**
     * Same flight and sticking logic as updateArrow, using the dart's hit box.
     */
    private void updateDart() {
        if (isdartconnected || mDartBody == null) return;
        if(mDartBody.getLinearVelocity().x>5){
            pdartRotationRad = (float) Math.atan2(mDartSprite.getY() - ydartlast, mDartSprite.getX() - xdartlast);
            mDartBody.setTransform(mDartBody.getWorldCenter(), pdartRotationRad);
            xdartlast = mDartSprite.getX();
            ydartlast = mDartSprite.getY();
        }
        if (mDartRectangle.collidesWith(mHeadSprite) && !isdartconnected) {
            isdartconnected = true;
            addCoin();
            joinDartBodies(mHeadBody,mDartBody);
        }else if (mDartRectangle.collidesWith(mBodySprite) && !isdartconnected) {
            isdartconnected = true;
            joinDartBodies(mMainBody,mDartBody);
            addCoin();
        }

    }
    /**
     * Same launch scheme as launchArrow but a thinner body (0.2 height scale) and no 1.2 factor,
     * so velocity is 0.08 times the offset. Example: a tap at (600,300) from (-50,550) gives (52,
     * -20).
     */
    private void launchDart(float touchx, float touchy) {     /*** dart ***/
        if(mCoolDown.checkValidity()) {
            this.destroyDartBody();
            SFXManager.playsWeaponSound(3, 1, 1);
            float x1;
            if (touchx >= 500) {
                x1 = -50;
            } else {
                x1 = 1050;
            }
            float radius = (float) Math.sqrt((touchx-x1)*(touchx-x1) + (touchy-550)*(touchy-550));
            float angle = rotateFromPointToPoint(x1 , 550, touchx, touchy);
            float x2 = x1 + (float) Math.cos(Math.toRadians(angle))*radius;
            float y2 = 550 - (float) Math.sin(Math.toRadians(angle))*radius;
            mDartSprite.setPosition(x1,550);
            mDartSprite.setRotation(-angle);
            mDartSprite.setScaleY(0.2f);
            mDartBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mDartSprite, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);

            mDartSprite.setScaleY(1f);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mDartSprite,mDartBody, true, true));
            mDartSprite.setUserData(mDartBody);
            userData.put("type", "dart");
            mDartBody.setUserData(userData);
            xdartlast = mDartSprite.getX();
            ydartlast = mDartSprite.getY();
            mDartBody.setLinearVelocity(0.08f * (x2 - x1), 0.08f * (y2 - 550));
            isdartconnected = false;
        }
    }
    private void destroyDartBody(){
        // mDartBody is cleared with its body, so updateDart never reads a destroyed one.
        if(mDartBody!=null) {
            PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mDartSprite);
            if (facePhysicsConnector != null) {
                mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
            }
            mDartBody = null;
        }
    }
    /**
     * Destroying the body also removes the weld from joinDartBodies, since Box2D destroys a body's
     * joints with it. The field is nulled so updateArrow returns early.
     */
    private void destroyArrowBody(){
        if(mArrowBody!=null) {
            PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mArrowSprite);
            if (facePhysicsConnector != null) {
                mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
            }
            mArrowBody = null;
        }
    }
    /**
     * Queued on the update thread so the joint is not destroyed during a step. The null check
     * makes repeated calls harmless.
     */
    private void destroyHeadJoint(){
        resourcesManager.engine.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                if(mJointHeadBody != null) {
                    mPhysicsWorld.destroyJoint(mJointHeadBody);
                }
                mJointHeadBody = null;
            }
        });
    }

    /**
     * Stops the sweep and punches straight down 470 px in 0.2 s. The fist stays down until
     * touch-up calls showBigFist, which restarts the sweep from x 0.
     */
    private void launchBigFist(){
        this.mBigFistSprite.clearEntityModifiers();
    this.camera.shake(0.4f, 5.0f);
       this.mBigFistSprite.registerEntityModifier(new MoveModifier(0.2f, this.mBigFistSprite.getX(), this.mBigFistSprite.getY(), this.mBigFistSprite.getX(), this.mBigFistSprite.getY() - 470.0f, EaseExponentialOut.getInstance()));
        SFXManager.playsWeaponSound(weaponindex,1f,1f);
    }
    /**
     * Punches down over 0.8 s, and when the move finishes, shakes the camera and restarts the
     * sweep itself.
     */
    private void launchBigFistold(){
        mBigFistSprite.clearEntityModifiers();
        mBigFistSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

            }
            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                camera.shake(0.4f, 5.0f);
                showBigFist();
            }
        }, new MoveModifier(0.8f, mBigFistSprite.getX(), mBigFistSprite.getY(), mBigFistSprite.getX(), mBigFistSprite.getY() - 470.0f, EaseExponentialOut.getInstance())));
    }
    /**
     * Runs only while the fist is parked at x -1000, so taps during its 1 s animation are ignored.
     * It flies from 200 px left of and below the tap, holds 0.4 s, then jumps back to
     * (-1000,-1000). launchFistright mirrors it from the right.
     */
    private void launchFistleft(float touchx, float touchy) {     /*** fist ***/
        if(mFistleftSprite.getX()<0) {
            SFXManager.playsWeaponSound(2, 1, 1);
            this.mFistleftSprite.clearEntityModifiers();
            mFistleftSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveModifier(0.5f, touchx -200, touchy-200,touchx, touchy, EaseElasticOut.getInstance()),new DelayModifier(0.4f) ,new MoveModifier(0.1f, -1000,-1000,-1000,-1000)));
        }
    }
    private void launchFistright(float touchx, float touchy) {     /*** fist ***/
        if(mFistrightSprite.getX()<0) {
            SFXManager.playsWeaponSound(2, 1, 1);
            this.mFistrightSprite.clearEntityModifiers();
            mFistrightSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveModifier(0.5f, touchx + 200, touchy-200,touchx, touchy,EaseElasticOut.getInstance()),new DelayModifier(0.4f), new MoveModifier(0.1f, -1000,-1000,-1000,-1000)));
        }
    }
    /**
     * The dialog is built on the UI thread, as Android requires. Ok stores the typed name in
     * GameData, shows it on the torso and persists it. Cancel only closes the dialog.
     */
    private void enterBossName(){
        ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(ResourcesManager.getInstance().activity);

                alert.setTitle("Zombie Name");
                alert.setMessage("Enter zombie name:");

                LinearLayout lay = new LinearLayout(ResourcesManager.getInstance().activity);
                final EditText input = new EditText(ResourcesManager.getInstance().activity);
                // mNameText holds at most 40 characters.
                input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });

                lay.setLayoutParams(new WindowManager.LayoutParams(-1,-1));
                input.setLayoutParams(new WindowManager.LayoutParams(-1,-1));

                lay.setPadding(20,0,20,0);
                lay.addView(input);
                alert.setView(lay);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        GameData.getInstance().bossname = input.getText().toString();
                        mNameText.setText(GameData.getInstance().bossname);
                        GameData.getInstance().setBossName(GameData.getInstance().bossname);
                        dialog.cancel();
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });
    }
    /**
     * Drags the touched part's body toward the finger. The local touch point, measured from the
     * sprite centre in world units, picks where on the body the joint holds. The joint targets
     * that point's world position, so the grab starts without a jump.
     */
    private MouseJoint createMouseJoint(final IShape pFaceShape,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        final Body body = (Body)pFaceShape.getUserData();
        final MouseJointDef mouseJointDef = new MouseJointDef();

        // Example: a touch at local (48,16) on a 64×64 sprite gives ((48-32)/32, (16-32)/32) =
        // (0.5, -0.5) units from the centre.
        final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - pFaceShape.getWidth() * 0.5f) / 32.0f, (pTouchAreaLocalY - pFaceShape.getHeight() * 0.5f) / 32.0f);
        this.mGroundBody.setTransform(localPoint, 0);

        mouseJointDef.bodyA = this.mGroundBody;
        mouseJointDef.bodyB = body;
        mouseJointDef.dampingRatio = 0.95f;
        mouseJointDef.frequencyHz = 30;
        // The force cap scales with the body's own mass, so heavy legs and light arms follow the
        // finger equally. 30 Hz with damping 0.95 keeps the pull stiff without wobble.
        mouseJointDef.maxForce = (3000.0f * body.getMass());
        mouseJointDef.collideConnected = false;

        mouseJointDef.target.set(body.getWorldPoint(localPoint));
        Vector2Pool.recycle(localPoint);

        return (MouseJoint)this.mPhysicsWorld.createJoint(mouseJointDef);
    }

    /**
     * Draws the knife trail. Each segment runs from the previous touch point to the current one,
     * extended 3 px further along the stroke by getXY. Each point ages one step per call and is
     * dropped after 14, and remove(i--) keeps the loop on the next point.
     */
    public void updateFingerBlade() {
        for (int i = 0; i < arrTouch.size(); i++) {

            if(i!=0) {
                float ox = arrTouch.get(i-1).x;
                float oy = arrTouch.get(i-1).y;
                float x1 = arrTouch.get(i).x;
                float y1 = arrTouch.get(i).y;
                float ddx=getXY(x1-ox,y1-oy)[0];
                float ddy=getXY(x1-ox,y1-oy)[1];

                float ldx = x1+ddx;
                float ldy = y1+ddy;
                // line widths grow toward the middle of the trail, capped at 42 (back) and 36 (front)
                if(i > arrTouch.size()/2 ) {
                    float backWidth = (arrTouch.size()-i)*8.0f+6;
                    if(backWidth>42) backWidth = 42;
                    fingerBackLines.get(i).setLineWidth(backWidth);
                    float frontWidth = (arrTouch.size()-i)*7.0f;
                    if(frontWidth>36) frontWidth = 36;
                    fingerLines.get(i).setLineWidth(frontWidth);
                }else{
                    // Example with 15 points: i = 3 gives back 30 and front 21, i = 5 gives back
                    // 46 capped to 42 and front 35, and i = 12 (past the midpoint) uses 15-12 = 3
                    // and again gives 30 and 21, so both ends taper.
                    float backWidth = i*8.0f+6;
                    if(backWidth>42) backWidth = 42;
                    fingerBackLines.get(i).setLineWidth(backWidth);
                    float frontWidth = i*7.0f;
                    if(frontWidth>36) frontWidth = 36;
                    fingerLines.get(i).setLineWidth(frontWidth);
                }

                fingerBackLines.get(i).setPosition(ox,oy,ldx,ldy);
                fingerLines.get(i).setPosition(ox,oy,ldx,ldy);
            }
            arrTouch.get(i).time++;
            if(arrTouch.get(i).time>14) arrTouch.remove(i--);
        }
    }
    /**
     * Takes 15 lines from each pool, one per possible touch point, so the fingerBackLines.get(i)
     * and fingerLines.get(i) calls in updateFingerBlade have a line for i up to 14.
     */
    private void addFingerBlade (){
        for (int i = 0; i < FINGERSIZE; i++) {
            final Line mBackLine = LINE_POOL_BACK.obtainPoolItem();
            fingerBackLines.add(mBackLine);
            final Line mFrontLine = LINE_POOL_FRONT.obtainPoolItem();
            fingerLines.add(mFrontLine);
        }
    }

    /**
     * Creates the 30 reusable dot sprites off-screen at (-300,-300).
     */
    private void initPunto(){
        Sprite PuntoSp;
        for (int i = 0; i < 30; i++) {
            PuntoSp = new Sprite(-300, -300, ResourcesManager.getInstance().mPuntoRegion, vbom);
            PilaP.add(PuntoSp);
            getLastChild().attachChild(PuntoSp);
        }
    }
    /**
     * Shows the next dot at (tempX, tempY) only while a touch is down. After dot 29 the index
     * wraps to 0, so the oldest dot is moved.
     */
    private void agregar(float tempX, float tempY) {
        if (showpunto) {
            if(puntoindex  < PilaP.size()) {
                PilaP.get(puntoindex).setVisible(true);
                PilaP.get(puntoindex).setPosition(tempX, tempY);
                puntoindex++;
                if(puntoindex >= PilaP.size()) puntoindex = 0;
            }
        }
    }

    /*****weapons*********/
    private void hitZombie(Sprite zombie){
        // Shared hit effect for bullets, flames, the pumpkin and rocket-free hits: a coin attempt,
        // blood at the part's left side, and a small radial push (180 within 14 units) from 0.6
        // widths to the left of the part when facing right, or to its right otherwise.
        addCoin();
        BloodExplode(zombie.getX()-zombie.getWidth()*0.4f, zombie.getY());
        if(facetoright ) {
            launchBomb(zombie.getX() - zombie.getWidth()*0.6f, zombie.getY(), 180, 14.0f);
        }else{
            launchBomb(zombie.getX() + zombie.getWidth()*0.6f, zombie.getY(), 180, 14.0f);
        }
    }
    /**
     * Throws a bomb from (x, y) toward the torso: (8, 12) if it starts left of the torso centre,
     * otherwise (-8, 12), spinning -5 with angular damping. A fresh user-data map tagged "bomb" is
     * made for each bomb, and its 1.5 s life makes updateBomb detonate it.
     */
    private void launchBomb(final float x, final float y){
        userData = new HashMap<String, String>();
        final Shell shell = BOMB_POOL.obtainShell(x,y);
        shell.setLifeTime(1500);
        final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
        userData.put("type", "bomb");
        body.setUserData(userData);
        body.setAngularVelocity(-5);
        body.setAngularDamping(0.5f);
        Vector2 pImpulse;
        if(x<mBodySprite.getX()) {
            pImpulse = Vector2Pool.obtain(8, 12);
        }else{
            pImpulse = Vector2Pool.obtain(-8, 12);
        }
        body.setLinearVelocity(pImpulse);
        Vector2Pool.recycle(pImpulse);
        shell.setUserData(body);
        BombsBuffer.add(shell);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, body, true, true));
    }
    /**
     * Radial blast at pixel point (x, y), applied to every body in the world. Bodies within edge
     * world units get a push that falls off linearly with distance, plus a random torque from -10
     * to 9.
     */
    private void launchBomb(final float x, final float y, final int amt, final float edge){
        Iterator<Body> iter = mPhysicsWorld.getBodies();
        while (iter.hasNext()) {
            Body b = iter.next();
            Vector2 bomb = new Vector2(x / 32, y / 32);
            Vector2 objw = new Vector2(b.getPosition().x, b.getPosition().y);
            Random rnd = new Random();
            float dist = Math.abs(getDistance(objw, bomb));
            float rate;
            if (dist < edge) {
                // Example: blast at (320,320) px = (10,10) units, body at (12,10), edge 20, amt
                // 300. Distance 2 gives rate 0.9 and magnitude 270. theta = |atan2(0,-2)| = π, so
                // the impulse is (270, 0), straight away from the blast.
                rate = Math.abs((edge - dist) / edge);
                float magnitude = rate * amt;
                // Taking the absolute value makes sin θ zero or positive, so the vertical part,
                // -sin θ × magnitude, is never upward. The horizontal part points away from the
                // blast.
                float theta = Math.abs((float) Math.atan2(bomb.y - objw.y, bomb.x - objw.x));
                b.applyAngularImpulse(rnd.nextInt(20) - 10, true);  /*** random torque  ***/
                b.applyLinearImpulse(new Vector2((float) Math.cos(theta) * magnitude / -1, (float) Math.sin(theta) * magnitude / -1), b.getPosition(), true);
            }
        }
    }
    /*****weapons*********/
}
