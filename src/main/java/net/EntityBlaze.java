/*
 * A slime variant that ignores fire, renders at full brightness, shows flame particles and drops
 * one item type. Its size scales its armor, jump height and drop count. It keeps the parent slime
 * behaviour and changes it through overridden hooks: jumps set vertical motion directly, the jump
 * delay is longer, squish decays faster and the fall hook is emptied. Its squish sounds come from
 * a two-entry table filled once in the static initializer.
 */
package net;

public class EntityBlaze extends SlimeEntity
{
    private static final String[] sounds;
    
    public EntityBlaze(final World world) {
        super(world);
        this.isImmuneToFire = true;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
    }
    
    @Override
    public boolean getCanSpawnHere() {
        return this.world.getDifficulty() != Difficulty2.PEACEFUL;
    }
    
    @Override
    public boolean isNotColliding() {
        // Spawning needs all three: no overlap with other entities, no block collision boxes and
        // no liquid in the bounding box.
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getEntityBoundingBox());
    }
    
    @Override
    public int getTotalArmorValue() {
        // Armor grows linearly with size, so size 4 gives 12.
        return this.getSize() * 3;
    }
    
    @Override
    public int getBrightnessForRender(final float partialTicks) {
        // This value is fixed, so lighting ignores partialTicks and the surroundings.
        return 15728880;
    }
    
    @Override
    public float getBrightness(final float partialTicks) {
        return 1.0f;
    }
    
    @Override
    protected ParticleType getParticleType() {
        return ParticleType.FLAME;
    }
    
    @Override
    protected SlimeEntity createInstance() {
        return new EntityBlaze(this.world);
    }
    
    @Override
    protected Item getDropItem() {
        return Items.MAGMA_CREAM;
    }
    
    @Override
    protected void dropFewItems(final boolean recentlyHit, final int lootingLevel) {
        final Item item = this.getDropItem();
        if (item != null) {
            int size = this.getSize();
            int count;
            // Size 1 drops nothing. Bigger sizes draw a count from nextInt(4) - 2, which ranges
            // from -2 to 1, and a negative count simply skips the loop.
            if (size > 1) {
                count = this.random.nextInt(4) - 2;
            }
            else {
                return;
            }
            // Looting adds between 0 and lootingLevel more, so a base of 1 with looting 2 gives 1
            // to 3 items.
            if (lootingLevel > 0) {
                count += this.random.nextInt(lootingLevel + 1);
            }
            for (int i = 0; i < count; ++i) {
                this.dropItem(item, 1);
            }
        }
    }
    
    @Override
    public boolean isBurning() {
        return false;
    }
    
    @Override
    protected int getJumpDelay() {
        // The delay is four times the parent's, so jumps come less often.
        return super.getJumpDelay() * 4;
    }
    
    @Override
    protected void decreaseSquish() {
        // Squish decays geometrically on each call: 1.0 becomes 0.9, then 0.81.
        this.targetSquish *= 0.9f;
    }
    
    @Override
    protected void jump() {
        // Bigger sizes jump higher: size 2 gives 0.42 + 0.2 = 0.62.
        this.motionY = 0.42f + this.getSize() * 0.1f;
        this.isAirBorne = true;
    }
    
    @Override
    protected void handleJumpLava() {
        // The rise in lava is weaker: size 2 gives 0.22 + 0.1 = 0.32.
        this.motionY = 0.22f + this.getSize() * 0.05f;
        this.isAirBorne = true;
    }
    
    /**
     * The body is empty, so the parent's handling of this call never runs.
     */
    @Override
    public void fall(final float strafe, final float forward) {
    }
    
    @Override
    protected boolean isBig() {
        return true;
    }
    
    @Override
    protected int getAttackStrength() {
        return super.getAttackStrength() + 2;
    }
    
    @Override
    protected String getSquishSound() {
        // Sizes above 1 use the first table entry and size 1 uses the second.
        return (this.getSize() > 1) ? EntityBlaze.sounds[0] : EntityBlaze.sounds[1];
    }
    
    // Decodes the class's string table.
    static {
        final String[] array = new String[2];
        int index = 0;
        final String packed = "";
        final int packedLength = packed.length();
        char chunkLength = '\u0011';
        int offset = -1;
        // Each pass takes chunkLength chars after the current offset, XORs each with seed ^ a key
        // chosen by position mod 7, and stores the interned result. The char after the chunk gives
        // the next chunk's length, and the loop ends once the offset reaches the packed length.
        while (true) {
            ++offset;
            final char[] charArray = packed.substring(offset, offset + chunkLength).toCharArray();
            final int seed = 103;
            int i = 0;
            while (i < charArray.length) {
                int key = 0;
                switch (i % 7) {
                    case 0: {
                        key = 83;
                        break;
                    }
                    case 1: {
                        key = 76;
                        break;
                    }
                    case 2: {
                        key = 102;
                        break;
                    }
                    case 3: {
                        key = 123;
                        break;
                    }
                    case 4: {
                        key = 88;
                        break;
                    }
                    case 5: {
                        key = 33;
                        break;
                    }
                    default: {
                        key = 31;
                        break;
                    }
                }
                charArray[i] ^= (char)(seed ^ key);
                ++i;
            }
            array[index++] = new String(charArray).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            sounds = array;
            break;
        }
    }
}
