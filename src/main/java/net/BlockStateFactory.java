package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The pieces of a stronghold: which kinds there are, how often each comes and how many times at most,
 * and the choice of the next piece at an open doorway.
 */
final class BlockStateFactory {
   private static final SurfaceBuilder STONES = new StoneSurfaceBuilder((BoundedFilter)null);
   private static List<TrackedEntry> pieceWeights;
   private static Class<? extends AbstractDoorPiece> strongComponentType;
   private static int totalWeight;

   private BlockStateFactory() {
   }

   /** Registers the stronghold pieces under their save names. */
   public static void registerStates() {
      ObjectRegistry.registerPiece(ChestRoomPiece.class, "ChestRoomPiece");
      ObjectRegistry.registerPiece(HallPiece2.class, "HallPiece2");
      ObjectRegistry.registerPiece(RoomPiece4.class, "RoomPiece4");
      ObjectRegistry.registerPiece(BasePiece.class, "BasePiece");
      ObjectRegistry.registerPiece(ChamberPiece.class, "ChamberPiece");
      ObjectRegistry.registerPiece(HallPiece.class, "HallPiece");
      ObjectRegistry.registerPiece(CorridorPiece3.class, "CorridorPiece3");
      ObjectRegistry.registerPiece(LootRoom.class, "LootRoom");
      ObjectRegistry.registerPiece(StartRoom.class, "StartRoom");
      ObjectRegistry.registerPiece(StructureStartPiece.class, "StructureStartPiece");
      ObjectRegistry.registerPiece(RoomPiece7.class, "RoomPiece7");
      ObjectRegistry.registerPiece(CorridorPiece4.class, "CorridorPiece4");
      ObjectRegistry.registerPiece(PortalRoomPiece.class, "PortalRoomPiece");
   }

   /** Resets the counts before a new stronghold is laid out. */
   public static void prepareStructurePieces() {
      pieceWeights = Lists.newArrayList();
      pieceWeights.add(new TrackedEntry(RoomPiece7.class, 35, 0));
      pieceWeights.add(new TrackedEntry(HallPiece.class, 6, 4));
      pieceWeights.add(new TrackedEntry(BasePiece.class, 18, 0));
      pieceWeights.add(new TrackedEntry(CorridorPiece3.class, 18, 0));
      pieceWeights.add(new TrackedEntry(LootRoom.class, 10, 5));
      pieceWeights.add(new TrackedEntry(CorridorPiece4.class, 6, 4));
      pieceWeights.add(new TrackedEntry(StartRoom.class, 6, 4));
      pieceWeights.add(new TrackedEntry(RoomPiece4.class, 6, 3));
      pieceWeights.add(new TrackedEntry(ChestRoomPiece.class, 6, 3));
      pieceWeights.add(new BoundedFilter(ChamberPiece.class, 8, 2));
      pieceWeights.add(new BoundedTrackedEntry(PortalRoomPiece.class, 20, 1));
      strongComponentType = null;
   }

   /** The kind of the piece that the next doorway must get, once. */
   public static void requireClass(Class<? extends AbstractDoorPiece> type) {
      strongComponentType = type;
   }

   // the stone selector of the stronghold walls, under the names its pieces ask for it

   public static SurfaceBuilder create() {
      return STONES;
   }

   public static SurfaceBuilder defaultState() {
      return STONES;
   }

   public static SurfaceBuilder getDefaultState() {
      return STONES;
   }

   public static SurfaceBuilder getStoneSelector() {
      return STONES;
   }

   public static SurfaceBuilder blockSelector() {
      return STONES;
   }

   public static SurfaceBuilder builder() {
      return STONES;
   }

   /** Whether any kind may still be placed; also sums the weights of those that may. */
   private static boolean canAddStructurePieces() {
      boolean any = false;
      totalWeight = 0;

      for (TrackedEntry weight : pieceWeights) {
         if (weight.maxTicks > 0 && weight.ticks < weight.maxTicks) {
            any = true;
         }

         totalWeight += weight.typeId;
      }

      return any;
   }

   private static AbstractDoorPiece createPiece(Class<? extends AbstractDoorPiece> type, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
      if (type == RoomPiece7.class) {
         return RoomPiece7.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == HallPiece.class) {
         return HallPiece.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == BasePiece.class || type == CorridorPiece3.class) {
         return BasePiece.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == LootRoom.class) {
         return LootRoom.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == CorridorPiece4.class) {
         return CorridorPiece4.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == StartRoom.class) {
         return StartRoom.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == RoomPiece4.class) {
         return RoomPiece4.createPiece(pieces, random, x, y, z, facing, depth);
      } else if (type == ChestRoomPiece.class) {
         return ChestRoomPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == ChamberPiece.class) {
         return ChamberPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == PortalRoomPiece.class) {
         return PortalRoomPiece.createPiece(pieces, random, x, y, z, facing, depth);
      } else {
         return null;
      }
   }

   /**
    * Picks a kind by weight among those that may still come at this depth and that fit; when none fits,
    * a short corridor closes the doorway.
    */
   private static AbstractDoorPiece pickPiece(StructureStartPiece start, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
      if (!canAddStructurePieces()) {
         return null;
      }

      if (strongComponentType != null) {
         AbstractDoorPiece piece = createPiece(strongComponentType, pieces, random, x, y, z, facing, depth);
         strongComponentType = null;
         if (piece != null) {
            return piece;
         }
      }

      for (int attempt = 0; attempt < 5; ++attempt) {
         int roll = random.nextInt(Math.max(1, totalWeight));

         for (TrackedEntry weight : pieceWeights) {
            roll -= weight.typeId;
            if (roll < 0) {
               if (!weight.canTrack(depth) || weight == start.holder) {
                  break;
               }

               AbstractDoorPiece piece = createPiece(weight.entityClass, pieces, random, x, y, z, facing, depth);
               if (piece != null) {
                  ++weight.ticks;
                  start.holder = weight;
                  if (!weight.isReady()) {
                     pieceWeights.remove(weight);
                  }

                  return piece;
               }
            }
         }
      }

      IntBounds box = HallPiece2.findFreeBox(pieces, random, x, y, z, facing);
      return box != null && box.minY > 1 ? new HallPiece2(depth, random, box, facing) : null;
   }

   /** Places the next piece at the doorway and queues it to grow its own doorways. */
   public static StructureComponent createNextPiece(StructureStartPiece start, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
      if (depth > 50) {
         return null;
      } else if (Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112) {
         AbstractDoorPiece piece = pickPiece(start, pieces, random, x, y, z, facing, depth + 1);
         if (piece != null) {
            pieces.add(piece);
            start.pieces.add(piece);
         }

         return piece;
      } else {
         return null;
      }
   }
}
