// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;

/** Reads the map's sizes, layers and object groups; tilesets are not loaded. */
public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * pTextureManager and pVertexBufferObjectManager go unused, since tilesets get no textures and
	 * layers no vertex buffers.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			if (!"map".equals(map.getTagName())) {
				throw new IOException("No <map> element");
			}
			return new TMXTiledMap(map);
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX asset: " + pAssetPath, e);
		}
	}
}
