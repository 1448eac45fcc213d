/*
 * An ItemType variant modeled on the double-plant block's item, reporting the paeonia plant type's
 * meta as its variant.
 */
package net;

final class PeonyVariant extends ItemType{

    PeonyVariant(int id, String unlocalizedName) {
        super(id, unlocalizedName);
    }

    @Override
    public Item createModelType() {
        return Item.fromBlock(Blocks.DOUBLE_PLANT);
    }

    @Override
    public int getMetaVariant() {
        return PlantType.PAEONIA.getMeta();
    }
}
