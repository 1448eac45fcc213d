package net;

public class FireworkRocket
extends Entity2 {
    private int age;
    private int lifetime;
    private static final String[] strings;

    // Decodes the string table used by this class.
    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\t';
        int offset = -1;
        decode: while (true) {
            int key = 26;
            offset++;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                while (true) {
                    if (chars.length <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((offset += partLength) < dataLength) {
                                    partLength = data.charAt(offset);
                                    break;
                                }
                                strings = decoded;
                                break decode;
                            default:
                                decoded[count++] = value;
                                if ((offset += partLength) < dataLength) {
                                    partLength = data.charAt(offset);
                                    continue decode;
                                }
                                data = "";
                                dataLength = "".length();
                                partLength = '\u0006';
                                offset = -1;
                                break;
                        }
                        key = 88;
                        offset++;
                        part = data.substring(offset, offset + partLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 6;
                            break;
                        case 1:
                            mask = 73;
                            break;
                        case 2:
                            mask = 77;
                            break;
                        case 3:
                            mask = 84;
                            break;
                        case 4:
                            mask = 57;
                            break;
                        case 5:
                            mask = 60;
                            break;
                        default:
                            mask = 32;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }

    public FireworkRocket(World world) {
        super(world);
        this.setSize(0.25f, 0.25f);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.declareType(8, 5);
    }

    @Override
    public boolean isWithinRenderDistance(double distance) {
        String guard = Guard.token();
        try {
            int comparison = distance < 4096.0 ? -1 : (distance == 4096.0 ? 0 : 1);
            if (guard == null) {
                comparison = comparison < 0 ? 1 : 0;
            }
            return (comparison & 1) != 0;
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
    }

    public FireworkRocket(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        String guard = Guard.token();
        this.age = 0;
        String guardCopy = guard;
        this.setSize(0.25f, 0.25f);
        this.setPosition(x, y, z);
        int flightFactor = 1;
        try {
            if (guardCopy != null) return;
            if (stack != null) {
                try {
                    if (guardCopy != null) return;
                }
                catch (WrappedException wrappedException) {
                    throw FireworkRocket.rethrow(wrappedException);
                }
                if (stack.hasTagCompound()) {
                    this.dataWatcher.set(8, stack);
                    NBTTagCompound fireworksTag = stack.getTagCompound().getCompound(strings[6]);
                    if (guardCopy != null) return;
                    if (fireworksTag != null) {
                        flightFactor += fireworksTag.getByte(strings[8]);
                    }
                }
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        this.motionX = this.rand.nextGaussian() * 0.001;
        this.motionZ = this.rand.nextGaussian() * 0.001;
        this.motionY = 0.05;
        this.lifetime = 10 * flightFactor + this.rand.nextInt(6) + this.rand.nextInt(7);
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        String guard = Guard.token();
        this.motionZ = z;
        String guardCopy = guard;
        int sign = this.rotationPitch > 0.0f ? 1 : (this.rotationPitch == 0.0f ? 0 : -1);
        try {
            if (guardCopy == null) {
                if (sign != 0) return;
                sign = this.rotationYaw > 0.0f ? 1 : (this.rotationYaw == 0.0f ? 0 : -1);
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        try {
            if (sign != 0) return;
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        float f = MathHelper.sqrt(x * x + z * z);
        this.rotationYaw = this.prevRotationYaw = (float)(MathHelper.atan2(x, z) * 180.0 / 3.141592653589793);
        this.rotationPitch = this.prevRotationPitch = (float)(MathHelper.atan2(y, (double)f) * 180.0 / 3.141592653589793);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        String guard = Guard.token();
        this.motionX *= 1.15;
        this.motionZ *= 1.15;
        this.motionY += 0.04;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float f = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float)(MathHelper.atan2(this.motionY, (double)f) * 180.0 / 3.141592653589793);
        rotation: {
            beforeYawHigh: {
                beforeYawLow: {
                    while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
                        try {
                            this.prevRotationPitch -= 360.0f;
                            if (guard != null) break beforeYawLow;
                        }
                        catch (WrappedException wrappedException) {
                            throw FireworkRocket.rethrow(wrappedException);
                        }
                    }
                    while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
                        try {
                            this.prevRotationPitch += 360.0f;
                            if (guard != null) break beforeYawHigh;
                        }
                        catch (WrappedException wrappedException) {
                            throw FireworkRocket.rethrow(wrappedException);
                        }
                    }
                }
                while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
                    try {
                        this.prevRotationYaw -= 360.0f;
                        if (guard != null) break rotation;
                    }
                    catch (WrappedException wrappedException) {
                        throw FireworkRocket.rethrow(wrappedException);
                    }
                }
            }
            while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
                try {
                    this.prevRotationYaw += 360.0f;
                    if (guard != null) break rotation;
                }
                catch (WrappedException wrappedException) {
                    throw FireworkRocket.rethrow(wrappedException);
                }
            }
            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        }
        int state = this.age;
        try {
            if (guard == null) {
                if (state == 0) {
                    try {
                        state = this.isInWater() ? 1 : 0;
                    }
                    catch (WrappedException wrappedException) {
                        throw FireworkRocket.rethrow(wrappedException);
                    }
                    if (state == 0) {
                        try {
                            this.world.playSoundAtEntity(this, strings[3], 3.0f, 1.0f);
                        }
                        catch (WrappedException wrappedException) {
                            throw FireworkRocket.rethrow(wrappedException);
                        }
                    }
                }
                ++this.age;
                state = this.world.isRemote ? 1 : 0;
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        int remoteState = state;
        try {
            if (guard == null) {
                if (remoteState != 0) {
                    try {
                        remoteState = this.age % 2;
                    }
                    catch (WrappedException wrappedException) {
                        throw FireworkRocket.rethrow(wrappedException);
                    }
                    if (remoteState < 2) {
                        try {
                            this.world.spawnParticle(ParticleType.FIREWORKS_SPARK, this.posX, this.posY - 0.3, this.posZ, this.rand.nextGaussian() * 0.05, - this.motionY * 0.5, this.rand.nextGaussian() * 0.05, new int[0]);
                        }
                        catch (WrappedException wrappedException) {
                            throw FireworkRocket.rethrow(wrappedException);
                        }
                    }
                }
                remoteState = this.world.isRemote ? 1 : 0;
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        if (guard != null || remoteState == 0) {
            try {
                if (this.age > this.lifetime) {
                    this.world.setEntityState(this, (byte)17);
                    FireworkRocket rocket = this;
                    rocket.setDead();
                }
            }
            catch (WrappedException wrappedException) {
                throw FireworkRocket.rethrow(wrappedException);
            }
        }
        try {
            if (Entity2.getTargetEntity() != null) {
                Guard.setToken("");
            }
            return;
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        String guard = Guard.token();
        FireworkRocket rocket = this;
        try {
            if (guard != null) return;
            if (status == 17) {
                try {
                    rocket = this;
                }
                catch (WrappedException wrappedException) {
                    throw FireworkRocket.rethrow(wrappedException);
                }
                if (rocket.world.isRemote) {
                    ItemStack stack = this.dataWatcher.getIdentifier(8);
                    NBTTagCompound fireworksTag = null;
                    try {
                        if (guard == null) {
                            if (stack != null) {
                                if (stack.hasTagCompound()) {
                                    fireworksTag = stack.getTagCompound().getCompound(strings[0]);
                                }
                            }
                        }
                    }
                    catch (WrappedException wrappedException) {
                        throw FireworkRocket.rethrow(wrappedException);
                    }
                    this.world.spawnParticle(this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, fireworksTag);
                }
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        super.handleStatusUpdate(status);
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        String[] stringArray = strings;
        tag.putInt(stringArray[2], this.age);
        tag.putInt(stringArray[7], this.lifetime);
        ItemStack stack = this.dataWatcher.getIdentifier(8);
        if (stack != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            stack.writeToNBT(itemTag);
            tag.put(stringArray[4], itemTag);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        String guard = Guard.token();
        String[] stringArray = strings;
        this.age = tag.getInt(stringArray[5]);
        this.lifetime = tag.getInt(stringArray[9]);
        String guardCopy = guard;
        NBTTagCompound itemTag = tag.getCompound(stringArray[1]);
        try {
            if (guardCopy == null) {
                if (itemTag == null) return;
            }
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
        ItemStack stack = ItemStack.loadItemStackFromNBT(itemTag);
        try {
            if (stack != null) {
                this.dataWatcher.set(8, stack);
            }
            return;
        }
        catch (WrappedException wrappedException) {
            throw FireworkRocket.rethrow(wrappedException);
        }
    }

    @Override
    public float getBrightness(float f) {
        return super.getBrightness(f);
    }

    @Override
    public int getBrightnessForRender(float f) {
        return super.getBrightnessForRender(f);
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    private static WrappedException rethrow(WrappedException wrappedException) {
        return wrappedException;
    }
}
