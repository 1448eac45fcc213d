package net;

import java.util.List;

/** The stone (id 70) and wooden (id 72) pressure plates: fully powered while something stands on them. */
public class EntityLimitBlock extends AbstractCropBlock {
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    private final SelectorKind sensitivity;

    protected EntityLimitBlock(BlockBehavior material, SelectorKind sensitivity) {
        super(material);
        this.setDefaultState(this.blockState.getFirstResult().withValue(POWERED, false));
        this.sensitivity = sensitivity;
    }

    @Override
    protected int getAge(PropertyHolder state) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    protected PropertyHolder withAge(PropertyHolder state, int age) {
        return state.withValue(POWERED, age > 0);
    }

    @Override
    protected int getLightGrowth(World world, BlockPos pos) {
        BoundingBox box = this.getCropShape(pos);
        List<? extends Entity2> entities = this.sensitivity == SelectorKind.MOBS
                ? world.getEntitiesWithinAABB(Entity3.class, box)
                : world.getEntitiesWithinAABBExcludingEntity(null, box);
        return entities.isEmpty() ? 0 : 15;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(POWERED, meta == 1);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(POWERED) ? 1 : 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, POWERED);
    }
}
