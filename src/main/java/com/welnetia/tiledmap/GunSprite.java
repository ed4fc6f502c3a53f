/*
 * A sprite that also carries one gun's settings in plain fields. Each field has its own setter
 * with no checks, so the caller must keep any range rules.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A gun of the game: ammunition, recoil angle, offsets in px from the gun's centre (hand, bullet
 * start facing right (1) and left (2), muzzle flash), cooldown in ms and hit power.
 */
public class GunSprite extends Sprite {
	/**
	 * setBullet does not clamp against maxBullet, so a count above the maximum is kept as given.
	 */
	private int bullet;
	private int maxBullet;
	private int jumpAngle;
	/**
	 * The hand has one y offset for both facings and a separate x offset for each facing.
	 */
	private int dx1;
	private int dy;
	private int dx2;
	/**
	 * Unlike the hand, the bullet start has its own y offset for each facing.
	 */
	private int bulletdx1;
	private int bulletdy1;
	private int bulletdx2;
	private int bulletdy2;
	private int cooldown;
	private int power;
	/**
	 * setPower does not clamp against maxPower either.
	 */
	private int maxPower;
	private int gunfireDy;
	private boolean showBulletShell;

	/**
	 * Only the sprite is built here, so every gun setting stays zero or false until its setter is
	 * called.
	 */
	public GunSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
	}

	public void setBullet(int bullet) { this.bullet = bullet; }
	public void setMaxBullet(int maxBullet) { this.maxBullet = maxBullet; }
	public int getJumpAngle() { return jumpAngle; }
	public void setJumpAngle(int jumpAngle) { this.jumpAngle = jumpAngle; }
	public void setDx1(int dx1) { this.dx1 = dx1; }
	public void setDy(int dy) { this.dy = dy; }
	public void setDx2(int dx2) { this.dx2 = dx2; }
	public int getBulletdx1() { return bulletdx1; }
	public void setBulletdx1(int bulletdx1) { this.bulletdx1 = bulletdx1; }
	public int getBulletdy1() { return bulletdy1; }
	public void setBulletdy1(int bulletdy1) { this.bulletdy1 = bulletdy1; }
	public int getBulletdx2() { return bulletdx2; }
	public void setBulletdx2(int bulletdx2) { this.bulletdx2 = bulletdx2; }
	public int getBulletdy2() { return bulletdy2; }
	public void setBulletdy2(int bulletdy2) { this.bulletdy2 = bulletdy2; }
	public int getCooldown() { return cooldown; }
	public void setCooldown(int cooldown) { this.cooldown = cooldown; }
	public void setPower(int power) { this.power = power; }
	public void setMaxPower(int maxPower) { this.maxPower = maxPower; }
	public int getGunfireDy() { return gunfireDy; }
	public void setGunfireDy(int gunfireDy) { this.gunfireDy = gunfireDy; }
	public boolean getShowBulletShell() { return showBulletShell; }
	public void setShowBulletShell(boolean showBulletShell) { this.showBulletShell = showBulletShell; }
}
