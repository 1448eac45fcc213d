package net;

import java.util.List;
import java.util.Random;

public class RoomPiece4 extends AbstractDoorPiece {
   private boolean hasNorthDoor;
   private boolean hasEastDoor;
   private boolean hasWestDoor;
   private boolean hasSouthDoor;
   private static final String[] keys;

   public RoomPiece4() {
   }

   public RoomPiece4(int index, Random random, IntBounds bounds, Direction facing) {
      super(index);
      this.facing = facing;
      this.type = this.randomType(random);
      this.boundingBox = bounds;
      this.hasNorthDoor = random.nextBoolean();
      this.hasEastDoor = random.nextBoolean();
      this.hasWestDoor = random.nextBoolean();
      this.hasSouthDoor = random.nextInt(3) > 0;
   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      super.writeAdditional(tag);
      tag.putBoolean(keys[1], this.hasNorthDoor);
      tag.putBoolean(keys[7], this.hasEastDoor);
      tag.putBoolean(keys[0], this.hasWestDoor);
      tag.putBoolean(keys[4], this.hasSouthDoor);
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      super.readAdditional(tag);
      this.hasNorthDoor = tag.getBoolean(keys[6]);
      this.hasEastDoor = tag.getBoolean(keys[5]);
      this.hasWestDoor = tag.getBoolean(keys[3]);
      this.hasSouthDoor = tag.getBoolean(keys[2]);
   }

   @Override
   public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
      int lowOffset = 3;
      int highOffset = 5;
      // West- and north-facing pieces mirror the side offsets.
      if(this.facing == Direction.WEST || this.facing == Direction.NORTH) {
         lowOffset = 8 - lowOffset;
         highOffset = 8 - highOffset;
      }

      this.generateForward((StructureStartPiece)start, pieces, random, 5, 1);
      if(this.hasNorthDoor) {
         this.generateLeft((StructureStartPiece)start, pieces, random, lowOffset, 1);
      }

      if(this.hasEastDoor) {
         this.generateLeft((StructureStartPiece)start, pieces, random, highOffset, 7);
      }

      if(this.hasWestDoor) {
         this.generateRight((StructureStartPiece)start, pieces, random, lowOffset, 1);
      }

      if(this.hasSouthDoor) {
         this.generateRight((StructureStartPiece)start, pieces, random, highOffset, 7);
      }

   }

   public static RoomPiece4 createPiece(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int index) {
      IntBounds bounds = IntBounds.transformed(x, y, z, -4, -3, 0, 10, 9, 11, facing);
      return !isLargeEnough(bounds) || StructureComponent.findOverlap(pieces, bounds) != null?null:new RoomPiece4(index, random, bounds, facing);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      if(this.canPlace(world, bounds)) {
         return false;
      } else {
         this.fillRandom(world, bounds, 0, 0, 0, 9, 8, 10, true, random, BlockStateFactory.create());
         this.placeStructure(world, random, bounds, this.type, 4, 3, 0);
         if(this.hasNorthDoor) {
            this.fillBlocks(world, bounds, 0, 3, 1, 0, 5, 3, Blocks.AIR.getState(), Blocks.AIR.getState(), false);
         }

         if(this.hasWestDoor) {
            this.fillBlocks(world, bounds, 9, 3, 1, 9, 5, 3, Blocks.AIR.getState(), Blocks.AIR.getState(), false);
         }

         if(this.hasEastDoor) {
            this.fillBlocks(world, bounds, 0, 5, 7, 0, 7, 9, Blocks.AIR.getState(), Blocks.AIR.getState(), false);
         }

         if(this.hasSouthDoor) {
            this.fillBlocks(world, bounds, 9, 5, 7, 9, 7, 9, Blocks.AIR.getState(), Blocks.AIR.getState(), false);
         }

         this.fillBlocks(world, bounds, 5, 1, 10, 7, 3, 10, Blocks.AIR.getState(), Blocks.AIR.getState(), false);
         this.fillRandom(world, bounds, 1, 2, 1, 8, 2, 6, false, random, BlockStateFactory.create());
         this.fillRandom(world, bounds, 4, 1, 5, 4, 4, 9, false, random, BlockStateFactory.create());
         this.fillRandom(world, bounds, 8, 1, 5, 8, 4, 9, false, random, BlockStateFactory.create());
         this.fillRandom(world, bounds, 1, 4, 7, 3, 4, 9, false, random, BlockStateFactory.create());
         this.fillRandom(world, bounds, 1, 3, 5, 3, 3, 6, false, random, BlockStateFactory.create());
         this.fillBlocks(world, bounds, 1, 3, 4, 3, 3, 4, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillBlocks(world, bounds, 1, 4, 6, 3, 4, 6, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillRandom(world, bounds, 5, 1, 7, 7, 1, 8, false, random, BlockStateFactory.create());
         this.fillBlocks(world, bounds, 5, 1, 9, 7, 1, 9, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillBlocks(world, bounds, 5, 2, 7, 7, 2, 7, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillBlocks(world, bounds, 4, 5, 7, 4, 5, 9, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillBlocks(world, bounds, 8, 5, 7, 8, 5, 9, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.fillBlocks(world, bounds, 5, 5, 7, 7, 5, 9, Blocks.PLANKS.getState(), Blocks.PLANKS.getState(), false);
         this.placeConnector(world, Blocks.OAK_FENCE.getState(), 6, 5, 6, bounds);
         return true;
      }
   }

   // Decodes the key table from the packed strings at class load.
   static {
      String[] decoded = new String[8];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '\b';
      int offset = -1;
      int key = 89;
      boolean lastBlock = false;

      while(true) {
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 29;
               break;
            case 1:
               mask = 56;
               break;
            case 2:
               mask = 102;
               break;
            case 3:
               mask = 67;
               break;
            case 4:
               mask = 56;
               break;
            case 5:
               mask = 47;
               break;
            default:
               mask = 122;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         offset += segmentLength;
         if(offset < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }

         if(lastBlock) {
            break;
         }

         packed = "";
         packedLength = "".length();
         segmentLength = '\u0007';
         offset = -1;
         key = 39;
         lastBlock = true;
      }

      keys = decoded;
   }
}
