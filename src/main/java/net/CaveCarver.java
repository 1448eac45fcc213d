package net;

/**
 * The tunnels of the nether: the same carving as the overworld caves, through netherrack.
 */
public class CaveCarver extends CaveGenerator {
	@Override
	protected boolean canCarveBlock(PropertyHolder state, PropertyHolder up) {
		Block block = state.getBlockType();
		return block == Blocks.NETHERRACK || block == Blocks.STONE || block == Blocks.DIRT || block == Blocks.GRAVEL;
	}
}
