/*
 * Item type variant whose model item is the item form of stone.
 */
package net;

final class StoneVariant extends ItemType
{
    StoneVariant(int paramInt, String paramString)
    {
        super(paramInt, paramString);
    }

    @Override
    public Item createModelType()
    {
        return Item.fromBlock(Blocks.STONE);
    }
}
