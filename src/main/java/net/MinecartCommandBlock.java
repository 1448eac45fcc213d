/*
 * A command-block minecart that runs its Module logic while it is on a powered rail, at most once
 * every 4 ticks. Data watcher slots 23 and 24 mirror the logic's name and its component as JSON.
 * Loading from NBT copies both values into the slots, and onDataChanged applies a changed slot
 * back to the logic. Interacting with the cart attaches the player to the logic and returns false.
 */
package net;

public class MinecartCommandBlock extends AbstractMinecart {

    private final Module commandBlockLogic = new EntityDataWrapper(this);
    private int lastPassTick = 0;

    public MinecartCommandBlock(World worldIn) {
        super(worldIn);
    }

    public MinecartCommandBlock(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        getDataWatcher().add(23, "");
        getDataWatcher().add(24, "");
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tagCompund) {
        super.readEntityFromNBT(tagCompund);
        commandBlockLogic.readData(tagCompund);
        getDataWatcher().set(23, getLogic().getName());
        getDataWatcher().set(24, ExpressionAdapter.toJson(getLogic().getComponent()));
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        commandBlockLogic.writeData(tagCompound);
    }

    @Override
    public Guard getMinecartType() {
        return Guard.COMMAND_BLOCK;
    }

    @Override
    public PropertyHolder getDefaultDisplayTile() {
        return Blocks.COMMAND_BLOCK.getDefaultState();
    }

    public Module getLogic() {
        return commandBlockLogic;
    }

    @Override
    public void onRailUpdate(int posX, int posY, int posZ, boolean powered) {
        if (powered) {
            // The update is rate-limited: with lastPassTick at 10, a powered update at tick 13 is
            // skipped, while one at tick 14 runs and sets lastPassTick to 14.
            if (ticksExisted - lastPassTick >= 4) {
                getLogic().tick(world);
                lastPassTick = ticksExisted;
            }
        }
    }

    @Override
    public boolean interactFirst(Player playerIn) {
        commandBlockLogic.attachTo(playerIn);
        return false;
    }

    @Override
    public void onDataChanged(int id) {
        super.onDataChanged(id);

        if (id == 24) {
            // A slot 24 string that fails to parse or apply leaves the logic's component as it
            // was.
            try {
                commandBlockLogic.setComponent(ExpressionAdapter.fromJson(getDataWatcher().getString(24)));
            } catch (Throwable ignored) {
                // Values that cannot be applied are ignored
            }
        } else if (id == 23) {
            commandBlockLogic.setName(getDataWatcher().getString(23));
        }
    }
}
