/*
 * Item form of a LeafBlock with subtypes: stack metadata picks the block state used for the tint
 * colour and for the variant name suffix.
 */
package net;

public class BlockItemVariant extends ItemBlock {
    private final LeafBlock block;

    public BlockItemVariant(LeafBlock block) {
        super(block);
        this.block = block;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int i) {
        // Forces the 4 bit on, so damage 1 gives metadata 5 and damage 5 stays 5.
        return i | 4;
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int i) {
        return this.block.getColorForState(this.block.getStateFromMeta(stack.getMetadata()));
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return super.getUnlocalizedName() + "." + this.block.getLeafVariant(stack.getMetadata()).getName();
    }
}
