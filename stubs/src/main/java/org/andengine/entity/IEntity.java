// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity;

/** What callers reach through IEntity-typed references; Entity has the rest. */
public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScaleX, float pScaleY);
	boolean isVisible();
	void setVisible(boolean pVisible);
	int getZIndex();
	Object getUserData();

	IEntity getParent();
	void setParent(IEntity pEntity);
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();

	void onUpdate(float pSecondsElapsed);
	void reset();

	float[] getSceneCenterCoordinates();
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
}
