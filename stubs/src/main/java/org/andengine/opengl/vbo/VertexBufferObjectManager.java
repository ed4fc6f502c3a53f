// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.opengl.vbo;

/**
 * Empty, unlike AndEngine's, which tracks and releases vertex buffers.
 */
public class VertexBufferObjectManager {
}
