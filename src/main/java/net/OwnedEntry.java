/*
 * A slot entry that, after its own validation, tells its owning anvil container that it changed.
 */
package net;

class OwnedEntry extends SlotArray {
   final AnvilContainer owner;

   OwnedEntry(AnvilContainer container, String name, boolean flag, int i) {
      super(name, flag, i);
      this.owner = container;
   }

   @Override
   public void validate() {
      super.validate();
      this.owner.onSlotChanged(this);
   }
}
