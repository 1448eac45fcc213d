package net;

/** Makes the sparkles of instant potion effects: the spell particle on its instant sprites. */
public class DefaultEntityFactory2 implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		EntityBody particle = new EntityBody(world, x, y, z, xSpeed, ySpeed, zSpeed);
		particle.setTextureIndex(144);
		return particle;
	}
}
