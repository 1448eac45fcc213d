/*
 * Moves an entity along a computed path. getPathTo and getPathToEntity load a block cache around
 * the entity, sized from its follow range plus a margin, and ask the subclass's PathFinder for a
 * route. moveAlongPath installs that route and sets a stuck checkpoint. Each tick() advances the
 * path index, through trimPath when canUpdatePath allows it and otherwise through a drop-down
 * check, then passes the current point to the entity's move helper. The tick counter and the
 * lastTick/lastPos checkpoint are shared by moveAlongPath and checkStuck.
 */
package net;

import java.util.List;

public abstract class AbstractNavigation
{
    protected Entity4 entity;
    protected World world;
    protected PathEntity path;
    protected double speed;
    /**
     * Follow range attribute, fetched once here; getRange reads its current value on every call,
     * so range changes take effect on the next search.
     */
    private final AttributeInstance attribute;
    /**
     * Counts tick() calls; lastTick and lastPos record the tick and position where stuck detection
     * last restarted.
     */
    private int tick;
    private int lastTick;
    private BlockBuilder lastPos = new BlockBuilder(0.0D, 0.0D, 0.0D);
    /**
     * Multiplies the squared-width threshold in trimPath, so larger values let the entity skip
     * path points from further away.
     */
    private float speedModifier = 1.0F;
    private final PathFinder pathFinder;

