/*
 * Holds the engine handles, two fonts and the texture regions that its loaders create, and loads
 * or frees them in three phases: splash, menu and game. prepareManager must run first, because the
 * graphics, splash and font loaders read activity to reach its texture and font managers. Each
 * graphics loader sets the factory's asset base path, creates regions on new buildable atlases,
 * then packs each atlas with a BlackPawn builder and loads it. The region fields are what callers
 * read afterwards. Unload methods free atlas textures but leave the region fields set, so the
 * matching load method must run before those regions are drawn again.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.cydalor.activity.GameActivity;
import com.cydalor.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * One eagerly created instance whose fields are all public and mutable, so any code holding
 * getInstance() can read or overwrite them.
 */
public class ResourcesManager {

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    public final static int CAMERA_WIDTH = 1000;
    /**
     * Fixed 1000 x 600 camera size, a 5:3 aspect ratio; as compile-time constants they are inlined
     * into every class that reads them.
     */
    public final static int CAMERA_HEIGHT = 600;

    /**
     * Built during class initialization, so getInstance() never returns null, but its fields stay
     * null until prepareManager and the load methods run.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * These five handles are set only by prepareManager; a graphics, splash or font loader called
     * before it throws NullPointerException on activity.
     */
    public Engine engine;
    public GameActivity activity;
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;
    public Context context;

    /**
     * Created by loadMenuFonts; font has the plus sign, digits and colon rendered in advance,
     * while fontname has no glyphs prepared.
     */
    public Font font;
    public Font fontname;

    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS VARIABLES
    //---------------------------------------------

    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
    /**
     * The seven public game atlases are created anew by each loadNewGameGraphics call, and they
     * are the set that loadToothTextures and unloadToothTextures load and free.
     */
    public BuildableBitmapTextureAtlas EnemyTextureAtlas;
    public BuildableBitmapTextureAtlas GameMenuTextureAtals;
    public BuildableBitmapTextureAtlas BigWeaponTextureAtals;
    public BuildableBitmapTextureAtlas GuyTextureAtals;
    public BuildableBitmapTextureAtlas BigWeapon2TextureAtals;
    public BuildableBitmapTextureAtlas BigWeapon3TextureAtals;

    /**
     * Null until the end of loadNewGameGraphics, which creates it and opens shape/shape.xml.
     */
    public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;
    /**
     * Two tiles side by side, cut from menu_sound.png with 2 columns and 1 row.
     */
    public ITiledTextureRegion soundMenuRegion;

    /**
     * Set by loadSplashScreen and reset to null by unloadSplashScreen.
     */
    public ITextureRegion splash_region;

    public ITextureRegion menu_background_region;
    public ITextureRegion ShakeBKRegion;
    public ITextureRegion mPlayButtonRegion;
    public ITextureRegion mExitButtonRegion;

    public ITextureRegion mZombieHeadRegion;
    public ITextureRegion mZombieBodyRegion;
    public ITextureRegion mZombieLeftArmRegion;
    public ITextureRegion mZombieRightArmRegion;
    public ITextureRegion mZombieLeftLegRegion;
    public ITextureRegion mZombieRightLegRegion;
    public ITextureRegion mParticleBloodRegion;
    public ITextureRegion mBloodRegion;
    public ITextureRegion mCoinRegion;
    public ITextureRegion mPuntoRegion;
    /**
     * Four frames in a single row, from gunfire.png.
     */
    public ITiledTextureRegion mGunfireRegion;
    public ITextureRegion carbody_region;
    public ITextureRegion mGameBackgroundRegion;
    public ITextureRegion mBoardMenu;
    public ITextureRegion mExitMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mShopMenu;
    public ITextureRegion mMenuLeftRegion;
    public ITextureRegion mMenuRightRegion;
    public ITextureRegion mShopcoinRegion;

    public ITextureRegion mItem1Region;
    public ITextureRegion mItem2Region;
    public ITextureRegion mItem3Region;
    public ITextureRegion mItem4Region;
    public ITextureRegion mItem5Region;
    public ITextureRegion mItem6Region;
    public ITextureRegion mItem7Region;
    public ITextureRegion mItem8Region;
    public ITextureRegion mItem9Region;
    public ITextureRegion mItem10Region;
    public ITextureRegion mItem11Region;
    public ITextureRegion mItem12Region;
    public ITextureRegion mItem13Region;
    public ITextureRegion mItem14Region;
    public ITextureRegion mItem15Region;
    public ITextureRegion mItem16Region;
    public ITextureRegion mItem17Region;
    public ITextureRegion mItem18Region;

    public ITextureRegion mBigFistRegion;
    public ITextureRegion mBigPumpkinRegion;
    public ITextureRegion fWheel_region;
    public ITextureRegion bWheel_region;

    /**
     * lighting.png gives four frames in one row; explosion.png is cut as 3 columns by 2 rows, so
     * it has six frames.
     */
    public ITiledTextureRegion mLightingRegion;
    public ITiledTextureRegion mExplosionRegion;

