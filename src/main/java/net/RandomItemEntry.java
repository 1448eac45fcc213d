/*
 * Generator that adds one Page to the ArcList, pairing an ItemStack of the item with
 * Items.EMERALD, and only while ReadyTimer.needsSetup() returns true.
 */
package net;

import java.util.Random;

class RandomItemEntry implements Generator
{
    public Item item;
    public RandomIntRange rolls;

    public RandomItemEntry(Item itemIn, RandomIntRange rollsIn)
    {
        this.item = itemIn;
        this.rolls = rollsIn;
    }

    @Override
    public void generate(ArcList data, Random random)
    {
        if (ReadyTimer.needsSetup())
        {
            // The stack size defaults to 1 when rolls is null; otherwise it is drawn from rolls
            // using the caller's Random.
            int i = 1;

            if (this.rolls != null)
            {
                i = this.rolls.next(random);
            }

            data.add(new Page(new ItemStack(this.item, i, 0), Items.EMERALD));
        }
    }
}
