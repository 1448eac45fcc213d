package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {

    private static final Random random;
    private static final SizeAccumulator enchantBuffer;
    private static final AccumulatingEffect floatContext;
    private static final ListenerPair attackerContext;
    private static final PairHolder2 targetContext;
    // When set, the methods below take their alternate paths
    private static String stringValue;
    private static final String[] tagNames;

    static {
        // Decodes the tag name table
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0003';
        setstring((String) null);
        int position = -1;
        int key = 80;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 63;
                        break;
                    case 3:
                        mask = 3;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0002';
            position = -1;
            key = 18;
            lastPart = true;
        }
        tagNames = decoded;
        random = new Random();
        enchantBuffer = new SizeAccumulator(null);
        floatContext = new AccumulatingEffect(null);
        attackerContext = new ListenerPair(null);
        targetContext = new PairHolder2(null);
    }

    public static int getEnchantLevel(int enchantID, ItemStack stack) {
        String state = getstring();
        if (state == null && stack == null) {
            return 0;
        }
        ListTag tagList = stack.getEnchantmentTagList();
        if (tagList == null) {
            return 0;
        }
        for (int i = 0; i < tagList.size(); i++) {
            NBTTagCompound tagCompound = tagList.getCompound(i);
            short id = tagCompound.getShort(tagNames[1]);
            short level = tagList.getCompound(i).getShort(tagNames[2]);
            if (state != null) {
                break;
            }
            if (id == enchantID) {
                return level;
            }
        }
        return 0;
    }

    public static Map<Integer, Integer> readEnchantments(ItemStack stack) {
        String state = getstring();
        Map<Integer, Integer> map = Maps.newLinkedHashMap();
        ListTag tagList = (state == null && stack.getItem() == Items.ENCHANTED_BOOK) ? Items.ENCHANTED_BOOK.getStoredEnchantments(stack) : stack.getEnchantmentTagList();
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                NBTTagCompound tagCompound = tagList.getCompound(i);
                short id = tagCompound.getShort(tagNames[4]);
                short level = tagList.getCompound(i).getShort(tagNames[0]);
                if (state != null) {
                    return map;
                }
                map.put((int) id, (int) level);
            }
        }
        return map;
    }

    public static void writeEnchantments(Map<Integer, Integer> enchantments, ItemStack stack) {
        String state = getstring();
        ListTag tagList = new ListTag();
        for (Iterator<Integer> i = enchantments.keySet().iterator(); i.hasNext();) {
            int integer = i.next();
            Enchantment enchant = Enchantment.getById(integer);
            if (state != null) {
                stack.getTagCompound().remove(tagNames[3]);
                return;
            }
            if (enchant != null) {
                NBTTagCompound tagCompound = new NBTTagCompound();
                tagCompound.putShort(tagNames[4], (short) integer);
                tagCompound.putShort(tagNames[0], (short) enchantments.get(integer).intValue());
                tagList.add(tagCompound);
                if (stack.getItem() == Items.ENCHANTED_BOOK) {
                    Items.ENCHANTED_BOOK.addEnchantment(stack, new IndexedHolder(enchant, enchantments.get(integer).intValue()));
                }
            }
        }
        if (state != null) {
            return;
        }
        if (tagList.size() > 0) {
            if (stack.getItem() != Items.ENCHANTED_BOOK) {
                stack.setTagInfo(tagNames[5], tagList);
            }
        } else if (stack.isItemEnchanted()) {
            stack.getTagCompound().remove(tagNames[3]);
        }
    }

    public static int getMaxEnchantLevel(int enchantId, ItemStack[] stackEquipments) {
        String state = getstring();
        if (stackEquipments == null) {
            return 0;
        }
        int result = 0;
        for (ItemStack stackEquipment : stackEquipments) {
            int level = getEnchantLevel(enchantId, stackEquipment);
            if (state != null) {
                break;
            }
            if (level > result) {
                result = level;
            }
        }
        return result;
    }

    private static void applyEnchantments(ActionCallback playerEnchantInvoker, ItemStack weapon) {
        String state = getstring();
        if (state == null && weapon == null) {
            return;
        }
        ListTag tagList = weapon.getEnchantmentTagList();
        if (tagList == null) {
            return;
        }
        for (int playerEnchant = 0; playerEnchant < tagList.size(); playerEnchant++) {
            NBTTagCompound tagCompound = tagList.getCompound(playerEnchant);
            short id = tagCompound.getShort(tagNames[4]);
            short level = tagList.getCompound(playerEnchant).getShort(tagNames[0]);
            if (state != null) {
                return;
            }
            if (Enchantment.getById(id) != null) {
                playerEnchantInvoker.accept(Enchantment.getById(id), level);
            }
        }
    }

    private static void applyAllEnchantments(ActionCallback playerEnchantInvoker, ItemStack[] stackEquipments) {
        String state = getstring();
        for (ItemStack stackEquipment : stackEquipments) {
            applyEnchantments(playerEnchantInvoker, stackEquipment);
            if (state != null) {
                break;
            }
        }
    }

    public static int calculateXpCost(ItemStack[] stackEquipments, Material damagesource) {
        enchantBuffer.total = 0;
        String state = getstring();
        enchantBuffer.sizeField = damagesource;
        applyAllEnchantments(enchantBuffer, stackEquipments);
        int total = enchantBuffer.total;
        if (state != null) {
            return total;
        }
        if (total > 25) {
            enchantBuffer.total = 25;
        } else if (total < 0) {
            enchantBuffer.total = 0;
        }
        return (enchantBuffer.total + 1 >> 1) + random.nextInt((enchantBuffer.total >> 1) + 1);
    }

    public static float getDamageBonus(ItemStack stack, CreatureType tag) {
        floatContext.total = 0.0f;
        floatContext.source = tag;
        applyEnchantments(floatContext, stack);
        return floatContext.total;
    }

    public static void applyAttackerEnchants(Entity3 entityliving, Entity2 entity) {
        String state = getstring();
        attackerContext.owner = entity;
        attackerContext.target = entityliving;
        Entity2 checked = entityliving;
        if (state == null) {
            if (entityliving != null) {
                applyAllEnchantments(attackerContext, entityliving.getInventory());
            }
            checked = entity;
        }
        if (checked instanceof Player) {
            applyEnchantments(attackerContext, entityliving.getHeldItem());
        }
    }

    public static void applyTargetEnchants(Entity3 entityliving, Entity2 entity) {
        String state = getstring();
        targetContext.identifier = entityliving;
        targetContext.target = entity;
        if (state == null && entityliving != null) {
            applyAllEnchantments(targetContext, entityliving.getInventory());
        }
        if (entityliving instanceof Player) {
            applyEnchantments(targetContext, entityliving.getHeldItem());
        }
    }

    public static int getFortuneLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_19.id, entityliving.getHeldItem());
    }

    public static int getEfficiencyLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_20.id, entityliving.getHeldItem());
    }

    public static int getProtectionLevel(Entity2 entityliving) {
        return getMaxEnchantLevel(Enchantment.ENCHANTMENT_ID_5.id, entityliving.getInventory());
    }

    public static int getThornsLevel(Entity2 entityliving) {
        return getMaxEnchantLevel(Enchantment.ENCHANTMENT_ID_8.id, entityliving.getInventory());
    }

    public static int getEfficiencyLevelOf(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_32.id, entityliving.getHeldItem());
    }

    public static boolean hasSilkTouch(Entity3 entityliving) {
        String state = getstring();
        int index = getEnchantLevel(Enchantment.ENCHANTMENT_ID_33.id, entityliving.getHeldItem());
        if (state == null) {
            index = index > 0 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    public static int getLootingLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_21.id, entityliving.getHeldItem());
    }

    public static int getKnockbackLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_61.id, entityliving.getHeldItem());
    }

    public static int getSmiteLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_62.id, entityliving.getHeldItem());
    }

    public static int getUnbreakingLevel(Entity3 entityliving) {
        return getEnchantLevel(Enchantment.ENCHANTMENT_ID_35.id, entityliving.getHeldItem());
    }

    public static boolean hasFrostWalker(Entity3 entityliving) {
        String state = getstring();
        int index = getMaxEnchantLevel(Enchantment.ENCHANTMENT_ID_6.id, entityliving.getInventory());
        if (state == null) {
            index = index > 0 ? 1 : 0;
        }
        return (index & 1) != 0;
    }

    public static ItemStack findEnchantedItem(Enchantment type, Entity3 entityliving) {
        ItemStack[] itemStackEquipments = entityliving.getInventory();
        String state = getstring();
        for (ItemStack itemStackEquipment : itemStackEquipments) {
            if (state != null) {
                break;
            }
            if (itemStackEquipment != null && getEnchantLevel(type.id, itemStackEquipment) > 0) {
                return itemStackEquipment;
            }
        }
        return null;
    }

    public static int calculateEnchantability(Random random, int i, int j, ItemStack itemstack) {
        Item item = itemstack.getItem();
        String state = getstring();
        int k = item.getItemEnchantability();
        if (state != null) {
            return Math.max(i, 1);
        }
        if (k <= 0) {
            return 0;
        }
        if (j > 15) {
            j = 15;
        }
        int l = random.nextInt(8) + 1 + (j >> 1) + random.nextInt(j + 1);
        if (i == 0) {
            return Math.max(l / 3, 1);
        }
        if (i == 1) {
            return l * 2 / 3 + 1;
        }
        return Math.max(l, j * 2);
    }

    public static ItemStack enchantItem(Random random, ItemStack itemstack, int i) {
        String state = getstring();
        List<IndexedHolder> list = buildEnchantmentList(random, itemstack, i);
        boolean flag = itemstack.getItem() == Items.BOOK;
        if (flag) {
            itemstack.setItem(Items.ENCHANTED_BOOK);
        }
        if (state == null && list == null) {
            return itemstack;
        }
        for (IndexedHolder next : list) {
            if (state != null) {
                itemstack.addEnchantment(next.holder, next.index);
                break;
            }
            if (flag) {
                Items.ENCHANTED_BOOK.addEnchantment(itemstack, next);
            } else {
                itemstack.addEnchantment(next.holder, next.index);
            }
        }
        return itemstack;
    }

    public static List<IndexedHolder> buildEnchantmentList(Random random, ItemStack itemstack, int i) {
        Item item = itemstack.getItem();
        String state = getstring();
        int k = item.getItemEnchantability();
        int l;
        if (state != null) {
            l = k;
        } else {
            if (k <= 0) {
                return null;
            }
            k /= 2;
            l = 1 + random.nextInt((k >> 1) + 1) + random.nextInt((k >> 1) + 1) + i;
        }
        int j1 = (int) (l * (1.0F + (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F) + 0.5F);
        if (state == null && j1 < 1) {
            j1 = 1;
        }
        List<IndexedHolder> arraylist = null;
        Map<Integer, IndexedHolder> map = getAvailableEnchantments(j1, itemstack);
        if (state == null && map == null) {
            return arraylist;
        }
        if (!map.isEmpty()) {
            IndexedHolder picked = (IndexedHolder) WeightedPicker.pick(random, map.values());
            if (picked != null) {
                arraylist = Lists.newArrayList();
                arraylist.add(picked);
                for (int remaining = j1; random.nextInt(50) <= remaining; remaining >>= 1) {
                    Iterator<Integer> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer integer = iterator.next();
                        boolean compatible = true;
                        for (IndexedHolder data : arraylist) {
                            if (!data.holder.isCompatibleWith(Enchantment.getById(integer.intValue()))) {
                                compatible = false;
                                break;
                            }
                        }
                        if (!compatible) {
                            iterator.remove();
                        }
                    }
                    if (!map.isEmpty()) {
                        arraylist.add((IndexedHolder) WeightedPicker.pick(random, map.values()));
                    }
                }
            }
        }
        return arraylist;
    }

    public static Map<Integer, IndexedHolder> getAvailableEnchantments(int i, ItemStack itemstack) {
        String state = getstring();
        Item item = itemstack.getItem();
        HashMap<Integer, IndexedHolder> hashmap = null;
        boolean flag = itemstack.getItem() == Items.BOOK;
        Enchantment[] enchantments = Enchantment.allEnchantments;
        int index = 0;
        while (index < enchantments.length) {
            Enchantment enchantment = enchantments[index];
            if (state != null) {
                continue;
            }
            if (enchantment != null && (enchantment.itemType.canEnchant(item) || flag)) {
                for (int k = enchantment.getMinLevel(); k <= enchantment.getMaxLevel(); k++) {
                    if (i >= enchantment.getMinEnchantability(k) && i <= enchantment.getMaxEnchantability(k)) {
                        if (hashmap == null) {
                            hashmap = Maps.newHashMap();
                        }
                        hashmap.put(enchantment.id, new IndexedHolder(enchantment, k));
                    }
                }
            }
            index++;
        }
        HashMap<Integer, IndexedHolder> result = hashmap;
        if (Entity2.getMarkers() != null) {
            setstring("");
        }
        return result;
    }

    public static void setstring(String value) {
        stringValue = value;
    }

    public static String getstring() {
        return stringValue;
    }

    private static WrappedException wrapException(WrappedException exception) {
        return exception;
    }
}
