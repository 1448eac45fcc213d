package net;

import java.awt.Color;

/**
 * The inventory manager: every few ticks, while no other window is open, it takes one step. It swaps the best sword
 * into the first hotbar slot and the best weapon and tools into the hotbar slots from the chosen one on, puts on
 * better armour, and throws out what its finder counts as junk, each step as its setting allows
 * (InventorySlotFinder finds the slots).
 */
public class ChestStealer extends Module2 {
    public final ConfigOption randomOrder = new ConfigOption("Tools", true);
    public final ConfigOption openOnly = new ConfigOption("Sword", true);
    public final ConfigOption autoClose = new ConfigOption("Clean", true);
    public final ConfigOption enabled = new ConfigOption("Armor", true);
    public final NumberSetting<Integer> slots = new NumberSetting<>("Slot", 1, 1, 6, 1);
    public final NumberSetting<Integer> bufferSize = new NumberSetting<>("Blocks", 128, 0, 256, 16);
    private final InventorySlotFinder finder = new InventorySlotFinder(this);
    private final ElapsedTimer timer = new ElapsedTimer();

    public ChestStealer() {
        super("InvManager", Category.PLAYER, new Color(120, 200, 120).getRGB());
    }

    @Dispatch(Event.class)
    public void onMotion(final Event event) {
        final Player player = this.client.player;
        if (!event.isVsync() || player == null || player.openContainer != player.inventoryContainer || !this.timer.hasElapsed(150L)) {
            return;
        }
        if (this.step(player)) {
            this.timer.reset();
        }
    }

    /**
     * Takes the first step that is due; the finders answer -1 where their item already sits in its place.
     */
    private boolean step(final Player player) {
        final int first = this.slots.getValue();
        final int[] hotbar = {0, first, first + 1, first + 2};
        final int[] found = {this.finder.getBestBlockSlot(), this.finder.getBestWeaponSlot(), this.finder.getBestToolSlot(), this.finder.getBestArmorSlot()};
        for (int i = 0; i < found.length; i++) {
            if (found[i] != -1) {
                this.finder.clickSlot(hotbar[i], found[i]);
                return true;
            }
        }
        for (int type = 0; type < 4; type++) {
            final int slot = this.finder.findSlotForItem(type);
            if (slot != -1) {
                // a worse piece worn there is thrown first; the better one then goes on with a shift-click
                if (player.inventoryContainer.getSlot(type + 5).hasItem()) {
                    this.finder.setSlotFlag(type + 5, true);
                } else {
                    this.finder.dropSlot(slot);
                }
                return true;
            }
        }
        final int junk = this.finder.findFirstUsableSlot();
        if (junk != -1) {
            this.finder.setSlotFlag(junk, true);
            return true;
        }
        return false;
    }
}
