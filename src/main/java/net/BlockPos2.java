/*
 * Integer block coordinate with mutable x, y and z, value equality, a y-then-z-then-x ordering, a
 * cross product and squared distances. Its equals and compareTo consult getFlag, which reads the
 * static globalValue. The static block sets globalValue to 38, so getFlag returns 0 and both
 * methods use their plain coordinate comparison unless setGlobalValue(0) is called.
 */
package net;

import com.google.common.base.Objects;

public class BlockPos2 implements Comparable<BlockPos2> {
    public static final BlockPos2 ORIGIN;
    private int x;
    private int y;
    private int z;
    private static int globalValue;

    static {
        ORIGIN = new BlockPos2(0, 0, 0);
        setGlobalValue(39 - 1);
    }

    public BlockPos2(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Converts each double to int through MathHelper.floor and delegates to the int constructor.
     */
    public BlockPos2(double x, double y, double z) {
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public boolean equals(Object other) {
        int flag = BlockPos2.getFlag();
        // With flag 0 the checks run in order: identity, then type, then x, y and z; the cast
        // below is reached only after the instanceof check has passed.
        if ((flag != 0 ? 0 : (this == other ? 1 : 0)) != 0) {
            return true;
        }
        if ((flag != 0 ? 0 : (!(other instanceof BlockPos2) ? 1 : 0)) != 0) {
            return false;
        }
        BlockPos2 pos = (BlockPos2)(flag != 0 ? this : other);
        if ((flag != 0 ? 0 : (this.getX() != pos.getX() ? 1 : 0)) != 0) {
            return false;
        }
        if ((flag != 0 ? 0 : (this.getY() != pos.getY() ? 1 : 0)) != 0) {
            return false;
        }
        return flag != 0 || this.getZ() == pos.getZ();
    }

    @Override
    public int hashCode() {
        // Combines coordinates as (y + 31z) * 31 + x; for (1, 2, 3) that is (2 + 93) * 31 + 1 =
        // 2946. Only x, y and z feed in, so positions that are equal give equal codes.
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    @Override
    public int compareTo(BlockPos2 other) {
        int flag = BlockPos2.getFlag();
        // Orders by y first, then z, then x, by subtracting coordinates: (5, 1, 0) against (2, 1,
        // 3) has equal y, so it returns 0 - 3 = -3 and sorts first.
        if (flag == 0 && this.getY() == other.getY()) {
            if (this.getZ() == other.getZ()) {
                return this.getX() - other.getX();
            }
            return this.getZ() - other.getZ();
        }
        return this.getY() - other.getY();
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return this.z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public BlockPos2 cross(BlockPos2 other) {
        // Integer cross product; (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1).
        return new BlockPos2(this.getY() * other.getZ() - this.getZ() * other.getY(), this.getZ() * other.getX() - this.getX() * other.getZ(), this.getX() * other.getY() - this.getY() * other.getX());
    }

    public double distanceSquared(double toX, double toY, double toZ) {
        // Measures from the block's integer corner; no square root is taken, so the result suits
        // comparing distances.
        double d0 = (double)this.getX() - toX;
        double d1 = (double)this.getY() - toY;
        double d2 = (double)this.getZ() - toZ;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double distanceSquaredCentered(double x, double y, double z) {
        // Adds 0.5 to each coordinate to measure from the block centre: block (0, 0, 0) to point
        // (0.5, 0.5, 0.5) gives 0.
        double d0 = (double)this.getX() + 0.5D - x;
        double d1 = (double)this.getY() + 0.5D - y;
        double d2 = (double)this.getZ() + 0.5D - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double distanceSquaredTo(BlockPos2 pos) {
        // Corner-to-corner distance between two blocks, e.g. (0, 0, 0) to (3, 4, 0) gives 25.
        return this.distanceSquared((double)pos.getX(), (double)pos.getY(), (double)pos.getZ());
    }

    @Override
    public String toString() {
        // Lists x, y and z in that order through Guava's toStringHelper.
        return Objects.toStringHelper((Object)this).add("", this.getX()).add("", this.getY()).add("", this.getZ()).toString();
    }

    public static void setGlobalValue(int globalValue) {
        BlockPos2.globalValue = globalValue;
    }

    public static int getGlobalValue() {
        return globalValue;
    }

    /**
     * primaryFlag starts at 1 and the other three default to 0; the class offers only getters for
     * them.
     */
    private static int primaryFlag = 1;
    private static int secondaryFlag;
    private static int modeValue;
    private static int globalMode;

    public static int primaryFlag() {
        return primaryFlag;
    }

    public static int secondaryFlag() {
        return secondaryFlag;
    }

    public static int getModeValue() {
        return modeValue;
    }

    public static int getGlobalMode() {
        return globalMode;
    }

    public static int getFlag() {
        // Returns 35 only when globalValue is 0, otherwise 0; equals and compareTo treat any
        // nonzero result as a switch away from coordinate comparison.
        boolean flag = BlockPos2.getGlobalValue() == 0;
        return flag ? 35 : 0;
    }
}
