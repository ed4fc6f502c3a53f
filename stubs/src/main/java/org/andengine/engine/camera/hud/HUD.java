// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene in camera coordinates (0..camera width, 0..camera height), laid over the camera's scene and touched first. */
public class HUD extends Scene {
}
