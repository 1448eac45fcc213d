package net;

import java.util.List;

public class SaddleItem extends Item {

    public SaddleItem() {
        setMaxStackSize(1);
    }

    /**
     * Checks that the tag is valid, holds a string entry of at most 32 characters
     * and a second required string entry.
     */
    public static boolean isValidMount(NBTTagCompound tag) {
        boolean validTag = TagChecker.isValid(tag);
        if (validTag && tag.hasType(strings[1], 8)) {
            var value = tag.getString(strings[10]);
            if (value != null) {
                int size = value.length();
                if (size <= 32)
                    return tag.hasType(strings[2], 8);
            }
        }
        return false;
    }

    public static int getStoredCount(ItemStack saddle) {
        var nbt = saddle.getTagCompound();
        return nbt.getInt(strings[3]);
    }


    @Override
    public String getDisplayName(ItemStack stack) {
        if (stack.hasTagCompound()) {
            var nbt = stack.getTagCompound();
            var variantId = nbt.getString(strings[10]);
            if (!TextUtil.isEmptyString(variantId)) {
                return variantId;
            }
        }
        return super.getDisplayName(stack);
    }

    @Override
    public void addInformation(ItemStack stack, Player player, List<String> tooltip, boolean advanced) {
        if (stack.hasTagCompound()) {
            var nbt = stack.getTagCompound();
            String packet = nbt.getString(strings[11]);
            if (!TextUtil.isEmptyString(packet)) {
                tooltip.add(TextFormatting.GRAY + Localization.formatKey(strings[0], packet));
            }
            int count = nbt.getInt(strings[7]);
            tooltip.add(TextFormatting.GRAY + Localization.translateKey(strings[8] + count));
        }
    }


    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        if (!world.isRemote) {
            this.restoreEntities(stack, player);
        }
        player.openBook(stack);
        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
        return stack;
    }


    private void restoreEntities(ItemStack stack, Player player) {
        NBTTagCompound nbt = null;
        nbt = stack != null ? stack.getTagCompound() : nbt;

        if (nbt != null) {
            if (!nbt.getBoolean(strings[6])) {
                nbt.putBoolean(strings[4], true);
                if (!isValidMount(nbt)) {
                    return;
                }

                ListTag itemList = nbt.getList(strings[5], 8);
                String stringTag;
                ChatComponent component;

                for (int i = 0; i < itemList.size(); i++) {
                    stringTag = itemList.getString(i);
                    try {
                        component = ComponentResolver.resolve(player, ExpressionAdapter.fromJson(stringTag), player);
                    } catch (Exception e) {
                        component = new NamedTag(stringTag);
                    }
                    itemList.set(i, new StringTag(ExpressionAdapter.toJson(component)));
                }

                nbt.put(strings[9], itemList);

                // Sync the updated stack to the client when it is the held item.
                if (player instanceof Player2 && player.getHeldItem() == stack) {
                    Slot2 slot2 = player.inventoryContainer.getSlot(player.inventory, player.inventory.currentItem);
                    ((Player2) player).connection.sendPacket(new SlotUpdatePacket3(0, slot2.stackLimit, stack));
                }
            }
        }
    }


    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }



    static final String[] strings;
    // Decodes the string table.
    static {
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int offset = -1;
        outer:
        while (true) {
            int xorBase = 110;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                char[] charArray = chunk.toCharArray();
                for (int i = 0; i < charArray.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 88;
                            break;
                        case 1:
                            key = 117;
                            break;
                        case 2:
                            key = 45;
                            break;
                        case 3:
                            key = 113;
                            break;
                        case 4:
                            key = 52;
                            break;
                        case 5:
                            key = 74;
                            break;
                        default:
                            key = 84;
                            break;
                    }
                    charArray[i] = (char) (charArray[i] ^ (xorBase ^ key));
                }
                decoded[count++] = new String(charArray).intern();
                if (mode == 0) {
                    if ((offset += chunkLength) < dataLength) {
                        chunkLength = data.charAt(offset);
                    } else {
                        break outer;
                    }
                } else {
                    if ((offset += chunkLength) < dataLength) {
                        chunkLength = data.charAt(offset);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0005';
                    offset = -1;
                }
                xorBase = 70;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }

        strings = decoded;
    }
}
