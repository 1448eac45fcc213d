package net;

/**
 * The blocks the nether fortress's corridors are built of: nether brick walls, nether brick
 * fence windows, and air inside.
 */
class FancyStructures {
    static final Block wallBlock = Blocks.NETHER_BRICK;
    static final Block windowBlock = Blocks.NETHER_BRICK_FENCE;
    static final Block air = Blocks.AIR;
}
