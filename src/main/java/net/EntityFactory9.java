/*
 * Builds a smoke particle at x, y, z with c1 to c3; both int arguments are ignored.
 */
package net;

public class EntityFactory9 implements StructureFactory {

	@Override
	public ParticleBase create(int i, World world, double x, double y, double z, double c1, double c2, double c3,
			int... ai) {
		return new SmokeParticle2(world, x, y, z, c1, c2, c3);
	}
}
