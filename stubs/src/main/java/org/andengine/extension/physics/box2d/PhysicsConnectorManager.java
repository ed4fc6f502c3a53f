// Stand-in for AndEngine's Box2D extension: hands the work to gdx-box2d.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IShape;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
