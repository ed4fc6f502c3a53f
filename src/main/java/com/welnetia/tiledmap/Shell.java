package com.welnetia.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Гильза
 */
public class Shell extends Sprite {
	private Random random = new Random();
	private boolean dead = false;
	/**
	 * nextInt(7) gives 0..6, so the lifetime is (4..10) × 500, i.e. 2000 to 5000 ms. It is rolled
	 * once per instance.
	 */
	private long lifeTime = (random.nextInt(7)+4) * 500;
	private long creationTime = System.currentTimeMillis();

	/**
	 * Гильза
	 */

	public Shell(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
	}

	/**
	 * Возвращает, истекло ли время жизни гильзы.
	 */
	public boolean isDead() {
		return dead;
	}

	/**
	 * Сбрасывает время создания гильзы на текущее.
	 */
	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}

	/**
	 * Only this method clears the dead flag; update() and setDead() only set it.
	 */
	public void restDead() {
		dead = false;
	}

	/**
	 * Помечает гильзу как мёртвую.
	 */
	public void setDead() {
		this.dead = true;
	}

	/**
	 * Устанавливает значение время жизни гильзы.
	 */
	public void setLifeTime(int time) {
		this.lifeTime = time;
	}

	/**
	 * Помечает гильзу как мёртвую, когда время жизни истекло.
	 */
	public void update() {
		// The elapsed time is compared with lifeTime. Example: lifeTime 3000 means the shell is
		// marked dead on the first update() at least 3 s after creation or renewTime().
		if (System.currentTimeMillis() - this.creationTime >= this.lifeTime) {
			this.dead = true;
		}
	}
}
