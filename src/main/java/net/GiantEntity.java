/*
 * A hostile entity six times the inherited width and height, with a fixed eye height and raised
 * health, speed and attack damage, whose target weight rises with the brightness at a position.
 */
package net;

public class GiantEntity extends AbstractHostileEntity {
    public GiantEntity(final World world) {
        super(world);
        // Scales the size already set by the superclass constructor, so it must run after super.
        this.setSize(this.width * 6.0f, this.height * 6.0f);
    }
    
    @Override
    public float getEyeHeight() {
        return 10.440001f;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(100.0);
        this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.5);
        this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(50.0);
    }
    
    @Override
    public float getTargetWeight(final BlockPos pos) {
        return this.world.getBrightness(pos) - 0.5f;
    }
}
