/*
 * Base for water creatures that breathe underwater, can't be leashed, may despawn and give 1 to 3
 * experience, with an air supply that refills while in water.
 */
package net;

public abstract class WaterCreature extends Entity4 implements Marker5 {
    public WaterCreature(final World world) {
        super(world);
    }
    
    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }
    
    @Override
    public boolean getCanSpawnHere() {
        return true;
    }
    
    @Override
    public boolean isNotColliding() {
        return this.world.isFreeOfEntities(this.getEntityBoundingBox(), this);
    }
    
    @Override
    public int getTalkInterval() {
        return 120;
    }
    
    @Override
    public boolean allowLeashing() {
        return false;
    }
    
    @Override
    protected boolean canDespawn() {
        return true;
    }
    
    @Override
    protected int getExperiencePoints(final Player player) {
        return 1 + this.world.random.nextInt(3);
    }
    
    @Override
    public void onEntityUpdate() {
        // Air is read before the inherited update, so any air change made there is overwritten by
        // this value minus one.
        int air = this.getAir();
        super.onEntityUpdate();
        // Out of water the air supply runs down; at -20 the creature takes drowning damage
        if (this.isEntityAlive() && !this.isInWater()) {
            air--;
            this.setAir(air);
            if (this.getAir() == -20) {
                // Resetting to 0 makes the damage repeat every 20 updates; from a full 300 the
                // first hit comes after 320 updates out of water.
                this.setAir(0);
                this.attackEntityFrom(Material.sand, 2.0f);
            }
        }
        else {
            this.setAir(300);
        }
    }
}
