/*
 * Result slot of an anvil-style container that charges the player when it is used. canInteract
 * allows use only while maximumCost is positive, an item is present and the player is in creative
 * mode or has enough levels. onClick then takes the levels, empties input slot 0, reduces or
 * empties slot 1 by the repair cost, zeroes maximumCost and may damage the anvil block.
 */
package net;

class ItemSlotHandler extends Slot2
{
    final BlockPos holder;
    final World manager;
    final AnvilContainer container2;
    
    ItemSlotHandler(AnvilContainer container2, InventoryContainer inventory, int index, int x, int y, World manager, BlockPos holder)
    {
        super(inventory, index, x, y);
        this.container2 = container2;
        this.manager = manager;
        this.holder = holder;
    }
    
    @Override
    public boolean canTakeItem(ItemStack stack)
    {
        // Returns false for every stack, whatever it holds.
        return false;
    }
    
    @Override
    public boolean canInteract(Player player)
    {
        // Example: with cost 5, a non-creative player at level 4 is refused, and a cost of 0
        // refuses even creative players.
        return (player.abilities.creativeMode || player.experienceLevel >= this.container2.maximumCost) && this.container2.maximumCost > 0 && this.hasItem();
    }
    
    @Override
    public void onClick(Player player, ItemStack stack)
    {
        if (!player.abilities.creativeMode)
        {
            player.addExperienceLevel(-this.container2.maximumCost);
        }

        AnvilContainer.getInputInventory(this.container2).setStack(0, (ItemStack)null);

        if (AnvilContainer.getRepairCost(this.container2) > 0)
        {
            ItemStack material = AnvilContainer.getInputInventory(this.container2).getStack(1);

            // The material shrinks only when it holds more than the cost: 5 items at cost 3 leaves
            // 2, while 3 items at cost 3, or a null stack, empties slot 1.
            if (material != null && material.stackSize > AnvilContainer.getRepairCost(this.container2))
            {
                material.stackSize -= AnvilContainer.getRepairCost(this.container2);
                AnvilContainer.getInputInventory(this.container2).setStack(1, material);
            }
            else
            {
                AnvilContainer.getInputInventory(this.container2).setStack(1, (ItemStack)null);
            }
        }
        else
        {
            // With no repair cost, the whole second input is consumed.
            AnvilContainer.getInputInventory(this.container2).setStack(1, (ItemStack)null);
        }

        // Zeroing the cost makes canInteract fail until maximumCost is set above zero again.
        this.container2.maximumCost = 0;
        PropertyHolder blockState = this.manager.getBlockState(this.holder);

        // Damage is rolled only for non-creative players, off the remote side and on an anvil
        // block, with a 0.12 chance.
        if (!player.abilities.creativeMode && !this.manager.isRemote && blockState.getBlockType() == Blocks.ANVIL && player.getRNG().nextFloat() < 0.12F)
        {
            int damage = blockState.getValue(WallMountedBlock.LEVEL).intValue();
            ++damage;

            // A roll at level 2 gives 3, which removes the block and plays event 1020 instead of
            // 1021.
            if (damage > 2)
            {
                this.manager.removeBlock(this.holder);
                this.manager.playEvent(1020, this.holder, 0);
            }
            else
            {
                this.manager.setBlockState(this.holder, blockState.withValue(WallMountedBlock.LEVEL, Integer.valueOf(damage)), 2);
                this.manager.playEvent(1021, this.holder, 0);
            }
        }
        else if (!this.manager.isRemote)
        {
            this.manager.playEvent(1021, this.holder, 0);
        }
    }
}
