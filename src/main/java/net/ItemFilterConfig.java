package net;

import java.util.Collections;
import java.util.List;

public class ItemFilterConfig implements JsonModel {
   private final boolean enabled;
   private final boolean inverted;
   private final List<Integer> slots;

   public ItemFilterConfig(boolean enabled, boolean inverted, List<Integer> slots) {
      this.enabled = enabled;
      this.inverted = inverted;
      this.slots = slots;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public boolean getInverted() {
      return this.inverted;
   }

   public List<Integer> getSlots() {
      return Collections.unmodifiableList(this.slots);
   }
}