    public ITextureRegion mGun1Region;
    public ITextureRegion mGun2Region;
    public ITextureRegion mGun3Region;
    public ITextureRegion mGun4Region;
    public ITextureRegion mGun5Region;
    public ITextureRegion mGun6Region;
    public ITextureRegion mBombRegion;
    public ITextureRegion mBulletRegion;
    public ITextureRegion mShellRegion;
    public ITextureRegion mKeyboardRegion;
    /**
     * One column by four rows, so the four frames of rocket.png are stacked vertically.
     */
    public ITiledTextureRegion mRocketRegion;
    public ITextureRegion mFireRegion;
    public ITextureRegion mFistleftRegion;
    public ITextureRegion mFistrightRegion;
    public ITextureRegion mDartRegion;
    public ITextureRegion mArrowRegion;



    //---------------------------------------------
    // BITMAP TEXTUREATLAS
    //---------------------------------------------

    private BitmapTextureAtlas splashTextureAtlas;

    /**
     * Holds only the menu background; it is the one menu atlas that loadMenuTextures and
     * unloadMenuTextures toggle.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * Holds the logo, play, exit and sound-toggle regions; after loadMenuGraphics loads it, no
     * method here unloads it.
     */
    private BuildableBitmapTextureAtlas menuOtherAtlas;


