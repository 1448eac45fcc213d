/*
 * Soul sand with a lowered collision top and a horizontal slowdown that a posted client event can
 * cancel.
 */
package net;

public class SoulSandBlock extends Block
{
    public SoulSandBlock() {
        super(BlockBehavior.ROOT, MapColor.COLOR_26);
        setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, BlockPos pos, PropertyHolder state)
    {
        // The top sits 0.125 below the block's upper face, so for a block at y=64 the box spans 64
        // to 64.875.
        return new BoundingBox((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)((float)(pos.getY() + 1) - 0.125F), (double)(pos.getZ() + 1));
    }

    @Override
    public void onBlockEventRandom(World worldIn, BlockPos pos, PropertyHolder state, Entity2 entityIn)
    {
        VelocityPacket message = new VelocityPacket(ServerType.SoulSand);
        ModClient.INSTANCE.getEventBus().onEvent(message);

        // An enabled event skips the damping; otherwise X and Z motion each drop to 40% on every
        // call.
        if (message.isEnabled())
            return;

        entityIn.motionX *= 0.4D;
        entityIn.motionZ *= 0.4D;
    }

}
