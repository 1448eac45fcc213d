package net;

public class RandomFacingGoal extends GameComponent {
    private Entity4 entity;
    private double offsetX;
    private double offsetZ;
    private int lifetime;

    public RandomFacingGoal(Entity4 mob) {
    	this.entity = mob;
        this.setFlags(3);
    }

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean checkReady() {
        return entity.getRNG().nextFloat() < 0.02F;
    }

    /**
     * Returns whether the in-progress goal should continue executing
     */
    @Override
    public boolean isReady() {
        return lifetime >= 0;
    }

    /**
     * Picks a random direction and duration
     */
    @Override
    public void start() {
        double d0 = (Math.PI * 2D) * entity.getRNG().nextDouble();
        offsetX = Math.cos(d0);
        offsetZ = Math.sin(d0);
        lifetime = 20 + entity.getRNG().nextInt(20);
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void update() {
        --lifetime;
        
        entity.getLookHelper().setTargetPos(entity.posX + this.offsetX, entity.posY + (double)entity.getEyeHeight(), entity.posZ + this.offsetZ, 10.0F, entity.getVerticalFaceSpeed());
    }
}
