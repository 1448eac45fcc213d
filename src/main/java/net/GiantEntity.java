package net;

public class GiantEntity extends AbstractHostileEntity {
    public GiantEntity(final World world) {
        super(world);
        this.setSize(this.width * 6.0f, this.height * 6.0f);
    }
    
    @Override
    public float getStandingEyeHeight() {
        return 10.440001f;
    }
    
    @Override
    protected void initAI() {
        super.initAI();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100.0);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
        this.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(50.0);
    }
    
    @Override
    public float getTargetWeight(final BlockPos pos) {
        return this.world.getBrightness(pos) - 0.5f;
    }
}
