/*
 * Exposes a collection of NamedOption2 as a JsonModel. The constructor keeps the caller's
 * collection itself, so later changes to it show through getItems.
 */
package net;

import java.util.Collection;

public class ItemHolder2 implements JsonModel {
   private final Collection<NamedOption2> items;

   public ItemHolder2(Collection<NamedOption2> items) {
      this.items = items;
   }

   public Collection<NamedOption2> getItems() {
      return this.items;
   }
}
