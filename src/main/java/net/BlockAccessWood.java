package net;

/**
 * The crafting table (id 58). The first commit has no three-by-three crafting container, so using it opens no
 * window.
 */
public class BlockAccessWood extends Block {
    protected BlockAccessWood() {
        super(BlockBehavior.SUPPORTED);
        this.setCreativeTab(ItemType.BLOCK);
    }
}
