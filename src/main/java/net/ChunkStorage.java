/*
 * Keeps a fixed grid of section renderers, each section 16 blocks on a side, that follows a moving
 * point by reusing slots instead of reallocating them. The constructor sets the grid size from a
 * radius and then fills the flat chunks array through the factory. Afterwards loadAround reassigns
 * slot origins so the window stays centred, while markDirty and getChunk map world positions to
 * slots by taking section coordinates modulo the grid size. All of them share one index formula
 * and the section counts set by setRadius, and each loop also ends early when
 * VertexBuffer2.getTag() returns null.
 */
package net;

public class ChunkStorage {
   protected final Layout chunkProvider;
   protected final World world;
   /**
    * Grid size in sections: setRadius sets sectionsX and sectionsZ to 2*radius+1 and fixes
    * sectionsY at 16.
    */
   protected int sectionsY;
   protected int sectionsX;
   protected int sectionsZ;
   /**
    * One renderer per section, flattened as (z*sectionsY + y)*sectionsX + x; every method that
    * addresses a slot uses this same formula.
    */
   public ElementRenderer[] chunks;
   // Decoded once at class load; not read anywhere else.
   private static final String text;

   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 35;
            break;
         case 1:
            key = 126;
            break;
         case 2:
            key = 10;
            break;
         case 3:
            key = 10;
            break;
         case 4:
            key = 87;
            break;
         case 5:
            key = 90;
            break;
         default:
            key = 107;
         }

         // Each character is XORed with 58 combined with one of seven keys, picked by its position
         // modulo 7.
         chars[index] = (char)(chars[index] ^ (58 ^ key));
      }

      text = new String(chars).intern();
   }

   public ChunkStorage(World world, int radius, Layout chunkProvider, ObjectFactory factory) {
      this.chunkProvider = chunkProvider;
      this.world = world;
      // setRadius must run first because initChunks sizes the array from the section counts.
      this.setRadius(radius);
      this.initChunks(factory);
   }

   protected void initChunks(ObjectFactory factory) {
      // With radius 2 this is 5*16*5 = 400 slots.
      this.chunks = new ElementRenderer[this.sectionsX * this.sectionsY * this.sectionsZ];
      int created = 0;

      for(int sectionX = 0; VertexBuffer2.getTag() != null && sectionX < this.sectionsX; ++sectionX) {
         for(int sectionY = 0; VertexBuffer2.getTag() != null && sectionY < this.sectionsY; ++sectionY) {
            for(int sectionZ = 0; VertexBuffer2.getTag() != null && sectionZ < this.sectionsZ; ++sectionZ) {
               // Example with sectionsX 5 and sectionsY 16: section (1,2,3) lands at (3*16+2)*5+1
               // = 251.
               int index = (sectionZ * this.sectionsY + sectionY) * this.sectionsX + sectionX;
               BlockPos origin = new BlockPos(sectionX * 16, sectionY * 16, sectionZ * 16);

               try {
                  // created counts in loop order, with x outermost and z innermost, which differs
                  // from slot order: with radius 2, section (0,0,1) is the second one created but
                  // sits at slot 80.
                  this.chunks[index] = factory.create(this.world, this.chunkProvider, origin, created++);
               } catch (WrappedException e) {
                  throw e;
               }
            }
         }
      }

   }

   public void updateChunks() {
      ElementRenderer[] chunks = this.chunks;
      int count = chunks.length;

      // The tag check comes after each clear, so the loop ends right after clearing the renderer
      // at which VertexBuffer2.getTag() returns null.
      for(int index = 0; index < count; ++index) {
         ElementRenderer chunk = chunks[index];
         chunk.clearBuffers();
         if (VertexBuffer2.getTag() == null) {
            break;
         }
      }

   }

   protected void setRadius(int radius) {
      // Radius 2 gives 5 sections across: the centre section plus two on each side.
      radius = radius * 2 + 1;
      this.sectionsX = radius;
      this.sectionsY = 16;
      this.sectionsZ = radius;
   }

   public void loadAround(double x, double z) {
      // Shifting back half a section centres the covered blocks, not the section starts, on the
      // given point.
      int originX = MathHelper.floor(x) - 8;
      int originZ = MathHelper.floor(z) - 8;
      int span = this.sectionsX * 16;

      for(int sectionX = 0; VertexBuffer2.getTag() != null && sectionX < this.sectionsX; ++sectionX) {
         int blockX = this.wrapCoord(originX, span, sectionX);

         for(int sectionZ = 0; VertexBuffer2.getTag() != null && sectionZ < this.sectionsZ; ++sectionZ) {
            int blockZ = this.wrapCoord(originZ, span, sectionZ);

            for(int sectionY = 0; VertexBuffer2.getTag() != null && sectionY < this.sectionsY; ++sectionY) {
               // Only X and Z wrap, and Y stays the fixed column of 16 sections starting at 0.
               int blockY = sectionY * 16;
               ElementRenderer chunk = this.chunks[(sectionZ * this.sectionsY + sectionY) * this.sectionsX + sectionX];
               BlockPos current = chunk.getPosition();

               try {
                  // Only renderers whose origin moved get setOrigin, so a small step leaves most
                  // slots untouched.
                  if (current.getX() != blockX || current.getY() != blockY || current.getZ() != blockZ) {
                     BlockPos target = new BlockPos(blockX, blockY, blockZ);
                     if (!target.equals(chunk.getPosition())) {
                        chunk.setOrigin(target);
                     }
                  }
               } catch (WrappedException e) {
                  throw e;
               }
            }
         }
      }

   }

   // Maps a section index to the block coordinate nearest to origin, wrapping within span.
   private int wrapCoord(int origin, int span, int index) {
      int coord = index * 16;

      int offset;
      try {
         offset = coord - origin + span / 2;
         if (offset < 0) {
            // Subtracting span-1 from a negative offset makes the truncating division below act as
            // floor division.
            offset -= span - 1;
         }
      } catch (WrappedException e) {
         throw e;
      }

      // Example with origin 100 and span 80: index 0 gives offset -60, adjusted to -139, and
      // -139/80 = -1, so coord becomes 0+80 = 80, inside the window 60..139. Index 4 gives offset
      // 4, quotient 0, so coord stays 64.
      coord -= offset / span * span;
      return coord;
   }

   public void markDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      // floorDiv keeps negative block coordinates in the right section, so block -1 maps to
      // section -1, not 0.
      int fromX = MathHelper.floorDiv(minX, 16);
      int fromY = MathHelper.floorDiv(minY, 16);
      int fromZ = MathHelper.floorDiv(minZ, 16);
      int toX = MathHelper.floorDiv(maxX, 16);
      int toY = MathHelper.floorDiv(maxY, 16);
      int toZ = MathHelper.floorDiv(maxZ, 16);

      for(int sectionX = fromX; VertexBuffer2.getTag() != null && sectionX <= toX; ++sectionX) {
         // Java's % keeps the dividend's sign, so -1 % 5 is -1, and the fix-up below turns it into
         // slot 4.
         int wrappedX = sectionX % this.sectionsX;

         try {
            if (VertexBuffer2.getTag() != null && wrappedX < 0) {
               wrappedX += this.sectionsX;
            }
         } catch (WrappedException e) {
            throw e;
         }

         for(int sectionY = fromY; VertexBuffer2.getTag() != null && sectionY <= toY; ++sectionY) {
            // Unlike getChunk, Y wraps here too, so a Y section outside 0..15 still marks a slot.
            int wrappedY = sectionY % this.sectionsY;

            try {
               if (VertexBuffer2.getTag() != null && wrappedY < 0) {
                  wrappedY += this.sectionsY;
               }
            } catch (WrappedException e) {
               throw e;
            }

            // A range wider than the grid visits some slots twice, which only repeats
            // setVisible(true).
            for(int sectionZ = fromZ; VertexBuffer2.getTag() != null && sectionZ <= toZ; ++sectionZ) {
               int wrappedZ = sectionZ % this.sectionsZ;

               try {
                  if (VertexBuffer2.getTag() != null && wrappedZ < 0) {
                     wrappedZ += this.sectionsZ;
                  }
               } catch (WrappedException e) {
                  throw e;
               }

               int index = (wrappedZ * this.sectionsY + wrappedY) * this.sectionsX + wrappedX;
               this.chunks[index].setVisible(true);
            }
         }
      }

   }

   public ElementRenderer getChunk(BlockPos pos) {
      // >> 4 is floor division by 16, so block -17 gives section -2.
      int sectionX = pos.getX() >> 4;
      int sectionY = pos.getY() >> 4;
      int sectionZ = pos.getZ() >> 4;

      try {
         if (VertexBuffer2.getTag() != null && (sectionY < 0 || sectionY >= this.sectionsY)) {
            // Y does not wrap: blocks below 0 or at 256 and above have no renderer.
            return null;
         }
      } catch (WrappedException e) {
         throw e;
      }

      // Example with 5 sections: -2 % 5 is -2, and the fix-up below corrects it to 3.
      sectionX %= this.sectionsX;

      try {
         if (VertexBuffer2.getTag() != null && sectionX < 0) {
            sectionX += this.sectionsX;
         }
      } catch (WrappedException e) {
         throw e;
      }

      sectionZ %= this.sectionsZ;

      try {
         if (VertexBuffer2.getTag() != null && sectionZ < 0) {
            sectionZ += this.sectionsZ;
         }
      } catch (WrappedException e) {
         throw e;
      }

      int index = (sectionZ * this.sectionsY + sectionY) * this.sectionsX + sectionX;
      return this.chunks[index];
   }
}
