/*
 * Declares per-player handling, NBT lookup and name listing operations.
 */
package net;

public interface StateAccessor {
   void handle(Player player);

   NBTTagCompound lookup(Player player);

   String[] getNames();
}
