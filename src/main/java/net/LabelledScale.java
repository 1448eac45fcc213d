package net;

/** The ladder's sound (Block.MATERIAL_FIRE): steps by its own name, breaks with the sound of wood. */
final class LabelledScale extends NamedScale {
    LabelledScale(String name, float volume, float pitch) {
        super(name, volume, pitch);
    }

    @Override
    public String getLabel() {
        return Block.MATERIAL_WOOD.getLabel();
    }
}
