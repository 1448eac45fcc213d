package net;

/** The ladder's sound (Block.MATERIAL_FIRE): steps by its own name, breaks (and so is placed) with the sound of wood. */
final class LabelledScale extends NamedScale {
    LabelledScale(String name, float volume, float pitch) {
        super(name, volume, pitch);
    }

    @Override
    public String getLabelWithSuffix() {
        return Block.MATERIAL_WOOD.getLabelWithSuffix();
    }
}
