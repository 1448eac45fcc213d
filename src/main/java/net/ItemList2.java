package net;

import java.util.List;

/** What the spectator menu shows at one moment: the page it is on, the nine hotbar items and the selected slot. */
public class ItemList2
{
    private final List<Handler> items;
    private final int selectedSlot;

    public ItemList2(EntryProvider page, List<Handler> items, int selectedSlot)
    {
        this.items = items;
        this.selectedSlot = selectedSlot;
    }

    public Handler getItem(int slot)
    {
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : StateHistory.defaultState;
    }

    /** The selected slot, -1 when none is. */
    public int getSize()
    {
        return this.selectedSlot;
    }
}
