package net;

import java.util.List;
import java.util.Random;

public class HutPiece extends WeightedPieceBase {

    private boolean spawned;
    private static final String[] nbtKeys;

    static {
        String[] keys = new String[3];
        int count = 0;
        String encoded = "";
        int encodedLen = encoded.length();
        char chunkLen = '\u0005';

        int start = -1;
        l1:
        while (true) {
            start++;
            char[] chars = encoded.substring(start, start + chunkLen).toCharArray();
            int charLen = chars.length;
            char[] chars1 = chars;
            int key = 74;
            int index = 0;
            while (true) {
                int len = charLen;
                char[] chars2 = chars1;
                int keyCopy = key;
                charLen = len;
                if (len <= index) {
                    break;
                }

                char[] chars3 = chars1;
                int keyVal = key;
                int pos = index;
                char ch = chars3[pos];
                int mask;
                switch (index % 7) {
                    case 0: // '\0'
                        mask = 53;
                        break;

                    case 1: // '\001'
                        mask = 29;
                        break;

                    case 2: // '\002'
                        mask = 54;
                        break;

                    case 3: // '\003'
                        mask = 36;
                        break;

                    case 4: // '\004'
                        mask = 2;
                        break;

                    case 5: // '\005'
                        mask = 117;
                        break;

                    default:
                        mask = 19;
                        break;
                }
                chars3[pos] = (char) (ch ^ (keyVal ^ mask));
                index++;
            }
            String decoded = (new String(chars1)).intern();
            int len2 = charLen;
            keys[count++] = decoded;
            if ((start += chunkLen) < encodedLen) {
                chunkLen = encoded.charAt(start);
                continue;
            }

            nbtKeys = keys;
            break;
        }
    }

    public HutPiece() {
    }

    public HutPiece(int componentType, Random random, IntBounds boundingBox, Direction facing) {
        super(componentType);
        this.facing = facing;
        this.boundingBox = boundingBox;
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        spawned = tag.getBoolean(nbtKeys[1]);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.putBoolean(nbtKeys[2], spawned);
    }

    public static HutPiece create(List<StructureComponent> list, Random random, int x, int y, int z, int componentType, Direction facing) {
        IntBounds bounds = IntBounds.transformed(x, y, z, -2, 0, 0, 7, 8, 9, facing);
        return !isValidBox(bounds) || StructureComponent.findIntersecting(list, bounds) != null ? null : new HutPiece(componentType, random, bounds, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        fillWithBlocks(world, bounds, 0, 2, 0, 6, 7, 7, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 0, 0, 5, 1, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 2, 1, 5, 2, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 3, 2, 5, 3, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 4, 3, 5, 4, 7, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 2, 0, 1, 4, 2, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 5, 2, 0, 5, 4, 2, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 5, 2, 1, 5, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 5, 5, 2, 5, 5, 3, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 5, 3, 0, 5, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 5, 3, 6, 5, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 5, 8, 5, 5, 8, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 1, 6, 3, bounds);
        placeBlock(world, Blocks.NETHER_BRICK_FENCE.getDefaultState(), 5, 6, 3, bounds);
        fillWithBlocks(world, bounds, 0, 6, 3, 0, 6, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 6, 3, 6, 6, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 6, 8, 5, 7, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 8, 8, 4, 8, 8, Blocks.NETHER_BRICK_FENCE.getDefaultState(), Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        boolean flag = spawned;
        // Place the chest only once, and only when its position lies inside the bounds being generated
        if (!flag && bounds.containsPoint(new BlockPos(getWorldX(3, 5), getWorldY(5), getWorldZ(3, 5)))) {
            spawned = true;
            world.setBlockState(new BlockPos(getWorldX(3, 5), getWorldY(5), getWorldZ(3, 5)), Blocks.MOB_SPAWNER.getDefaultState(), 2);
            TileEntityBase blockEntity = world.getTileEntity(new BlockPos(getWorldX(3, 5), getWorldY(5), getWorldZ(3, 5)));
            if (blockEntity instanceof TileEntityInventoryHolder)
                ((TileEntityInventoryHolder) blockEntity).getInventory().setEntityId(nbtKeys[0]);
        }
        int x = 0;
        do {
            if (x > 6)
                break;
            for (int z = 0; z <= 6; z++)
                fillDownward(world, Blocks.NETHER_BRICK.getDefaultState(), x, -1, z, bounds);

            x++;
        } while (true);
        return true;
    }
}
