/*
 * Implements an item with two uses. Used on an end portal frame with no eye, it inserts the eye
 * and may complete a portal. On right-click elsewhere, it launches a seeker entity toward a
 * position found by name. Both handlers read the static ItemStack.getName(); when that is null,
 * onItemUse only reports edit permission and onItemRightClick skips its frame, client-side and
 * consumption checks. The string table decoded once in the static block supplies the lookup name
 * and the sound name.
 */
package net;

public class CandleBlock extends Item {
   private static final String[] lookupNames;

   // decodes the packed string table
   static {
      // Each chunk's length is held in the char just before it, except the first, whose length is
      // chunkLength's initial value; each char is XORed with a key that cycles over seven values
      // by position in the chunk, and the result is interned into the next slot.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\n';
      int start = -1;

      while(true) {
         ++start;
         char[] chars = packed.substring(start, start + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int key;
            switch(j % 7) {
            case 0:
               key = 119;
               break;
            case 1:
               key = 111;
               break;
            case 2:
               key = 72;
               break;
            case 3:
               key = 71;
               break;
            case 4:
               key = 72;
               break;
            case 5:
               key = 74;
               break;
            default:
               key = 119;
            }

            chars[j] = (char)(chars[j] ^ (109 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((start += chunkLength) >= packedLength) {
            break;
         }

         // The char after a chunk gives the next chunk's length; the ++start at the loop top then
         // steps past it.
         chunkLength = packed.charAt(start);
      }

      lookupNames = decoded;
   }

   public CandleBlock() {
      this.setCreativeTab(ItemType.ANY_CATEGORY);
   }

   @Override
   public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      String flag = ItemStack.getName();
      PropertyHolder state = world.getBlockState(pos);

      try {
         // Permission is checked for the neighbouring block on the clicked side, not for the frame
         // itself.
         boolean canEdit = player.canPlayerEdit(pos.offset(side), side, stack);
         // without the guard value only the edit permission is reported
         if (flag == null) {
            return canEdit;
         }

         if (!canEdit) {
            return false;
         }

         // Only a frame without an eye goes on; otherwise the stack is left untouched.
         if (state.getBlockType() != Blocks.END_PORTAL_FRAME) {
            return false;
         }

         if (state.getValue(BarrierBlock.EYE).booleanValue()) {
            return false;
         }

         // The client reports success without changing the world; only the server places the eye
         // and consumes the item.
         if (world.isRemote) {
            return true;
         }

         world.setBlockWithFlags(pos, state.withValue(BarrierBlock.EYE, Boolean.valueOf(true)), 2);
         world.updateComparatorOutput(pos, Blocks.END_PORTAL_FRAME);
         --stack.stackSize;

         for(int i = 0; i < 16; ++i) {
            // Smoke lands between 5/16 and 11/16 of the block on each horizontal axis, since (5 +
            // [0,6)) / 16, at 13/16 of its height.
            double x = pos.getX() + (5.0F + random.nextFloat() * 6.0F) / 16.0F;
            double y = pos.getY() + 0.8125F;
            double z = pos.getZ() + (5.0F + random.nextFloat() * 6.0F) / 16.0F;
            world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0, 0.0, 0.0, new int[0]);
         }

         Direction facing = (Direction)state.getValue(BarrierBlock.FACING);
         int first = 0;
         int last = 0;
         boolean foundFirst = false;
         boolean complete = true;
         // across runs along the frame's own row, at right angles to facing.
         Direction across = facing.rotateY();

         // scan the row of the used frame for the span of lit frames
         for(int offset = -2; offset <= 2; ++offset) {
            // Non-frame blocks are skipped, and any frame without an eye ends the scan as
            // incomplete; e.g. lit frames at −1, 0, 1 give first = −1, last = 1.
            PropertyHolder other = world.getBlockState(pos.offset(across, offset));
            if (other.getBlockType() == Blocks.END_PORTAL_FRAME) {
               if (!other.getValue(BarrierBlock.EYE).booleanValue()) {
                  complete = false;
                  break;
               }

               last = offset;
               if (!foundFirst) {
                  first = offset;
                  foundFirst = true;
               }
            }
         }

         // The lit span must run exactly from first to first+2.
         if (complete && last == first + 2) {
            // opposite row
            BlockPos opposite = pos.offset(facing, 4);

            // The row four blocks ahead along facing must have lit frames at the same offsets.
            for(int offset = first; offset <= last; ++offset) {
               PropertyHolder other = world.getBlockState(opposite.offset(across, offset));
               if (other.getBlockType() != Blocks.END_PORTAL_FRAME || !other.getValue(BarrierBlock.EYE).booleanValue()) {
                  complete = false;
                  break;
               }
            }

            // both side rows
            for(int offset = first - 1; offset <= last + 1; offset += 4) {
               BlockPos sideStart = pos.offset(across, offset);

               // Depths 1 to 3 lie between the near row (depth 0) and the opposite row (depth 4).
               for(int depth = 1; depth <= 3; ++depth) {
                  PropertyHolder other = world.getBlockState(sideStart.offset(facing, depth));
                  if (other.getBlockType() != Blocks.END_PORTAL_FRAME || !other.getValue(BarrierBlock.EYE).booleanValue()) {
                     complete = false;
                     break;
                  }
               }
            }

            if (complete) {
               // fill the enclosed area
               for(int offset = first; offset <= last; ++offset) {
                  // Fills the 3×3 interior, depths 1–3, across offsets first..last.
                  BlockPos rowStart = pos.offset(across, offset);

                  for(int depth = 1; depth <= 3; ++depth) {
                     BlockPos target = rowStart.offset(facing, depth);
                     world.setBlockWithFlags(target, Blocks.END_PORTAL.getDefaultState(), 2);
                  }
               }
            }
         }

         // True once the eye is placed, whether or not a portal formed.
         return true;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   @Override
   public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
      String flag = ItemStack.getName();
      PlacementEntry hit = this.rayTrace(world, player, false);

      try {
         if (flag == null || hit != null) {
            // Targeting an end portal frame launches nothing and returns the stack unchanged.
            if (hit.mode == HitType.BLOCK && flag != null && world.getBlockState(hit.getSettings()).getBlockType() == Blocks.END_PORTAL_FRAME) {
               return stack;
            }
         }

         // On the client, nothing is spawned, played or consumed.
         if (flag != null && world.isRemote) {
            return stack;
         }

         String[] names = lookupNames;
         // The search for names[0] starts at the player's position; a null result means nothing is
         // launched or consumed.
         BlockPos target = world.findBlockPos(names[0], new BlockPos(player));
         if (target != null) {
            SeekerEntity seeker = new SeekerEntity(world, player.posX, player.posY, player.posZ);
            seeker.setTarget(target);
            world.addEntity(seeker);
            // Pitch is 0.4 / (0.8 + [0,0.4)), so it falls between about 0.33 and 0.5.
            world.playSound((Entity2)player, names[1], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
            world.playEvent((Player)null, 1002, new BlockPos(player), 0);
            // The item is used up only when the flag is set and the player is not in creative
            // mode.
            if (flag != null && !player.abilities.creativeMode) {
               --stack.stackSize;
            }

            // The stat is chosen by this item's id.
            player.addStat(EntryRegistry.methodSlots[getId(this)]);
         }

         return stack;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }
}
