package net;

public enum ArmorMaterial {
    LEATHER(5, new int[] {1, 3, 2, 1}, 15),
    CHAIN(15, new int[] {2, 5, 4, 1}, 12),
    IRON(15, new int[] {2, 6, 5, 2}, 9),
    GOLD(7, new int[] {2, 5, 3, 1}, 25),
    DIAMOND(33, new int[] {3, 8, 6, 3}, 10);

    private static final int[] BASE_DURABILITY = new int[] {11, 16, 15, 13};
    private final int durabilityFactor;
    private final int[] reductionAmounts;
    private final int enchantability;

    ArmorMaterial(int durabilityFactor, int[] reductionAmounts, int enchantability) {
        this.durabilityFactor = durabilityFactor;
        this.reductionAmounts = reductionAmounts;
        this.enchantability = enchantability;
    }

    /** The damage that armor of this material takes before it breaks, by armor slot (0 helmet .. 3 boots). */
    public int getProtection(int slot) {
        return BASE_DURABILITY[slot] * this.durabilityFactor;
    }

    /** The damage reduction that armor of this material gives, by armor slot. */
    public int getDurability(int slot) {
        return this.reductionAmounts[slot];
    }

    /** The name the armor's model textures carry (models/armor/<name>_layer_1 and _2). */
    public String getName() {
        return this == CHAIN ? "chainmail" : this.name().toLowerCase();
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    public Item getRepairItem() {
        switch (this) {
            case LEATHER: return Items.LEATHER;
            case CHAIN: return Items.IRON_INGOT;
            case GOLD: return Items.GOLD_INGOT;
            case IRON: return Items.IRON_INGOT;
            case DIAMOND: return Items.DIAMOND;
            default: return null;
        }
    }
}
