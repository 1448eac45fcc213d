package net;

public class TemptGoal extends GameComponent
{
    private Mob2 mob;
    private Player target;
    private World world;
    private float range;
    private int cooldown;

    public TemptGoal(Mob2 mob, float range)
    {
        this.mob = mob;
        this.world = mob.world;
        this.range = range;
        this.setFlags(2);
    }

    /**
     * Returns whether the component should start.
     */
    @Override
    public boolean checkReady()
    {
        this.target = this.world.getClosestPlayer((Entity2)this.mob, (double)this.range);
        return this.target == null ? false : this.isTempting(this.target);
    }

    /**
     * Returns whether an in-progress component can continue.
     */
    @Override
    public boolean isReady()
    {
        return !this.target.isEntityAlive() ? false : (this.mob.getDistanceSqToEntity(this.target) > (double)(this.range * this.range) ? false : this.cooldown > 0 && this.isTempting(this.target));
    }

    /**
     * Starts the component.
     */
    @Override
    public void start()
    {
        this.mob.setStationary(true);
        this.cooldown = 40 + this.mob.getRNG().nextInt(40);
    }

    /**
     * Resets the component when it is stopped.
     */
    @Override
    public void stop()
    {
        this.mob.setStationary(false);
        this.target = null;
    }

    /**
     * Update the component when it is in progress.
     */
    @Override
    public void update()
    {
        this.mob.getLookHelper().setTargetPos(this.target.posX, this.target.posY + (double)this.target.getEyeHeight(), this.target.posZ, 10.0F, (float)this.mob.getVerticalFaceSpeed());
        --this.cooldown;
    }

    /**
     * Returns whether the player is holding a type of item which makes
     * the mob follow.
     */
    private boolean isTempting(Player player)
    {
        ItemStack heldItem = player.inventory.getCurrentItem();
        return heldItem == null ? false : (!this.mob.isTamed() && heldItem.getItem() == Items.BONE ? true : this.mob.isTemptingItem(heldItem));
    }
}
