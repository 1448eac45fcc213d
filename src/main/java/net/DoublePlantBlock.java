package net;

import java.util.List;
import java.util.Random;

/**
 * The two-block-high plants (id 175): sunflower, lilac, tall grass, large fern, rose bush and peony. The lower
 * block holds the kind, the upper one is marked by bit 8; grass and fern drop seeds, or themselves when sheared.
 */
public class DoublePlantBlock extends BushBlock {
    public static final EnumOptions<PlantType> VARIANT = EnumOptions.ofEnum("variant", PlantType.class);
    public static final EnumOptions<DoorHalf> HALF = EnumOptions.ofEnum("half", DoorHalf.class);
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);

    public DoublePlantBlock() {
        super(BlockBehavior.LIGHT_GATED);
        this.setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, PlantType.SUNFLOWER).withValue(HALF, DoorHalf.LOWER)
                .withValue(FACING, Direction.NORTH));
        this.setHardness(0.0F);
        this.setMaterialSound(MATERIAL_GRASS);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    public PlantType getVariant(WorldAccessor world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() == this) {
            state = this.getActualState(state, world, pos);
            return state.getValue(VARIANT);
        }
        return PlantType.FERN;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && world.isAirBlock(pos.up());
    }

    @Override
    public boolean isPassable(World world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() != this) {
            return true;
        }
        PlantType type = this.getActualState(state, world, pos).getValue(VARIANT);
        return type == PlantType.FERN || type == PlantType.GRASS;
    }

    @Override
    protected void dropIfUnsupported(World world, BlockPos pos, PropertyHolder state) {
        if (!this.canPlantOn(world, pos, state)) {
            boolean upper = state.getValue(HALF) == DoorHalf.UPPER;
            BlockPos top = upper ? pos : pos.up();
            BlockPos bottom = upper ? pos.down() : pos;
            Block topBlock = upper ? this : world.getBlockState(top).getBlockType();
            Block bottomBlock = upper ? world.getBlockState(bottom).getBlockType() : this;
            if (topBlock == this) {
                world.setBlockState(top, Blocks.AIR.getDefaultState(), 2);
            }
            if (bottomBlock == this) {
                world.setBlockState(bottom, Blocks.AIR.getDefaultState(), 3);
                if (!upper) {
                    this.dropBlockAsItem(world, bottom, state, 0);
                }
            }
        }
    }

    @Override
    public boolean canPlantOn(World world, BlockPos pos, PropertyHolder state) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            return world.getBlockState(pos.down()).getBlockType() == this;
        }
        PropertyHolder above = world.getBlockState(pos.up());
        return above.getBlockType() == this && super.canPlantOn(world, pos, state);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            return null;
        }
        PlantType type = state.getValue(VARIANT);
        if (type == PlantType.FERN) {
            return null;
        }
        if (type == PlantType.GRASS) {
            return rand.nextInt(8) == 0 ? Items.WHEAT_SEEDS : null;
        }
        return Item.fromBlock(this);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(HALF) != DoorHalf.UPPER && state.getValue(VARIANT) != PlantType.GRASS ? state.getValue(VARIANT).getMeta() : 0;
    }

    @Override
    public int getColorMultiplier(WorldAccessor world, BlockPos pos, int pass) {
        PlantType type = this.getVariant(world, pos);
        return type != PlantType.GRASS && type != PlantType.FERN ? 16777215 : ColorLookup.computeColor(0.5D, 1.0D);
    }

    public void placeAt(World world, BlockPos lower, PlantType type, int flags) {
        world.setBlockState(lower, this.getDefaultState().withValue(HALF, DoorHalf.LOWER).withValue(VARIANT, type), flags);
        world.setBlockState(lower.up(), this.getDefaultState().withValue(HALF, DoorHalf.UPPER), flags);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        world.setBlockState(pos.up(), this.getDefaultState().withValue(HALF, DoorHalf.UPPER), 2);
    }

    @Override
    public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase te) {
        ItemStack held = player.getCurrentEquippedItem();
        PlantType type = state.getValue(VARIANT);
        if (!world.isRemote && held != null && held.getItem() == Items.SHEARS && state.getValue(HALF) == DoorHalf.LOWER
                && (type == PlantType.FERN || type == PlantType.GRASS)) {
            player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
            spawnAsEntity(world, pos, new ItemStack(Blocks.TALLGRASS, 2, type == PlantType.GRASS ? 1 : 2));
        } else {
            super.harvestBlock(world, player, pos, state, te);
        }
    }

    @Override
    public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            BlockPos below = pos.down();
            if (world.getBlockState(below).getBlockType() == this) {
                if (player.abilities.creativeMode) {
                    world.setBlockToAir(below);
                } else {
                    world.breakBlock(below, true);
                }
            }
        } else if (player.abilities.creativeMode && world.getBlockState(pos.up()).getBlockType() == this) {
            world.setBlockState(pos.up(), Blocks.AIR.getDefaultState(), 2);
        }
        super.onBlockAttacked(world, pos, state, player);
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        for (PlantType type : PlantType.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public int getMetaAt(World world, BlockPos pos) {
        return this.getVariant(world, pos).getMeta();
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return (meta & 8) > 0 ? this.getDefaultState().withValue(HALF, DoorHalf.UPPER)
                : this.getDefaultState().withValue(HALF, DoorHalf.LOWER).withValue(VARIANT, PlantType.byMeta(meta & 7));
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            PropertyHolder below = world.getBlockState(pos.down());
            if (below.getBlockType() == this) {
                state = state.withValue(VARIANT, below.getValue(VARIANT));
            }
        }
        return state;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(HALF) == DoorHalf.UPPER ? 8 | state.getValue(FACING).getHorizontalIndex() : state.getValue(VARIANT).getMeta();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, HALF, VARIANT, FACING);
    }
}
