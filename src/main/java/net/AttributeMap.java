/*
 * Holds integer fields in a map keyed by index rather than real item slots. Its item methods are
 * fixed: isEmpty is false, getItem returns EMPTY and setItem does nothing. createContainer always
 * throws. getTypeName returns the id given to the constructor.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class AttributeMap extends SlotArray implements ItemHolder {
   private String containerId;
   private Map<Integer, Integer> values = Maps.newHashMap();

   public AttributeMap(String containerId, ChatComponent title, int slotCount) {
      super(title, slotCount);
      String[] flags = FlagCache.getCache();
      this.containerId = containerId;
      // A null FlagCache makes the constructor store a new five-element array through
      // FlagEntry.store.
      if (flags == null) {
         FlagEntry.store(new String[5]);
      }
   }

   @Override
   public int getFieldValue(int index) {
      String[] flags = FlagCache.getCache();
      boolean present = this.values.containsKey(index);
      // With the cache present, the stored value comes back, or 0 for an unknown index. For
      // example, after setFieldValue(2, 7), index 2 gives 7 and index 3 gives 0.
      if (flags != null) {
         return present ? this.values.get(index) : 0;
      } else {
         // without flags only the presence of the key is reported
         return present ? 1 : 0;
      }
   }

   @Override
   public void setFieldValue(int index, int value) {
      this.values.put(index, value);
   }

   @Override
   public int getFieldCount() {
      // Counts distinct indices set so far; setting the same index again does not grow it.
      return this.values.size();
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public void setItem(TextValue value) {
   }

   @Override
   public TextValue getItem() {
      return TextValue.EMPTY;
   }

   @Override
   public String getTypeName() {
      return this.containerId;
   }

   @Override
   public Container createContainer(PlayerInventory inventory, Player player) {
      throw new UnsupportedOperationException();
   }
}
