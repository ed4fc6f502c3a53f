package com.welnetia.base;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {
    // Camera size
    public static final int CAMERA_WIDTH = 480;
    public static final int CAMERA_HEIGHT = 800;
	
//------------------CORE METHODS---------------------
//---------------------------------------------------
	/*
	 *  Gets the angle to rotate so that something at the from point
	 *  looks at the to point.
	 */
	public float rotateFromPointToPoint(float fromX, float fromY, float toX, float toY)
	{
		// Dividing by zero when toX equals fromX gives plus or minus infinity, which atan turns
		// into plus or minus 90 degrees; if both points are equal the result is NaN.
		float slope = (toY - fromY) / (toX - fromX);
		float radians = (float)Math.atan(slope);
		float angle = (float)Math.toDegrees(radians);
		
		// atan only covers -90 to 90 degrees, so targets to the left are turned by 180 more.
		if(toX < fromX)
		{
			angle = angle + 180;
		}
		
		// Negated because screen y grows downward, so the rotation runs the other way; for example
		// from (0,0) to (1,1) gives -45.
		angle = -angle;
		
		return angle;
	}
    /**
     * This method takes two points and returns the distance between them.
     * 
     * @return Distance between the points
     */
    public float DistanceFromOneToOne(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2)));
    }
    
    /**
     * This method returns a float to 2 decimal places.
     * 
     * @param valueToRound
     * @return float to 2 decimal places
     */
    public float KeepTwoDecimals(float valueToRound) {
        // For example 3.14159 becomes 314 after rounding, then 3.14.
        return (float) Math.round(valueToRound * 100) / 100;
    }
    
//-----CO-ORDINATE CONVERSION METHODS AND HELPERS------
//---------------------------------------------------    
    
    /**
     * This method takes an entity and moves its position to its center,
     * with the y axis flipped against the camera height.
     * 
     * @param _object
     */
    public void TransferPosition(Entity _object) {

        float objectHeight = _object.getHeight();
        float objectWidth = _object.getWidth();
        // The entity's position is moved to its center, for example x 10 with width 40 becomes 30.
        float X = _object.getX() + (objectWidth * 0.5f);
        float Y = _object.getY() + (objectHeight * 0.5f);
        // The y axis is flipped against the 800 high camera, so a center at 100 becomes 700.
        Y = 0 - Y;
        Y = CAMERA_HEIGHT + Y;

        _object.setPosition(X, Y);
    }
    
    public float getDistance(Vector2 v1, Vector2 v2) {
		return (float) Math.sqrt(((v2.x-v1.x) * (v2.x-v1.x)) + ((v2.y-v1.y)* (v2.y-v1.y)));

	}
    
    
}
