/*
 * Button bound to one PlayerModelPart, whose caption the owning OptionsScreen supplies at
 * construction.
 */
package net;

class SlotBinding extends Button {
   private final PlayerModelPart slot;

   final OptionsScreen owner;

   SlotBinding(OptionsScreen owner, int id, int x, int y, int width, int height, PlayerModelPart slot) {
      // The caption is computed once here and is not refreshed by this class when the part's state
      // changes.
      super(id, x, y, width, height, OptionsScreen.getLabelFor(owner, slot));
      this.owner = owner;
      this.slot = slot;
   }

   /**
    * Returns the slot associated to this button
    */
   static PlayerModelPart getSlot(SlotBinding binding) {
      // Static accessor, so callers holding the button can read the private part without an
      // instance method.
      return binding.slot;
   }

}
