/*
 * Feeds key codes from packet and input events into a TabMenu, setting up its tabs once on the
 * first packet seen while TitleScreen's shared items array is non-null, then hands every event on
 * to ColorModule.
 */
package net;

public class FlashOverlay extends ColorModule {

  private TabMenu color;
  private boolean initialized;

  public FlashOverlay() {
    color = new TabMenu(4.0F, 20.0F, 92.0F);
    initialized = false;
  }

  @Override
  public void onPacket(ParticleEffect packet) {
    if (TitleScreen.getSharedItems() != null) {
      // The initialized flag keeps initTabs to a single call, made only after shared items exist.
      if (!initialized) {
        color.initTabs();
        initialized = true;
      }
      color.handleKey(packet.getType());
    }
    super.onPacket(packet);
  }

  @Override
  public void onInput(Toggle event) {
    color.handleKey(event.getLevel());
    super.onInput(event);
  }

  @Override
  public void onLoad() {
    super.onLoad();
  }

}
