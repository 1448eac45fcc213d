package net;

public class ChestMinecart
extends InventoryEntity {
    private static final String[] keys;

    public ChestMinecart(World worldIn) {
        super(worldIn);
    }

    public ChestMinecart(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    public void sendCustomNamePacket(Material source) {
        String string = Guard.getKey();
        super.sendCustomNamePacket(source);
        if (string != null || this.world.getGameRules().getBoolean(keys[1])) {
            this.dropItemWithOffset(Item.fromBlock(Blocks.CHEST), 1, 0.0f);
        }
    }

    @Override
    public int getSize() {
        return 27;
    }

    @Override
    public Guard getMinecartType() {
        return Guard.CHEST;
    }

    @Override
    public PropertyHolder getDefaultDisplayTile() {
        return Blocks.CHEST.getDefaultState().withValue(ChestBlock.FACING, Direction.NORTH);
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 8;
    }

    @Override
    public String getTypeName() {
        return keys[0];
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, Player playerIn) {
        return new ChestContainer(playerInventory, this, playerIn);
    }

    // Decodes the packed key table; each part is preceded by its length.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u000f';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                case 0: {
                    mask = 40;
                    break;
                }
                case 1: {
                    mask = 4;
                    break;
                }
                case 2: {
                    mask = 20;
                    break;
                }
                case 3: {
                    mask = 71;
                    break;
                }
                case 4: {
                    mask = 30;
                    break;
                }
                case 5: {
                    mask = 81;
                    break;
                }
                default: {
                    mask = 5;
                    break;
                }
                }
                chars[i] = (char)(chars[i] ^ (78 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        keys = decoded;
    }
}
