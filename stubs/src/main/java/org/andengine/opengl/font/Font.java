// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** No glyphs are rasterised; load() loads the texture. */
public class Font {
	private final ITexture mTexture;

	Font(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	public void prepareLetters(final char... pCharacters) {
	}

	public void load() {
		this.mTexture.load();
	}
}
