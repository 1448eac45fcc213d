package net;

import java.util.List;

public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockPos clicked = pos;
        if (!world.getBlockState(pos).getBlockType().getMaterial().isReplaceable()) {
            pos = pos.offset(side);
        }
        if (stack.stackSize == 0 || !player.canPlayerEdit(pos, side, stack) || !this.canPlaceBlockOnSide(world, clicked, side, player, stack)) {
            return false;
        }
        PropertyHolder state = this.block.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, this.getMetadata(stack.getMetadata()), player);
        if (world.setBlockState(pos, state, 3)) {
            PropertyHolder placed = world.getBlockState(pos);
            if (placed.getBlockType() == this.block) {
                this.block.onBlockPlacedBy(world, pos, placed, player, stack);
            }
            world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.block.soundType.getLabel(),
                    (this.block.soundType.getScaleX() + 1.0F) / 2.0F, this.block.soundType.getScaleY() * 0.8F);
            --stack.stackSize;
        }
        return true;
    }

    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side, Player player, ItemStack stack) {
        if (!world.getBlockState(pos).getBlockType().getMaterial().isReplaceable()) {
            pos = pos.offset(side);
        }
        return world.getBlockState(pos).getBlockType().getMaterial().isReplaceable()
                && this.block.canPlaceOnSideWithStack(world, pos, side, stack)
                && world.isBoxClear(this.block.getCollisionBox(world, pos, this.block.getDefaultState()));
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return this.block.getTranslationKey();
    }

    @Override
    public String getUnlocalizedName() {
        return this.block.getTranslationKey();
    }

    @Override
    public ItemType getCreativeTab() {
        return this.block.getCreativeTab();
    }

    @Override
    public void getSubItems(Item item, ItemType tab, List<ItemStack> subItems) {
        this.block.addSubBlocks(item, tab, subItems);
    }
}
