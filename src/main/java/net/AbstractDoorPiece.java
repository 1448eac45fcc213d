/*
 * Defines a shared base for structure pieces that carry a door type, which is saved to and
 * restored from an NBT tag. The door type drives which doorway `placeStructure` draws. A static
 * initializer fills a two-entry string table whose entries serve as the NBT keys. The
 * `generateForward`, `generateLeft` and `generateRight` methods each compute a spot just outside
 * one face of `boundingBox` from `facing`. They pass that spot, plus a facing and this piece's
 * component type, to `BlockStateFactory.createNextPiece` to attach a neighbouring piece.
 */
package net;

import java.util.List;
import java.util.Random;

abstract class AbstractDoorPiece extends StructureComponent {
   /**
    * Door type of this piece; starts as OPENING until a subclass assigns one or `readAdditional`
    * restores a saved value.
    */
   protected DoorType type = DoorType.OPENING;
   /**
    * Two-entry table of tag names, filled once by the static block below and indexed by the NBT
    * read and write methods.
    */
   private static final String[] strings;

   static {
      // Reads `source` as a series of chunks, each preceded by a length character (the first
      // length is the tab value of 9). It XORs every char with `mask` combined with a key chosen
      // by its index modulo 7. It then interns the result into the next slot of `decoded`.
      String[] decoded = new String[2];
      int index = 0;
      String source = "";
      int sourceLength = "".length();
      char chunkSize = '\t';
      int position = -1;
      block1:
      while (true) {
         position++;
         char[] chunk = source.substring(position, position + chunkSize).toCharArray();
         int chunkLength = chunk.length;
         char[] chunkCopy = chunk;
         int mask = 26;
         int charIndex = 0;
         while (true) {
            int remaining = chunkLength;
            char[] chunkTemp = chunkCopy;
            int maskTemp = mask;
            chunkLength = remaining;
            if (remaining <= charIndex) {
               String piece = new String(chunkCopy).intern();
               decoded[index++] = piece;
               position += chunkSize;
               // Stops only when `position` runs past `sourceLength`; until then the char at
               // `position` gives the next chunk length.
               if (position < sourceLength) {
                  chunkSize = source.charAt(position);
                  continue block1;
               }
               strings = decoded;
               break block1;
            }
            char[] chunkRef = chunkCopy;
            int maskValue = mask;
            int charPos = charIndex;
            char ch = chunkRef[charPos];
            int key;
            switch (charIndex % 7) {
            case 0:
               key = 96;
               break;
            case 1:
               key = 126;
               break;
            case 2:
               key = 27;
               break;
            case 3:
               key = 124;
               break;
            case 4:
               key = 32;
               break;
            case 5:
               key = 75;
               break;
            default:
               key = 16;
            }
            chunkRef[charPos] = (char) (ch ^ (maskValue ^ key));
            charIndex++;
         }
      }
   }

   public AbstractDoorPiece() {
   }

   protected AbstractDoorPiece(int componentType) {
      super(componentType);
   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      // The name is written with `Enum.name()`, so `readAdditional` must turn it back with
      // `valueOf` on the same enum.
      tag.putString(strings[1], this.type.name());
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      // `DoorType.valueOf` throws if the stored text is not an exact constant name.
      this.type = DoorType.valueOf(tag.getString(strings[0]));
   }

