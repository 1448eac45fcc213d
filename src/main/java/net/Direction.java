package net;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public enum Direction implements Named {
    DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

    public static final Direction[] VALUES = new Direction[6];
    public static final Direction[] HORIZONTALS = new Direction[4];
    private static final Map<String, Direction> BY_NAME = new HashMap<String, Direction>();
    private static boolean expanded = true;
    private static boolean locked;
    private final int index;
    private final int oppositeIndex;
    private final int horizontalIndex;
    private final String name;
    private final Axis axis;
    private final BlockPos2 offset;

    Direction(int index, int oppositeIndex, int horizontalIndex, String name, Axis axis, int x, int y, int z) {
        this.index = index;
        this.oppositeIndex = oppositeIndex;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.offset = new BlockPos2(x, y, z);
    }

    public int getIndex() {
        return this.index;
    }

    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public Axis getAxis() {
        return this.axis;
    }

    public Direction getOpposite() {
        return VALUES[this.oppositeIndex];
    }

    public Direction rotateY() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public Direction rotateYCCW() {
        switch (this) {
            case NORTH: return WEST;
            case EAST: return NORTH;
            case SOUTH: return EAST;
            case WEST: return SOUTH;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    public int getOffsetX() {
        return this.offset.getX();
    }

    public int getOffsetY() {
        return this.offset.getY();
    }

    public int getOffsetZ() {
        return this.offset.getZ();
    }

    public BlockPos2 getOffset() {
        return this.offset;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static Direction byName(String name) {
        return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    public static Direction byIndex(int index) {
        return VALUES[Math.abs(index % VALUES.length)];
    }

    public static Direction byHorizontalIndex(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    public static Direction fromAngle(double angle) {
        return byHorizontalIndex(MathHelper.floor(angle / 90.0D + 0.5D) & 3);
    }

    public static Direction random(Random random) {
        return values()[random.nextInt(values().length)];
    }

    public static boolean isExpanded() {
        return expanded;
    }

    public static void setExpanded(boolean value) {
        expanded = value;
    }

    public static boolean isLocked() {
        return locked;
    }

    static {
        for (Direction direction : values()) {
            VALUES[direction.index] = direction;
            if (direction.getAxis().isHorizontal()) {
                HORIZONTALS[direction.horizontalIndex] = direction;
            }
            BY_NAME.put(direction.getName(), direction);
        }
    }
}
