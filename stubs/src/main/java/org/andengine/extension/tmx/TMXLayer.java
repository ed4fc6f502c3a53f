// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** As big as the map in pixels, its bottom-left corner on the parent's origin. Tiles are not drawn. */
public class TMXLayer extends Entity {
	TMXLayer(final float pWidth, final float pHeight) {
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
