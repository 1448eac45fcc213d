/*
 * A potato crop whose seed and harvest are both potatoes, with an extra poisonous potato dropped
 * server-side.
 */
package net;

public class SpreadingPlant extends CropBlock {
   @Override
   protected Item getSeedItem() {
      return Items.POTATO;
   }

   @Override
   protected Item getCropItem() {
      return Items.POTATO;
   }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
      boolean marked = Strings2.marker() != null;
      // The normal crop drops come first, and the poisonous potato is an extra item.
      super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
      if(!world.isRemote) {
         if(marked) {
            int age = ((Integer)state.getValue(AGE)).intValue();
            // With the marker, only age 7 qualifies, at 1 in 50. Without it, every server-side
            // drop adds one.
            if(age < 7 || world.rand.nextInt(50) != 0) {
               return;
            }
         }

         spawnAsEntity(world, pos, new ItemStack(Items.POISONOUS_POTATO));
      }

   }
}
