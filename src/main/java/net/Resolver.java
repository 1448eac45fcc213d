/*
 * Maps an item stack to a VariantId.
 */
package net;

public interface Resolver {
    VariantId resolve(ItemStack stack);
}
