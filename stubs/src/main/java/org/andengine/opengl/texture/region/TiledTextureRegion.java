// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A grid of equal tiles: the region's width and height are one tile's. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileCount;

	private TiledTextureRegion(final ITexture pTexture, final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTexture, 0, 0, pTileWidth, pTileHeight);
		this.mTileCount = pTileCount;
	}

	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		// Ignores pTextureX and pTextureY; AndEngine places the tiles at that offset.
		return new TiledTextureRegion(pTexture, pTextureWidth / pTileColumns, pTextureHeight / pTileRows, pTileColumns * pTileRows);
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mWidth, this.mHeight, this.mTileCount);
	}
}
