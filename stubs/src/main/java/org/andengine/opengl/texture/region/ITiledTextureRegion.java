// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.opengl.texture.region;

/** getWidth/getHeight are one tile's size. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
	@Override
	ITiledTextureRegion deepCopy();
}
