// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.opengl.view;

/**
 * No methods, unlike AndEngine's surface-created and surface-changed callbacks.
 */
public interface IRendererListener {
}
