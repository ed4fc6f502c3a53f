// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.options.resolutionpolicy;

/** The surface fills the whole view; the camera is stretched onto it (see Engine.onTouch). */
public class FillResolutionPolicy implements IResolutionPolicy {
}
