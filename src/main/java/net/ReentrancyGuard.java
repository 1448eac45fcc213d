/*
 * A player controller that raises a flag for the length of each block click, block damage, item
 * use and item-on-block call it forwards to its parent. Other code can ask through isGuarded
 * whether one of these actions is under way.
 */
package net;

public class ReentrancyGuard extends PlayerController {
   // true while one of the overridden actions is running
   private boolean guarded = false;

   public ReentrancyGuard(Minecraft minecraft, EntityList entityList) {
      super(minecraft, entityList);
   }

   @Override
   public boolean clickBlock(BlockPos pos, Direction direction) {
      // The parent's result is passed back unchanged after the flag is lowered.
      this.guarded = true;
      boolean result = super.clickBlock(pos, direction);
      this.guarded = false;
      return result;
   }

   @Override
   public boolean damageBlock(BlockPos pos, Direction direction) {
      this.guarded = true;
      boolean result = super.damageBlock(pos, direction);
      this.guarded = false;
      return result;
   }

   @Override
   public boolean useItem(Player player, World world, ItemStack stack) {
      this.guarded = true;
      boolean result = super.useItem(player, world, stack);
      this.guarded = false;
      return result;
   }

   @Override
   public boolean useItemOnBlock(ClientPlayer player, WorldServer world, ItemStack stack, BlockPos pos, Direction direction, BlockBuilder hit) {
      this.guarded = true;
      boolean result = super.useItemOnBlock(player, world, stack, pos, direction, hit);
      this.guarded = false;
      return result;
   }

   public boolean isGuarded() {
      return this.guarded;
   }
}
