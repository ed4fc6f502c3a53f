/*
 * Pools plain sprites for a menu or game scene, and each constructor takes one of those scene
 * types. Unlike the other pools here, new sprites attach directly to the scene, not to its last
 * child, with z-index 1. ObtainSprite takes a sprite from the pool, resets it, then lets it update
 * and shows it at the given point. recyclePoolItem hides it, parks it at (0, 700) and stops its
 * updates, so it stays attached between uses.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.cydalor.activity.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {
	// ===========================================================
	// Fields
	// ===========================================================
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	protected final GameActivity mParent;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpritePool(final ITextureRegion pTextureRegion,
			final GameActivity pActivity, MainMenuScene mscene) {
		// Nothing checks the texture for null here.
		this.mTextureRegion = pTextureRegion;
		this.mParent = pActivity;
		this.mScene = mscene;
	}

	public SpritePool(final ITextureRegion pTextureRegion,
			final GameActivity pActivity, GameScene mscene) {
		this.mTextureRegion = pTextureRegion;
		this.mParent = pActivity;
		this.mScene = mscene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public Sprite ObtainSprite(final float x, final float y) {
		final Sprite mSprite = this.obtainPoolItem();
		mSprite.setIgnoreUpdate(false);
		mSprite.setVisible(true);
		mSprite.setPosition(x, y);
		return mSprite;
	}

	@Override
	public synchronized Sprite obtainPoolItem() {
		final Sprite mSprite = super.obtainPoolItem();
		mSprite.reset();

		return mSprite;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// A new sprite starts at (0, 480) and visible, but ObtainSprite repositions it right away.
		final Sprite mSprite = new Sprite(0, 480, this.mTextureRegion,
				ResourcesManager.getInstance().vbom);
		this.mScene.attachChild(mSprite);
		// The z-index affects drawing order only once the scene sorts its children.
		mSprite.setZIndex(1);
		mSprite.setVisible(true);

		return mSprite;
	}

	@Override
	public synchronized void recyclePoolItem(final Sprite pSprite) {
		pSprite.setVisible(false);
		// The sprite is parked at a fixed point and hidden, so it remains a child of the scene but
		// is not drawn.
		pSprite.setPosition(0, 700);
		pSprite.setIgnoreUpdate(true);
		super.recyclePoolItem(pSprite);
	}
}
