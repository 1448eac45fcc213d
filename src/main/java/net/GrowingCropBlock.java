/*
 * Specialises the plate with a 0–15 age property and a level proportional to the number of
 * entities in the detection box, capped at maxNearby. Ticks repeat every 10 instead of 20, and
 * meta maps one-to-one to age.
 */
package net;

public class GrowingCropBlock extends AbstractCropBlock {
    public static final IntRangeOptions AGE;
    /**
     * Entity count that gives the full level of 15; at zero or below, the capped count is never
     * positive, so the level stays 0.
     */
    private final int maxNearby;

    static {
        // Decodes the XOR-encoded property name
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 2;
                    break;
                case 4:
                    key = 111;
                    break;
                case 5:
                    key = 86;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (1 ^ key));
        }
        AGE = IntRangeOptions.of(new String(chars).intern(), 0, 15);
    }

    protected GrowingCropBlock(BlockBehavior material, int maxNearby) {
        this(material, maxNearby, material.getMaterial());
    }

    protected GrowingCropBlock(BlockBehavior material, int maxNearby, MapColor mapColor) {
        super(material, mapColor);
        this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, 0));
        this.maxNearby = maxNearby;
    }

    @Override
    public int tickRate(World world) {
        return 10;
    }

    @Override
    protected int getLightGrowth(World world, BlockPos pos) {
        // The count is capped at maxNearby before the zero check.
        int count = Math.min(world.getEntitiesIn(Entity2.class, this.getCropShape(pos)).size(), this.maxNearby);
        if (count <= 0) {
            return 0;
        }
        // Example: with maxNearby 4, one entity gives ceil(3.75) = 4, three give ceil(11.25) = 12,
        // and four or more give 15.
        return MathHelper.ceil((float) Math.min(this.maxNearby, count) / this.maxNearby * 15.0f);
    }

    @Override
    protected int getAge(PropertyHolder state) {
        return state.getValue(AGE);
    }

    @Override
    protected PropertyHolder withAge(PropertyHolder state, int age) {
        return state.withValue(AGE, age);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        // Meta is used directly as the age.
        return this.getDefaultState().withValue(AGE, meta);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(AGE);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, AGE);
    }
}
