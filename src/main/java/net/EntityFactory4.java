package net;

/** Makes the dust of a block (parameter 0: the block state id) tinted like the block, unless the block has no model. */
public class EntityFactory4 implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		PropertyHolder state = Block.getStateById(params[0]);
		if(state.getBlockType().getRenderType() == -1) {
			return null;
		}
		return new EntityParticleFX(world, x, y, z, xSpeed, ySpeed, zSpeed, state).tintAtCurrentPos();
	}
}
