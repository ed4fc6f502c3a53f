/*
 * Loads polygon outlines from an XML asset into a name-keyed map, then builds Box2D bodies from
 * them on request. open must run before createBody for a given name, because createBody reads its
 * polygons from the map that open fills. An unknown name gives null from the map, and iterating
 * that null throws NullPointerException. Vertices are divided by the pixel-to-metre ratio once at
 * load, so createBody passes metre values straight to Box2D.
 */
package com.welnetia.manager;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Body outlines exported by PhysicsEditor (AndEngine/Box2D XML): bodies by name, each a list of
 * convex polygons in pixels from the sprite's centre, y up.
 */
public class PhysicsEditorShapeLibrary {
	/**
	 * The same ratio the PhysicsConnector uses, so bodies and sprites line up; with a ratio of 32,
	 * a vertex at x=64 px becomes 2 m.
	 */
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	/** Polygons of each body, vertices in metres. */
	private final HashMap<String, ArrayList<Vector2[]>> bodies = new HashMap<String, ArrayList<Vector2[]>>();

	public void open(Context context, String xmlFile) {
		try (InputStream in = context.getAssets().open(xmlFile)) {
			// Every body element anywhere in the document is read, and a later body with the same
			// name replaces the earlier entry at the put below.
			final NodeList bodyNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
			for (int i = 0; i < bodyNodes.getLength(); i++) {
				final Element body = (Element) bodyNodes.item(i);
				final NodeList polygonNodes = body.getElementsByTagName("polygon");
				final ArrayList<Vector2[]> polygons = new ArrayList<Vector2[]>();
				for (int j = 0; j < polygonNodes.getLength(); j++) {
					// getElementsByTagName searches all descendants, so vertices come in document
					// order, however deeply they are nested inside the polygon.
					final NodeList vertexNodes = ((Element) polygonNodes.item(j)).getElementsByTagName("vertex");
					final Vector2[] vertices = new Vector2[vertexNodes.getLength()];
					for (int k = 0; k < vertices.length; k++) {
						final Element vertex = (Element) vertexNodes.item(k);
						// A missing or non-numeric x or y makes parseFloat throw, and the catch
						// below turns that into IllegalStateException.
						vertices[k] = new Vector2(Float.parseFloat(vertex.getAttribute("x")) / RATIO, Float.parseFloat(vertex.getAttribute("y")) / RATIO);
					}
					polygons.add(vertices);
				}
				bodies.put(body.getAttribute("name"), polygons);
			}
		} catch (Exception e) {
			// Any failure, from a missing asset to a bad number, stops loading, and bodies parsed
			// before it stay in the map.
			throw new IllegalStateException("Can't read " + xmlFile, e);
		}
	}

	/** A dynamic body of the named outline at the shape's scene centre, with the fixture def's material and filter. */
	public Body createBody(String name, IShape shape, PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
		// Scene position of the shape's local centre, so a parent's offset or the shape's rotation
		// is included.
		final float[] center = shape.convertLocalCoordinatesToSceneCoordinates(shape.getWidth() * 0.5f, shape.getHeight() * 0.5f);
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// The polygons are relative to this position, which is why they are measured from the
		// sprite's centre.
		bodyDef.position.set(center[0] / RATIO, center[1] / RATIO);
		final Body body = physicsWorld.createBody(bodyDef);
		for (Vector2[] vertices : bodies.get(name)) {
			final PolygonShape polygon = new PolygonShape();
			polygon.set(vertices);
			// The caller's FixtureDef takes each polygon in turn, and createFixture copies the
			// shape, so disposing the temporary polygon afterwards is allowed.
			fixtureDef.shape = polygon;
			body.createFixture(fixtureDef);
			polygon.dispose();
		}
		return body;
	}
}
