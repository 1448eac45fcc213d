/*
 * Builds a room piece with randomly sized bounds, attaches chained pieces to its four walls and
 * carves it into the world. addComponents spawns the neighbours through StructurePieceGenerator
 * and records a thin wall opening for each one in pieces; generate clears those openings,
 * translate moves them with the box, and writeAdditional and readAdditional carry them through
 * NBT. Every method branches on StructureComponent.getMarker(), and when it is null the loops over
 * openings stop after one element. All placement draws come from the Random passed in, so
 * reordering calls changes the layout for a given seed.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CrossingPiece extends StructureComponent {
   /**
    * Openings in this room's walls, one per chained piece actually created; each spans the
    * neighbour's width and height but only two blocks across the wall.
    */
   private List<IntBounds> pieces = Lists.newLinkedList();
   private static final String[] keys;

   public CrossingPiece() {
   }

   /**
    * Each nextInt(6) adds 0 to 5, so maxX is x+7..x+12, maxY 54..59 and maxZ z+7..z+12 above a
    * floor at y 50; arguments evaluate left to right, so the draws run X, Y, Z.
    */
   public CrossingPiece(int structureType, Random random, int x, int z) {
      super(structureType);
      this.boundingBox = new IntBounds(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
   }

   @Override
   public void addComponents(StructureComponent start, List<StructureComponent> components, Random random) {
      String marker = StructureComponent.getMarker();
      int structureType = this.getStructureType();
      // A child is placed at minY + nextInt(yRange) + 1, so yRange sets how far above minY+1 a
      // doorway may sit.
      int yRange = this.boundingBox.getYSize() - 3 - 1;
      int offset = yRange;
      if(marker != null) {
         // Random.nextInt rejects a bound of zero or less, so a box too short for yRange is
         // clamped to 1, putting every doorway at minY+1.
         if(offset <= 0) {
            yRange = 1;
         }

         offset = 0;
      }

      if(marker == null) {
         // without a marker each side is probed at most once and no opening is recorded
         boolean open;
         if(offset < this.boundingBox.getXSize()) {
            offset += random.nextInt(this.boundingBox.getXSize());
            open = offset + 3 < this.boundingBox.getXSize();
         } else {
            offset = 0;
            open = offset < this.boundingBox.getXSize();
         }

         if(open) {
            offset += random.nextInt(this.boundingBox.getXSize());
            open = offset + 3 < this.boundingBox.getXSize();
         } else {
            offset = 0;
            open = offset < this.boundingBox.getZSize();
         }

         if(open) {
            offset += random.nextInt(this.boundingBox.getZSize());
            open = offset + 3 < this.boundingBox.getZSize();
         } else {
            offset = 0;
            open = offset < this.boundingBox.getZSize();
         }

         if(open) {
            offset += random.nextInt(this.boundingBox.getZSize());
            StructurePieceGenerator.createChainedPiece(start, components, random, this.boundingBox.maxX + 1, this.boundingBox.minY + random.nextInt(yRange) + 1, this.boundingBox.minZ + offset, Direction.EAST, structureType);
         }

         return;
      }

      // North wall: walks along X, each step jumping 0..xSize-1 ahead, and stops once a three-wide
      // doorway would overrun. With xSize 10: draw 2 gives 2 (child at minX+2), +4 makes 6, draw 1
      // gives 7 (7+3=10, still placed), +4 makes 11 and the loop ends.
      while(offset < this.boundingBox.getXSize()) {
         offset += random.nextInt(this.boundingBox.getXSize());

         try {
            if(offset + 3 > this.boundingBox.getXSize()) {
               break;
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         StructureComponent piece = StructurePieceGenerator.createChainedPiece(start, components, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(yRange) + 1, this.boundingBox.minZ - 1, Direction.NORTH, structureType);

         try {
            // A null result records no opening; otherwise the opening takes the child's X and Y
            // extent, clipped in Z to the wall layers minZ and minZ+1.
            if(piece != null) {
               IntBounds pieceBounds = piece.getBoundingBox();
               this.pieces.add(new IntBounds(pieceBounds.minX, pieceBounds.minY, this.boundingBox.minZ, pieceBounds.maxX, pieceBounds.maxY, this.boundingBox.minZ + 1));
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         // Forces at least a four-block gap before the next doorway on this wall.
         offset += 4;
      }

      // The other three walls repeat the same walk from offset 0: south along X, then west and
      // east along Z, clipping openings to their own wall layers.
      offset = 0;

      while(offset < this.boundingBox.getXSize()) {
         offset += random.nextInt(this.boundingBox.getXSize());

         try {
            if(offset + 3 > this.boundingBox.getXSize()) {
               break;
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         StructureComponent piece = StructurePieceGenerator.createChainedPiece(start, components, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(yRange) + 1, this.boundingBox.maxZ + 1, Direction.SOUTH, structureType);

         try {
            if(piece != null) {
               IntBounds pieceBounds = piece.getBoundingBox();
               this.pieces.add(new IntBounds(pieceBounds.minX, pieceBounds.minY, this.boundingBox.maxZ - 1, pieceBounds.maxX, pieceBounds.maxY, this.boundingBox.maxZ));
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         offset += 4;
      }

      offset = 0;

      while(offset < this.boundingBox.getZSize()) {
         offset += random.nextInt(this.boundingBox.getZSize());

         try {
            if(offset + 3 > this.boundingBox.getZSize()) {
               break;
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         StructureComponent piece = StructurePieceGenerator.createChainedPiece(start, components, random, this.boundingBox.minX - 1, this.boundingBox.minY + random.nextInt(yRange) + 1, this.boundingBox.minZ + offset, Direction.WEST, structureType);

         try {
            if(piece != null) {
               IntBounds pieceBounds = piece.getBoundingBox();
               this.pieces.add(new IntBounds(this.boundingBox.minX, pieceBounds.minY, pieceBounds.minZ, this.boundingBox.minX + 1, pieceBounds.maxY, pieceBounds.maxZ));
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         offset += 4;
      }

      offset = 0;

      while(offset < this.boundingBox.getZSize()) {
         offset += random.nextInt(this.boundingBox.getZSize());

         try {
            if(offset + 3 > this.boundingBox.getZSize()) {
               break;
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         StructureComponent piece = StructurePieceGenerator.createChainedPiece(start, components, random, this.boundingBox.maxX + 1, this.boundingBox.minY + random.nextInt(yRange) + 1, this.boundingBox.minZ + offset, Direction.EAST, structureType);

         try {
            if(piece != null) {
               IntBounds pieceBounds = piece.getBoundingBox();
               this.pieces.add(new IntBounds(this.boundingBox.maxX - 1, pieceBounds.minY, pieceBounds.minZ, this.boundingBox.maxX, pieceBounds.maxY, pieceBounds.maxZ));
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         offset += 4;
      }

   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      String marker = StructureComponent.getMarker();

      // With a marker the room is abandoned before anything is placed when isObstructed reports
      // the area blocked.
      if(marker != null) {
         try {
            if(this.isObstructed(world, bounds)) {
               return false;
            }
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         // Covers only the minY layer, passing planks and air as the two block states.
         this.fillWithBlocks(world, bounds, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.minY, this.boundingBox.maxZ, Blocks.PLANKS.getDefaultState(), Blocks.AIR.getDefaultState(), true);
      }

      // Clears three layers of headroom; Math.min keeps the top inside the box if maxY is below
      // minY+3.
      this.fillWithBlocks(world, bounds, this.boundingBox.minX, this.boundingBox.minY + 1, this.boundingBox.minZ, this.boundingBox.maxX, Math.min(this.boundingBox.minY + 3, this.boundingBox.maxY), this.boundingBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
      Iterator iterator = this.pieces.iterator();

      while(iterator.hasNext()) {
         IntBounds opening = (IntBounds)iterator.next();

         try {
            // Opens each doorway by clearing its top three layers, maxY-2 to maxY, over the
            // opening's X and Z extent.
            this.fillWithBlocks(world, bounds, opening.minX, opening.maxY - 2, opening.minZ, opening.maxX, opening.maxY, opening.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         // Without a marker generation ends after the first opening and the space above minY+3 is
         // left untouched.
         if(marker == null) {
            return true;
         }
      }

      // Empties everything from minY+4 to the ceiling with a single air state.
      this.fillWithBlock(world, bounds, this.boundingBox.minX, this.boundingBox.minY + 4, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR.getDefaultState(), false);
      return true;
   }

   @Override
   public void translate(int x, int y, int z) {
      // Openings hold absolute coordinates, so they must shift with the bounding box or generate
      // would carve them at the old position.
      super.translate(x, y, z);
      String marker = StructureComponent.getMarker();
      Iterator iterator = this.pieces.iterator();

      while(iterator.hasNext()) {
         IntBounds opening = (IntBounds)iterator.next();
         opening.translate(x, y, z);
         if(marker == null) {
            break;
         }
      }

   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      String marker = StructureComponent.getMarker();
      ListTag list = new ListTag();
      Iterator iterator = this.pieces.iterator();

      while(iterator.hasNext()) {
         IntBounds opening = (IntBounds)iterator.next();

         try {
            // Each opening is stored in its toArray form, the shape readAdditional passes back to
            // the IntBounds int-array constructor.
            list.add(opening.toArray());
         } catch (WrappedException ex) {
            throw rethrow(ex);
         }

         // Without a marker the method returns here, so the list is never put into the tag.
         if(marker == null) {
            return;
         }
      }

      tag.put(keys[1], list);
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      String marker = StructureComponent.getMarker();
      // Entries are appended to the existing pieces list rather than replacing it; without a
      // marker only the first entry is loaded.
      ListTag list = tag.getList(keys[0], 11);
      int index = 0;

      while(index < list.size()) {
         this.pieces.add(new IntBounds(list.getIntArray(index)));
         ++index;
         if(marker == null) {
            break;
         }
      }

   }

   static {
      // Fills keys chunk by chunk: the first length is the initial chunkLength, each later length
      // is the char after a chunk, and each char is XORed with 7 ^ mask, mask cycling over seven
      // values by position.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\t';
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 98;
               break;
            case 1:
               mask = 116;
               break;
            case 2:
               mask = 48;
               break;
            case 3:
               mask = 20;
               break;
            case 4:
               mask = 54;
               break;
            case 5:
               mask = 57;
               break;
            default:
               mask = 119;
            }

            chars[j] = (char)(chars[j] ^ (7 ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((pos += chunkLength) >= packedLength) {
            keys = decoded;
            break;
         }

         chunkLength = packed.charAt(pos);
      }
   }

   /**
    * Returns its argument unchanged, so each catch site rethrows the same WrappedException.
    */
   private static WrappedException rethrow(WrappedException ex) {
      return ex;
   }
}
