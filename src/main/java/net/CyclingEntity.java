package net;

public class CyclingEntity extends TileEntityBase {
   public byte cycle;
   public boolean enabled4;

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.putByte(lookupKeys[1], this.cycle);
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      this.cycle = tag.getByte(lookupKeys[0]);
      this.cycle = (byte)MathHelper.clamp(this.cycle, 0, 24);
   }

   public void advance() {
      this.cycle = (byte)((this.cycle + 1) % 25);
      this.validate();
   }

   public void updateState(World world, BlockPos blockPos) {
      if (world.getBlockState(blockPos.up()).getBlockType().getMaterial() != BlockBehavior.INERT) {
         return;
      }

      BlockBehavior below = world.getBlockState(blockPos.down()).getBlockType().getMaterial();
      int kind = 0;
      if (below == BlockBehavior.SEMI_SOLID) {
         kind = 1;
      }

      if (below == BlockBehavior.ROOT) {
         kind = 2;
      }

      if (below == BlockBehavior.FORCED) {
         kind = 3;
      }

      if (below == BlockBehavior.SUPPORTED) {
         kind = 4;
      }

      world.addBlockEvent(blockPos, Blocks.NOTEBLOCK, kind, this.cycle);
   }

   private static final String[] lookupKeys;

   // Decodes the packed key strings.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0004';
      int index = -1;

      outer:
      while(true) {
         ++index;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         int charCount = chars.length;
         int position = 0;

         while(true) {
            if (charCount <= position) {
               decoded[count++] = new String(chars).intern();
               if ((index += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(index);
                  break;
               }

               lookupKeys = decoded;
               break outer;
            }

            int mask;
            switch(position % 7) {
            case 0:
               mask = 39;
               break;
            case 1:
               mask = 102;
               break;
            case 2:
               mask = 22;
               break;
            case 3:
               mask = 50;
               break;
            case 4:
               mask = 20;
               break;
            case 5:
               mask = 127;
               break;
            default:
               mask = 19;
            }

            chars[position] = (char)(chars[position] ^ (43 ^ mask));
            ++position;
         }
      }
   }
}
