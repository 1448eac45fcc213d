/*
 * Uses the item on the block the player is looking at: once mining and edit permission pass, a
 * water lily is placed above a block whose material is CONDITIONAL_PLAIN with AGE 0. The item's
 * colour comes from the water lily state for the stack's metadata.
 */
package net;

public class HarvestAction extends VariantBlock2
{
   public HarvestAction(Block block1)
   {
      super(block1, false);
   }

   @Override
   public ItemStack onItemRightClick(ItemStack oldStack, World world, Player player)
   {
      // A null or non-block result returns the stack unchanged, so nothing below runs without a
      // targeted block.
      PlacementEntry hit = this.rayTrace(world, player, true);

      if (hit == null)
      {
         return oldStack;
      }
      else if (hit.mode != HitType.BLOCK)
      {
         return oldStack;
      }
      else
      {
         BlockPos pos = hit.getSettings();

         if (!world.canMineAt(player, pos))
         {
            return oldStack;
         }
         else if (!player.canPlayerEdit(pos.offset(hit.facing), hit.facing, oldStack))
         {
            return oldStack;
         }
         else
         {
            BlockPos above = pos.up();
            PropertyHolder state = world.getBlockState(pos);

            if (state.getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN)
            {
               int age = state.getValue(FlowingFluidBlock.AGE);

               // Placement needs AGE exactly 0 and air above. Otherwise nothing is consumed and no
               // statistic is recorded.
               if (age == 0 && world.isAirBlock(above))
               {
                  world.setBlockState(above, Blocks.WATERLILY.getDefaultState());

                  if (!player.abilities.creativeMode)
                  {
                     --oldStack.stackSize;
                  }

                  player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
               }
            }

            return oldStack;
         }
      }
   }

   @Override
   public int getColorFromItemStack(ItemStack stack, int index)
   {
      return Blocks.WATERLILY.getColorForState(Blocks.WATERLILY.getStateFromMeta(stack.getMetadata()));
   }
}
