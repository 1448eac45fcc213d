/*
 * Defines a container block three-quarters high that is not opaque, with a WanderingMob tile
 * entity that opens as a GUI on the server. On each client display tick it looks at the outer ring
 * of a 5x5 area, at its own level and one block above. It spawns enchantment particles from any
 * bookshelf found there toward a point two blocks above the table's corner. Placing it with a
 * named stack copies that name onto the tile entity.
 */
package net;

import java.util.Random;

public class ParticleTableBlock extends ContainerBlock {

    protected ParticleTableBlock() {
        super(BlockBehavior.SEMI_SOLID, MapColor.COLOR_4);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
        this.setLightOpacity(0);
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        super.randomDisplayTick(world, pos, state, random);

        // i and j each run from -2 to 2, which spans the 5x5 area centred on the table.
        for (int i = -2; i <= 2; ++i) {
            for (int j = -2; j <= 2; ++j) {
                // only the outer ring of the 5x5 area around the table is scanned
                if (i > -2 && i < 2 && j == -1) {
                    // For middle rows, j jumps from -1 to 2: with i = 0, only j = -2 and j = 2 are
                    // visited.
                    j = 2;
                }

                // Each ring position gets a one-in-sixteen chance per tick.
                if (random.nextInt(16) == 0) {
                    for (int k = 0; k <= 1; ++k) {
                        BlockPos sourcePos = pos.add(i, k, j);
                        if (world.getBlockState(sourcePos).getBlockType() == Blocks.BOOKSHELF) {
                            // the space between the source and the table has to be free
                            if (!world.isAirAt(pos.add(i / 2, 0, j / 2))) {
                                break;
                            }
                            // The velocity carries the offset of the bookshelf plus jitter, so the
                            // particle drifts between the table and that bookshelf.
                            world.spawnParticle(ParticleType.ENCHANTMENT_TABLE, pos.getX() + 0.5, pos.getY() + 2.0, pos.getZ() + 0.5, i + random.nextFloat() - 0.5, k - random.nextFloat() - 1.0F, j + random.nextFloat() - 0.5, new int[0]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new WanderingMob();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player playerIn, Direction side, float hitX, float hitY, float hitZ) {
        // The client reports the activation as handled without opening anything.
        if (world.isRemote) {
            return true;
        }

        TileEntityBase tileEntity = world.getBlockEntity(pos);
        if (tileEntity instanceof WanderingMob) {
            playerIn.displayGui((WanderingMob) tileEntity);
        }
        return true;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 player, ItemStack stack) {
        super.onBlockPlacedBy(world, pos, state, player, stack);

        if (stack.hasDisplayName()) {
            TileEntityBase p = world.getBlockEntity(pos);
            // Keeps the name off any tile entity of another type.
            if (!(p instanceof WanderingMob)) {
                return;
            }

            ((WanderingMob)p).setCustomName(stack.getDisplayName());
        }
    }

    @Override
    public boolean canPlace() {
        return false;
    }
}
