/*
 * Item type variant whose model item is always the boat item.
 */
package net;

final class BirchVariant extends ItemType
{
    BirchVariant(int paramInt, String paramString)
    {
        super(paramInt, paramString);
    }

    @Override
    public Item createModelType()
    {
        return Items.BOAT;
    }
}
