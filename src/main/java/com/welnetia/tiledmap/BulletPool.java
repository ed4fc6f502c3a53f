package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Pool of bullets like ObjectPool, but attached to the scene's bulletRectangle, so that aiming
 * (turning the rectangle) turns them with it.
 */
public class BulletPool extends ObjectPool {
	private final ITextureRegion mTextureRegion;
	private final GameScene mScene;

	public BulletPool(final ITextureRegion pTextureRegion, final GameActivity pActivity, GameScene mscene) {
		// Kept here too, because allocation needs the region and the scene's bulletRectangle.
		super(pTextureRegion, pActivity, mscene);
		this.mTextureRegion = pTextureRegion;
		this.mScene = mscene;
	}

	@Override
	protected Shell onAllocatePoolItem() {
		// Allocated on first use: bulletRectangle doesn't exist yet when the pool is made.
		final Shell bullet = new Shell(0, -580, this.mTextureRegion, ResourcesManager.getInstance().vbom);
		// Bullets outside the camera are not drawn.
		bullet.setCullingEnabled(true);
		// bulletRectangle must exist by the first obtain.
		this.mScene.bulletRectangle.attachChild(bullet);
		return bullet;
	}
}
