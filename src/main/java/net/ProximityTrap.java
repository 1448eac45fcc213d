/*
 * Traces a 5-block line from the player's eyes along the view. On a block hit, with no collidable
 * entity enclosing the eye point, a BoatEntity is centred above that block with a quarter-turn
 * yaw. It is spawned only if it fits without collision, consuming one item outside creative mode.
 */
package net;

import java.util.List;

public class ProximityTrap extends Item
{
   public ProximityTrap()
   {
      maxStackSize = 1;
      setCreativeTab(ItemType.SPECIAL);
   }

   @Override
   public ItemStack onItemRightClick(ItemStack oldStack, World world, Player player)
   {
      // With partialTicks fixed at 1, each interpolation reduces to the current value: prev + (cur
      // - prev) * 1 = cur.
      float partialTicks = 1.0F;
      float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) *
            partialTicks;
      float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw)
            * partialTicks;

      double x = player.prevPosX + (player.posX - player.prevPosX)
            * partialTicks;
      double y = player.prevPosY + (player.posY - player.prevPosY)
            * partialTicks + player.getEyeHeight();
      double z = player.prevPosZ + (player.posZ - player.prevPosZ)
            * partialTicks;
      BlockBuilder start = new BlockBuilder(x, y, z);

      // 0.017453292 converts degrees to radians; these terms form a unit look vector that reach
      // scales to find the trace end.
      float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float)Math.PI);
      float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float)Math.PI);
      float negCosPitch = -MathHelper.cos(-pitch * 0.017453292F);
      float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
      float dirX = sinYaw * negCosPitch;
      float dirZ = cosYaw * negCosPitch;
      double reach = 5.0D;
      BlockBuilder end = start.add(dirX * reach, sinPitch * reach, dirZ * reach);
      PlacementEntry hit = world.rayTrace(start, end, true);

      if (hit == null)
      {
         return oldStack;
      }

      BlockBuilder look = player.getLook(partialTicks);
      boolean blocked = false;
      float margin = 1F;
      // The search box is the player's box swept along the look by reach and grown by margin on
      // every side.
      List<Entity2> entities = world.getEntitiesWithin(player, player.getEntityBoundingBox().expand(look.x * reach, look.y * reach, look.z * reach).inflate(margin, margin, margin));

      for (int j = 0; j < entities.size(); ++j)
      {
         Entity2 ent = (Entity2)entities.get(j);

         if (ent.canBeCollidedWith())
         {
            float border = ent.getCollisionBorderSize();
            BoundingBox box = ent.getEntityBoundingBox().inflate(
                  border, border, border);

            if (box.contains(start))
            {
               blocked = true;
            }
         }
      }

      if (blocked)
      {
         return oldStack;
      }
      else if (hit.mode == HitType.BLOCK)
      {
         BlockPos pos = hit.getSettings();

         // On a snow layer the position moves up one before the boat's +1 height offset is added.
         if (world.getBlockState(pos).getBlockType() == Blocks.SNOW_LAYER)
         {
            pos = pos.up();
         }

         BoatEntity boat = new BoatEntity(world, (float) pos.getX() + 0.5F,
               (float) pos.getY() + 1.0F, (float) pos.getZ() + 0.5F);
         // Yaw snaps to a multiple of 90: rotationYaw 100 gives floor(1.11 + 0.5) = 1, & 3 = 1,
         // minus 1, so 0; rotationYaw 0 gives -90.
         boat.rotationYaw = ((MathHelper.floor(
               (double) (player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) - 1) * 90;

         // The boat box shrinks by 0.1 per side, so merely touching neighbouring blocks does not
         // stop placement.
         if (world.getCollidingBoxes(boat,
               boat.getEntityBoundingBox().inflate(-0.1D, -0.1D, -0.1D)).isEmpty())
         {
            if (!world.isRemote)
            {
               world.spawnEntity(boat);
            }

            if (!player.abilities.creativeMode)
            {
               --oldStack.stackSize;
            }
            player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
         }
         else
         {
            return oldStack;
         }
      }
      if (Entity2.getFlags() != null)
      {
         ItemStack.setDisplayName("");
      }
      return oldStack;
   }
}
