// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	TMXTiledMap(final Element pMap) {
		this.mTileColumns = intAttribute(pMap, "width");
		this.mTileRows = intAttribute(pMap, "height");
		this.mTileWidth = intAttribute(pMap, "tilewidth");
		this.mTileHeight = intAttribute(pMap, "tileheight");
		for (final Element layer : children(pMap, "layer")) {
			// Each layer gets the whole map's pixel size; its tiles, name and properties are not
			// read.
			this.mTMXLayers.add(new TMXLayer(this.mTileColumns * this.mTileWidth, this.mTileRows * this.mTileHeight));
		}
		for (final Element group : children(pMap, "objectgroup")) {
			this.mTMXObjectGroups.add(new TMXObjectGroup(group));
		}
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** Missing attributes read as 0; Tiled's decimal coordinates are rounded. */
	static int intAttribute(final Element pElement, final String pName) {
		final String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	static ArrayList<Element> children(final Element pElement, final String pTag) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && pTag.equals(node.getNodeName())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** The properties directly under pElement (not its children's). */
	static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element list : children(pElement, "properties")) {
			for (final Element property : children(list, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}
}