    //---------------------------------------------
    // SINGLETON
    //---------------------------------------------

    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }

    //---------------------------------------------
    // LOAD
    //---------------------------------------------

    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
    {
        // Must run before any loader; calling it again overwrites all five handles on the shared
        // instance.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    public void loadMenuResources()
    {
        // loadMenuAudio is empty, so this loads the menu graphics and then both fonts; the fonts
        // are only loaded here, since the game path's font step is empty.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }



    public void loadMenuTextures()
    {
        // Reloads only menuTextureAtlas after unloadMenuTextures; menuOtherAtlas is untouched. The
        // field is null until loadMenuGraphics has run.
        menuTextureAtlas.load();
    }


    public void loadToothResources()
    {
        // Builds and loads all seven game atlases and the shape library; loadGameFonts does
        // nothing, so fonts exist only if loadMenuResources has already run.
        loadNewGameGraphics();
        loadGameFonts();
    }


    private void loadMenuGraphics()
    {
        // The base path is static state of the factory, so it is set right before the
        // createFromAsset calls to make these names resolve under gfx/menu/; a later loader
        // changes it again.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // On a buildable atlas, createFromAsset only records the source image; its position is
        // assigned when build() runs below, so these regions are not usable before that.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2,1);
        // Both atlases share one try block: if the first build throws, the second atlas is neither
        // built nor loaded, and the exception is only logged, so startup continues with regions
        // that were never placed.
        try {
            // Builder arguments are border spacing 0, source spacing 0 and source padding 1,
            // giving each image a one-pixel margin so bilinear sampling does not pick up a
            // neighbouring image; build throws if the sources do not fit in 1024 x 1024.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuTextureAtlas.load();
            this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuOtherAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

    }

    public void loadSplashScreen()
    {
        // The splash uses a plain BitmapTextureAtlas with an explicit position rather than a
        // builder, so no build step or exception handling is needed.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // 256 x 256 with BILINEAR and no premultiplied alpha; splash.png is placed at 0,0 and must
        // fit inside those bounds.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen()
    {
        // splashTextureAtlas is null unless loadSplashScreen has run. Clearing the region
        // afterwards makes later use fail at once instead of drawing from a freed texture.
        splashTextureAtlas.unload();
        splash_region = null;
    }

    public void unloadMenuTextures()
    {
        // Frees only the background atlas; menuOtherAtlas stays loaded.
        menuTextureAtlas.unload();
    }

    /**
     * Empty; loadMenuResources calls it but nothing is loaded.
     */
    private void loadMenuAudio()
    {

    }

    /**
     * Empty; loadToothResources calls it but no font is created.
     */
    private void loadGameFonts()
    {

    }

    private void loadNewGameGraphics()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
        // Each call makes new atlas objects and reassigns these fields without unloading the ones
        // from an earlier call; loadToothTextures, by contrast, reloads the existing atlases
        // without rebuilding them.
        GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The background atlas holds this single image and is built below with zero padding.
        mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "bk.png");
        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mZombieHeadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "head.png");
        mZombieBodyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "body.png");
        mZombieLeftArmRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "leftarm.png");
        mZombieRightArmRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "rightarm.png");
        mZombieLeftLegRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "leftleg.png");
        mZombieRightLegRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "rightleg.png");
        mBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "blood.png");
        mParticleBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "particle_blood.png");
        mCoinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "coin.png");
        mPuntoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "punto.png");
        mGunfireRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "gunfire.png", 4,1);
        carbody_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "carbody.png");
        // Packs the board, exit, reset, shop, left, right and shop-coin images plus eighteen item
        // images, 25 sources in all; with one pixel of padding each they must fit together in 1024
        // x 1024 or the build throws.
        GameMenuTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuboard.png");
        mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_exit.png");
        mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_reset.png");
        mShopMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "shop.png");
        mMenuLeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuleft.png");
        mMenuRightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuright.png");
        mShopcoinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "shopcoin.png");
        mItem1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item1.png");
        mItem2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item2.png");
        mItem3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item3.png");
        mItem4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item4.png");
        mItem5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item5.png");
        mItem6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item6.png");
        mItem7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item7.png");
        mItem8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item8.png");
        mItem9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item9.png");
        mItem10Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item10.png");
        mItem11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item11.png");
        mItem12Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item12.png");
        mItem13Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item13.png");
        mItem14Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item14.png");
        mItem15Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item15.png");
        mItem16Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item16.png");
        mItem17Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item17.png");
        mItem18Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "item18.png");
        BigWeaponTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBigFistRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigWeaponTextureAtals, activity, "bigfist.png");
        mBigPumpkinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigWeaponTextureAtals, activity, "bigpumpkin.png");
        // fWheel_region comes from rightWheel.png and bWheel_region from leftWheel.png.
        fWheel_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigWeaponTextureAtals, activity, "rightWheel.png");
        bWheel_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigWeaponTextureAtals, activity, "leftWheel.png");
        // The lighting and explosion sheets each get an atlas of their own.
        BigWeapon2TextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLightingRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BigWeapon2TextureAtals, activity, "lighting.png", 4,1);
        BigWeapon3TextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BigWeapon3TextureAtals, activity, "explosion.png", 3,2);
        // This atlas packs six guns, projectiles, both fists, the keyboard, the four-frame rocket
        // sheet and the fire particle.
        GuyTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGun1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun1.png");
        mGun2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun2.png");
        mGun3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun3.png");
        mGun4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun4.png");
        mGun5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun5.png");
        mGun6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "gun6.png");
        mBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "bomb.png");
        mBulletRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "bullet.png");
        mShellRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "shell.png");
        mFistleftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "fistleft.png");
        mFistrightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "fistright.png");
        mDartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "dart.png");
        mArrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "arrow.png");
        mKeyboardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "keyboard.png");
        mRocketRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "rocket.png", 1,4);
        mFireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "particle_fire.png");

        // All seven builds run before any load, so one failing build skips every later build and
        // every load; the exception is only logged.
        try {
            // The background and explosion atlases use zero padding; the other five use one pixel
            // per source.
            this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GameMenuTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.GuyTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.BigWeaponTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.BigWeapon2TextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.BigWeapon3TextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));

            // Loading happens only after all builds succeed, so no atlas is uploaded with unplaced
            // regions.
            this.GameBackgroundTextureAtlas.load();
            this.EnemyTextureAtlas.load();
            this.GameMenuTextureAtals.load();
            this.GuyTextureAtals.load();
            this.BigWeaponTextureAtals.load();
            this.BigWeapon2TextureAtals.load();
            this.BigWeapon3TextureAtals.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // A fresh library is created on every call and opened with activity as context on the
        // asset shape/shape.xml.
        physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
        physicsEditorShapeLibrary.open(activity,"shape/shape.xml");
    }

    /**
     * Reloads the atlases unloadToothTextures() freed when the last game ended. It needs
     * loadToothResources() to have run first.
     */
    public void loadToothTextures()
    {
        // Loads the same seven atlases that unloadToothTextures frees; nothing is rebuilt, so the
        // packed layout and region coordinates from loadNewGameGraphics still apply.
        GameBackgroundTextureAtlas.load();
        EnemyTextureAtlas.load();
        GameMenuTextureAtals.load();
        GuyTextureAtals.load();
        BigWeaponTextureAtals.load();
        BigWeapon2TextureAtals.load();
        BigWeapon3TextureAtals.load();
    }

    /**
     * Unloads the background, enemy, game menu, character and big-weapon atlases. The region fields
     * keep their values, so they must be reloaded before they are drawn again.
     */
    public void unloadToothTextures()
    {
    	GameBackgroundTextureAtlas.unload();
    	EnemyTextureAtlas.unload();
    	GameMenuTextureAtals.unload();
        GuyTextureAtals.unload();
        BigWeaponTextureAtals.unload();
        BigWeapon2TextureAtals.unload();
        BigWeapon3TextureAtals.unload();
        // Only a request to the JVM to collect garbage; the atlas textures were already released
        // by the unload calls above.
        System.gc();
    }

    private void loadMenuFonts() {
        // FontFactory keeps its own base path, separate from the texture factory's, so font.ttf
        // and fontname.ttf resolve under font/.
        FontFactory.setAssetBasePath("font/");
        // A 512 x 512 texture for the 28 px font; glyphs are drawn into it as they are needed.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 28, antialiasing on, white.
        font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 28, true, Color.WHITE);
        // Renders the plus sign, the ten digits and the colon into the texture up front; any other
        // character is added when text first uses it.
        font.prepareLetters("+1234567890:".toCharArray());
        font.load();
        // fontname gets a larger 1024 x 1024 texture, and none of its glyphs are prepared in
        // advance, so each character is added on first use.
        final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        fontname = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "fontname.ttf", 28, true, Color.WHITE);
        fontname.load();
    }
}
