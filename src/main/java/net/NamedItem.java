package net;

public class NamedItem extends BaseNode
{
   public NamedItem(Block block)
   {
      super(block);
      this.setMaxDamage(0);
      this.setHasSubtypes(true);
   }

   @Override
   public int adjustIndex(int meta)
   {
      return meta;
   }

   @Override
   public String getDisplayName(ItemStack stack)
   {
      return super.getDescriptionId() + "." + DyeColor.byMeta(stack.getDamage()).getUnlocalizedName();
   }
}
