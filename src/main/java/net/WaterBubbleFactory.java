package net;

/** Makes the bubbles that rise in water. */
public class WaterBubbleFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		return new EntitySplashFX(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
