/*
 * Pools Shell sprites for a scene. Callers use obtainShell, which takes a pooled or new shell,
 * shows it at the given point and restarts its life timer. New shells are created off screen with
 * culling on and attached under the scene's last child. recyclePoolItem strips modifiers, hides
 * and parks the shell, stops its updates and clears its dead flag, so a reused shell starts out
 * alive.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell> {

	// ===========================================================
	// Fields
	// ===========================================================

	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	protected final GameActivity mParent;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ObjectPool(final ITextureRegion pTextureRegion,
			final GameActivity pActivity, GameScene mscene) {
		// The check fails fast, so a pool never exists without a texture for its shells.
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

	/** Добавьте новый спрайт в сцену.
	 * @param x позиция спрайта на оси X.
	 * @param y позиция спрайта на оси Y.
	 */
	public Shell obtainShell(final float x, final float y) {
		final Shell newShell = this.obtainPoolItem();
			newShell.setIgnoreUpdate(false);
		newShell.setVisible(true);
		newShell.setPosition(x, y);
		// Restarts the lifetime clock from now, so a reused shell doesn't count time from its
		// first creation.
		newShell.renewTime();

		return newShell;
	}

	@Override
	public synchronized Shell obtainPoolItem() {
		final Shell newShell = super.obtainPoolItem();
		// reset runs before obtainShell applies position and visibility, so it can't undo them.
		newShell.reset();

		return newShell;
	}

	@Override
	protected Shell onAllocatePoolItem() {
		final Shell newShell = new Shell(0, -580, this.mTextureRegion,
				ResourcesManager.getInstance().vbom);
		// Shells outside the camera view are skipped when drawing.
		newShell.setCullingEnabled(true);
		this.mScene.getLastChild().attachChild(newShell);

		return newShell;
	}

	@Override
	public synchronized void recyclePoolItem(final Shell pShell) {
		pShell.clearEntityModifiers();
		pShell.setVisible(false);
		pShell.setPosition(0, -700);
			pShell.setIgnoreUpdate(true);
		// Without this, a shell that died before recycling would come back already marked dead.
		pShell.restDead();
		super.recyclePoolItem(pShell);
	}
}
