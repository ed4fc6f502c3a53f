// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** Ticks pFramesPerSecond times per second of the main looper's clock. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		// Whole milliseconds only: 60 frames per second gives 16 ms ticks, about 62.5 per second.
		this.mTickMillis = 1000 / pFramesPerSecond;
	}
}
