// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.input.sensor.acceleration;

/** The accelerometer's last values (m/s^2), as the SensorEvent delivered them. */
public class AccelerationData {
	private final float[] mValues = new float[3];

	public void setValues(float[] pValues) {
		// Copied as delivered; AndEngine swaps axes for the display rotation.
		System.arraycopy(pValues, 0, this.mValues, 0, 3);
	}

	public float getX() { return this.mValues[0]; }
	public float getY() { return this.mValues[1]; }
}
