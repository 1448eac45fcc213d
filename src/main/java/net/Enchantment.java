/*
 * Base type and static registry for enchantments. The static initialiser builds a string table,
 * creates the id table and name map, then constructs each built-in enchantment; every constructor
 * writes itself into both tables, so they must exist before the first one runs. Afterwards the id
 * table is scanned once to fill allEnchantments in ascending id order. Subclasses override the
 * level, enchantability, damage and hurt hooks; the base versions allow a single level, an
 * enchantability window of 1 + 10 per level up to 5 points wider, and no bonuses.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Enchantment {
    /**
     * Strings produced in the static initialiser; entries are addressed by fixed index for
     * registry names, the error message and translation-key prefixes.
     */
    private static final String[] stringTable;
    /**
     * One slot per id with 256 slots, so ids must lie in 0..255 for the constructor to store them.
     */
    private static final Enchantment[] byIdTable;
    /**
     * Keyed by NamespacedId; a later enchantment with an equal name replaces the earlier entry,
     * since put overwrites.
     */
    private static final Map<NamespacedId, Enchantment> byNameTable;
    /**
     * Snapshot taken at the end of static initialisation, ordered by id with empty slots dropped;
     * enchantments constructed later are not in it.
     */
    public static final Enchantment[] allEnchantments;
    public static final Enchantment ENCHANTMENT_ID_0;
    public static final Enchantment ENCHANTMENT_ID_1;
    public static final Enchantment ENCHANTMENT_ID_2;
    public static final Enchantment ENCHANTMENT_ID_3;
    public static final Enchantment ENCHANTMENT_ID_4;
    public static final Enchantment ENCHANTMENT_ID_5;
    public static final Enchantment ENCHANTMENT_ID_6;
    public static final Enchantment ENCHANTMENT_ID_7;
    public static final Enchantment ENCHANTMENT_ID_8;
    public static final Enchantment ENCHANTMENT_ID_16;
    public static final Enchantment ENCHANTMENT_ID_17;
    public static final Enchantment ENCHANTMENT_ID_18;
    public static final Enchantment ENCHANTMENT_ID_19;
    public static final Enchantment ENCHANTMENT_ID_20;
    public static final Enchantment ENCHANTMENT_ID_21;
    public static final Enchantment ENCHANTMENT_ID_32;
    public static final Enchantment ENCHANTMENT_ID_33;
    public static final Enchantment ENCHANTMENT_ID_34;
    public static final Enchantment ENCHANTMENT_ID_35;
    public static final Enchantment ENCHANTMENT_ID_48;
    public static final Enchantment ENCHANTMENT_ID_49;
    public static final Enchantment ENCHANTMENT_ID_50;
    public static final Enchantment ENCHANTMENT_ID_51;
    public static final Enchantment ENCHANTMENT_ID_61;
    public static final Enchantment ENCHANTMENT_ID_62;
    public final int id;
    private final int weight;
    public EnchantmentType itemType;
    /**
     * Set through setName rather than the constructor; the NamespacedId passed to the constructor
     * is used only as the map key.
     */
    protected String name;

    /**
     * Returns the table slot, which is null for unregistered ids; ids of 256 or more give null,
     * and a negative id gives null when the helper's status string is null.
     */
    public static Enchantment getById(int id) {
        String status = EnchantmentHelper.getstring();
        if (status == null) {
            if (id < 0) {
                return null;
            }
        }
        return id >= Enchantment.byIdTable.length ? null : byIdTable[id];
    }

    /**
     * Registers as a side effect of construction, so an instance cannot exist unregistered; a
     * second enchantment with the same id throws before touching either table.
     */
    protected Enchantment(int id, NamespacedId name, int weight, EnchantmentType itemType) {
        this.id = id;
        this.weight = weight;
        this.itemType = itemType;
        if (Enchantment.byIdTable[id] != null) {
            throw new IllegalArgumentException(Enchantment.stringTable[13]);
        }
        Enchantment.byIdTable[id] = this;
        Enchantment.byNameTable.put(name, this);
    }

    public static Enchantment getByName(String name) {
        // Wraps the plain string in a NamespacedId for the lookup; an unknown name returns null.
        return Enchantment.byNameTable.get(new NamespacedId(name));
    }

    public static Set<NamespacedId> getAllNames() {
        // Returns the map's key set view, which reflects later changes to the map.
        return Enchantment.byNameTable.keySet();
    }

    public int getWeight() {
        return this.weight;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    public int getMinEnchantability(int level) {
        // Example: level 1 gives 11 and level 3 gives 31.
        return 1 + level * 10;
    }

    public int getMaxEnchantability(int level) {
        // Always 5 above the minimum for the same level, so level 1 spans 11 to 16 unless a
        // subclass overrides either method.
        return this.getMinEnchantability(level) + 5;
    }

    public int getDamageModifier(int level, Material material) {
        return 0;
    }

    public float getDamageBonus(int level, CreatureType creatureType) {
        return 0.0f;
    }

    public boolean isCompatibleWith(Enchantment other) {
        // Base rule rejects only pairing an enchantment with itself.
        return this != other;
    }

    public Enchantment setName(String name) {
        // Returns this so subclass constructors can set the name right after registering.
        this.name = name;
        return this;
    }

    public String getTranslationKey() {
        // Null until setName runs, in which case the key ends with the text "null".
        return Enchantment.stringTable[20] + this.name;
    }

    public String getFullName(int level) {
        String translated = Localization.translateKey(this.getTranslationKey());
        // Both halves are translated separately: the enchantment key, then a prefixed key built
        // from the level number, joined by one space.
        return translated + " " + Localization.translateKey(Enchantment.stringTable[4] + level);
    }

    public boolean canApply(ItemStack stack) {
        // Applicability is decided entirely by the item type this enchantment was given.
        return this.itemType.canEnchant(stack.getItem());
    }

    public void onUserHurt(Entity3 user, Entity2 target, int level) {
    }

    public void onTargetHurt(Entity3 user, Entity2 target, int level) {
    }

    static {
        // Decodes the string table chunk by chunk, then registers the built-in enchantments
        String[] strings = new String[28];
        // Next free slot in the 28-entry string array.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first chunk; later lengths are read from the data itself.
        char chunkLength = '\n';
        // Starts at -1 because each pass increments first, which also steps over the length
        // character that ends the previous chunk.
        int pos = -1;
        // XOR key for the current segment; the second segment switches to a different key.
        int key = 1;
        boolean secondPart = false;
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            char[] chars = chunk.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The mask cycles through seven fixed values by position in the chunk, combined
                // with the segment key.
                switch (index % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 104;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            // Interned so identical table entries share one instance.
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            // While data remains, the character at pos gives the next chunk's length.
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // The loop handles exactly two segments; after the second it stops.
            if (secondPart) {
                break;
            }
            // Resets position, length and key so the second segment is read the same way as the
            // first.
            secondPart = true;
            data = "";
            dataLength = "".length();
            chunkLength = '\r';
            pos = -1;
            key = 90;
        }
        stringTable = strings;
        // Created only after the string table and before any constructor below, since constructors
        // write into these.
        byIdTable = new Enchantment[256];
        byNameTable = Maps.newHashMap();
        // Each constructor call registers itself by id and name; ids are not contiguous, leaving
        // gaps such as 9 to 15.
        ENCHANTMENT_ID_0 = new ArmorItem(0, new NamespacedId(Enchantment.stringTable[10]), 10, 0);
        ENCHANTMENT_ID_1 = new ArmorItem(1, new NamespacedId(Enchantment.stringTable[2]), 5, 1);
        ENCHANTMENT_ID_2 = new ArmorItem(2, new NamespacedId(Enchantment.stringTable[14]), 5, 2);
        ENCHANTMENT_ID_3 = new ArmorItem(3, new NamespacedId(Enchantment.stringTable[15]), 2, 3);
        ENCHANTMENT_ID_4 = new ArmorItem(4, new NamespacedId(Enchantment.stringTable[19]), 5, 4);
        ENCHANTMENT_ID_5 = new HeadArmorEnchantment(5, new NamespacedId(Enchantment.stringTable[5]), 2);
        ENCHANTMENT_ID_6 = new EnchantmentId6(6, new NamespacedId(Enchantment.stringTable[12]), 2);
        ENCHANTMENT_ID_7 = new Thorns(7, new NamespacedId(Enchantment.stringTable[7]), 1);
        ENCHANTMENT_ID_8 = new WaterWalker(8, new NamespacedId(Enchantment.stringTable[26]), 2);
        ENCHANTMENT_ID_16 = new DamageEnchantment(16, new NamespacedId(Enchantment.stringTable[21]), 10, 0);
        ENCHANTMENT_ID_17 = new DamageEnchantment(17, new NamespacedId(Enchantment.stringTable[9]), 5, 1);
        ENCHANTMENT_ID_18 = new DamageEnchantment(18, new NamespacedId(Enchantment.stringTable[1]), 5, 2);
        ENCHANTMENT_ID_19 = new Knockback(19, new NamespacedId(Enchantment.stringTable[16]), 5);
        ENCHANTMENT_ID_20 = new FireAspect(20, new NamespacedId(Enchantment.stringTable[22]), 2);
        ENCHANTMENT_ID_21 = new ItemTypeEnchantment(21, new NamespacedId(Enchantment.stringTable[6]), 2, EnchantmentType.WEAPON);
        ENCHANTMENT_ID_32 = new EnchantmentId32(32, new NamespacedId(Enchantment.stringTable[23]), 10);
        ENCHANTMENT_ID_33 = new EnchantmentId33(33, new NamespacedId(Enchantment.stringTable[27]), 1);
        ENCHANTMENT_ID_34 = new EnchantmentId34(34, new NamespacedId(Enchantment.stringTable[0]), 5);
        ENCHANTMENT_ID_35 = new ItemTypeEnchantment(35, new NamespacedId(Enchantment.stringTable[25]), 2, EnchantmentType.DIGGER);
        ENCHANTMENT_ID_48 = new ArrowDamageEnchantment(48, new NamespacedId(Enchantment.stringTable[3]), 10);
        ENCHANTMENT_ID_49 = new EnchantmentArrowKnockback(49, new NamespacedId(Enchantment.stringTable[17]), 2);
        ENCHANTMENT_ID_50 = new FlameEnchantment(50, new NamespacedId(Enchantment.stringTable[24]), 2);
        ENCHANTMENT_ID_51 = new ArrowItem(51, new NamespacedId(Enchantment.stringTable[11]), 1);
        ENCHANTMENT_ID_61 = new ItemTypeEnchantment(61, new NamespacedId(Enchantment.stringTable[18]), 2, EnchantmentType.FISHING_ROD);
        ENCHANTMENT_ID_62 = new FishingRodItem(62, new NamespacedId(Enchantment.stringTable[8]), 2, EnchantmentType.FISHING_ROD);
        List<Enchantment> registered = Lists.newArrayList();
        // Scanning the id table rather than the name map gives allEnchantments ascending id order.
        for (Enchantment enchantment : Enchantment.byIdTable) {
            if (enchantment != null) {
                registered.add(enchantment);
            }
        }
        allEnchantments = registered.toArray(new Enchantment[registered.size()]);
    }
}
