/*
 * Block item with subtypes whose metadata passes through unchanged, and whose name is the
 * unlocalized key plus the dye colour name for the stack's metadata.
 */
package net;

public class NamedItem extends ItemBlock
{
   public NamedItem(Block block)
   {
      super(block);
      this.setMaxDamage(0);
      this.setHasSubtypes(true);
   }

   @Override
   public int getMetadata(int meta)
   {
      return meta;
   }

   @Override
   public String getDisplayName(ItemStack stack)
   {
      return super.getUnlocalizedName() + "." + DyeColor.byMetadata(stack.getMetadata()).getName();
   }
}
