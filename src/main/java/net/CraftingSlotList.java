package net;

import java.util.ArrayList;
import java.util.Comparator;

/** The items panel of the statistics screen: for each item, how often it was used up, crafted and used. */
class CraftingSlotList extends AbstractItemList
{
    public CraftingSlotList(ButtonListener2 owner, Minecraft mc)
    {
        super(owner, mc);
        this.items = new ArrayList<RegisteredEntry>();
        EntityDataMap stats = ButtonListener2.getStatFile(owner);

        for (RegisteredEntry entry : EntryRegistry.methodEntries)
        {
            int id = Item.getId(entry.getRegistry());

            if (stats.getValue(entry) > 0 || ArmorSlotList.count(stats, EntryRegistry.staticSlots[id]) > 0 || ArmorSlotList.count(stats, EntryRegistry.fieldSlots[id]) > 0)
            {
                this.items.add(entry);
            }
        }

        this.comparator = new Comparator<RegisteredEntry>()
        {
            @Override
            public int compare(RegisteredEntry a, RegisteredEntry b)
            {
                int idA = Item.getId(a.getRegistry());
                int idB = Item.getId(b.getRegistry());

                if (CraftingSlotList.this.selectedIndex >= 0)
                {
                    int valueA = ArmorSlotList.count(stats, CraftingSlotList.this.columnStat(a, idA));
                    int valueB = ArmorSlotList.count(stats, CraftingSlotList.this.columnStat(b, idB));

                    if (valueA != valueB)
                    {
                        return Integer.compare(valueA, valueB) * CraftingSlotList.this.dragState;
                    }
                }

                return idA - idB;
            }
        };
    }

    /** The statistic of the sorted column: used up, crafted, or the used entry itself. */
    private Achievement columnStat(RegisteredEntry entry, int id)
    {
        switch (this.selectedIndex)
        {
            case 0:
                return EntryRegistry.staticSlots[id];
            case 1:
                return EntryRegistry.fieldSlots[id];
            default:
                return entry;
        }
    }

    @Override
    protected String getEntryLabel(int column)
    {
        return column == 0 ? "stat.staticSlots" : column == 1 ? "stat.fieldSlots" : "stat.methodEntries";
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        RegisteredEntry entry = this.getItem(slotIndex);
        Item item = entry.getRegistry();
        int id = Item.getId(item);
        ButtonListener2.drawSlotOf(this.owner, x + 40, y, item);
        this.drawLabel(EntryRegistry.staticSlots[id], x + 115, y, slotIndex % 2 == 0);
        this.drawLabel(EntryRegistry.fieldSlots[id], x + 165, y, slotIndex % 2 == 0);
        this.drawLabel(entry, x + 215, y, slotIndex % 2 == 0);
    }
}
