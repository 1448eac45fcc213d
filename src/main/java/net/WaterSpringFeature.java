package net;

/**
 * A spring of flowing water in a cave wall (see BlockPatchFeature).
 */
public class WaterSpringFeature extends BlockPatchFeature {
    public WaterSpringFeature() {
        super(Blocks.FLOWING_WATER);
    }
}
