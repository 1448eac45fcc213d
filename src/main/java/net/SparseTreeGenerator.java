/*
 * Produces copies of an ItemStack template. Each copy is optionally damaged by a random amount
 * limited by density times the template's maximum damage, and optionally enchanted at level 30.
 * setDensity and enable return this, so they can be chained before generate.
 */
package net;

import java.util.Random;

public class SparseTreeGenerator
extends Ranked {
    private final ItemStack treeTemplate;
    private float density;
    private boolean enabled;

    public SparseTreeGenerator(ItemStack treeTemplate, int rank) {
        super(rank);
        this.treeTemplate = treeTemplate;
    }

    public ItemStack generate(Random rand) {
        ItemStack copy = this.treeTemplate.copy();
        if (this.density > 0.0f) {
            // half is density times max damage, truncated; with density 0.5 and max damage 100 it
            // is 50, and the damage applied below is then clamped into 1..50.
            int half = (int)(this.density * (float)this.treeTemplate.getMaxDamage());
            int wear = copy.getMaxDamage() - rand.nextInt(rand.nextInt(half) + 1);
            if (wear > half) {
                wear = half;
            }
            if (wear < 1) {
                wear = 1;
            }
            copy.setItemDamage(wear);
        }
        if (this.enabled) {
            EnchantmentHelper.enchantItem(rand, copy, 30);
        }
        return copy;
    }

    public SparseTreeGenerator setDensity(float density) {
        this.density = density;
        return this;
    }

    public SparseTreeGenerator enable() {
        this.enabled = true;
        return this;
    }
}
