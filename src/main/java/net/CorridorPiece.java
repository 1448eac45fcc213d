package net;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends WeightedPieceBase {
   private int seed;
   private static final String[] keys;

   public CorridorPiece() {
   }

   public CorridorPiece(int structureType, Random random, IntBounds bounds, Direction facing) {
      super(structureType);
      this.facing = facing;
      this.boundingBox = bounds;
      this.seed = random.nextInt();
   }

   public static CorridorPiece create(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int structureType) {
      IntBounds bounds = IntBounds.transformed(x, y, z, -1, -3, 0, 5, 10, 8, facing);
      return isValidBox(bounds) && StructureComponent.findIntersecting(pieces, bounds) == null?new CorridorPiece(structureType, random, bounds, facing):null;
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      super.readAdditional(tag);
      this.seed = tag.getInt(keys[1]);
   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      super.writeAdditional(tag);
      tag.putInt(keys[0], this.seed);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      String marker = StructureComponent.getMarker();
      Random layoutRandom = new Random(this.seed);
      int x = 0;

      if(marker == null) {
         x = 3;
      } else {
         for(; x <= 4; ++x) {
            for(int y = 3; y <= 4; ++y) {
               int depth = layoutRandom.nextInt(8);

               try {
                  this.fillWithBlocks(world, bounds, x, y, 0, x, y, depth, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
               } catch (WrappedException ex) {
                  throw rethrow(ex);
               }
            }
         }

         this.fillWithBlocks(world, bounds, 0, 5, 0, 0, 5, layoutRandom.nextInt(8), Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
         this.fillWithBlocks(world, bounds, 4, 5, 0, 4, 5, layoutRandom.nextInt(8), Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
         x = 0;
      }

      for(; x <= 4; ++x) {
         int depth = layoutRandom.nextInt(5);

         try {
            this.fillWithBlocks(world, bounds, x, 2, 0, x, 2, depth, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         if(marker == null) {
            break;
         }
      }

      if(marker == null) {
         return false;
      }

      for(x = 0; x <= 4; ++x) {
         for(int y = 0; y <= 1; ++y) {
            int depth = layoutRandom.nextInt(3);

            try {
               this.fillWithBlocks(world, bounds, x, y, 0, x, y, depth, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
            } catch (WrappedException ex) {
               throw rethrow(ex);
            }
         }
      }

      return true;
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0004';
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 99;
               break;
            case 1:
               mask = 114;
               break;
            case 2:
               mask = 106;
               break;
            case 3:
               mask = 52;
               break;
            case 4:
               mask = 8;
               break;
            case 5:
               mask = 78;
               break;
            default:
               mask = 76;
            }

            chars[j] = (char)(chars[j] ^ (117 ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((pos += chunkLength) >= packedLength) {
            keys = decoded;
            break;
         }

         chunkLength = packed.charAt(pos);
      }
   }

   private static WrappedException rethrow(WrappedException ex) {
      return ex;
   }
}
