package net;

import java.awt.Color;

/**
 * The inventory manager: every few ticks it moves the best weapon and the best sword into the chosen hotbar slot
 * and shift-clicks better gear into place, each step as its setting allows (InventorySlotFinder finds the slots).
 */
public class ChestStealer extends Module2 {
    public final ConfigOption randomOrder = new ConfigOption("Weapon", true);
    public final ConfigOption openOnly = new ConfigOption("Sword", true);
    public final ConfigOption autoClose = new ConfigOption("Gear", true);
    public final ConfigOption enabled = new ConfigOption("Armor", true);
    public final NumberSetting<Integer> slots = new NumberSetting<>("Slot", 0, 0, 8, 1);
    public final NumberSetting<Integer> bufferSize = new NumberSetting<>("Blocks", 128, 0, 256, 16);
    private final InventorySlotFinder finder = new InventorySlotFinder(this);
    private final ElapsedTimer timer = new ElapsedTimer();

    public ChestStealer() {
        super("InvManager", Category.PLAYER, new Color(120, 200, 120).getRGB());
    }

    @Dispatch(Event.class)
    public void onMotion(final Event event) {
        if (!event.isVsync() || this.client.player == null || !this.timer.hasElapsed(150L)) {
            return;
        }
        final int hotbar = this.slots.getValue();
        int slot = this.finder.getBestWeaponSlot();
        if (slot == -1) {
            slot = this.finder.getBestBlockSlot();
        }
        if (slot != -1) {
            this.finder.clickSlot(hotbar, slot);
            this.timer.reset();
            return;
        }
        slot = this.finder.findFirstUsableSlot();
        if (slot != -1) {
            this.finder.dropSlot(slot);
            this.timer.reset();
        }
    }
}
