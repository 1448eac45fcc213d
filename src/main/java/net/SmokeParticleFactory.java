/*
 * Creates a white cloud particle 0.5 above the requested y, using texture index 81, and ignores
 * the particle id and the extra arguments.
 */
package net;

public class SmokeParticleFactory implements StructureFactory {

	@Override
	public ParticleBase create(int particleID, World world, double x, double y, double z, double vx, double vy, double vz, int... args) {
		ParticleBase entityfx = new ParticleCloud(world, x, y + 0.5D, z, vx, vy, vz);
		entityfx.setParticleTexture(81);
		entityfx.setColor(1.0F, 1.0F, 1.0F);
		return entityfx;
	}
}
