package net;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class CommandReplaceItem extends ArgumentParser {

    private static final Map<String, Integer> slotIds = Maps.newHashMap();
    private static final String[] strings;

    static {
        String[] table = new String[30];
        int count = decodeStrings(table, 0, "", '\u0010', 86);
        decodeStrings(table, count, "", '\u0005', 123);
        strings = table;

        for (int i = 0; i < 54; i++) {
            slotIds.put(strings[20] + i, i);
        }
        for (int i = 0; i < 9; i++) {
            slotIds.put(strings[15] + i, i);
        }
        for (int i = 0; i < 27; i++) {
            slotIds.put(strings[17] + i, 9 + i);
        }
        for (int i = 0; i < 27; i++) {
            slotIds.put(strings[0] + i, 200 + i);
        }
        for (int i = 0; i < 8; i++) {
            slotIds.put(strings[29] + i, 300 + i);
        }
        for (int i = 0; i < 15; i++) {
            slotIds.put(strings[13] + i, 500 + i);
        }
        slotIds.put(strings[4], 99);
        slotIds.put(strings[14], 103);
        slotIds.put(strings[23], 102);
        slotIds.put(strings[27], 101);
        slotIds.put(strings[7], 100);
        slotIds.put(strings[3], 400);
        slotIds.put(strings[10], 401);
        slotIds.put(strings[12], 499);
    }

    // Splits the encoded data into length-prefixed chunks and XOR-decodes each one into the table
    private static int decodeStrings(String[] out, int count, String data, int firstLength, int key) {
        int[] mask = {89, 116, 109, 96, 19, 51, 103};
        int chunkLength = firstLength;
        int index = -1;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
            }
            out[count++] = new String(chars).intern();
            index += chunkLength;
            if (index >= data.length()) {
                return count;
            }
            chunkLength = data.charAt(index);
        }
    }

    @Override
    public String getName() {
        return strings[2];
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext iCommandSender) {
        return strings[8];
    }

    @Override
    public void execute(HostContext iCommandSender, String[] astring) throws FormattedException {
        if (astring.length < 1) {
            throw new CommandUsageException(strings[16]);
        }
        boolean isBlock;
        if (astring[0].equals(strings[9])) {
            isBlock = false;
        } else if (astring[0].equals(strings[28])) {
            isBlock = true;
        } else {
            throw new CommandUsageException(strings[16]);
        }

        int index;
        if (isBlock) {
            if (astring.length < 6) {
                throw new CommandUsageException(strings[24]);
            }
            index = 4;
        } else {
            if (astring.length < 4) {
                throw new CommandUsageException(strings[5]);
            }
            index = 2;
        }

        int slot = this.slotId(astring[index++]);
        Item item;
        try {
            item = parseNbt(iCommandSender, astring[index]);
        } catch (CommandSyntaxException commandSyntaxException) {
            if (Block.getBlockByName(astring[index]) != Blocks.AIR) {
                throw commandSyntaxException;
            }
            item = null;
        }
        index++;
        int count = astring.length > index ? parseIntRange(astring[index++], 1, 64) : 1;
        int meta = astring.length > index ? parseInt(astring[index++]) : 0;
        ItemStack itemStack = new ItemStack(item, count, meta);
        if (astring.length > index) {
            String json = buildComponent(iCommandSender, astring, index).getUnformattedText();
            try {
                itemStack.setTagCompound(NbtParser.parse(json));
            } catch (ValidationException nbtParseException) {
                throw new FormattedException(strings[21], nbtParseException.getMessage());
            }
        }
        if (itemStack.getItem() == null) {
            itemStack = null;
        }

        if (isBlock) {
            iCommandSender.applyState(CommandOutputType.AFFECTED_ITEMS, 0);
            BlockPos blockPos = parsePosition(iCommandSender, astring, 1, false);
            TileEntityBase tileEntityBase = iCommandSender.getNetwork().getTileEntity(blockPos);
            if (tileEntityBase == null || !(tileEntityBase instanceof InventoryContainer)) {
                throw new FormattedException(strings[22], blockPos.getX(), blockPos.getY(), blockPos.getZ());
            }
            InventoryContainer iInventory = (InventoryContainer) tileEntityBase;
            if (slot >= 0 && slot < iInventory.getSize()) {
                iInventory.setStack(slot, itemStack);
            }
        } else {
            Entity2 entity2 = getEntity(iCommandSender, astring[1]);
            iCommandSender.applyState(CommandOutputType.AFFECTED_ITEMS, 0);
            if (entity2 instanceof Player) {
                ((Player) entity2).inventoryContainer.detectAndSendChanges();
            }
            if (!entity2.replaceItemInInventory(slot, itemStack)) {
                throw new FormattedException(strings[25], slot, count,
                        itemStack == null ? strings[18] : itemStack.getDisplayComponent());
            }
            if (entity2 instanceof Player) {
                ((Player) entity2).inventoryContainer.detectAndSendChanges();
            }
        }

        iCommandSender.applyState(CommandOutputType.AFFECTED_ITEMS, count);
        sendMessage(iCommandSender, this, strings[6], slot, count,
                itemStack == null ? strings[11] : itemStack.getDisplayComponent());
    }

    private int slotId(String name) throws FormattedException {
        if (!slotIds.containsKey(name)) {
            throw new FormattedException(strings[19], name);
        }
        return slotIds.get(name);
    }

    @Override
    public List<String> tabComplete(HostContext iCommandSender, String[] astring, BlockPos blockPos) {
        if (astring.length == 1) {
            return matchOptions(astring, new String[]{strings[9], strings[26]});
        }
        if (astring.length == 2 && astring[0].equals(strings[9])) {
            return matchOptions(astring, this.getPlayerNames());
        }
        if (astring.length >= 2 && astring.length <= 4 && astring[0].equals(strings[28])) {
            return completeCoordinates(astring, 1, blockPos);
        }
        if ((astring.length == 3 && astring[0].equals(strings[9]))
                || (astring.length == 5 && astring[0].equals(strings[28]))) {
            return filterMatches(astring, slotIds.keySet());
        }
        if ((astring.length == 4 && astring[0].equals(strings[9]))
                || (astring.length == 6 && astring[0].equals(strings[28]))) {
            return filterMatches(astring, Item.REGISTRY.getKeys());
        }
        return null;
    }

    protected String[] getPlayerNames() {
        return MinecraftServer.getServer().getOnlinePlayerNames();
    }

    @Override
    public boolean matchesArgs(String[] astring, int i) {
        return astring.length > 0 && astring[0].equals(strings[1]) && i == 1;
    }
}
