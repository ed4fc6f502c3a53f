/*
 * Pools Line entities for a scene, with one fixed colour per pool chosen by linetype. A new line
 * is built off screen and attached under the scene's last child. obtainPoolItem resets it, lets it
 * update and gives it the pool's colour. recyclePoolItem stops updates, moves it far off screen
 * and hides it, so it stays attached while idle.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.entity.primitive.Line;
import org.andengine.util.adt.pool.GenericPool;

public class LinePool extends GenericPool<Line> {
	// ===========================================================
	// Fields
	// ===========================================================
	protected final GameActivity mParent;
	/**
	 * A value of 0 gives a translucent colour (alpha 0.68); any other value gives opaque white.
	 */
	private int linetype;
	private BaseScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LinePool(final int linetype, final GameActivity pActivity, GameScene mscene) {
		this.mParent = pActivity;
		this.linetype = linetype;
		this.mScene = mscene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Line obtainPoolItem() {
		final Line newLine = super.obtainPoolItem();
		newLine.reset();
		newLine.setIgnoreUpdate(false);
		if (this.linetype == 0) {
			newLine.setColor(1f, 0.54f, 0.6f, 0.68f);
		} else {
			newLine.setColor(1f, 1f, 1f, 1f);
		}
		newLine.setVisible(true);
		return newLine;
	}

	@Override
	protected Line onAllocatePoolItem() {
		final Line newLine = new Line(-100, -100, -100, -100,
				ResourcesManager.getInstance().vbom);
		// The scene needs at least one child when a new line is allocated.
		this.mScene.getLastChild().attachChild(newLine);
		return newLine;
	}

	@Override
	public synchronized void recyclePoolItem(final Line pLine) {
		pLine.setIgnoreUpdate(true);
		pLine.setPosition(-1000, -1000, -1000, -1000);
		pLine.setVisible(false);
		super.recyclePoolItem(pLine);
	}
}
