/*
 * Chooses and chains structure pieces and holds the loot weight table they share. registerPieces
 * ties four piece classes to decoded ids. createChainedPiece is the entry point: it checks depth
 * and distance limits, then rolls a piece type in createPiece. When the structure marker is set,
 * it also adds the piece to the list and lets it attach further components.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructurePieceGenerator {
    /**
     * Built once in the static block; getPieceWeights hands out this same mutable list.
     */
    private static final List<WeightedLoot> pieceWeights;
    private static final String[] strings;

    static {
        // Decodes the XOR-encoded piece ids, stored as length-prefixed chunks in two parts
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first part starts with a chunk length of 10 and XOR key 18. Once it is used up, the
        // packed string, a length of 8 and key 30 are swapped in for a second pass, and exhausting
        // that pass ends the loop.
        char chunkLength = '\n';
        int offset = -1;
        int xorKey = 18;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 122;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 59;
                        break;
                    case 4:
                        key = 66;
                        break;
                    case 5:
                        key = 98;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (xorKey ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            offset = -1;
            xorKey = 30;
            secondPart = true;
        }
        strings = decoded;
        pieceWeights = Lists.newArrayList(new WeightedLoot[]{new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 1, 3, 5), new WeightedLoot(Items.REDSTONE, 0, 4, 9, 5), new WeightedLoot(Items.DYE, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new WeightedLoot(Items.DIAMOND, 0, 1, 2, 3), new WeightedLoot(Items.COAL, 0, 3, 8, 10), new WeightedLoot(Items.BREAD, 0, 1, 3, 15), new WeightedLoot(Items.IRON_PICKAXE, 0, 1, 1, 1), new WeightedLoot(Item.fromBlock(Blocks.RAIL), 0, 4, 8, 1), new WeightedLoot(Items.MELON_SEEDS, 0, 2, 4, 10), new WeightedLoot(Items.PUMPKIN_SEEDS, 0, 2, 4, 10), new WeightedLoot(Items.SADDLE, 0, 1, 1, 3), new WeightedLoot(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1)});
    }

    /**
     * Ids are taken from the decoded array in the order 0, 3, 1, 2.
     */
    public static void registerPieces() {
        ObjectRegistry.registerPiece(StraightPiece.class, strings[0]);
        ObjectRegistry.registerPiece(CrossingPiece.class, strings[3]);
        ObjectRegistry.registerPiece(CrossingPiece2.class, strings[1]);
        ObjectRegistry.registerPiece(CorridorPiece2.class, strings[2]);
    }

    private static StructureComponent createPiece(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        String marker = StructureComponent.getMarker();
        // The roll is 0..99. With a marker, 80 and up gives CorridorPiece2, 70..79 gives
        // CrossingPiece2 and below 70 gives StraightPiece. Without one, 80 and up tries
        // CrossingPiece2. E.g. a roll of 75 yields a crossing with a marker but a straight piece
        // without.
        int roll = random.nextInt(100);
        int threshold = 80;
        if (marker != null) {
            if (roll >= 80) {
                IntBounds box = CorridorPiece2.createBoundingBox(pieces, random, x, y, z, facing);
                if (box != null) {
                    return new CorridorPiece2(depth, random, box, facing);
                }
                return null;
            }
            threshold = 70;
        }

        if (roll >= threshold) {
            IntBounds box = CrossingPiece2.createBoundingBox(pieces, random, x, y, z, facing);
            if (box != null) {
                return new CrossingPiece2(depth, random, box, facing);
            }
            // Without a marker, a failed crossing falls back to a straight piece; with one, the
            // attempt just fails.
            if (marker != null) {
                return null;
            }
        }

        IntBounds box = StraightPiece.createBoundingBox(pieces, random, x, y, z, facing);
        if (box != null) {
            return new StraightPiece(depth, random, box, facing);
        }
        return null;
    }

    private static StructureComponent createNextPiece(StructureComponent parent, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        String marker = StructureComponent.getMarker();
        if (marker != null) {
            // Depth above 8 stops chaining in both branches.
            if (depth > 8) {
                return null;
            }
            // Pieces stay within 80 blocks of their parent
            if (Math.abs(x - parent.getBoundingBox().minX) > 80) {
                return null;
            }
            // The same limit applies on z, e.g. parent minZ 100 and z 181 differ by 81 and end the
            // chain.
            if (Math.abs(z - parent.getBoundingBox().minZ) > 80) {
                return null;
            }
        } else if (depth > 8) {
            return null;
        }

        // The new piece is created one level deeper, so the depth check above bounds the chain.
        StructureComponent piece = createPiece(pieces, random, x, y, z, facing, depth + 1);
        if (marker == null || piece == null) {
            return piece;
        }
        // The piece is added to the list before addComponents runs, so it is already present while
        // it attaches its own components. Without a marker, the piece is returned unregistered.
        pieces.add(piece);
        piece.addComponents(parent, pieces, random);
        return piece;
    }

    /**
     * Accepts a raw list and delegates unchanged.
     */
    static StructureComponent createChainedPiece(StructureComponent parent, List pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        return createNextPiece(parent, pieces, random, x, y, z, facing, depth);
    }

    static List getPieceWeights() {
        return pieceWeights;
    }
}
