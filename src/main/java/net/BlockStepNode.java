/*
 * An item that places variant slabs and, when used on a matching half slab, replaces it with the
 * double block instead. Both onItemUse and canPlaceBlockOnSide read ItemStack.controlString() on
 * each call. When it is null they only report whether a merge would have room and change nothing.
 * When it is non-null they check edit permission and the variant, then write the merged state,
 * play a sound and use up an item. matchesState repeats the merge for the position next to the
 * clicked face, and anything that does not merge goes to the parent item's placement.
 */
package net;

public class BlockStepNode extends ItemBlock {

    /**
     * Slab block whose placed states are read and compared, and which supplies the variant names
     * and the stack's variant value.
     */
    private final SlabBlock state;
    /**
     * Block placed when two halves merge, taken from its default state with the variant copied in.
     */
    private final SlabBlock block;

    public BlockStepNode(Block creator, SlabBlock state, SlabBlock block) {
        super(creator);
        this.state = state;
        this.block = block;
        // With subtypes on and getMetadata returning its argument unchanged, item damage 3 places
        // block metadata 3.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int type) {
        return type;
    }

    @Override
    public String getDisplayName(ItemStack stack) {
        return this.state.getVariantName(stack.getMetadata());
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction dir, float f1, float f2, float f3) {
        // A null result switches every check below to the reduced path that places nothing.
        String separation = ItemStack.controlString();
        if (stack.stackSize == 0) {
            return false;
        }
        // Permission is checked at the adjacent position, where a new block would go.
        if (separation != null && !player.canPlayerEdit(pos.offset(dir), dir, stack)) {
            return false;
        }
        Object object = this.state.getPropertyValue(stack);
        PropertyHolder blockState2 = world.getBlockState(pos);
        // Only a slab of this same block can merge.
        if (blockState2.getBlockType() == this.state) {
            Registry property = this.state.getPropertyKeys();
            Comparable comparable = blockState2.getValue(property);
            Half half = blockState2.getValue(SlabBlock.HALF);
            // the clicked face must be the open side of a slab of the same variant
            boolean merge;
            if (separation == null) {
                // On this path only the top face of a top half counts, and the variant is not
                // compared.
                merge = dir == Direction.UP && half == Half.TOP;
            } else {
                // The variants are compared with ==, so the two values must be the same object.
                merge = (dir == Direction.UP && half == Half.BOTTOM || dir == Direction.DOWN && half == Half.TOP)
                        && comparable == object;
            }
            if (merge) {
                PropertyHolder doubleState = this.block.getDefaultState().withValue(property, comparable);
                // The merge needs the double block's collision box at the clicked position to be
                // clear.
                boolean placed = world.isBoxClear(this.block.getCollisionBox(world, pos, doubleState));
                if (separation == null) {
                    return placed;
                }
                // Flag 3 is passed to setBlockState; an item is used up only if the box was clear
                // and the state was set.
                if (placed && world.setBlockState(pos, doubleState, 3)) {
                    // Volume is (scaleX + 1) / 2 and pitch is scaleY * 0.8, so a scale of 1.0
                    // gives volume 1.0 and pitch 0.8.
                    world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.block.soundType.getLabel(),
                            (this.block.soundType.getScaleX() + 1.0F) / 2.0F, this.block.soundType.getScaleY() * 0.8F);
                    --stack.stackSize;
                }
                // Returns true even when the box was blocked, so the parent placement is skipped.
                return true;
            }
        }
        // A slab of the same variant in the adjacent cell, such as a bottom slab next to a clicked
        // wall, is merged there instead.
        if (separation != null && this.matchesState(stack, world, pos.offset(dir), object)) {
            return true;
        }
        return super.onItemUse(stack, player, world, pos, dir, f1, f2, f3);
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos blockPos, Direction dir, Player player, ItemStack stack) {
        String separation = ItemStack.controlString();
        BlockPos pos = blockPos;
        Registry property = this.state.getPropertyKeys();
        Object object = this.state.getPropertyValue(stack);
        PropertyHolder blockState2 = world.getBlockState(blockPos);
        // With a control string, an open face of a matching slab passes at once, and otherwise the
        // adjacent cell is examined.
        if (separation != null) {
            if (blockState2.getBlockType() == this.state) {
                boolean touching = blockState2.getValue(SlabBlock.HALF) == Half.TOP;
                if ((dir == Direction.UP && !touching || dir == Direction.DOWN && touching)
                        && object == blockState2.getValue(property)) {
                    return true;
                }
            }
            blockState2 = world.getBlockState(blockPos.offset(dir));
        }
        Object neighbour = blockState2.getBlockType();
        if (separation == null) {
            if (neighbour == blockState2.getValue(property)) {
                return true;
            }
        } else if (neighbour == this.state && object == blockState2.getValue(property)) {
            return true;
        }
        // The parent receives the original clicked position, not the adjacent one.
        return super.canPlaceBlockOnSide(world, pos, dir, player, stack);
    }

    /**
     * Merges the item into a slab of the same variant at pos, using the same return rules as the
     * merge in onItemUse.
     */
    private boolean matchesState(ItemStack stack, World world, BlockPos pos, Object object) {
        String separation = ItemStack.controlString();
        PropertyHolder blockState = world.getBlockState(pos);
        // With a control string, any other block is rejected before its property is read.
        if (separation != null && blockState.getBlockType() != this.state) {
            return false;
        }
        Comparable comparable = blockState.getValue(this.state.getPropertyKeys());
        if (comparable == object) {
            PropertyHolder blockState2 = this.block.getDefaultState().withValue((Registry) this.state.getPropertyKeys(), comparable);
            boolean placed = world.isBoxClear(this.block.getCollisionBox(world, pos, blockState2));
            if (separation == null) {
                return placed;
            }
            if (placed && world.setBlockState(pos, blockState2, 3)) {
                world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.block.soundType.getLabel(),
                        (this.block.soundType.getScaleX() + 1.0F) / 2.0F, this.block.soundType.getScaleY() * 0.8F);
                --stack.stackSize;
            }
            return true;
        }
        return false;
    }
}
