/*
 * Builds an exit-confirmation overlay on a HUD, along with a sliding panel that shows one randomly
 * chosen promotional image. init must run once before show, because it loads every texture into a
 * single 1024x1024 atlas and creates the sprites, attaching them to the HUD or to this rectangle.
 * show then flips the shared static flag and animates the menu board and this panel in or out
 * together. Releasing the yes button ends the process, and releasing the promotional image opens a
 * store listing chosen by the same random index.
 */
package com.welnetia.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {

	private VertexBufferObjectManager mVertexBufferObjectManager;
	private int PADDING = 16;

	private BuildableBitmapTextureAtlas GamesTextureAtlas;

	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private ITextureRegion mBKMenu;
	private ITextureRegion mExitBoardMenu;

	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;

	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite menuBKSprite;

	/**
	 * Chosen once in init in the range 1 to 6; it selects both the asset name ad<index>.png and
	 * the branch taken in clickAD, so the image and its listing stay paired.
	 */
	private int index;
	private Random mRandom;
	private Intent intent;

	private HUD hud;
	/**
	 * Static, so every instance shares one shown/hidden state; show reads it to decide which
	 * direction to animate.
	 */
	public static boolean isexitmenushowed = false;

	public ADboard(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// The rectangle itself is fully transparent, so only its attached children are seen and it
		// works as a movable container.
		setAlpha(0);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void init(HUD hud) {
		this.hud = hud;
		mRandom = new Random(System.currentTimeMillis());
		// nextInt(6) yields 0 to 5, so index is 1 to 6; for example a draw of 0 becomes 1, which
		// clickAD handles in its default branch.
		index = mRandom.nextInt(6) + 1;

		// The base path applies to every createFromAsset call below, so each file name is resolved
		// under gfx/ads/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/ads/");
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "ad" + index + ".png");
		mStoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "store.png");
		mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "menuboard.png");
		mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuyes.png");
		mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuno.png");
		mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menubk.png");

		// Regions get their atlas coordinates only when build packs them, here with border spacing
		// 0, source spacing 0 and padding 1; if packing fails the exception is logged and init
		// carries on.
		try {
			GamesTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			GamesTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
		// Parked off-screen while hidden; show moves it to (500,300) and stretches it to cover the
		// screen.
		menuBKSprite.setPosition(-1000, -1000);
		this.hud.attachChild(menuBKSprite);
		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu,
				mVertexBufferObjectManager);
		// Offsetting by half the width puts the board's left edge at x=1000, out of view until
		// show slides it in.
		menuBoardSprite.setPosition(
				1000 + menuBoardSprite.getWidth() * 0.5f, 300);
		this.hud.attachChild(menuBoardSprite);

		menuYesSprite = new Sprite(0, 0, mYesMenu, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Scales up while pressed; on release it restores the scale and terminates the
				// process with System.exit(0). Returning true consumes every touch on this area.
				if (event.isActionDown())
					this.setScale(1.1f);
				if (event.isActionUp()) {
					this.setScale(1f);
					System.exit(0);

				}
				return true;
			};
		};

		// Coordinates are local to menuBoardSprite, so the button sits at the board's centre and
		// moves with it.
		menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f,
				menuBoardSprite.getHeight() * 0.5f);
		this.hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);

		Sprite adSprite = new Sprite(0, 0, mADRegion, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (event.isActionDown())
					this.setScale(1.1f);
				if (event.isActionUp()) {
					this.setScale(1f);
					clickAD(index);

				}
				return true;
			};
		};

		// Local to this rectangle, so the image travels with it when showADBoard and hideADBoard
		// animate the rectangle's Y.
		adSprite.setPosition(this.getWidth() * 0.4f, -adSprite.getHeight()
				* 0.5f);
		this.hud.registerTouchArea(adSprite);
		this.attachChild(adSprite);

		Sprite storeSprite = new Sprite(0, 0, mStoreRegion,
				mVertexBufferObjectManager);
		// With x equal to the ad width minus half the badge width minus 10, the badge's right edge
		// sits 10 units inside the ad's right edge; as a child, it scales with the ad on touch.
		storeSprite.setPosition(
				adSprite.getWidth() - storeSprite.getWidth() * 0.5f - 10,
				storeSprite.getHeight() * 0.5f + 10);
		adSprite.attachChild(storeSprite);
	}

	// Toggles the exit menu and the ad board between shown and hidden.
	public void show() {
		if (!isexitmenushowed) {
			isexitmenushowed = true;
			menuBKSprite.setPosition(500, 300);
			// Stretches the background to 1010 by 610 units whatever the texture size; for
			// example, a texture 101 units wide gets an x scale of 10.
			menuBKSprite.setScale((500 + 510) / menuBKSprite.getWidth(),
					(305 + 305) / menuBKSprite.getHeight());

			// Clearing first stops an unfinished slide from the previous toggle from competing
			// with the new one.
			menuBoardSprite.clearEntityModifiers();
			// Over one second the board's centre moves from half a width right of 1000 to half a
			// width left of it, which is one full board width to the left, into view.
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					menuBoardSprite.getWidth() * 0.5f + 1000,
					menuBoardSprite.getY(), 1000
							- menuBoardSprite.getWidth() * 0.5f, menuBoardSprite
							.getY(), EaseStrongOut.getInstance()));
			showADBoard();

		} else {
			// Hiding reverses each step: the scale is reset, the background is parked again, the
			// board slides one width right, the panel is lowered, and the flag is cleared last.
			menuBKSprite.setScale(1f);
			menuBKSprite.setPosition(-1000, -1000);
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					1000 - menuBoardSprite.getWidth() * 0.5f,
					menuBoardSprite.getY(), menuBoardSprite.getWidth() * 0.5f
							+ 1000, menuBoardSprite.getY(),
					EaseStrongOut.getInstance()));
			hideADBoard();
			isexitmenushowed = false;
		}
	}

	private void showADBoard() {
		clearEntityModifiers();
		// Animates this rectangle's Y from 0 to 500 over one second while keeping X, always
		// starting at 0 rather than at the current Y.
		registerEntityModifier(new MoveModifier(1, getX(), 0, getX(), 500,
				EaseStrongOut.getInstance()));

	}

	private void hideADBoard() {
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(1, getX(), 500, getX(), 0,
				EaseStrongOut.getInstance()));
	}

	private void clickAD(int index) {
		switch (index) {
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.driftmaze.free"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 3:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.racingmadness.fatal"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 4:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=bubbles.bubbles"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 5:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.stickmanfreekick.hero"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 6:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.strikecan.ball99"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		default:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=jewels.world"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
	}
}
