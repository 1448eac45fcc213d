/*
 * Creates a CloudParticle with scale 2.5, passing position and motion through unchanged.
 */
package net;

public class EntityShot extends CloudParticle {

	protected EntityShot(World world, double x, double y, double z, double mx, double my, double mz) {
		super(world, x, y, z, mx, my, mz, 2.5f);
	}

}
