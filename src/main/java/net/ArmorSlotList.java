package net;

import java.util.ArrayList;
import java.util.Comparator;

/** The blocks panel of the statistics screen: for each block, how often it was crafted, used and mined. */
class ArmorSlotList extends AbstractItemList
{
    public ArmorSlotList(ButtonListener2 owner, Minecraft mc)
    {
        super(owner, mc);
        this.items = new ArrayList<RegisteredEntry>();
        EntityDataMap stats = ButtonListener2.getStatFile(owner);

        for (RegisteredEntry entry : EntryRegistry.fieldEntries)
        {
            int id = Item.getId(entry.getRegistry());

            if (stats.getValue(entry) > 0 || count(stats, EntryRegistry.fieldSlots[id]) > 0 || count(stats, EntryRegistry.methodSlots[id]) > 0)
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

                if (ArmorSlotList.this.selectedIndex >= 0)
                {
                    int valueA = count(stats, ArmorSlotList.this.columnStat(a, idA));
                    int valueB = count(stats, ArmorSlotList.this.columnStat(b, idB));

                    if (valueA != valueB)
                    {
                        return Integer.compare(valueA, valueB) * ArmorSlotList.this.dragState;
                    }
                }

                return idA - idB;
            }
        };
    }

    static int count(EntityDataMap stats, Achievement stat)
    {
        return stat == null ? 0 : stats.getValue(stat);
    }

    /** The statistic of the sorted column: crafted, used, or the mined entry itself. */
    private Achievement columnStat(RegisteredEntry entry, int id)
    {
        switch (this.selectedIndex)
        {
            case 0:
                return EntryRegistry.fieldSlots[id];
            case 1:
                return EntryRegistry.methodSlots[id];
            default:
                return entry;
        }
    }

    @Override
    protected String getEntryLabel(int column)
    {
        return column == 0 ? "armorslotlist.crafted" : column == 1 ? "armorslotlist.used" : "armorslotlist.mined";
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        RegisteredEntry entry = this.getItem(slotIndex);
        Item item = entry.getRegistry();
        int id = Item.getId(item);
        ButtonListener2.drawSlotOf(this.owner, x + 40, y, item);
        this.drawLabel(EntryRegistry.fieldSlots[id], x + 115, y, slotIndex % 2 == 0);
        this.drawLabel(EntryRegistry.methodSlots[id], x + 165, y, slotIndex % 2 == 0);
        this.drawLabel(entry, x + 215, y, slotIndex % 2 == 0);
    }
}
