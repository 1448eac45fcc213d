package net;

import java.util.List;

public class WallBlock extends Block {
    public static final BooleanOptions UP;
    public static final BooleanOptions NORTH;
    public static final BooleanOptions EAST;
    public static final BooleanOptions SOUTH;
    public static final BooleanOptions WEST;
    public static final EnumOptions<WallVariant> VARIANT;
    private static final String[] STRINGS;

    static {
        // Decodes the packed string table: two masked blobs of chunks, each chunk followed by the next chunk's length
        int[] mask = { 21, 77, 101, 53, 81, 12, 17 };
        String[] strings = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0002';
        int index = -1;
        int key = 106;
        boolean lastBlob = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
            }
            strings[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < dataLength) {
                chunkLength = data.charAt(index);
            } else if (lastBlob) {
                break;
            } else {
                lastBlob = true;
                data = "";
                dataLength = "".length();
                chunkLength = '\u0005';
                index = -1;
                key = 27;
            }
        }
        STRINGS = strings;
        UP = BooleanOptions.create(STRINGS[0]);
        NORTH = BooleanOptions.create(STRINGS[4]);
        EAST = BooleanOptions.create(STRINGS[6]);
        SOUTH = BooleanOptions.create(STRINGS[5]);
        WEST = BooleanOptions.create(STRINGS[3]);
        VARIANT = EnumOptions.ofEnum(STRINGS[1], WallVariant.class);
    }
    
    public WallBlock(Block block) {
        super(block.material);
        this.setDefaultState(this.blockState.getFirstResult().withValue(UP, false).withValue(NORTH, false).withValue(EAST, false).withValue(SOUTH, false).withValue(WEST, false).withValue(VARIANT, WallVariant.NORMAL));
        this.setHardness(block.explosionResistance);
        this.setResistance(block.resistance / 3.0F);
        this.setMaterialSound(block.soundType);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public String getDescriptionId() {
        return Localization.translateKey(this.getTranslationKey() + "" + WallVariant.NORMAL.getName() + STRINGS[2]);
    }

    @Override
    public boolean canPlace() {
        return false;
    }

    @Override
    public boolean canSustainGrass(WorldAccessor world, BlockPos pos) {
        return false;
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        boolean northValid = this.connectsTo(world, pos.north());
        boolean southValid = this.connectsTo(world, pos.south());
        boolean westValid = this.connectsTo(world, pos.west());
        boolean eastValid = this.connectsTo(world, pos.east());
        float fminX = 0.25F;
        float fmaxX = 0.75F;
        float fminZ = 0.25F;
        float fmaxZ = 0.75F;
        float fmaxY = 1.0F;
        if (northValid) {
            fminZ = 0.0F;
        }

        if (southValid) {
            fmaxZ = 1.0F;
        }

        if (westValid) {
            fminX = 0.0F;
        }

        if (eastValid) {
            fmaxX = 1.0F;
        }

        if (northValid && southValid && !westValid && !eastValid) {
            fmaxY = 0.8125F;
            fminX = 0.3125F;
            fmaxX = 0.6875F;
        } else if (!northValid && !southValid && westValid && eastValid) {
            fmaxY = 0.8125F;
            fminZ = 0.3125F;
            fmaxZ = 0.6875F;
        }

        this.setBlockBounds(fminX, 0.0F, fminZ, fmaxX, fmaxY, fmaxZ);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        this.setBlockBoundsForRay(world, pos);
        this.maxY = 1.5D;
        return super.getCollisionBox(world, pos, state);
    }

    public boolean connectsTo(WorldAccessor world, BlockPos pos) {
        Block neighbor = world.getBlockState(pos).getBlockType();
        if (neighbor == Blocks.AIR) {
            return false;
        } else if (neighbor == this) {
            return true;
        } else if (neighbor instanceof FenceGateBlock) {
            return true;
        } else {
            boolean photoreactivePanel = neighbor.material.isConditionalActive();
            if (photoreactivePanel) {
                return neighbor.canPlace() && neighbor.material != BlockBehavior.PRESSED;
            } else {
                return false;
            }
        }
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        WallVariant[] variants = WallVariant.values();
        int count = variants.length;

        for (int index = 0; index < count; ++index) {
            WallVariant variant = variants[index];
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }

    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return ((WallVariant)state.getValue(VARIANT)).getMeta();
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction direction) {
        return direction == Direction.DOWN ? super.shouldSideBeRendered(world, pos, direction) : true;
    }

    @Override
    public PropertyHolder getStateFromMeta(int i) {
        return this.getDefaultState().withValue(VARIANT, WallVariant.fromMeta(i));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return ((WallVariant)state.getValue(VARIANT)).getMeta();
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(UP, !world.isAirAt(pos.up())).withValue(NORTH, this.connectsTo(world, pos.north())).withValue(EAST, this.connectsTo(world, pos.east())).withValue(SOUTH, this.connectsTo(world, pos.south())).withValue(WEST, this.connectsTo(world, pos.west()));
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, new Registry[] { UP, NORTH, EAST, WEST, SOUTH, VARIANT });
    }
}
