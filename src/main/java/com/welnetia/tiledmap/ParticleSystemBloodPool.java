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
	public SpriteParticleSystem obtainParticleSystem(final float x, final float y) {
		final SpriteParticleSystem newParticleSystem = this.obtainPoolItem();
		newParticleSystem.setIgnoreUpdate(false);
		newParticleSystem.setVisible(true);
		((BaseParticleEmitter) newParticleSystem.getParticleEmitter()).setCenter(x, y);
		// Spawning is turned on last, after the system is visible and centred.
		newParticleSystem.setParticlesSpawnEnabled(true);
		return newParticleSystem;
	}

	@Override
	public synchronized SpriteParticleSystem obtainPoolItem() {
		final SpriteParticleSystem newParticleSystem = super.obtainPoolItem();
		newParticleSystem.reset();

		return newParticleSystem;
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		// Spawns 15 to 20 particles per second, with at most 50 alive at once. Each system has an
		// emitter of its own, so setCenter on one moves no other.
		final SpriteParticleSystem newParticleSystem =

		new SpriteParticleSystem(new CircleOutlineParticleEmitter(0, 0, 0.5f), 15, 20, 50,
				this.mTextureRegion, ResourcesManager.getInstance().vbom);

		// Attached once to the scene's last child; recycling only hides the system.
		this.mScene.getLastChild().attachChild(newParticleSystem);
		return newParticleSystem;
	}

	@Override
	public synchronized void recyclePoolItem(final SpriteParticleSystem pParticleSystem) {
		// Spawning stops first so no new particles appear while the system is parked.
		pParticleSystem.setParticlesSpawnEnabled(false);
		pParticleSystem.clearUpdateHandlers();
		pParticleSystem.setVisible(false);
		// This moves the entity only; the emitter's centre is set again on the next obtain.
		pParticleSystem.setPosition(-200, -200);
		pParticleSystem.setIgnoreUpdate(true);

		super.recyclePoolItem(pParticleSystem);
	}
}
