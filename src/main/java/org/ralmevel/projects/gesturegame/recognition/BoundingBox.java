/*
 * Minimum corner plus extent of a point set. GestureGeometry.computeBounds replaces a zero width
 * or height with 1.
 */
package org.ralmevel.projects.gesturegame.recognition;

public class BoundingBox {

	private float minX;
	private float minY;
	public float width;
	public float height;

	BoundingBox(float minX, float minY, float width, float height) {
		super();
		this.minX = minX;
		this.minY = minY;
		this.width = width;
		this.height = height;
	}

}
