package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A shop item: its price in coins and whether it has been paid for.
 */
public class ItemSprite extends Sprite {
	/**
	 * In coins.
	 */
	private int price;
	/**
	 * Only goes from false to true. There is no way to unset it.
	 */
	private boolean payed;

	public ItemSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
	}

	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public boolean isPayed() { return payed; }
	public void setPayed() { this.payed = true; }
}
