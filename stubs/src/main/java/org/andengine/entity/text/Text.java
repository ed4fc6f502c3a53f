// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Keeps its font and string, up to its character maximum; has no glyph metrics, so its size stays 0. */
public class Text extends Shape {
	protected final Font mFont;
	protected final int mCharactersMaximum;
	protected CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mText = pText;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) throw new IllegalArgumentException("Text holds at most " + this.mCharactersMaximum + " characters: " + pText);
		this.mText = pText;
	}
}
