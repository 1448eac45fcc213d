package net;

public abstract class WaterCreature extends Entity4 implements Creature {
    public WaterCreature(final World world) {
        super(world);
    }
    
    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }
    
    @Override
    public boolean isWaterMob() {
        return true;
    }
    
    @Override
    public boolean canBeAttackedBy() {
        return this.world.isFreeOfEntities(this.getBoundingBox(), this);
    }
    
    @Override
    public int getSoundInterval() {
        return 120;
    }
    
    @Override
    public boolean canBeLeashed() {
        return false;
    }
    
    @Override
    protected boolean canDespawn() {
        return true;
    }
    
    @Override
    protected int getRandomDelay(final Player player) {
        return 1 + this.world.random.nextInt(3);
    }
    
    @Override
    public void updateAttackTick() {
        int air = this.getAir();
        super.updateAttackTick();
        // Out of water the air supply runs down; at -20 the creature takes drowning damage
        if (this.isAlive() && !this.isInWater()) {
            air--;
            this.setAir(air);
            if (this.getAir() == -20) {
                this.setAir(0);
                this.damage(Material.sand, 2.0f);
            }
        }
        else {
            this.setAir(300);
        }
    }
}
