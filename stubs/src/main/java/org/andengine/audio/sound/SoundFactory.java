// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, plays nothing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Unlike AndEngine, this accepts a non-empty path that does not end in "/".
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens the asset so a missing file throws its IOException. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
