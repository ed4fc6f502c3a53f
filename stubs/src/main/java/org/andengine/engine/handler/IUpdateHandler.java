// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
