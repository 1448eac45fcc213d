/*
 * Four render overloads, each taking a Container with a stack list, an int and a stack, two ints,
 * or an InventoryContainer.
 */
package net;

import java.util.List;

public interface Painter
{
    void render(Container screen, List<ItemStack> list);

    void render(Container screen, int items, ItemStack lines);

    void render(Container screen, int start, int stop);

    void render(Container screen, InventoryContainer drawOptions);
}
