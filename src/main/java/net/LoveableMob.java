package net;

public abstract class LoveableMob extends BreathingEntity implements Marker5
{
    protected Block airState = Blocks.GRASS;
    private int loveTicks;
    private Player loveCause;
    private static final String[] keyNames;
    private static final String encodedNames = "";
    public LoveableMob(final World par1World) {
        super(par1World);
    }
    
    @Override
    protected void updateAITasks() {
        Label_0041: {
            Label_0036: {
                try {
                    if (ReadyTimer.isReady()) {
                        break Label_0041;
                    }
                    if (this.getGrowingAge() == 0) {
                        break Label_0036;
                    }
                }
                catch (WrappedException ex) {
                    throw ex;
                }
                try {
                    this.loveTicks = 0;
                }
                catch (WrappedException ex2) {
                    throw ex2;
                }
            }
        }
        super.updateAITasks();
    }
    
    @Override
    public void onLivingUpdate() {
        final boolean isReady = ReadyTimer.isReady();
        super.onLivingUpdate();
        final boolean flag = isReady;
        int value;
        Label_0048: {
            try {
                value = this.getGrowingAge();
                if (flag) {
                    break Label_0048;
                }
                if (value != 0) {
                    this.loveTicks = 0;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            value = this.loveTicks;
        }
        try {
            if (!flag) {
                if (value <= 0) {
                    return;
                }
                --this.loveTicks;
                value = this.loveTicks % 10;
            }
            if (value != 0) {
                return;
            }
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
        final double nextGaussian = this.random.nextGaussian() * 0.02;
        final double nextGaussian2 = this.random.nextGaussian() * 0.02;
        final double nextGaussian3 = this.random.nextGaussian() * 0.02;
        this.world.spawnParticle(ParticleType.HEART, this.posX + this.random.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0f - this.width, nextGaussian, nextGaussian2, nextGaussian3, new int[0]);
    }
    
    @Override
    public boolean attackEntityFrom(final Material par1DamageSource, final float par2) {
        final boolean isReady = ReadyTimer.isReady();
        boolean result;
        Label_0054: {
            try {
                result = this.isEntityInvulnerable(par1DamageSource);
                if (isReady) {
                    return result;
                }
                if (!result) {
                    break Label_0054;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            return false;
        }
        this.loveTicks = 0;
        try {
            result = super.attackEntityFrom(par1DamageSource, par2);
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
        return result;
    }
    
    @Override
    public float getTargetWeight(final BlockPos blockpos) {
        final boolean needsReady = ReadyTimer.needsSetup();
        World world;
        BlockPos pos;
        Label_0051: {
            Label_0044: {
                try {
                    world = this.world;
                    pos = blockpos.down();
                    if (!needsReady) {
                        break Label_0051;
                    }
                    if (world.getBlockState(pos).getBlockType() != Blocks.GRASS) {
                        break Label_0044;
                    }
                }
                catch (WrappedException ex) {
                    throw ex;
                }
                return 10.0f;
            }
            world = this.world;
            pos = blockpos;
        }
        return world.getBrightness(pos) - 0.5f;
    }
    
    @Override
    public void writeEntityToNBT(final NBTTagCompound nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        nbttagcompound.putInt(LoveableMob.keyNames[1], this.loveTicks);
    }
    
    @Override
    public void readEntityFromNBT(final NBTTagCompound nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        this.loveTicks = nbttagcompound.getInt(LoveableMob.keyNames[0]);
    }
    
    @Override
    public boolean getCanSpawnHere() {
        final boolean isReady = ReadyTimer.isReady();
        final int x = MathHelper.floor(this.posX);
        final boolean flag = isReady;
        final int y = MathHelper.floor(this.getEntityBoundingBox().minY);
        final int z = MathHelper.floor(this.posZ);
        final BlockPos blockpos = new BlockPos(x, y, z);
        Label_0099: {
            World world;
            BlockPos blockpos2;
            Label_0093: {
                try {
                    world = this.world;
                    blockpos2 = blockpos.down();
                    if (flag) {
                        break Label_0093;
                    }
                    if (world.getBlockState(blockpos2).getBlockType() != this.airState) {
                        break Label_0099;
                    }
                }
                catch (WrappedException ex) {
                    throw ex;
                }
                world = this.world;
                blockpos2 = blockpos;
            }
            try {
                final int light = world.getLight(blockpos2);
                if (flag) {
                    return (light & 0x1) != 0x0;
                }
                if (light <= 8) {
                    break Label_0099;
                }
                return super.getCanSpawnHere();
            }
            catch (WrappedException ex2) {
                throw ex2;
            }
        }
        return false;
    }
    
    @Override
    public int getTalkInterval() {
        return 120;
    }
    
    @Override
    protected boolean isMovementBlocked() {
        return false;
    }
    
    @Override
    protected int getExperiencePoints(final Player par1EntityPlayer) {
        return 1 + this.world.random.nextInt(3);
    }
    
    public boolean isTemptingItem(final ItemStack par1ItemStack) {
        final boolean isReady = ReadyTimer.isReady();
        Label_0051: {
            try {
                if (isReady) {
                    break Label_0051;
                }
                if (par1ItemStack != null) {
                    break Label_0051;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            return false;
        }
        try {
            return par1ItemStack.getItem() == Items.WHEAT;
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
    }
    
    @Override
    public boolean interact(final Player par1EntityPlayer) {
        final boolean needsReady = ReadyTimer.needsSetup();
        final ItemStack heldStack = par1EntityPlayer.inventory.getCurrentItem();
        final boolean flag = needsReady;
        boolean result;
        Label_0204: {
            if (heldStack == null) {
                break Label_0204;
            }
            try {
                result = this.isTemptingItem(heldStack);
                if (!flag) {
                    return result;
                }
                if (result && this.getGrowingAge() == 0 && this.loveTicks <= 0) {
                    this.consumeItem(par1EntityPlayer, heldStack);
                    this.setInLove(par1EntityPlayer);
                    return true;
                }
                result = this.isChild();
                if (result && this.isTemptingItem(heldStack)) {
                    this.consumeItem(par1EntityPlayer, heldStack);
                    this.addAir((int)(-this.getGrowingAge() / 20 * 0.1f), true);
                    return true;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
        }
        try {
            result = super.interact(par1EntityPlayer);
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
        return result;
    }
    
    protected void consumeItem(final Player par1EntityPlayer, final ItemStack par2ItemStack) {
        final boolean needsReady = ReadyTimer.needsSetup();
        int count;
        Label_0039: {
            try {
                count = par1EntityPlayer.abilities.creativeMode ? 1 : 0;
                if (!needsReady) {
                    break Label_0039;
                }
                if (count != 0) {
                    return;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            --par2ItemStack.stackSize;
            count = par2ItemStack.stackSize;
        }
        try {
            if (count <= 0) {
                par1EntityPlayer.inventory.setStack(par1EntityPlayer.inventory.currentItem, (ItemStack)null);
            }
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
    }
    
    public void setInLove(final Player par1EntityPlayer) {
        this.loveTicks = 600;
        this.loveCause = par1EntityPlayer;
        this.world.sendEntityEvent(this, (byte)18);
    }
    
    public Player getLoveCause() {
        return this.loveCause;
    }
    
    public boolean isInLove() {
        final boolean needsReady = ReadyTimer.needsSetup();
        int loveTicks = 0;
        try {
            loveTicks = this.loveTicks;
            if (needsReady) {
                loveTicks = ((loveTicks > 0) ? 1 : 0);
            }
        }
        catch (WrappedException ex) {
            throw ex;
        }
        return (loveTicks & 0x1) != 0x0;
    }
    
    public void clearLove() {
        this.loveTicks = 0;
    }
    
    public boolean canMateWith(final LoveableMob par1EntityAnimal) {
        final boolean isReady = ReadyTimer.isReady();
        LoveableMob loveableMob = par1EntityAnimal;
        Label_0051: {
            try {
                if (isReady) {
                    break Label_0051;
                }
                if (par1EntityAnimal == this) {
                    return false;
                }
                if (par1EntityAnimal.getClass() != this.getClass()) {
                    return false;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            loveableMob = this;
        }
        try {
            final boolean inLove = loveableMob.isInLove();
            if (isReady) {
                return inLove;
            }
            if (!inLove) {
                return false;
            }
            return par1EntityAnimal.isInLove();
        }
        catch (WrappedException ex2) {
            throw ex2;
        }
    }
    
    
    @Override
    public void handleStatusUpdate(final byte par1) {
        final boolean needsReady = ReadyTimer.needsSetup();
        Label_0118: {
            int i;
            try {
                i = par1;
                if (needsReady) {
                    if (par1 != 18) {
                        break Label_0118;
                    }
                    i = 0;
                }
            }
            catch (WrappedException ex) {
                throw ex;
            }
            while (i < 7) {
                final double nextGaussian = this.random.nextGaussian() * 0.02;
                final double nextGaussian2 = this.random.nextGaussian() * 0.02;
                final double nextGaussian3 = this.random.nextGaussian() * 0.02;
                try {
                    this.world.spawnParticle(ParticleType.HEART, this.posX + this.random.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0f - this.width, nextGaussian, nextGaussian2, nextGaussian3, new int[0]);
                    ++i;
                    if (!needsReady) {
                        return;
                    }
                }
                catch (WrappedException ex2) {
                    throw ex2;
                }
            }
            try {
                if (needsReady) {
                    return;
                }
            }
            catch (WrappedException ex3) {
                throw ex3;
            }
        }
        try {
            super.handleStatusUpdate(par1);
        }
        catch (WrappedException ex4) {
            throw ex4;
        }
    }
    
    /** Shows hearts when a taming worked, smoke when it did not. */
    protected void playTameEffect(final boolean tamed) {
        final ParticleType particle = tamed ? ParticleType.HEART : ParticleType.SMOKE_NORMAL;
        for (int i = 0; i < 7; ++i) {
            final double dx = this.rand.nextGaussian() * 0.02;
            final double dy = this.rand.nextGaussian() * 0.02;
            final double dz = this.rand.nextGaussian() * 0.02;
            this.world.spawnParticle(particle, this.posX + this.rand.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0f - this.width, dx, dy, dz);
        }
    }
    
    // Decodes the key strings: each chunk is XOR-ed with a fixed key, the next chunk's length follows it.
    static {
        final String[] names = new String[2];
        int count = 0;
        final int length = encodedNames.length();
        char chunkLength = '\u0006';
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = encodedNames.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                final int key;
                switch (i % 7) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 59;
                        break;
                    case 2:
                        key = 42;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 124;
                        break;
                    case 5:
                        key = 25;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (84 ^ key));
            }
            names[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = encodedNames.charAt(offset);
        }
        keyNames = names;
    }
}
