package net;

import java.util.Random;

/**
 * One thing a fishing rod can pull out, with its weight among the others of its group: the stack, worn up to a
 * share of its durability, and for treasure enchanted at random.
 */
public class FishingLoot extends Ranked {
    private final ItemStack stack;
    private float maxDamagePercent;
    private boolean enchantable;

    public FishingLoot(ItemStack stack, int weight) {
        super(weight);
        this.stack = stack;
    }

    public FishingLoot setMaxDamagePercent(float percent) {
        this.maxDamagePercent = percent;
        return this;
    }

    public FishingLoot setEnchantable() {
        this.enchantable = true;
        return this;
    }

    public ItemStack generate(Random random) {
        ItemStack result = this.stack.copy();
        if (this.maxDamagePercent > 0.0F) {
            int maxDamage = (int) (this.maxDamagePercent * this.stack.getMaxDamage());
            int damage = result.getMaxDamage() - random.nextInt(random.nextInt(Math.max(1, maxDamage)) + 1);
            if (damage > maxDamage) {
                damage = maxDamage;
            }
            result.setItemDamage(Math.max(1, damage));
        }
        if (this.enchantable) {
            EnchantmentHelper.enchantItem(random, result, 30);
        }
        return result;
    }
}
