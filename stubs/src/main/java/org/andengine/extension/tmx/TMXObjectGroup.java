// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	/**
	 * Reads only properties and objects, not the group's name or size.
	 */
	TMXObjectGroup(final Element pObjectGroup) {
		this.mTMXObjectGroupProperties = TMXTiledMap.properties(pObjectGroup);
		for (final Element object : TMXTiledMap.children(pObjectGroup, "object")) {
			this.mTMXObjects.add(new TMXObject(object));
		}
	}

	public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
