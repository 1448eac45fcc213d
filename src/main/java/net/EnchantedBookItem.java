/*
 * Stores enchantments as a list tag on the stack instead of applying them, and builds, describes
 * and merges those entries. getStoredEnchantments reads the list; addInformation turns each entry
 * into a tooltip name, and addEnchantment merges an IndexedHolder into it. createStack,
 * getSubItems and createRandomStack build new stacks on top of that. Most paths branch on
 * ItemStack.getControlFlag(): when it is null, the loops stop before their first entry is compared
 * or shown, and getSubItems stops after one stack. The static table supplies every tag key used.
 */
package net;

import java.util.List;
import java.util.Random;

public class EnchantedBookItem extends Item {

    /**
     * Key table filled by the static block: entries 4 and 5 are the list keys checked and read, 5
     * is written by addEnchantment, 1 and 2 are the id and level keys written there, and 3 and 0
     * are read by addInformation.
     */
    private static final String[] strings;

    /**
     * Always false, whatever the stack holds.
     */
    @Override
    public boolean isEnchantable(ItemStack itemstack) {
        return false;
    }

    /**
     * Always false, even when entries are stored.
     */
    @Override
    public boolean hasEffect(ItemStack itemstack) {
        return false;
    }

    @Override
    public EnumRarity getRarity(ItemStack itemstack) {
        // Uncommon only when the flag is set and at least one entry is stored; otherwise the Item
        // default applies.
        return ItemStack.getControlFlag() != null && this.getStoredEnchantments(itemstack).size() > 0 ? EnumRarity.UNCOMMON : super.getRarity(itemstack);
    }

    /**
     * With the flag set, an absent tag or a key not of type id 9 yields a new empty ListTag that
     * is not attached to the stack, so callers that add to it must store it back, as
     * addEnchantment does.
     */
    public ListTag getStoredEnchantments(ItemStack itemstack) {
        String controlFlag = ItemStack.getControlFlag();
        NBTTagCompound nbttagcompound = itemstack.getTagCompound();

        // Without the control flag the tag is read directly, unchecked.
        if (controlFlag == null) {
            return (ListTag) nbttagcompound.get(EnchantedBookItem.strings[4]);
        }

        return nbttagcompound != null && nbttagcompound.hasType(EnchantedBookItem.strings[4], 9) ? (ListTag) nbttagcompound.get(EnchantedBookItem.strings[5]) : new ListTag();
    }

    @Override
    public void addInformation(ItemStack itemstack, Player entityhuman, List<String> list, boolean flag) {
        String controlFlag = ItemStack.getControlFlag();
        super.addInformation(itemstack, entityhuman, list, flag);
        ListTag nbttaglist = this.getStoredEnchantments(itemstack);

        // A null list is only possible through the unchecked path above.
        if (nbttaglist != null) {
            for (int i = 0; i < nbttaglist.size(); ++i) {
                String[] astring = EnchantedBookItem.strings;
                short short0 = nbttaglist.getCompound(i).getShort(astring[3]);
                short short1 = nbttaglist.getCompound(i).getShort(astring[0]);

                if (controlFlag == null) {
                    break;
                }

                // Ids with no registered Enchantment are skipped rather than listed.
                if (Enchantment.getById(short0) != null) {
                    list.add(Enchantment.getById(short0).getFullName(short1));
                }
            }

        }
    }

    /**
     * Merges one entry: a stored entry with the same id keeps the higher level, e.g. stored 2 with
     * index 3 becomes 3, while stored 4 stays 4. An unmatched id is appended, and the list is
     * always put back on the tag.
     */
    public void addEnchantment(ItemStack itemstack, IndexedHolder weightedrandomenchant) {
        String controlFlag = ItemStack.getControlFlag();
        ListTag nbttaglist = this.getStoredEnchantments(itemstack);
        boolean flag1 = false;

        for (int i = 0; i < nbttaglist.size(); ++i) {
            NBTTagCompound nbttagcompound = nbttaglist.getCompound(i);

            if (controlFlag == null) {
                break;
            }

            String[] astring = EnchantedBookItem.strings;
            boolean flag2 = nbttagcompound.getShort(astring[1]) == weightedrandomenchant.holder.id;

            if (flag2) {
                short short0 = nbttagcompound.getShort(astring[2]);

                if (short0 < weightedrandomenchant.index) {
                    // The index is cast to short, so values above 32767 wrap.
                    nbttagcompound.putShort(astring[2], (short) weightedrandomenchant.index);
                }
                flag1 = true;
                // Stops at the first match, so only one entry per id is updated.
                break;
            }
        }

        if (controlFlag != null && !flag1) {
            NBTTagCompound nbttagcompound1 = new NBTTagCompound();
            String[] astring1 = EnchantedBookItem.strings;

            nbttagcompound1.putShort(astring1[1], (short) weightedrandomenchant.holder.id);
            nbttagcompound1.putShort(astring1[2], (short) weightedrandomenchant.index);
            nbttaglist.add(nbttagcompound1);
        }

        // Ensures a tag exists before the list is stored into it below.
        if (controlFlag != null && !itemstack.hasTagCompound()) {
            itemstack.setTagCompound(new NBTTagCompound());
        }

        itemstack.getTagCompound().put(EnchantedBookItem.strings[5], nbttaglist);
    }

    /**
     * A new stack of this item holding exactly one stored entry.
     */
    public ItemStack createStack(IndexedHolder weightedrandomenchant) {
        ItemStack itemstack = new ItemStack(this);

        this.addEnchantment(itemstack, weightedrandomenchant);
        return itemstack;
    }

    public void getSubItems(Enchantment enchantmentslot, List<ItemStack> list) {
        String controlFlag = ItemStack.getControlFlag();

        // One stack per level, min to max inclusive: min 1 and max 3 gives levels 1, 2 and 3.
        for (int i = enchantmentslot.getMinLevel(); i <= enchantmentslot.getMaxLevel(); ++i) {
            list.add(this.createStack(new IndexedHolder(enchantmentslot, i)));
            if (controlFlag == null) {
                break;
            }
        }

    }

    public WeightedLoot createRandomStack(Random random) {
        // Uses weight values of 1 for all three loot numbers.
        return this.createRandomStack(random, 1, 1, 1);
    }

    public WeightedLoot createRandomStack(Random random, int i, int j, int k) {
        // The loot holds a plain book enchanted through EnchantmentHelper at level 30, not a stack
        // of this item; i, j and k pass unchanged into WeightedLoot.
        ItemStack itemstack = new ItemStack(Items.BOOK, 1, 0);

        EnchantmentHelper.enchantItem(random, itemstack, 30);
        return new WeightedLoot(itemstack, i, j, k);
    }

    static {
        // Decodes the string table in two passes, each with its own key.
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 3;
        // pos starts at -1 and is pre-incremented, so each chunk starts just after the length
        // character that precedes it.
        int pos = -1;
        int key = 71;
        boolean secondPass = false;

        while (true) {
            ++pos;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j) {
                int mask;

                switch (j % 7) {
                    case 0:
                        mask = 69;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 63;
                        break;
                    case 3:
                        mask = 96;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 107;
                        break;
                }

                // Each character is XORed with key ^ mask, and the mask cycles through seven
                // values by position.
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < packedLength) {
                // The character after a chunk gives the length of the next one.
                chunkLength = packed.charAt(pos);
            } else if (!secondPass) {
                // The second pass resets string, length, position and key, appending its results
                // after the first pass's.
                packed = "";
                packedLength = "".length();
                chunkLength = '\u0012';
                pos = -1;
                key = 107;
                secondPass = true;
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
