/*
 * Grass-like block whose SNOWY flag is worked out from the block directly above each time the
 * state is read. It is never kept in metadata. It takes its tint from the biome grass colour. On
 * random ticks it turns back into dirt when dark and covered, or spreads ordinary grass onto
 * nearby lit plain dirt. Harvesting yields what plain dirt yields. Its populate method sends 128
 * short random walks across neighbouring grass, placing flowers or tall grass where a walk ends in
 * an inert block. The constructor puts SNOWY on the default state, which relies on
 * createBlockState listing SNOWY as the container's only property.
 */
package net;

import java.util.Random;

public class SnowyGrassBlock extends Block implements WorldGenerator {
    /**
     * Boolean property whose value only getActualState supplies; getMetaFromState returns 0, so
     * the value is not persisted.
     */
    public static final BooleanOptions SNOWY;

    static {
        // XOR-decode the string
        char[] chars = "".toCharArray();
        int key = 82;
        // Each char is XORed with key ^ mask, where mask cycles through seven values by index % 7;
        // for example, index 9 hits case 2, so the char is XORed with 82 ^ 96 = 50.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 43;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 93;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        SNOWY = BooleanOptions.create(new String(chars).intern());
    }

    protected SnowyGrassBlock() {
        super(BlockBehavior.SOLID);
        // The stored default is SNOWY false; rendering code gets the real value from
        // getActualState.
        this.setDefaultState(this.blockState.getFirstResult().withValue(SNOWY, Boolean.valueOf(false)));
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor worldIn, BlockPos pos) {
        // Only the block one position up counts, and either a snow layer or a full snow block
        // makes SNOWY true.
        final Block block = worldIn.getBlockState(pos.up()).getBlockType();
        return state.withValue(SnowyGrassBlock.SNOWY, Boolean.valueOf(block == Blocks.SNOW_LAYER || block == Blocks.SNOW));
    }

    @Override
    public int getMapColorRgb() {
        // A fixed colour, which getColorForState reuses, so every state gives the same map colour.
        return ColorLookup.computeColor(0.5, 1.0);
    }

    @Override
    public int getColorForState(PropertyHolder state) {
        return this.getMapColorRgb();
    }

    @Override
    public int getColorMultiplier(WorldAccessor worldIn, BlockPos pos, int tintIndex) {
        // tintIndex is ignored; the tint depends only on the biome grass colour at pos.
        return BiomeColorHelper.getGrassColorAtPos(worldIn, pos);
    }

    @Override
    public void randomTick(World worldIn, BlockPos pos, PropertyHolder state, Random random) {
        // Nothing happens when worldIn.isRemote is set.
        if (!worldIn.isRemote) {
            // Both conditions must hold: light above below 4 and a covering block with opacity
            // above 2. Light 4 to 8, or darkness under a clear cover, changes nothing.
            if (worldIn.getLightFor(pos.up()) < 4 && worldIn.getBlockState(pos.up()).getBlockType().getLightOpacity() > 2) {
                worldIn.setBlockState(pos, Blocks.DIRT.getDefaultState());
            } else if (worldIn.getLightFor(pos.up()) >= 9) {
                for (int i = 0; i < 4; ++i) {
                    // Each of the four tries picks an offset with x and z in -1..1 and y in -3..1,
                    // so spreading reaches further down than up.
                    final BlockPos blockpos = pos.add(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                    final Block block = worldIn.getBlockState(blockpos.up()).getBlockType();
                    final PropertyHolder iblockstate = worldIn.getBlockState(blockpos);
                    // The target must be plain-variant dirt with light at least 4 above it and
                    // cover opacity at most 2. It becomes ordinary GRASS, not this block.
                    if (iblockstate.getBlockType() == Blocks.DIRT && iblockstate.getValue(DirtBlock.VARIANT) == DirtVariant.DIRT
                            && worldIn.getLightFor(blockpos.up()) >= 4 && block.getLightOpacity() <= 2) {
                        worldIn.setBlockState(blockpos, Blocks.GRASS.getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        // Delegates to plain dirt's drop logic with the same rand and fortune, so drops follow
        // dirt's rules.
        return Blocks.DIRT.getItemDropped(Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT), rand, fortune);
    }

    @Override
    public boolean isValidPosition(World world, BlockPos pos, PropertyHolder state, boolean isConsumer) {
        return true;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos, PropertyHolder state) {
        return true;
    }

    @Override
    public void populate(World world, Random rand, BlockPos pos, PropertyHolder state) {
        // Walks start one block above pos. Walk i takes i / 16 steps, from 0 to 7; for example,
        // walk 40 takes 2, while walks 0 to 15 place directly at that starting block.
        BlockPos blockpos = pos.up();
        for (int i = 0; i < 128; ++i) {
            BlockPos blockpos2 = blockpos;
            int k = 0;

            while (true) {
                if (k >= i / 16) {
                    // Placement happens only into INERT material. One roll in eight picks the
                    // biome's flower, and the rest pick grass-variant tall grass. Each is placed
                    // with flag 3 only if canPlantOn accepts the spot.
                    if (world.getBlockState(blockpos2).getBlockType().material == BlockBehavior.INERT) {
                        if (rand.nextInt(8) == 0) {
                            final FlowerType flowerType = world.getBiome(blockpos2).getFlowerType(rand, blockpos2);
                            final FlowerBlock2 flowerBlock = flowerType.getFlower();
                            final PropertyHolder iblockstate2 = flowerBlock.getDefaultState().withValue(flowerBlock.getFlowerProperty(), flowerType);
                            if (flowerBlock.canPlantOn(world, blockpos2, iblockstate2)) {
                                world.setBlockState(blockpos2, iblockstate2, 3);
                            }
                        } else {
                            final PropertyHolder iblockstate2 = Blocks.TALLGRASS.getDefaultState().withValue(TallGrassBlock.VARIANT, DirtType.GRASS);
                            if (Blocks.TALLGRASS.canPlantOn(world, blockpos2, iblockstate2)) {
                                world.setBlockState(blockpos2, iblockstate2, 3);
                            }
                        }
                    }
                    break;
                }

                // The y term is (rand(3)-1)*rand(3)/2 with integer division, so products of ±1
                // truncate to 0. The walk moves up or down only when the first roll is nonzero and
                // the second is 2; for example, (-1)*2/2 = -1. That happens with probability 2/9.
                blockpos2 = blockpos2.add(rand.nextInt(3) - 1, (rand.nextInt(3) - 1) * rand.nextInt(3) / 2, rand.nextInt(3) - 1);
                // A walk is abandoned with nothing placed once a step leaves grass underneath or
                // lands inside an opaque cube.
                if (world.getBlockState(blockpos2.down()).getBlockType() != Blocks.GRASS || world.getBlockState(blockpos2).getBlockType().isOpaqueCube()) {
                    break;
                }
                ++k;
            }
        }
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public int getMetaFromState(final PropertyHolder state) {
        // All states map to meta 0, so SNOWY never reaches saved data.
        return 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, SnowyGrassBlock.SNOWY);
    }
}
