// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pSecondsElapsed == 0) {
			return 0;
		}
		if (pSecondsElapsed >= pDuration) {
			return 1;
		}
		float period = pDuration * 0.3f;
		float p = pSecondsElapsed / pDuration;
		return 1 + (float) (Math.pow(2, -10 * p) * Math.sin((pSecondsElapsed - period / 4) * 2 * Math.PI / period));
	}
}
