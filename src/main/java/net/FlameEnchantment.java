/*
 * Bow enchantment with one level whose translation name is "arrowFire" and whose enchantability
 * window is fixed at 20 to 50, whatever the level.
 */
package net;

public class FlameEnchantment extends Enchantment {
    public FlameEnchantment(int id, NamespacedId name, int weight) {
        super(id, name, weight, EnchantmentType.BOW);
        // Named after super registers it; until this call the translation key would end in "null".
        setName("arrowFire");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 20;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
