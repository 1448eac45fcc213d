package net;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos extends BlockPos2 {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final int X_SHIFT = Y_BITS + XZ_BITS;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Entity2 entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockPos(BlockBuilder vec) {
        this(vec.x, vec.y, vec.z);
    }

    public BlockPos(BlockPos2 source) {
        this(source.getX(), source.getY(), source.getZ());
    }

    public BlockPos add(double x, double y, double z) {
        return x == 0.0D && y == 0.0D && z == 0.0D ? this : new BlockPos((double)this.getX() + x, (double)this.getY() + y, (double)this.getZ() + z);
    }

    public BlockPos add(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(this.getX() + x, this.getY() + y, this.getZ() + z);
    }

    public BlockPos add(BlockPos2 vec) {
        return this.add(vec.getX(), vec.getY(), vec.getZ());
    }

    public BlockPos subtract(BlockPos2 vec) {
        return this.add(-vec.getX(), -vec.getY(), -vec.getZ());
    }

    public BlockPos up() {
        return this.up(1);
    }

    public BlockPos up(int n) {
        return this.offset(Direction.UP, n);
    }

    public BlockPos down() {
        return this.down(1);
    }

    public BlockPos down(int n) {
        return this.offset(Direction.DOWN, n);
    }

    public BlockPos north() {
        return this.north(1);
    }

    public BlockPos north(int n) {
        return this.offset(Direction.NORTH, n);
    }

    public BlockPos south() {
        return this.south(1);
    }

    public BlockPos south(int n) {
        return this.offset(Direction.SOUTH, n);
    }

    public BlockPos west() {
        return this.west(1);
    }

    public BlockPos west(int n) {
        return this.offset(Direction.WEST, n);
    }

    public BlockPos east() {
        return this.east(1);
    }

    public BlockPos east(int n) {
        return this.offset(Direction.EAST, n);
    }

    public BlockPos offset(Direction facing) {
        return this.offset(facing, 1);
    }

    public BlockPos offset(Direction facing, int n) {
        return n == 0 ? this : new BlockPos(this.getX() + facing.getOffsetX() * n, this.getY() + facing.getOffsetY() * n, this.getZ() + facing.getOffsetZ() * n);
    }

    public BlockPos crossProduct(BlockPos2 vec) {
        return new BlockPos(this.getY() * vec.getZ() - this.getZ() * vec.getY(), this.getZ() * vec.getX() - this.getX() * vec.getZ(), this.getX() * vec.getY() - this.getY() * vec.getX());
    }

    public double distanceSq(double x, double y, double z) {
        return this.distanceSquared(x, y, z);
    }

    public double distanceSq(BlockPos2 pos) {
        return this.distanceSquaredTo(pos);
    }

    public long toLong() {
        return ((long)this.getX() & XZ_MASK) << X_SHIFT | ((long)this.getY() & Y_MASK) << XZ_BITS | ((long)this.getZ() & XZ_MASK);
    }

    public static BlockPos fromLong(long serialized) {
        int x = (int)(serialized << 64 - X_SHIFT - XZ_BITS >> 64 - XZ_BITS);
        int y = (int)(serialized << 64 - XZ_BITS - Y_BITS >> 64 - Y_BITS);
        int z = (int)(serialized << 64 - XZ_BITS >> 64 - XZ_BITS);
        return new BlockPos(x, y, z);
    }

    public static Iterable<MutableBlockPos> getAllInBox(BlockPos from, BlockPos to) {
        final int minX = Math.min(from.getX(), to.getX());
        final int minY = Math.min(from.getY(), to.getY());
        final int minZ = Math.min(from.getZ(), to.getZ());
        final int maxX = Math.max(from.getX(), to.getX());
        final int maxY = Math.max(from.getY(), to.getY());
        final int maxZ = Math.max(from.getZ(), to.getZ());
        return () -> new Iterator<MutableBlockPos>() {
            private int x = minX;
            private int y = minY;
            private int z = minZ;
            private boolean done;

            @Override
            public boolean hasNext() {
                return !this.done;
            }

            @Override
            public MutableBlockPos next() {
                if (this.done) {
                    throw new NoSuchElementException();
                }
                MutableBlockPos pos = new MutableBlockPos(this.x, this.y, this.z);
                if (++this.x > maxX) {
                    this.x = minX;
                    if (++this.y > maxY) {
                        this.y = minY;
                        if (++this.z > maxZ) {
                            this.done = true;
                        }
                    }
                }
                return pos;
            }
        };
    }
}
