/*
 * Pairs an item template with a count range and a weight passed to Ranked, and fills containers
 * from lists of these entries. Each roll picks an entry through WeightedPicker and draws a count
 * uniformly in the range. It then either places one stack of that size in a random slot or places
 * single items one by one. Which path runs, and whether filling stops after the first single item,
 * depends on a flag read once per call from BlockPos2. appendAll builds a new list from an
 * existing one plus extra entries.
 */
package net;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WeightedLoot extends Ranked
{
    private ItemStack itemTemplate;
    private int minCount;
    private int maxCount;

    public WeightedLoot(Item i, int damage, int min, int max, int weight)
    {
        super(weight);
        // The template stack size is 1, so any count above 1 skips the one-stack branch and places
        // single items instead.
        this.itemTemplate = new ItemStack(i, 1, damage);
        this.minCount = min;
        this.maxCount = max;
    }
    public WeightedLoot(ItemStack i, int min, int max, int weight)
    {
        super(weight);
        this.itemTemplate = i;
        this.minCount = min;
        this.maxCount = max;
    }

    public static void fillInventory(Random random, List<WeightedLoot> loot, InventoryContainer inventory, int rolls)
    {
        int c = BlockPos2.getGlobalValue();
        for (int i = 0; i < rolls; i++)
        {
            WeightedLoot item = WeightedPicker.pick(random, loot);
            // The bound is max - min + 1; for example, min 2 and max 4 give a count of 2, 3 or 4.
            // If max is below min, the bound is non-positive and nextInt throws.
            int count = item.minCount + random.nextInt(item.maxCount - item.minCount + 1);
            int start = item.itemTemplate.stackSize;
            if (c != 0)
            {
                // With a template of size 5 and a count of 3, one copy resized to 3 goes into a
                // random slot and the roll ends.
                if (start >= count)
                {
                    ItemStack itemst = item.itemTemplate.copy();
                    itemst.stackSize = count;
                    // The slot is drawn uniformly from the container's size, regardless of its
                    // current contents.
                    inventory.setStack(random.nextInt(inventory.getSize()), itemst);
                    continue;
                }
                // Starting at 0 makes the loop place all count items singly. If the start stayed
                // at the template size, only the items beyond it would be placed.
                start = 0;
            }
            // With the flag cleared, at most one single item is placed before returning
            for (int j = start; j < count; j++)
            {
                ItemStack itemst = item.itemTemplate.copy();
                itemst.stackSize = 1;
                inventory.setStack(random.nextInt(inventory.getSize()), itemst);
                if (c == 0)
                {
                    return;
                }
            }
            if (c == 0)
            {
                return;
            }
        }
    }
    /**
     * Same as fillInventory with the flag test inverted: a zero value from BlockPos2.getFlag takes
     * the stacking path, and a nonzero value stops after one item.
     */
    public static void fillChest(Random random, List<WeightedLoot> loot, SlotContainer2 chest, int rolls)
    {
        int c = BlockPos2.getFlag();
        for (int i = 0; i < rolls; i++)
        {
            WeightedLoot item = WeightedPicker.pick(random, loot);
            int count = item.minCount + random.nextInt(item.maxCount - item.minCount + 1);
            int start = item.itemTemplate.stackSize;
            if (c == 0)
            {
                if (start >= count)
                {
                    ItemStack itemst = item.itemTemplate.copy();
                    itemst.stackSize = count;
                    chest.setStack(random.nextInt(chest.getSize()), itemst);
                    continue;
                }
                start = 0;
            }
            // With the flag set, at most one single item is placed before returning
            for (int j = start; j < count; j++)
            {
                ItemStack itemst = item.itemTemplate.copy();
                itemst.stackSize = 1;
                chest.setStack(random.nextInt(chest.getSize()), itemst);
                if (c != 0)
                {
                    return;
                }
            }
            if (c != 0)
            {
                return;
            }
        }
    }

    /**
     * Returns a new list holding the given entries followed by newItems in order, leaving the
     * input list unchanged.
     */
    public static List<WeightedLoot> appendAll(List<WeightedLoot> loot, WeightedLoot ... newItems) {
        ArrayList<WeightedLoot> list = Lists.newArrayList(loot);
        Collections.addAll(list, newItems);
        return list;
    }
}