    public AbstractNavigation(Entity4 entity, World world)
    {
        this.entity = entity;
        this.world = world;
        this.attribute = entity.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE);
        // Runs inside the superclass constructor, before the subclass's own field initializers
        // have run, so an override sees those fields still at their defaults.
        this.pathFinder = this.createPathFinder();
    }

    protected abstract PathFinder createPathFinder();

    public void setSpeed(double speed)
    {
        this.speed = speed;
    }

    public float getRange()
    {
        return (float)this.attribute.getValue();
    }

    public final PathEntity getPathTo(double x, double y, double z)
    {
        // x and z are floored but y is truncated by the cast, so the two differ for negative
        // fractional y: -1.5 gives -1 here.
        return this.getPathTo(new BlockPos(MathHelper.floor(x), (int)y, MathHelper.floor(z)));
    }

    public PathEntity getPathTo(BlockPos pos)
    {
        // Subclass veto: no search is done and null comes back.
        if (!this.canUpdatePath())
        {
            return null;
        }
        else
        {
            float f = this.getRange();
            this.world.profiler.startSection(AbstractNavigation.messages[0]);
            BlockPos blockpos = new BlockPos(this.entity);
            // The cache reaches range plus 8 blocks each way, truncated: a range of 16.7 gives i =
            // 24, a cube from -24 to +24 around the entity.
            int i = (int)(f + 8.0F);
            ChunkCache2 chunkcache = new ChunkCache2(this.world, blockpos.add(-i, -i, -i), blockpos.add(i, i, i), 0);
            PathEntity pathentity = this.pathFinder.findPath(chunkcache, this.entity, pos, f);
            this.world.profiler.endSection();
            return pathentity;
        }
    }

    public boolean moveTo(double x, double y, double z, double speed)
    {
        // The ints widen back to doubles and resolve to the double overload. A null result goes on
        // to moveAlongPath, which clears the current path.
        PathEntity pathentity = this.getPathTo(MathHelper.floor(x), (int)y, MathHelper.floor(z));
        return this.moveAlongPath(pathentity, speed);
    }

    public void setSpeedModifier(float speedModifier)
    {
        this.speedModifier = speedModifier;
    }

    public PathEntity getPathToEntity(Entity2 target)
    {
        if (!this.canUpdatePath())
        {
            return null;
        }
        else
        {
            float f = this.getRange();
            this.world.profiler.startSection(AbstractNavigation.messages[1]);
            // Centred one block above the entity, with a wider margin of 16 than the block search
            // uses.
            BlockPos blockpos = (new BlockPos(this.entity)).up();
            int i = (int)(f + 16.0F);
            ChunkCache2 chunkcache = new ChunkCache2(this.world, blockpos.add(-i, -i, -i), blockpos.add(i, i, i), 0);
            PathEntity pathentity = this.pathFinder.findPath(chunkcache, this.entity, target, f);
            this.world.profiler.endSection();
            return pathentity;
        }
    }

    public boolean moveToEntity(Entity2 target, double speed)
    {
        PathEntity pathentity = this.getPathToEntity(target);
        // The short-circuit leaves the current path in place when no path is found, unlike moveTo,
        // which clears it.
        return pathentity != null && this.moveAlongPath(pathentity, speed);
    }

    public boolean moveAlongPath(PathEntity newPath, double speed)
    {
        if (newPath == null)
        {
            this.path = null;
            return false;
        }
        else
        {
            // An equal path keeps the existing object, so progress already made along it is kept.
            if (!newPath.isSamePath(this.path))
            {
                this.path = newPath;
            }

            // Called even when the path turns out to be empty.
            this.onPathReset();

            // An empty path stays installed but speed and the stuck checkpoint are not updated.
            if (this.path.getPathLength() == 0)
            {
                return false;
            }
            else
            {
                this.speed = speed;
                BlockBuilder vec3 = this.getPosition();
                // Restarts stuck detection, so checkStuck measures its 100 ticks from this call.
                this.lastTick = this.tick;
                this.lastPos = vec3;
                return true;
            }
        }
    }

    public PathEntity getPath()
    {
        return this.path;
    }

    public void tick()
    {
        // The counter advances even while idle, which lets checkStuck compare it against lastTick.
        ++this.tick;

        if (!this.isDone())
        {
            if (this.canUpdatePath())
            {
                this.trimPath();
            }
            else if (this.path != null && this.path.getCurrentPathIndex() < this.path.getPathLength())
            {
                BlockBuilder vec3 = this.getPosition();
                // Without path updates, the only advance is stepping past a point the airborne
                // entity is already above.
                BlockBuilder vec31 = this.path.getVectorPosition(this.entity, this.path.getCurrentPathIndex());

                // advance when the next point lies below the entity in the same block column
                if (vec3.y > vec31.y && !this.entity.onGround && MathHelper.floor(vec3.x) == MathHelper.floor(vec31.x) && MathHelper.floor(vec3.z) == MathHelper.floor(vec31.z))
                {
                    this.path.setCurrentPathIndex(this.path.getCurrentPathIndex() + 1);
                }
            }

            // Checked again because trimPath may have stopped the path through checkStuck or moved
            // the index to the end.
            if (!this.isDone())
            {
                BlockBuilder vec3 = this.path.getPosition(this.entity);

                if (vec3 != null)
                {
                    // Unit box around the target point, stretched one block down to gather the
                    // collision boxes under it.
                    BoundingBox axisalignedbb = (new BoundingBox(vec3.x, vec3.y, vec3.z, vec3.x, vec3.y, vec3.z)).inflate(0.5D, 0.5D, 0.5D);
                    List<BoundingBox> list = this.world.getCollisionBoxes(this.entity, axisalignedbb.expand(0.0D, -1.0D, 0.0D));
                    // With no collision boxes d0 stays -1, so the move target is one block below
                    // the path point.
                    double d0 = -1.0D;
                    // The box is lifted one block before each collision box adjusts d0.
                    axisalignedbb = axisalignedbb.moved(0.0D, 1.0D, 0.0D);

                    for (BoundingBox axisalignedbb1 : list)
                    {
                        d0 = axisalignedbb1.calculateYOffset(axisalignedbb, d0);
                    }

                    this.entity.getMoveHelper().setTarget(vec3.x, vec3.y + d0, vec3.z, this.speed);
                }
            }
        }
    }

    protected void trimPath()
    {
        BlockBuilder vec3 = this.getPosition();
        // The limit i starts at the full length and drops to the first point whose y differs from
        // the entity's truncated y, so the next two loops only look at points on the current
        // level.
        int i = this.path.getPathLength();

        for (int j = this.path.getCurrentPathIndex(); j < this.path.getPathLength(); ++j)
        {
            if (this.path.getPathPointAt(j).y != (int)vec3.y)
            {
                i = j;
                break;
            }
        }

        // For width 0.6 and modifier 1, f is 0.36, so points within 0.6 blocks count as reached.
        float f = this.entity.width * this.entity.width * this.speedModifier;

        for (int index = this.path.getCurrentPathIndex(); index < i; ++index)
        {
            BlockBuilder vec31 = this.path.getVectorPosition(this.entity, index);

            // The loop keeps going after a hit, so the index ends one past the last close point
            // rather than the first.
            if (vec3.distanceSquared(vec31) < (double)f)
            {
                this.path.setCurrentPathIndex(index + 1);
            }
        }

        // Clearance for the direct-move test: width 0.6 and height 1.8 give 1, 2, 1.
        int sizeX = MathHelper.ceil(this.entity.width);
        int sizeY = (int)this.entity.height + 1;
        int sizeZ = sizeX;

        // Scans back from the furthest same-level point and jumps to the first one reachable in a
        // straight line, skipping the points in between.
        for (int index = i - 1; index >= this.path.getCurrentPathIndex(); --index)
        {
            if (this.canMoveDirectly(vec3, this.path.getVectorPosition(this.entity, index), sizeX, sizeY, sizeZ))
            {
                this.path.setCurrentPathIndex(index);
                break;
            }
        }

        this.checkStuck(vec3);
    }

    protected void checkStuck(BlockBuilder pos)
    {
        // Once more than 100 ticks have passed, moving less than 1.5 blocks (2.25 squared) counts
        // as stuck and stops the path. The checkpoint is renewed either way.
        if (this.tick - this.lastTick > 100)
        {
            if (pos.distanceSquared(this.lastPos) < 2.25D)
            {
                this.stop();
            }

            this.lastTick = this.tick;
            this.lastPos = pos;
        }
    }

    public boolean isDone()
    {
        // Finished or absent paths both count as done, so stop() and path completion look the same
        // to callers.
        return this.path == null || this.path.isFinished();
    }

    public void stop()
    {
        this.path = null;
    }

    protected abstract BlockBuilder getPosition();

    protected abstract boolean canUpdatePath();

    protected boolean canNavigate()
    {
        // True only while the entity is in water or lava.
        return this.entity.isInWater() || this.entity.isInLava();
    }

    protected void onPathReset()
    {
    }

    protected abstract boolean canMoveDirectly(BlockBuilder start, BlockBuilder end, int sizeX, int sizeY, int sizeZ);

    private static String[] strings;

    private static final String[] messages;

    public static void setStrings(String[] strings) {
        AbstractNavigation.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setStrings(new String[1]);
        char chunkLength = '\b';
        int offset = -1;

        // each chunk is XOR-decoded with a repeating seven-value key
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 66;
                        break;
                    case 1:
                        key = 123;
                        break;
                    case 2:
                        key = 120;
                        break;
                    case 3:
                        key = 108;
                        break;
                    case 4:
                        key = 80;
                        break;
                    case 5:
                        key = 42;
                        break;
                    default:
                        key = 77;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (29 ^ key));
            }

            decoded[count++] = new String(chars).intern();

            if ((offset += chunkLength) >= packedLength) {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        // Holds the section names that getPathTo and getPathToEntity pass to the profiler.
        messages = decoded;
    }

}
