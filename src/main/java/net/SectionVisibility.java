/*
 * Finds which faces of a 16x16x16 cell section can reach each other through unmarked cells.
 * Callers mark blocked positions with markBlock, and computeVisibility then flood-fills the
 * unmarked region from every border cell. The visited bit set holds both the marked cells and the
 * cells each fill has reached. Each fill collects the faces its region touches, and the result
 * records those faces as connected in a SymmetricPairSet.
 */
package net;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

public class SectionVisibility {
   private final BitSet visited = new BitSet(4096);
   private static final int[] borderIndices;
   private static final int xStride;
   private static final int zStride = (int)Math.pow(16.0, 1.0);
   private static final int yStride;
   /**
    * Starts at 4096 and drops by one on every markBlock call, including calls that repeat a
    * position.
    */
   private int unmarkedCount = 4096;
   
   public void markBlock(BlockPos pos) {
      this.visited.set(toIndex(pos), true);
      --this.unmarkedCount;
   }
   
   private static int toIndex(BlockPos pos) {
      // Masking with 15 keeps the low four bits, so both negative and large coordinates map into 0
      // to 15; for example, -1 & 15 = 15.
      return packIndex(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
   }
   
   // x in bits 0-3, z in bits 4-7, y in bits 8-11
   private static int packIndex(int x, int y, int z) {
      // Example: (3, 2, 5) packs to 3 | 512 | 80 = 595.
      return x << 0 | y << 8 | z << 4;
   }
   
   public SymmetricPairSet computeVisibility() {
      boolean checkFlag = ElementRenderer.isCheckFlag();
      SymmetricPairSet graph = new SymmetricPairSet();
      // Number of marked cells.
      int count = 4096 - this.unmarkedCount;
      if(!checkFlag) {
         // With fewer than 256 cells marked, every face is treated as connected to every other
         // without a flood.
         if(count < 256) {
            graph.setAll(true);
            return graph;
         }
         count = this.unmarkedCount;
      }
      if(count == 0) {
         graph.setAll(false);
         if(!checkFlag) {
            return graph;
         }
      }
      int[] indices = borderIndices;
      int length = indices.length;
      int i = 0;

      while(i < length) {
         if(!checkFlag) {
            int index = indices[i];
            if(!this.visited.get(index)) {
               // A fill marks each cell it reaches as visited, so each open region is flooded
               // once, from its first unvisited border cell.
               graph.connectAll(floodFrom(index));
            }

            ++i;
         }

         if(checkFlag) {
            break;
         }
      }

      return graph;
   }
   
   public Set getReachableDirections(BlockPos pos) {
      return floodFrom(toIndex(pos));
   }
   
   private Set floodFrom(int start) {
      EnumSet directions = EnumSet.noneOf(Direction.class);
      // Breadth-first queue of packed indices. Cells are marked visited when they are queued, so
      // no cell is queued twice.
      ArrayDeque openSet = new ArrayDeque(384);
      openSet.add(Integer.valueOf(start));
      boolean checkFlagClear = ElementRenderer.isCheckFlagClear();
      this.visited.set(start, true);

      while(!openSet.isEmpty()) {
         int index = ((Integer)openSet.poll()).intValue();
         addFaceDirections(index, directions);
         Direction[] values = Direction.VALUES;
         int length = values.length;

         for(int i = 0; i < length; ++i) {
            // A result of -1 means the step would leave the section.
            int neighborIndex = this.neighborIndex(index, values[i]);
            if(!checkFlagClear) {
               return directions;
            }

            if(neighborIndex >= 0 && !this.visited.get(neighborIndex)) {
               this.visited.set(neighborIndex, true);
               openSet.add(Integer.valueOf(neighborIndex));
            }
         }

         if(!checkFlagClear) {
            return directions;
         }
      }

      return directions;
   }
   
   private void addFaceDirections(int packed, Set set) {
      boolean checkFlagClear = ElementRenderer.isCheckFlagClear();
      if(!checkFlagClear) {
         return;
      }

      // A cell on a boundary plane adds that face. For example, corner (0, 0, 0) adds WEST, DOWN
      // and NORTH.
      int x = packed >> 0 & 15;
      if(x == 0) {
         set.add(Direction.WEST);
      } else if(x == 15) {
         set.add(Direction.EAST);
      }

      int y = packed >> 8 & 15;
      if(y == 0) {
         set.add(Direction.DOWN);
      } else if(y == 15) {
         set.add(Direction.UP);
      }

      int z = packed >> 4 & 15;
      if(z == 0) {
         set.add(Direction.NORTH);
      } else if(z == 15) {
         set.add(Direction.SOUTH);
      }
   }
   
   private int neighborIndex(int packed, Direction direction) {
      boolean checkFlagClear = ElementRenderer.isCheckFlagClear();
      int switchCase = DirectionIndexMap.indices[direction.ordinal()];
      if(!checkFlagClear) {
         return switchCase;
      }

      // Cases 1 and 2 step along y, 3 and 4 along z, and 5 and 6 along x, each by that axis's
      // stride.
      switch(switchCase) {
      case 1:
         return (packed >> 8 & 15) == 0?-1:packed - yStride;
      case 2:
         return (packed >> 8 & 15) == 15?-1:packed + yStride;
      case 3:
         return (packed >> 4 & 15) == 0?-1:packed - zStride;
      case 4:
         return (packed >> 4 & 15) == 15?-1:packed + zStride;
      case 5:
         return (packed >> 0 & 15) == 0?-1:packed - xStride;
      case 6:
         return (packed >> 0 & 15) == 15?-1:packed + xStride;
      default:
         return -1;
      }
   }
   
   static {
      // Strides of 1, 16 and 256 match the bit layout used by packIndex.
      xStride = (int)Math.pow(16.0, 0.0);
      yStride = (int)Math.pow(16.0, 2.0);
      // 4096 - 14^3 = 1352 cells lie on at least one boundary plane.
      borderIndices = new int[1352];
      int idx = 0;

      for(int x = 0; x < 16; ++x) {
         for(int y = 0; y < 16; ++y) {
            for(int z = 0; z < 16; ++z) {
               if(x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15) {
                  borderIndices[idx++] = packIndex(x, y, z);
               }
            }
         }
      }

   }
}
