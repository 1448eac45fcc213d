/*
 * Builds a ParticleImpl for the item whose id is parameters[0], so at least one parameter is
 * required. The last argument is parameters[1] (or 0) when ParticleManager is enabled, otherwise
 * the parameter count.
 */
package net;

public class ParticleSpawner implements StructureFactory {

	@Override
	public ParticleBase create(int particleID, World world, double x, double y, double z, double d3, double d4, double d5, int... parameters) {
		int j = parameters.length;
		if (ParticleManager.isEnabled()) {
			j = j > 1 ? parameters[1] : 0;
		}
		return new ParticleImpl(world, x, y, z, d3, d4, d5, Item.getItemById(parameters[0]), j);
	}

}
