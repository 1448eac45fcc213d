package net;

class SlotBinding extends Button {
   private final GameOption slot;

   final OptionsScreen owner;

   private SlotBinding(OptionsScreen owner, int id, int x, int y, int width, int height, GameOption slot) {
      super(id, x, y, width, height, OptionsScreen.getLabelFor(owner, slot));
      this.owner = owner;
      this.slot = slot;
   }

   /**
    * Returns the slot associated to this button
    */
   static GameOption getSlot(SlotBinding binding) {
      return binding.slot;
   }

}
