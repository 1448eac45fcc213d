/*
 * Lets an EndermanEntity lift a nearby block. The task is ready only when the game rule named by
 * registryKey is on and the carried state's material is INERT, and then only on a 1-in-20 roll.
 * Each update samples one random position around the entity and takes the block there only if it
 * belongs to the entity's special-block set. The taken state becomes the carried state and that
 * world position is set to air.
 */
package net;

import java.util.Random;

class ChangeBlockTask extends GameComponent {

    public ChangeBlockTask(final EndermanEntity entity) {
        this.entity = entity;
    }

    @Override
	public boolean checkReady() {
		return entity.world.getGameRules().getBoolean(registryKey) ? (entity.getCarriedState().getBlockType().getMaterial() == BlockBehavior.INERT ? entity.getRNG().nextInt(20) == 0 : false) : false;
	}

	/**
	 * Retrieve a random block based on the enderman position, picking it up if necessary
	 */
	@Override
	public void update() {
		final Random random = entity.getRNG();
		final World world = this.entity.world;
		// Offsets span [-2, 2) on x and z and [0, 3) upward before flooring; with posX 10.5 and a
		// roll of 0.9, x is floor(12.1) = 12.
		final int i = MathHelper.floor(entity.posX - 2.0d + random.nextDouble() * 4.0d);
		final int j = MathHelper.floor(entity.posY + random.nextDouble() * 3.0d);
		final int k = MathHelper.floor(entity.posZ - 2.0d + random.nextDouble() * 4.0d);
		final BlockPos position = new BlockPos(i, j, k);
		final PropertyHolder state = world.getBlockState(position);
		final Block block = state.getBlockType();

		// Only one position is tried per update, and any block outside the set is left in place.
		if (EndermanEntity.getSpecialBlocks().contains(block)) {
			entity.setCarriedState(state);
			world.setBlockState(position, Blocks.AIR.getDefaultState());
		}
	}

    private EndermanEntity entity;
	private static final String registryKey;

    static {
        // the key is kept XOR-encoded and decoded once at class load
        final char[] chars = "".toCharArray();
        // Each char is XORed with 29 combined with a mask picked by its index modulo 7, so the
        // mask pattern repeats every seven chars.
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 125;
                    break;
                case 4:
                    mask = 85;
                    break;
                case 5:
                    mask = 54;
                    break;
                default:
                    mask = 94;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (29 ^ mask));
        }
        registryKey = new String(chars).intern();
    }
}
