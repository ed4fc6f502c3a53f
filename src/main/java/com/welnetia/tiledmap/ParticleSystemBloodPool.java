package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ParticleSystemBloodPool extends GenericPool<SpriteParticleSystem> {

	// ===========================================================
	// Fields
	// ===========================================================

	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	protected final GameActivity mParent;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParticleSystemBloodPool(final ITextureRegion pTextureRegion,
			final GameActivity pActivity, GameScene mscene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.mParent = pActivity;
		this.mScene = mscene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	/** Добавьте новую частицу в сцену.
	 * @param x позиция частицы на оси X.
	 * @param y позиция частицы на оси Y. */
	public SpriteParticleSystem obtainNinjaSprite(final float x, final float y) {
		final SpriteParticleSystem newNinjaSprite = this.obtainPoolItem();
		newNinjaSprite.setIgnoreUpdate(false);
		newNinjaSprite.setVisible(true);
		((BaseParticleEmitter) newNinjaSprite.getParticleEmitter()).setCenter(x, y);
		// Spawning is turned on last, after the system is visible and centred.
		newNinjaSprite.setParticlesSpawnEnabled(true);
		return newNinjaSprite;
	}

	@Override
	public synchronized SpriteParticleSystem obtainPoolItem() {
		final SpriteParticleSystem newNinjaSprite = super.obtainPoolItem();
		newNinjaSprite.reset();

		return newNinjaSprite;
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		// Spawns 15 to 20 particles per second, with at most 50 alive at once. Each system has an
		// emitter of its own, so setCenter on one moves no other.
		final SpriteParticleSystem newNinjaSprite =

		new SpriteParticleSystem(new CircleOutlineParticleEmitter(0, 0, 0.5f), 15, 20, 50,
				this.mTextureRegion, ResourcesManager.getInstance().vbom);

		// Attached once to the scene's last child; recycling only hides the system.
		this.mScene.getLastChild().attachChild(newNinjaSprite);
		return newNinjaSprite;
	}

	@Override
	public synchronized void recyclePoolItem(final SpriteParticleSystem pNinjaSprite) {
		// Spawning stops first so no new particles appear while the system is parked.
		pNinjaSprite.setParticlesSpawnEnabled(false);
		pNinjaSprite.clearUpdateHandlers();
		pNinjaSprite.setVisible(false);
		// This moves the entity only; the emitter's centre is set again on the next obtain.
		pNinjaSprite.setPosition(-200, -200);
		pNinjaSprite.setIgnoreUpdate(true);

		super.recyclePoolItem(pNinjaSprite);
	}
}
