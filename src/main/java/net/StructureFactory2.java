package net;

import java.util.List;
import java.util.Random;

public class StructureFactory2 {
   private static final SlotInfo[] primaryTypes;
   private static final SlotInfo[] secondaryTypes;
   private static final String[] lookupNames;

   public static void registerClasses() {
      ObjectRegistry.registerPiece(HousePiece.class, lookupNames[10]);
      ObjectRegistry.registerPiece(CorridorPiece.class, lookupNames[13]);
      ObjectRegistry.registerPiece(LargeRoomPiece.class, lookupNames[1]);
      ObjectRegistry.registerPiece(Igloo.class, lookupNames[4]);
      ObjectRegistry.registerPiece(Cave.class, lookupNames[8]);
      ObjectRegistry.registerPiece(ShrinePiece.class, lookupNames[7]);
      ObjectRegistry.registerPiece(SmallHutPiece.class, lookupNames[9]);
      ObjectRegistry.registerPiece(FlaggedRoomPieceB.class, lookupNames[6]);
      ObjectRegistry.registerPiece(SmallRoomPiece.class, lookupNames[11]);
      ObjectRegistry.registerPiece(FlaggedRoomPieceA.class, lookupNames[2]);
      ObjectRegistry.registerPiece(LargeHousePiece.class, lookupNames[0]);
      ObjectRegistry.registerPiece(HutPiece.class, lookupNames[14]);
      ObjectRegistry.registerPiece(TallRoomPiece.class, lookupNames[5]);
      ObjectRegistry.registerPiece(TallerRoomPiece.class, lookupNames[3]);
      ObjectRegistry.registerPiece(PieceStart.class, lookupNames[12]);
   }

   private static WeightedPieceBase createByType(SlotInfo type, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction direction, int depth) {
      String pieceName = StructureComponent.getPieceName();
      Class pieceClass = type.type;

      try {
         if (pieceName != null && pieceClass == LargeRoomPiece.class) {
            return LargeRoomPiece.createPiece(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == HousePiece.class) {
            return HousePiece.createPiece(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == TallRoomPiece.class) {
            return TallRoomPiece.create(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == TallerRoomPiece.class) {
            return TallerRoomPiece.create(pieces, random, x, y, z, depth, direction);
         } else if (pieceName != null && pieceClass == HutPiece.class) {
            return HutPiece.create(pieces, random, x, y, z, depth, direction);
         } else if (pieceName != null && pieceClass == ShrinePiece.class) {
            return ShrinePiece.createPiece(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == SmallRoomPiece.class) {
            return SmallRoomPiece.create(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == FlaggedRoomPieceA.class) {
            return FlaggedRoomPieceA.createPiece(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == FlaggedRoomPieceB.class) {
            return FlaggedRoomPieceB.createPiece(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == Igloo.class) {
            return Igloo.create(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == Cave.class) {
            return Cave.create(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null && pieceClass == SmallHutPiece.class) {
            return SmallHutPiece.create(pieces, random, x, y, z, direction, depth);
         } else if (pieceName != null) {
            return pieceClass == LargeHousePiece.class ? LargeHousePiece.createPiece(pieces, random, x, y, z, direction, depth) : null;
         } else {
            // without a piece name the final check still compares against the first type
            return pieceClass == LargeRoomPiece.class ? LargeHousePiece.createPiece(pieces, random, x, y, z, direction, depth) : null;
         }
      } catch (WrappedException exception) {
         throw unwrap(exception);
      }
   }

   static WeightedPieceBase create(SlotInfo type, List pieces, Random random, int x, int y, int z, Direction direction, int depth) {
      return createByType(type, pieces, random, x, y, z, direction, depth);
   }

   static SlotInfo[] getPrimaryTypes() {
      return primaryTypes;
   }

   static SlotInfo[] getSecondaryTypes() {
      return secondaryTypes;
   }

   private static WrappedException unwrap(WrappedException exception) {
      return exception;
   }

   static {
      String[] decoded = new String[15];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int offset = -1;

      outer:
      while(true) {
         int key = 52;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int pass = -1;

         while(true) {
            int mode = pass;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;

            while(true) {
               if(charCount <= index) {
                  String value = new String(chars).intern();
                  switch(mode) {
                  case 0:
                     decoded[count++] = value;
                     if((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                     }
                     break outer;
                  default:
                     decoded[count++] = value;
                     if((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                     }
                     // first table done, switch to the second one
                     packed = "";
                     packedLength = "".length();
                     chunkLength = '\u0005';
                     offset = -1;
                     break;
                  }
                  key = 8;
                  offset++;
                  chunk = packed.substring(offset, offset + chunkLength);
                  pass = 0;
                  break;
               }

               char current = chars[index];
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 1;
                  break;
               case 1:
                  mask = 119;
                  break;
               case 2:
                  mask = 36;
                  break;
               case 3:
                  mask = 76;
                  break;
               case 4:
                  mask = 113;
                  break;
               case 5:
                  mask = 51;
                  break;
               default:
                  mask = 107;
               }

               chars[index] = (char)(current ^ (key ^ mask));
               index++;
            }
         }
      }

      lookupNames = decoded;
      primaryTypes = new SlotInfo[]{new SlotInfo(LargeRoomPiece.class, 30, 0, true), new SlotInfo(HousePiece.class, 10, 4), new SlotInfo(TallRoomPiece.class, 10, 4), new SlotInfo(TallerRoomPiece.class, 10, 3), new SlotInfo(HutPiece.class, 5, 2), new SlotInfo(ShrinePiece.class, 5, 1)};
      secondaryTypes = new SlotInfo[]{new SlotInfo(SmallRoomPiece.class, 25, 0, true), new SlotInfo(SmallHutPiece.class, 15, 5), new SlotInfo(FlaggedRoomPieceA.class, 5, 10), new SlotInfo(FlaggedRoomPieceB.class, 5, 10), new SlotInfo(Igloo.class, 10, 3, true), new SlotInfo(Cave.class, 7, 2), new SlotInfo(LargeHousePiece.class, 5, 2)};
   }
}
