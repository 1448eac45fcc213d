/*
 * Forwards single-slot changes to minecraft.controller.sendSlot and ignores bulk, property and
 * whole-inventory updates. Also holds a shared static 45-slot SlotArray and a static label string.
 */
package net;

import java.util.List;

public class SlotListener implements Painter {
   private final Minecraft minecraft;
   private static String label;

   static {
      if (getLabel() != null) {
         setLabel("");
      }

   }

   /** The creative inventory's display grid: five rows of nine, refilled as the list scrolls. */
   private static final SlotArray container = new SlotArray("", true, 45);

   public static SlotArray getContainer() {
      return container;
   }

   public SlotListener(Minecraft minecraft) {
      this.minecraft = minecraft;
   }

   @Override
   public void render(Container container, List<ItemStack> items) {
   }

   @Override
   public void render(Container container, int slot, ItemStack stack) {
      // The arguments go out as (stack, slot), the reverse of the order they arrive in.
      this.minecraft.controller.sendSlot(stack, slot);
   }

   @Override
   public void render(Container container, int type, int value) {
   }

   @Override
   public void render(Container container, InventoryContainer inventory) {
   }

   public static void setLabel(String label) {
      SlotListener.label = label;
   }

   public static String getLabel() {
      return label;
   }
}
