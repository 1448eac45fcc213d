/*
 * Declares item stack lookups for an inventory and an acceptance check against a world.
 */
package net;

public interface ActionSet {

   int size2();

   ItemStack getFor(ItemInventory inventory);

   ItemStack[] getAllFor(ItemInventory inventory);

   boolean accepts(ItemInventory inventory, World world);

   ItemStack getDefault();
}
