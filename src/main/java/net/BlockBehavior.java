/*
 * Defines block behavior descriptors as shared static constants. Each one pairs a MapColor with
 * boolean flags and a layer value, and the with* methods set those on the instance and return it,
 * so flags are applied by calls after construction. Constants initialized at their declarations
 * are built before the static block runs, because Java runs static initializers in textual order;
 * the rest are built and flagged inside that block. Subclasses can change the answers of isSolid,
 * blocksLight and isCollidable, and isConditionalActive combines the conditional flag with
 * MapColor.getTag(). A static int array is also shared through setSharedTable and getSharedTable.
 */
package net;

public class BlockBehavior
{
    /**
     * INERT uses InertBlockBehavior, so it is replaceable and reports not solid, not light
     * blocking and not collidable.
     */
    public static final BlockBehavior INERT = new InertBlockBehavior(MapColor.COLOR_0);
    public static final BlockBehavior SOLID = new BlockBehavior(MapColor.COLOR_1);
    public static final BlockBehavior TRANSPARENT = new BlockBehavior(MapColor.COLOR_10);
    /**
     * withOccludes mutates and returns the same instance, so the chained call leaves the constant
     * with occludes set.
     */
    public static final BlockBehavior SUPPORTED = new BlockBehavior(MapColor.COLOR_13).withOccludes();
    public static final BlockBehavior SEMI_SOLID = (new BlockBehavior(MapColor.COLOR_11)).withoutChange();
    public static final BlockBehavior NON_REACTIVE = (new BlockBehavior(MapColor.COLOR_6)).withoutChange();
    public static final BlockBehavior RESTING;
    public static final BlockBehavior CONDITIONAL_PLAIN;
    public static final BlockBehavior CONDITIONAL_SLAB;
    public static final BlockBehavior LIQUID_BLOCK;
    public static final BlockBehavior LOCKED;
    public static final BlockBehavior LIGHT_GATED;
    public static final BlockBehavior SPECIAL_O;
    public static final BlockBehavior TUNNEL;
    public static final BlockBehavior SPIKE_BASE;
    public static final BlockBehavior ROOT;
    public static final BlockBehavior FLOOR;
    public static final BlockBehavior CEILING;
    public static final BlockBehavior FORCED;
    public static final BlockBehavior FRAGILE;
    public static final BlockBehavior PLATE;
    public static final BlockBehavior MOUNTED;
    public static final BlockBehavior SLIPPERY;
    public static final BlockBehavior STICKY;
    public static final BlockBehavior FLUID;
    public static final BlockBehavior PLAIN;
    public static final BlockBehavior HEAVY;
    public static final BlockBehavior NULL_GATE;
    public static final BlockBehavior PRESSED;
    public static final BlockBehavior HIDDEN;
    public static final BlockBehavior DAMAGING;
    public static final BlockBehavior SOFT;
    public static final BlockBehavior SWITCH;
    public static final BlockBehavior BOUNCY;
    public static final BlockBehavior CHANNEL;
    /**
     * Flags start false, canChange starts true and layer starts 0 until a with* call changes them.
     * The constants are shared, so calling withReplaceable (the only public setter) on one later
     * changes it for every user of that constant.
     */
    private boolean occludes;
    private boolean replaceable;
    private boolean conditional;
    private final MapColor material;
    private boolean canChange = true;
    private int layer;
    private boolean auxiliary;
    private static int[] sharedTable;

    /**
     * The argument is stored as the material that getMaterial returns, and it is never reassigned.
     */
    public BlockBehavior(MapColor blocksMovement)
    {
        this.material = blocksMovement;
    }

    /**
     * The base answers are not liquid, solid, light blocking and collidable; InertBlockBehavior
     * overrides the last three.
     */
    public boolean isLiquid()
    {
        return false;
    }

    public boolean isSolid()
    {
        return true;
    }

    public boolean blocksLight()
    {
        return true;
    }

    public boolean isCollidable()
    {
        return true;
    }

    /**
     * Private, so only this class sets the conditional flag that isConditionalActive reads.
     */
    private BlockBehavior withConditional()
    {
        this.conditional = true;
        return this;
    }

    protected BlockBehavior withoutChange()
    {
        this.canChange = false;
        return this;
    }

    protected BlockBehavior withOccludes()
    {
        this.occludes = true;
        return this;
    }

    public boolean getOccludes()
    {
        return this.occludes;
    }

    public BlockBehavior withReplaceable()
    {
        this.replaceable = true;
        return this;
    }

    public boolean isReplaceable()
    {
        return this.replaceable;
    }

    /**
     * Returns false only when the conditional flag is set and the tag is null; otherwise it defers
     * to isCollidable. For LIQUID_BLOCK, a null tag gives false and a non-null tag gives true from
     * the base isCollidable, while INERT gives false either way.
     */
    public boolean isConditionalActive()
    {
        String s = MapColor.getTag();

        if (s == null && this.conditional)
        {
            return false;
        }
        return this.isCollidable();
    }

    public boolean getCanChange()
    {
        return this.canChange;
    }

    /**
     * The value is 0 when neither layer setter ran, 1 after withSingleLayer and 2 after
     * withDoubleLayer; the last call wins.
     */
    public int getLayer()
    {
        return this.layer;
    }

    protected BlockBehavior withSingleLayer()
    {
        this.layer = 1;
        return this;
    }

    protected BlockBehavior withDoubleLayer()
    {
        this.layer = 2;
        return this;
    }

