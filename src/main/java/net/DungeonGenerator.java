package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The monster room underground: a cobblestone cell with a mossy floor, built only where solid rock
 * closes it above and below and a few openings lead into it; it holds a spawner of skeletons,
 * zombies or spiders and up to two chests against its walls.
 */
public class DungeonGenerator extends AbstractFeature {
    private static final int[] MOB_IDS = new int[]{51, 54, 54, 52};
    private static final List<WeightedLoot> LOOT = Lists.newArrayList(
            new WeightedLoot(Items.SADDLE, 0, 1, 1, 10), new WeightedLoot(Items.IRON_INGOT, 0, 1, 4, 10),
            new WeightedLoot(Items.BREAD, 0, 1, 1, 10), new WeightedLoot(Items.WHEAT, 0, 1, 4, 10),
            new WeightedLoot(Items.GUNPOWDER, 0, 1, 4, 10), new WeightedLoot(Items.STRING, 0, 1, 4, 10),
            new WeightedLoot(Items.BUCKET, 0, 1, 1, 10), new WeightedLoot(Items.GOLDEN_APPLE, 0, 1, 1, 1),
            new WeightedLoot(Items.REDSTONE, 0, 1, 4, 10), new WeightedLoot(Items.COAL, 0, 1, 4, 10));

    public DungeonGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int radiusX = rand.nextInt(2) + 2;
        int radiusZ = rand.nextInt(2) + 2;
        int openings = 0;

        for (int dx = -radiusX - 1; dx <= radiusX + 1; ++dx) {
            for (int dy = -1; dy <= 4; ++dy) {
                for (int dz = -radiusZ - 1; dz <= radiusZ + 1; ++dz) {
                    BlockPos pos = position.add(dx, dy, dz);
                    boolean solid = worldIn.getBlockState(pos).getBlockType().getMaterial().isSolid();

                    if ((dy == -1 || dy == 4) && !solid) {
                        return false;
                    }

                    boolean wall = Math.abs(dx) == radiusX + 1 || Math.abs(dz) == radiusZ + 1;

                    if (wall && dy == 0 && worldIn.isAirBlock(pos) && worldIn.isAirBlock(pos.up())) {
                        ++openings;
                    }
                }
            }
        }

        if (openings < 1 || openings > 5) {
            return false;
        }

        for (int dx = -radiusX - 1; dx <= radiusX + 1; ++dx) {
            for (int dy = 3; dy >= -1; --dy) {
                for (int dz = -radiusZ - 1; dz <= radiusZ + 1; ++dz) {
                    BlockPos pos = position.add(dx, dy, dz);
                    boolean shell = dy == -1 || Math.abs(dx) == radiusX + 1 || Math.abs(dz) == radiusZ + 1;

                    if (!shell) {
                        if (worldIn.getBlockState(pos).getBlockType() != Blocks.CHEST) {
                            worldIn.setBlockToAir(pos);
                        }
                    } else if (pos.getY() >= 0 && !worldIn.getBlockState(pos.down()).getBlockType().getMaterial().isSolid()) {
                        // a wall over a hole is left open
                        worldIn.setBlockToAir(pos);
                    } else if (worldIn.getBlockState(pos).getBlockType().getMaterial().isSolid() && worldIn.getBlockState(pos).getBlockType() != Blocks.CHEST) {
                        boolean mossy = dy == -1 && rand.nextInt(4) != 0;
                        worldIn.setBlockState(pos, (mossy ? Blocks.MOSSY_COBBLESTONE : Blocks.COBBLESTONE).getDefaultState(), 2);
                    }
                }
            }
        }

        for (int chest = 0; chest < 2; ++chest) {
            for (int attempt = 0; attempt < 3; ++attempt) {
                BlockPos pos = position.add(rand.nextInt(radiusX * 2 + 1) - radiusX, 0, rand.nextInt(radiusZ * 2 + 1) - radiusZ);

                if (worldIn.isAirBlock(pos) && this.wallsBeside(worldIn, pos) == 1) {
                    worldIn.setBlockState(pos, Blocks.CHEST.getDefaultState(), 2);
                    TileEntityBase tile = worldIn.getTileEntity(pos);

                    if (tile instanceof InventoryContainer) {
                        WeightedLoot.fillInventory(rand, LOOT, (InventoryContainer) tile, 8);
                    }

                    break;
                }
            }
        }

        worldIn.setBlockState(position, Blocks.MOB_SPAWNER.getDefaultState(), 2);
        TileEntityBase tile = worldIn.getTileEntity(position);

        if (tile instanceof TileEntityInventoryHolder) {
            ((TileEntityInventoryHolder) tile).getInventory().setEntityId(EntityRegistry.getEntityNameById(MOB_IDS[rand.nextInt(MOB_IDS.length)]));
        }

        return true;
    }

    private int wallsBeside(World worldIn, BlockPos pos) {
        int walls = 0;

        for (Direction side : Direction.HORIZONTALS) {
            if (worldIn.getBlockState(pos.offset(side)).getBlockType().getMaterial().isSolid()) {
                ++walls;
            }
        }

        return walls;
    }
}