   protected void placeStructure(World world, Random rand, IntBounds structurebb, DoorType doorType, int x, int y, int z) {
      // The switch number comes from the `DoorTypeLookup.doorTypeIndices` table, not from the
      // ordinal directly. Every layout covers a 3-wide, 3-high face at depth `z`, from `x` to
      // `x+2` and `y` to `y+2`; the default case handles any unmapped value.
      switch(DoorTypeLookup.doorTypeIndices[doorType.ordinal()]) {
      case 1:
      default:
         // Clears the full 3x3 face to air, leaving a plain opening.
         this.fillWithBlocks(world, structurebb, x, y, z, x + 3 - 1, y + 3 - 1, z, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         break;
      case 2:
         // Builds a stone-brick arch around a 1x2 gap at `x+1`, then fills the gap with an oak
         // door.
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 1, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y, z, structurebb);
         this.setBlockState(world, Blocks.OAK_DOOR.getDefaultState(), x + 1, y, z, structurebb);
         // Meta 8 is used for the block above the default-state door block, so the door spans `y`
         // and `y+1`.
         this.setBlockState(world, Blocks.OAK_DOOR.getStateFromMeta(8), x + 1, y + 1, z, structurebb);
         break;
      case 3:
         // Clears the middle column first and then puts iron bars on the seven frame blocks around
         // it.
         this.setBlockState(world, Blocks.AIR.getDefaultState(), x + 1, y, z, structurebb);
         this.setBlockState(world, Blocks.AIR.getDefaultState(), x + 1, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x, y, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x + 1, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x + 2, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x + 2, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.IRON_BARS.getDefaultState(), x + 2, y, z, structurebb);
         break;
      case 4:
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 1, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y + 2, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y + 1, z, structurebb);
         this.setBlockState(world, Blocks.STONEBRICK.getDefaultState(), x + 2, y, z, structurebb);
         this.setBlockState(world, Blocks.IRON_DOOR.getDefaultState(), x + 1, y, z, structurebb);
         this.setBlockState(world, Blocks.IRON_DOOR.getStateFromMeta(8), x + 1, y + 1, z, structurebb);
         // The two buttons sit at `x+2, y+1`, one block in front of and one behind the face (`z+1`
         // and `z-1`). `getMetadataWithOffset` adjusts their metadata (4 and 3) for the piece's
         // orientation.
         this.setBlockState(world, Blocks.STONE_BUTTON.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_BUTTON, 4)), x + 2, y + 1, z + 1, structurebb);
         this.setBlockState(world, Blocks.STONE_BUTTON.getStateFromMeta(getMetadataWithOffset(Blocks.STONE_BUTTON, 3)), x + 2, y + 1, z - 1, structurebb);
      }
   }

   protected DoorType randomType(Random rand) {
      // Rolls 0 to 4, and both 0 and 1 fall to the default, so OPENING comes up 2 times in 5.
      // WOOD_DOOR, GRATES and IRON_DOOR each come up 1 time in 5.
      int roll = rand.nextInt(5);
      switch(roll) {
      default:
         return DoorType.OPENING;
      case 2:
         return DoorType.WOOD_DOOR;
      case 3:
         return DoorType.GRATES;
      case 4:
         return DoorType.IRON_DOOR;
      }
   }

   /**
    * Returns null when `facing` is unset or maps to no case. Otherwise the new piece starts one
    * block past the face this piece points at, moved `offset` along that face and `heightOffset`
    * up from `minY`, and keeps the same facing. For example, with `minX=10`, `offset=3` and case
    * 1, it starts at x=13, z=`maxZ+1`.
    */
   protected StructureComponent generateForward(StructureStartPiece start, List<StructureComponent> pieces, Random rand, int offset, int heightOffset) {
      if (facing == null) {
         return null;
      }
      switch(DoorTypeLookup.facingIndices[facing.ordinal()]) {
      default:
         return null;
      case 1:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX + offset, boundingBox.minY + heightOffset, boundingBox.maxZ + 1, facing, this.getComponentType());
      case 2:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX - 1, boundingBox.minY + heightOffset, boundingBox.minZ + offset, facing, this.getComponentType());
      case 3:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.maxX + 1, boundingBox.minY + heightOffset, boundingBox.minZ + offset, facing, this.getComponentType());
      case 4:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX + offset, boundingBox.minY + heightOffset, boundingBox.minZ - 1, facing, this.getComponentType());
      }
   }

   /**
    * Parameter order is `heightOffset`, then `offset`, the reverse of `generateForward`. Cases 1
    * and 4 branch WEST from `minX-1`, and cases 2 and 3 branch NORTH from `minZ-1`.
    */
   protected StructureComponent generateLeft(StructureStartPiece start, List<StructureComponent> pieces, Random rand, int heightOffset, int offset) {
      if (facing == null) {
         return null;
      }
      switch(DoorTypeLookup.facingIndices[facing.ordinal()]) {
      default:
         return null;
      case 1:
      case 4:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX - 1, boundingBox.minY + heightOffset, boundingBox.minZ + offset, Direction.WEST, this.getComponentType());
      case 2:
      case 3:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX + offset, boundingBox.minY + heightOffset, boundingBox.minZ - 1, Direction.NORTH, this.getComponentType());
      }
   }

   /**
    * Mirrors `generateLeft`. Cases 1 and 4 branch EAST from `maxX+1`, and cases 2 and 3 branch
    * SOUTH from `maxZ+1`; the same argument order applies.
    */
   protected StructureComponent generateRight(StructureStartPiece start, List<StructureComponent> pieces, Random rand, int heightOffset, int offset) {
      if (facing == null) {
         return null;
      }
      switch(DoorTypeLookup.facingIndices[facing.ordinal()]) {
      default:
         return null;
      case 1:
      case 4:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.maxX + 1, boundingBox.minY + heightOffset, boundingBox.minZ + offset, Direction.EAST, this.getComponentType());
      case 2:
      case 3:
         return BlockStateFactory.createNextPiece(start, pieces, rand, boundingBox.minX + offset, boundingBox.minY + heightOffset, boundingBox.maxZ + 1, Direction.SOUTH, this.getComponentType());
      }
   }

   /**
    * False for null, and true only when `minY` is at least 11. For example, a `minY` of 10 gives
    * false.
    */
   protected static boolean isLargeEnough(IntBounds structurebb) {
      return structurebb != null && structurebb.minY > 10;
   }
}
