// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

/** Coordinates as in the file: Tiled's, y growing downward from the map's top. */
public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	TMXObject(final Element pObject) {
		this.mX = TMXTiledMap.intAttribute(pObject, "x");
		this.mY = TMXTiledMap.intAttribute(pObject, "y");
		this.mWidth = TMXTiledMap.intAttribute(pObject, "width");
		this.mHeight = TMXTiledMap.intAttribute(pObject, "height");
		this.mTMXObjectProperties = TMXTiledMap.properties(pObject);
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public ArrayList<TMXProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
