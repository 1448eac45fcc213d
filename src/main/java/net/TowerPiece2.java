package net;

import java.util.List;
import java.util.Random;

public class TowerPiece2 extends BranchingStructurePiece {

    private Block topBlock;
    private Block bottomBlock;
    private static final String[] nbtKeys;

    // Decodes the NBT key names
    static {
        String[] keys = new String[4];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char segmentLength = '\u0002';
        int position = -1;
        decode:
        while (true) {
            int seed = 123;
            position++;
            String segment = encoded.substring(position, position + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0:
                            mask = 4;
                            break;
                        case 1:
                            mask = 104;
                            break;
                        case 2:
                            mask = 34;
                            break;
                        case 3:
                            mask = 62;
                            break;
                        case 4:
                            mask = 6;
                            break;
                        case 5:
                            mask = 72;
                            break;
                        default:
                            mask = 106;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ (seed ^ mask));
                }
                keys[count++] = new String(chars).intern();
                position += segmentLength;
                if (pass == 0) {
                    if (position < length) {
                        segmentLength = encoded.charAt(position);
                    } else {
                        nbtKeys = keys;
                        break decode;
                    }
                } else {
                    if (position < length) {
                        segmentLength = encoded.charAt(position);
                        continue decode;
                    }
                    encoded = "";
                    length = "".length();
                    segmentLength = '\u0002';
                    position = -1;
                }
                seed = 72;
                position++;
                segment = encoded.substring(position, position + segmentLength);
                pass = 0;
            }
        }
    }

    public TowerPiece2() {
    }

    public TowerPiece2(WorldGenStartPiece world, int depth, Random random, IntBounds bounds, Direction dir) {
        super(world, depth);
        this.facing = dir;
        this.boundingBox = bounds;
        this.topBlock = pickBlock(random);
        this.bottomBlock = pickBlock(random);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        final String[] nbtKeys = this.nbtKeys;
        tag.putInt(nbtKeys[3], Block.REGISTRY.getId(this.topBlock));
        tag.putInt(nbtKeys[2], Block.REGISTRY.getId(this.bottomBlock));
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        final String[] nbtKeys = this.nbtKeys;
        this.topBlock = Block.getBlockById(tag.getInt(nbtKeys[1]));
        this.bottomBlock = Block.getBlockById(tag.getInt(nbtKeys[0]));
    }

    private Block pickBlock(Random random) {
        switch (random.nextInt(5)) {
            case 0:
                return Blocks.CARROTS;
            case 1:
                return Blocks.POTATOES;
            default:
                return Blocks.WHEAT;
        }
    }

    public static TowerPiece2 create(WorldGenStartPiece world, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction dir, int depth) {
        IntBounds bounds = IntBounds.transformed(x, y, z, 0, 0, 0, 7, 4, 9, dir);
        return !hasValidState(bounds) || StructureComponent.findIntersecting(pieces, bounds) != null
                ? null
                : new TowerPiece2(world, depth, random, bounds, dir);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        TowerPiece2 self;

        if (this.chainIndex < 0) {
            this.chainIndex = computeAverageHeight(world, bounds);
            if (this.chainIndex < 0) {
                return true;
            }
            self = this;

            self.boundingBox.translate(0, self.chainIndex - self.boundingBox.maxY + 4 - 1, 0);
        }
        fillBlocks(world, bounds, 0, 1, 0, 6, 4, 8, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        fillBlocks(world, bounds, 1, 0, 1, 2, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        fillBlocks(world, bounds, 4, 0, 1, 5, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        fillBlocks(world, bounds, 0, 0, 0, 0, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        fillBlocks(world, bounds, 6, 0, 0, 6, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        fillBlocks(world, bounds, 1, 0, 0, 5, 0, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        fillBlocks(world, bounds, 1, 0, 8, 5, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        fillBlocks(world, bounds, 3, 0, 1, 3, 0, 7, Blocks.WATER.getDefaultState(), Blocks.WATER.getDefaultState(), false);

        for (int i = 1; i <= 7; ++i) {
            placeBlock(world, this.topBlock.getStateFromMeta(MathHelper.randomRange(random, 2, 7)), 1, 1, i, bounds);
            placeBlock(world, this.topBlock.getStateFromMeta(MathHelper.randomRange(random, 2, 7)), 2, 1, i, bounds);
            placeBlock(world, this.bottomBlock.getStateFromMeta(MathHelper.randomRange(random, 2, 7)), 4, 1, i, bounds);
            placeBlock(world, this.bottomBlock.getStateFromMeta(MathHelper.randomRange(random, 2, 7)), 5, 1, i, bounds);
        }

        for (int i1 = 0; i1 < 9; ++i1) {
            for (int j1 = 0; j1 < 7; ++j1) {
                this.placeColumn(world, j1, 4, i1, bounds);
                this.placeSupportBlock(world, Blocks.DIRT.getDefaultState(), j1, -1, i1, bounds);
            }
        }

        return true;
    }

}
