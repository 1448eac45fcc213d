/*
 * Draws one module entry of a dropdown list and lets it toggle its module from the keyboard. The
 * entry only reacts while the owning DropdownEntry has it selected and the static string table is
 * set. Its text slides right when selected and back when not.
 */
package net;

public class GuiSlot extends Element2 {

  private DropdownEntry owner;
  private Category tooltip;
  private Module2 slot;
  private Point2D offset;

  public GuiSlot(DropdownEntry listElement, Module2 slot, float x, float y, float w, float h) {
    super(slot.getName2(), x, y, w, h);
    this.offset = new Point2D(0.0D, 0.0D);
    this.slot = slot;
    this.owner = listElement;
  }

  @Override
  public void onKey(int keyCode) {
    String[] array = DropdownEntry.getStringTable();

    if (array != null) {
      // Only the selected slot reacts, and only to key codes 28 and 205; other codes fall through
      // to the superclass unchanged.
      if (this.owner.getSelectedItem() == this.slot) {
        switch (keyCode) {
          case 28:
          case 205:
            this.slot.toggle();
            break;
          default:
            break;
        }
      }
    }

    super.onKey(keyCode);
  }

  @Override
  public void onEvent(ScaleCalculator scaleFactor) {
    String[] array = DropdownEntry.getStringTable();

    // An x of 0.0 marks an offset never placed, so it is put at the resting position x+4 before
    // any lerp runs.
    if (array != null && this.offset.getX() == 0.0D) {
      this.offset.setX(this.getX() + 4.0F);
    }

    if (array != null && this.owner.getSelectedItem() == this.slot) {
      // The step 15/FPS ties the slide speed to frame rate, e.g. at 60 FPS the factor is 0.25 per
      // frame.
      this.offset.lerpTo(this.getX() + 12.0F, 0.0D, 15.0F / Minecraft.getDebugFPS());
    } else {
      this.offset.lerpTo(this.getX() + 4.0F, 0.0D, 15.0F / Minecraft.getDebugFPS());
    }

    // Enabled modules use the shadow font and disabled ones the plain font.
    if (this.slot.isEnabled()) {
      Fonts.shadow.drawStringWithShadow(this.slot.getName2(), (float) this.offset.getX(), this.getY(), -1);
      // without a string table the plain text is drawn as well
      if (array == null) {
        Fonts.plain.drawString(this.slot.getName2(), (float) this.offset.getX(), this.getY(), -1);
      }
    } else {
      Fonts.plain.drawString(this.slot.getName2(), (float) this.offset.getX(), this.getY(), -1);
    }

    super.onEvent(scaleFactor);

    if (Entity2.getInstance() != null) {
      DropdownEntry.setStringTable(new String[3]);
    }

  }

  @Override
  public void onTick() {
    super.onTick();
  }

  public Module2 getSlot() {
    return slot;
  }

}
