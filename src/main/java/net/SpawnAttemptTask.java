/*
 * Lets an EndermanEntity place its carried block back into the world. The task is ready only when
 * the registryKey game rule is on and the carried state's material is not INERT, and then only on
 * a 1-in-2000 roll. Each update samples one random position close to the entity and reads the
 * block there and the block above it. If isValidSpawn accepts the spot, the carried state is
 * written there with flag 3 and the carried state is reset to air.
 */
package net;

import java.util.Random;

class SpawnAttemptTask extends GameComponent {

    public SpawnAttemptTask(final EndermanEntity owner) {
        this.entity = owner;
    }

    @Override
    public boolean checkReady() {
        return entity.world.getGameRules().getBoolean(registryKey) ? (entity.getCarriedState().getBlockType().getMaterial() == BlockBehavior.INERT ? false : entity.getRNG().nextInt(2000) == 0) : false;
    }

    @Override
    public void update() {
        final Random random = entity.getRNG();
        final World world = entity.world;
        // Offsets span [-1, 1) on x and z and [0, 2) upward; with posY 64.2 and a roll of 0.5, y
        // is floor(65.2) = 65.
        final int x = MathHelper.floor(entity.posX - 1.0D + random.nextDouble() * 2.0D);
        final int y = MathHelper.floor(entity.posY + random.nextDouble() * 2.0D);
        final int z = MathHelper.floor(entity.posZ - 1.0D + random.nextDouble() * 2.0D);
        final BlockPos position = new BlockPos(x, y, z);
        final Block block = world.getBlockState(position).getBlockType();
        // The block directly above the chosen position is also read, because isValidSpawn checks
        // it.
        final Block block2 = world.getBlockState(position.up()).getBlockType();

        if (isValidSpawn(world, position, entity.getCarriedState().getBlockType(), block, block2)) {
            // The carried state is written before it is cleared, so the state placed is the one
            // that was held.
            world.setBlockState(position, entity.getCarriedState(), 3);
            entity.setCarriedState(Blocks.AIR.getDefaultState());
        }

    }

    /**
     * Accepts only when the carried block can be placed at the position, the block at that
     * position has INERT material, and the block above is not INERT and reports canPlace(). Here
     * block is the carried block, block1 the one at the position and block2 the one above.
     */
    private boolean isValidSpawn(final World world, final BlockPos position, final Block block, final Block block1, final Block block2) {
        return !block.canPlaceBlockAt(world, position) ? false : (block1.getMaterial() != BlockBehavior.INERT ? false : (block2.getMaterial() == BlockBehavior.INERT ? false : block2.canPlace()));
    }

    private EndermanEntity entity;
	private static final String registryKey;

    static {
        // the key is kept XOR-encoded and decoded once at class load
        final char[] chars = "".toCharArray();
        // Uses the same XOR scheme as ChangeBlockTask but with its own masks and the constant 11.
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 3;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 101;
                    break;
                case 5:
                    mask = 117;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (11 ^ mask));
        }
        registryKey = new String(chars).intern();
    }
}
