package net;

/** Where a lever sits and which way it points: on a wall, or on a floor or ceiling along x or z. */
public enum LeverFacing implements Named {
    DOWN_X(0, "down_x", Direction.DOWN),
    EAST(1, "east", Direction.EAST),
    WEST(2, "west", Direction.WEST),
    SOUTH(3, "south", Direction.SOUTH),
    NORTH(4, "north", Direction.NORTH),
    UP_Z(5, "up_z", Direction.UP),
    UP_X(6, "up_x", Direction.UP),
    DOWN_Z(7, "down_z", Direction.DOWN);

    private static final LeverFacing[] BY_META = new LeverFacing[values().length];
    private final int meta;
    private final String name;
    private final Direction facing;

    LeverFacing(int meta, String name, Direction facing) {
        this.meta = meta;
        this.name = name;
        this.facing = facing;
    }

    public int getMetadata() {
        return this.meta;
    }

    public Direction getFacing() {
        return this.facing;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static LeverFacing byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length ? DOWN_X : BY_META[meta];
    }

    /** The facing for a lever placed on the given side; on a floor or ceiling the player's facing picks the axis. */
    public static LeverFacing forFacings(Direction clicked, Direction playerFacing) {
        switch (clicked) {
            case DOWN:
                return playerFacing.getAxis() == Axis.X ? DOWN_X : DOWN_Z;
            case UP:
                return playerFacing.getAxis() == Axis.X ? UP_X : UP_Z;
            case NORTH:
                return NORTH;
            case SOUTH:
                return SOUTH;
            case WEST:
                return WEST;
            default:
                return EAST;
        }
    }

    static {
        for (LeverFacing facing : values()) {
            BY_META[facing.getMetadata()] = facing;
        }
    }
}
