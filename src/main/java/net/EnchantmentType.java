package net;

/** Which items an enchantment may go on. */
public enum EnchantmentType {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_TORSO,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    public boolean canEnchant(Item item) {
        if (this == ALL) {
            return true;
        }
        if (this == BREAKABLE && item.isDamageable()) {
            return true;
        }
        if (item instanceof LeatherArmorItem) {
            if (this == ARMOR) {
                return true;
            }
            int slot = ((LeatherArmorItem) item).slot;
            return slot == 0 ? this == ARMOR_HEAD : slot == 2 ? this == ARMOR_LEGS : slot == 1 ? this == ARMOR_TORSO : slot == 3 && this == ARMOR_FEET;
        }
        if (item instanceof WeaponItem) {
            return this == DIGGER;
        }
        if (item instanceof SwordItem) {
            return this == WEAPON;
        }
        if (item instanceof BowItem) {
            return this == BOW;
        }
        return item instanceof ChargedBlockItem && this == FISHING_ROD;
    }
}
