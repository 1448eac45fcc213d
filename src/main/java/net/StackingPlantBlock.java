/*
 * Takes one item at a time from the container at this block's position. It pushes that item into
 * the container in front, along FACING, or passes the stack to the shared DropEffect when there is
 * none. The slot comes from findRandomEmptySlot and is then overwritten with what is left.
 */
package net;

public class StackingPlantBlock extends EntityUtil {
    /**
     * One DropEffect serves every stack, because getSource ignores its argument.
     */
    private final Effect stackSource = new DropEffect();

    @Override
    protected Effect getSource(ItemStack stack) {
        return this.stackSource;
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new TileEntityFurnace();
    }

    @Override
    protected void growStack(World world, BlockPos pos) {
        BlockTarget position = new BlockTarget(world, pos);
        SlotContainer2 targetContainer = (SlotContainer2)position.convertTo();
        if (targetContainer != null) {
            int slotIndex = targetContainer.findRandomEmptySlot();
            // A negative index means no slot was chosen, so the block plays event 1001 and stops.
            if (slotIndex < 0) {
                // no slot to take a stack from
                world.playEvent(1001, pos, 0);
                return;
            }

            ItemStack stack = targetContainer.getStack(slotIndex);
            if (stack != null) {
                Direction direction = world.getBlockState(pos).getValue(FACING);
                BlockPos offsetPos = pos.offset(direction);
                InventoryContainer container = ItemContainer2.getContainerAt(world, offsetPos.getX(), offsetPos.getY(), offsetPos.getZ());
                ItemStack result;
                if (container == null) {
                    result = stackSource.apply(position, stack);
                    // A result emptied to zero or fewer items is stored as null.
                    if (result != null && result.stackSize <= 0) {
                        result = null;
                    }
                } else {
                    // Only a one-item copy is offered, inserted from the side opposite the facing;
                    // the slot's own stack is left unchanged here.
                    ItemStack remainder = ItemContainer2.addItem(container, stack.copy().splitStack(1), direction.getOpposite());
                    if (remainder == null) {
                        result = stack.copy();
                        // Accepted in full: a slot of 5 becomes 4, and a slot of 1 becomes null.
                        if (--result.stackSize <= 0) {
                            result = null;
                        }
                    } else {
                        // Any remainder means the insert failed, so the slot keeps an unchanged
                        // copy.
                        result = stack.copy();
                    }
                }

                // The slot is rewritten in every branch, including the unchanged case.
                targetContainer.setStack(slotIndex, result);
            }
        }
    }
}
