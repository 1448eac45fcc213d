/*
 * Block item with subtypes: the value passed in is its metadata unchanged, and its unlocalized
 * name gets a per-stack suffix from the naming function. The array constructor wraps the names in
 * a lookup.
 */
package net;

import com.google.common.base.Function;

public class NamedVariantItem extends ItemBlock {
    protected final Block secondaryType;
    protected final Function<ItemStack, String> nameFunction;

    public NamedVariantItem(Block block, Block secondaryType, Function<ItemStack, String> nameFunction) {
        super(block);
        this.secondaryType = secondaryType;
        this.nameFunction = nameFunction;
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    public NamedVariantItem(Block block, Block secondaryType, String[] names) {
        this(block, secondaryType, new ItemNameLookup(names));
    }

    @Override
    public int getMetadata(int value) {
        return value;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        // Uses the stack-less base name, so every variant shares one prefix before the dot.
        return super.getUnlocalizedName() + "." + this.nameFunction.apply(stack);
    }

}
