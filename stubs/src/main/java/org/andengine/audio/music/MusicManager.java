// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, plays nothing.
package org.andengine.audio.music;

public class MusicManager {
}