    protected BlockBehavior withAuxiliary()
    {
        this.auxiliary = true;
        return this;
    }

    public MapColor getMaterial()
    {
        return this.material;
    }

    /**
     * Stores the reference itself, so later writes into the passed array are seen by every caller
     * of getSharedTable.
     */
    public static void setSharedTable(int[] table)
    {
        sharedTable = table;
    }

    public static int[] getSharedTable()
    {
        return sharedTable;
    }

    /**
     * Each constant is created and then flagged through its static field; since each constant is
     * its own instance, a with* call on one never affects another.
     */
    static
    {
        // A fresh three-element int array, filled with zeros, becomes the shared table during
        // class initialization.
        int[] aint = new int[3];
        RESTING = new BlockBehavior(MapColor.COLOR_6);
        BlockBehavior.RESTING.withoutChange();
        BlockBehavior.RESTING.withDoubleLayer();
        setSharedTable(aint);
        CONDITIONAL_PLAIN = new StationaryMob(MapColor.COLOR_12);
        BlockBehavior.CONDITIONAL_PLAIN.withSingleLayer();
        CONDITIONAL_SLAB = new StationaryMob(MapColor.COLOR_4);
        BlockBehavior.CONDITIONAL_SLAB.withSingleLayer();
        LIQUID_BLOCK = new BlockBehavior(MapColor.COLOR_7);
        BlockBehavior.LIQUID_BLOCK.withOccludes();
        BlockBehavior.LIQUID_BLOCK.withConditional();
        BlockBehavior.LIQUID_BLOCK.withSingleLayer();
        LOCKED = new PassiveMob(MapColor.COLOR_7);
        BlockBehavior.LOCKED.withSingleLayer();
        LIGHT_GATED = new PassiveMob(MapColor.COLOR_7);
        BlockBehavior.LIGHT_GATED.withOccludes();
        BlockBehavior.LIGHT_GATED.withSingleLayer();
        BlockBehavior.LIGHT_GATED.withReplaceable();
        SPECIAL_O = new BlockBehavior(MapColor.COLOR_18);
        TUNNEL = new BlockBehavior(MapColor.COLOR_3);
        BlockBehavior.TUNNEL.withOccludes();
        SPIKE_BASE = new InertBlockBehavior(MapColor.COLOR_0);
        BlockBehavior.SPIKE_BASE.withSingleLayer();
        ROOT = new BlockBehavior(MapColor.COLOR_2);
        FLOOR = new PassiveMob(MapColor.COLOR_0);
        BlockBehavior.FLOOR.withSingleLayer();
        CEILING = new PassiveMob(MapColor.COLOR_3);
        BlockBehavior.CEILING.withOccludes();
        FORCED = new BlockBehavior(MapColor.COLOR_0);
        BlockBehavior.FORCED.withConditional();
        BlockBehavior.FORCED.withAuxiliary();
        FRAGILE = new BlockBehavior(MapColor.COLOR_0);
        BlockBehavior.FRAGILE.withAuxiliary();
        PLATE = new BlockBehavior(MapColor.COLOR_4);
        BlockBehavior.PLATE.withOccludes();
        BlockBehavior.PLATE.withConditional();
        MOUNTED = new BlockBehavior(MapColor.COLOR_7);
        BlockBehavior.MOUNTED.withSingleLayer();
        SLIPPERY = new BlockBehavior(MapColor.COLOR_5);
        BlockBehavior.SLIPPERY.withConditional();
        BlockBehavior.SLIPPERY.withAuxiliary();
        STICKY = new BlockBehavior(MapColor.COLOR_5);
        BlockBehavior.STICKY.withAuxiliary();
        FLUID = new PassiveMob(MapColor.COLOR_8);
        BlockBehavior.FLUID.withReplaceable();
        BlockBehavior.FLUID.withConditional();
        BlockBehavior.FLUID.withoutChange();
        BlockBehavior.FLUID.withSingleLayer();
        PLAIN = new BlockBehavior(MapColor.COLOR_8);
        BlockBehavior.PLAIN.withoutChange();
        HEAVY = new BlockBehavior(MapColor.COLOR_7);
        BlockBehavior.HEAVY.withConditional();
        BlockBehavior.HEAVY.withSingleLayer();
        NULL_GATE = new BlockBehavior(MapColor.COLOR_9);
        PRESSED = new BlockBehavior(MapColor.COLOR_7);
        BlockBehavior.PRESSED.withSingleLayer();
        HIDDEN = new BlockBehavior(MapColor.COLOR_7);
        BlockBehavior.HIDDEN.withSingleLayer();
        DAMAGING = new InertMob(MapColor.COLOR_0);
        BlockBehavior.DAMAGING.withDoubleLayer();
        SOFT = new BlockBehavior(MapColor.COLOR_0);
        BlockBehavior.SOFT.withSingleLayer();
        SWITCH = new PassiveState(MapColor.COLOR_3);
        BlockBehavior.SWITCH.withoutChange();
        BlockBehavior.SWITCH.withSingleLayer();
        BOUNCY = new BlockBehavior(MapColor.COLOR_11);
        BlockBehavior.BOUNCY.withDoubleLayer();
        CHANNEL = new BlockBehavior(MapColor.COLOR_0);
        BlockBehavior.CHANNEL.withoutChange();
        BlockBehavior.CHANNEL.withDoubleLayer();
    }
}
