/*
 * Defines a small room piece with a door at its near end, an opening at its far end and optional
 * openings on the left and right. `createPiece` builds the oriented box and rejects it if it is
 * too small or overlaps. The constructor then draws the door type and both side flags from
 * `random`, in that order. `writeAdditional` and `readAdditional` store the flags under names from
 * `TAG_KEYS`. `addComponents` attaches a forward piece and, when a flag is set, side pieces.
 * `generate` carves matching gaps in the side walls.
 */
package net;

import java.util.List;
import java.util.Random;

public class RoomPiece7 extends AbstractDoorPiece {
   private boolean leftRoom;
   private boolean rightRoom;
   /**
    * Holds four names, filled once by the static block below.
    */
   private static final String[] TAG_KEYS;

   static {
      // Decodes the tag key names from two packed segments
      String[] keys = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      int partLength = 5;
      int index = -1;
      int seed = 14;
      boolean lastSegment = false;
      while (true) {
         ++index;
         // Each segment is `partLength` chars long. Every char is XORed with `seed ^ mask`, where
         // `mask` cycles through seven fixed values by position.
         char[] chars = packed.substring(index, index + partLength).toCharArray();
         for (int k = 0; k < chars.length; ++k) {
            int mask;
            switch (k % 7) {
               case 0:
                  mask = 64;
                  break;
               case 1:
                  mask = 79;
                  break;
               case 2:
                  mask = 24;
                  break;
               case 3:
                  mask = 88;
                  break;
               case 4:
                  mask = 108;
                  break;
               case 5:
                  mask = 127;
                  break;
               default:
                  mask = 8;
                  break;
            }
            chars[k] = (char)(chars[k] ^ (seed ^ mask));
         }
         keys[count++] = new String(chars).intern();
         // The char right after a segment gives the next segment's length. The pre-increment at
         // the loop top then steps past that length char.
         if ((index += partLength) < packedLength) {
            partLength = packed.charAt(index);
         } else if (!lastSegment) {
            lastSegment = true;
            packed = "";
            packedLength = packed.length();
            partLength = 4;
            index = -1;
            seed = 71;
         } else {
            break;
         }
      }
      TAG_KEYS = keys;
   }

   public RoomPiece7() {
   }

   public RoomPiece7(int n, Random random, IntBounds bounds, Direction facing) {
      super(n);
      this.facing = facing;
      // `random` is called in a fixed order: door type, then the left flag, then the right flag.
      // Reordering these calls changes which rooms a given seed produces.
      this.type = this.randomType(random);
      this.boundingBox = bounds;
      // Each side flag is set independently, with `nextInt(2)` giving a one-in-two chance.
      this.leftRoom = random.nextInt(2) == 0;
      this.rightRoom = random.nextInt(2) == 0;
   }

   @Override
   protected void writeAdditional(NBTTagCompound tag) {
      super.writeAdditional(tag);
      tag.putBoolean(TAG_KEYS[1], this.leftRoom);
      tag.putBoolean(TAG_KEYS[3], this.rightRoom);
   }

   @Override
   protected void readAdditional(NBTTagCompound tag) {
      super.readAdditional(tag);
      this.leftRoom = tag.getBoolean(TAG_KEYS[2]);
      this.rightRoom = tag.getBoolean(TAG_KEYS[0]);
   }

   @Override
   public void addComponents(StructureComponent component, List<StructureComponent> components, Random random) {
      // The cast requires `component` to be a `StructureStartPiece`; any other type throws
      // `ClassCastException`.
      this.generateForward((StructureStartPiece)component, components, random, 1, 1);
      if (this.leftRoom) {
         this.generateLeft((StructureStartPiece)component, components, random, 1, 2);
      }
      if (this.rightRoom) {
         this.generateRight((StructureStartPiece)component, components, random, 1, 2);
      }
   }

   public static RoomPiece7 createPiece(List<StructureComponent> components, Random random, int x, int y, int z, Direction direction, int n) {
      // The sizes 5, 5 and 7 match the local box 0..4, 0..4, 0..6 that `generate` fills. The -1 x
      // and y offsets are applied before rotation by `direction`.
      IntBounds buildingBounds = IntBounds.transformed(x, y, z, -1, -1, 0, 5, 5, 7, direction);
      // Returns null when the box fails `isLargeEnough` or meets an existing piece, so callers
      // must handle a null result.
      return !isLargeEnough(buildingBounds) || StructureComponent.findIntersecting(components, buildingBounds) != null
         ? null
         : new RoomPiece7(n, random, buildingBounds, direction);
   }

   @Override
   public boolean generate(World world, Random random, IntBounds bounds) {
      // If `checkArea` reports true, nothing is placed and the method returns false.
      if (this.checkArea(world, bounds)) {
         return false;
      } else {
         // Fills the whole 5 by 5 by 7 local box first. The doors and gaps below then cut into
         // that shell.
         this.fillBoxState(world, bounds, 0, 0, 0, 4, 4, 6, true, random, BlockStateFactory.create());
         this.placeStructure(world, random, bounds, this.type, 1, 1, 0);
         // The entrance at z 0 uses the randomly chosen `type`, while the far end at z 6 is always
         // a plain opening.
         this.placeStructure(world, random, bounds, DoorType.OPENING, 1, 1, 6);
         // Each of the four wall spots, two at z 1 and two at z 5, gets a torch independently,
         // with the chance argument 0.1.
         this.placeRandomBlock(world, bounds, random, 0.1F, 1, 2, 1, Blocks.TORCH.getDefaultState());
         this.placeRandomBlock(world, bounds, random, 0.1F, 3, 2, 1, Blocks.TORCH.getDefaultState());
         this.placeRandomBlock(world, bounds, random, 0.1F, 1, 2, 5, Blocks.TORCH.getDefaultState());
         this.placeRandomBlock(world, bounds, random, 0.1F, 3, 2, 5, Blocks.TORCH.getDefaultState());
         if (this.leftRoom) {
            // Clears a 3 by 3 gap (y 1..3, z 2..4) in the x 0 wall. This happens only when
            // `leftRoom` is set, the same condition under which `addComponents` attaches a left
            // piece.
            this.fillBlocks(world, bounds, 0, 1, 2, 0, 3, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         }
         if (this.rightRoom) {
            this.fillBlocks(world, bounds, 4, 1, 2, 4, 3, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
         }
         return true;
      }
   }
}
