/*
 * Anchors leashed entities at a block, like a knot tied to a fence. The anchor centres itself in
 * its block with a small box. With a lead in hand, using it moves the player's nearby leashed
 * entities onto the anchor. Using it without doing so removes the anchor, and in creative mode
 * also frees whatever it held. The static helpers spawn an anchor at a block or find the one
 * already there.
 */
package net;

import java.util.Iterator;
import java.util.List;

public class PressureSensor extends HangingEntity {
    public PressureSensor(World world) {
        super(world);
    }

    public PressureSensor(World world, BlockPos pos) {
        super(world, pos);
        this.setPosition(
                (double) pos.getX() + 0.5D,
                (double) pos.getY() + 0.5D,
                (double) pos.getZ() + 0.5D);
        float f = 0.125F;
        float f1 = 0.1875F;
        float f2 = 0.25F;
        // The box is 0.375 wide and sits a little above centre. For block y=64, posY is 64.5, so
        // the box spans y 64.375 to 64.875.
        this.setEntityBoundingBox(new BoundingBox(this.posX - (double) f1, this.posY - (double) f2
                + (double) f, this.posZ - (double) f1, this.posX + (double) f1, this.posY + (double) f2
                + (double) f, this.posZ + (double) f1));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    /**
     * Facing is ignored, so the anchor keeps no direction.
     */
    @Override
    public void setFacing(Direction direction) {
    }

    @Override
    public int getSizeX() {
        return 9;
    }

    @Override
    public int getSizeZ() {
        return 9;
    }

    @Override
    public float getEyeHeight() {
        return -0.0625F;
    }

    @Override
    public boolean isWithinRenderDistance(double distance) {
        // It renders only while the given distance is below 1024.
        return distance < 1024.0D;
    }

    @Override
    public void setRidingEntity(Entity2 entity) {
    }

    @Override
    public boolean writeMountToNBT(NBTTagCompound tag) {
        return false;
    }

    /**
     * Nothing is written or read, so an anchor saves no state of its own.
     */
    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
    }

    @Override
    public boolean interactFirst(Player player) {
        // This becomes true only if at least one leash moved to this anchor. That choice decides
        // below whether the anchor survives.
        boolean anyTriggered = false;
        ItemStack heldItem = player.getHeldItem();
        // Leads are moved only on the server, and only when the player holds a lead.
        if (heldItem != null
                && heldItem.getItem() == Items.LEAD
                && !world.isRemote) {
            // Attach the player's nearby entities to this one.
            BoundingBox validAABB = new BoundingBox(
                    this.posX - 7, this.posY - 7, this.posZ - 7,
                    this.posX + 7, this.posY + 7, this.posZ + 7);
            // The search box reaches 7 blocks in each direction, a 14-block cube around the
            // anchor.
            List list = world.getEntitiesOfClass(Entity4.class, validAABB);
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                Entity4 entity4 = (Entity4) iterator.next();
                // Only entities held by this player move; others leashed nearby stay as they are.
                if (entity4.isLeashed()
                        && entity4.getLeashHolder() == player) {
                    entity4.setLeashHolder(this, true);
                    anyTriggered = true;
                }
            }
        }

        // The client always reports success without changing anything, leaving removal to the
        // server.
        if (world.isRemote) {
            return true;
        } else if (anyTriggered) {
            return true;
        } else {
            // Nothing was attached, so using the anchor removes it.
            this.setDead();
            // In creative mode, entities leashed to this anchor within 7 blocks are also freed, so
            // none stay tied to a removed anchor.
            if (player.abilities.creativeMode) {
                double collectionRadius = 7;
                List list = world.getEntitiesOfClass(Entity4.class,
                        new BoundingBox(
                                this.posX - collectionRadius, this.posY - collectionRadius, this.posZ - collectionRadius,
                                this.posX + collectionRadius, this.posY + collectionRadius, this.posZ + collectionRadius));
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    Entity4 entity4 = (Entity4) iterator.next();
                    if (entity4.isLeashed()
                            && entity4.getLeashHolder() == this) {
                        entity4.clearLeashed(true, false);
                    }
                }
            }
            return true;
        }
    }

    @Override
    public boolean hasSpaceAround() {
        // The anchor counts as valid only while its block is a fence.
        return this.world.getBlockState(this.position).getBlockType() instanceof FenceBlock;
    }

    public static PressureSensor createAndSpawn(World world, BlockPos pos) {
        PressureSensor entity = new PressureSensor(world, pos);
        // The force flag is set before spawning so that it applies to that spawn.
        entity.forceSpawn = true;
        world.spawnEntityInWorld(entity);
        return entity;
    }

    public static PressureSensor findAt(World world, BlockPos pos) {
        int j = pos.getX();
        int k = pos.getY();
        int l = pos.getZ();
        // The box reaches one block around the given corner. For (3,64,-2) it spans (2,63,-3) to
        // (4,65,-1).
        List list = world.getEntitiesOfClass(PressureSensor.class,
                new BoundingBox(
                        (double) j - 1.0D, (double) k - 1.0D, (double) l - 1.0D,
                        (double) j + 1.0D, (double) k + 1.0D, (double) l + 1.0D));
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            PressureSensor entity2 = (PressureSensor) iterator.next();
            // The exact position must match, so an anchor in a neighbouring block is skipped. The
            // first match is returned, or null if none.
            if (entity2.getPosition().equals(pos))
                return entity2;
        }
        return null;
    }
}
