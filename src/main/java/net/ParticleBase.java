package net;

public class ParticleBase extends Entity2 {
    protected int textureX;
    protected int textureY;
    protected float randomOffsetX;
    protected float randomOffsetY;
    protected int age;
    protected int maxAge;
    protected float particleScale;
    protected float gravityFactor;
    protected float red;
    protected float green;
    protected float blue;
    protected float alpha;
    protected AnimatedSprite texture;
    public static double cameraX;
    public static double cameraY;
    public static double cameraZ;
    private static final String[] STRINGS;

    protected ParticleBase(World arg, double d, double d1, double d2) {
        super(arg);
        alpha = 1.0F;
        setSize(0.2F, 0.2F);
        setPosition(d, d1, d2);
        lastTickPosX = prevPosX = d;
        lastTickPosY = prevPosY = d1;
        lastTickPosZ = prevPosZ = d2;
        blue = green = red = 1.0F;
        randomOffsetX = (float) (random.nextFloat() * 3F);
        randomOffsetY = (float) (random.nextFloat() * 3F);
        particleScale = ((random.nextFloat() * 0.5F) + 0.5F) * 2.0F;
        maxAge = (int) (4F / ((random.nextFloat() * 0.9F) + 0.1F));
        age = 0;
    }

    public ParticleBase(World arg, double x, double y, double z, double d3, double d4, double d5) {
        this(arg, x, y, z);
        motionX = d3 + ((Math.random() * 2D - 1.0D) * 0.4000000059604645D);
        motionY = d4 + ((Math.random() * 2D - 1.0D) * 0.4000000059604645D);
        motionZ = d5 + ((Math.random() * 2D - 1.0D) * 0.4000000059604645D);
        float f = (float) (Math.random() + Math.random() + 1.0D) * 0.15F;
        float f1 = MathHelper.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
        motionX = (motionX / f1) * f * 0.4000000059604645D;
        motionY = (motionY / f1) * f * 0.4000000059604645D + 0.10000000149011612D;
        motionZ = (motionZ / f1) * f * 0.4000000059604645D;
    }

    public ParticleBase scaleMotion(float scale) {
        motionX *= scale;
        motionY = (motionY - 0.10000000149011612D) * scale + 0.10000000149011612D;
        motionZ *= scale;
        return this;
    }

    public ParticleBase scaleParticle(float scale) {
        setSize(0.2F * scale, 0.2F * scale);
        particleScale *= scale;
        return this;
    }

    public void setColor(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    public void setAlpha(float alpha) {
        if (this.alpha == 1.0F && alpha < 1.0F) {
            Minecraft.getInstance().effectRenderer.promoteParticle(this);
        } else if (this.alpha < 1.0F && alpha == 1.0F) {
            Minecraft.getInstance().effectRenderer.demoteParticle(this);
        }

        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (age++ >= maxAge) {
            setDead();
        }

        motionY -= 0.04D * gravityFactor;
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.9800000190734863D;
        motionY *= 0.9800000190734863D;
        motionZ *= 0.9800000190734863D;
        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }

    public void renderParticle(VertexBuffer2 buffer, Entity2 arg, float f, float f1, float f2, float f3, float f4, float f5) {
        float f6 = textureX / 16F;
        float f7 = f6 + 0.0624375F;
        float f8 = textureY / 16F;
        float f9 = f8 + 0.0624375F;
        float f10 = 0.1F * particleScale;
        if (texture != null) {
            f6 = texture.getLeft();
            f7 = texture.getRight();
            f8 = texture.getTop();
            f9 = texture.getBottom();
        }

        float f11 = (float) (prevPosX + (posX - prevPosX) * f - cameraX);
        float f12 = (float) (prevPosY + (posY - prevPosY) * f - cameraY);
        float f13 = (float) (prevPosZ + (posZ - prevPosZ) * f - cameraZ);
        int i = getBrightnessForRender(f);
        int j = i >> 16 & 0xffff;
        int k = i & 0xffff;
        buffer.putPosition(f11 - f1 * f10 - f4 * f10, f12 - f2 * f10, f13 - f3 * f10 - f5 * f10).put2d(f7, f9).putColor4f(red, green, blue, alpha).put2i(j, k).nextVertex();
        buffer.putPosition(f11 - f1 * f10 + f4 * f10, f12 + f2 * f10, f13 - f3 * f10 + f5 * f10).put2d(f7, f8).putColor4f(red, green, blue, alpha).put2i(j, k).nextVertex();
        buffer.putPosition(f11 + f1 * f10 + f4 * f10, f12 + f2 * f10, f13 + f3 * f10 + f5 * f10).put2d(f6, f8).putColor4f(red, green, blue, alpha).put2i(j, k).nextVertex();
        buffer.putPosition(f11 + f1 * f10 - f4 * f10, f12 - f2 * f10, f13 + f3 * f10 - f5 * f10).put2d(f6, f9).putColor4f(red, green, blue, alpha).put2i(j, k).nextVertex();
    }

    public int getFXLayer() {
        return 0;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound collision) {
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound hit) {
    }

    public void setTexture(AnimatedSprite texture) {
        if (getFXLayer() != 1) {
            throw new RuntimeException(STRINGS[4]);
        } else {
            this.texture = texture;
        }
    }

    public void setParticleTexture(int i) {
        if (getFXLayer() == 0) {
            textureX = i % 16;
            textureY = i / 16;
        } else {
            throw new RuntimeException(STRINGS[3]);
        }
    }

    public void advanceTextureX() {
        textureX++;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(getClass().getSimpleName()).append(STRINGS[0]).append(posX).append("").append(posY).append("").append(posZ).append(STRINGS[1]).append(red).append("").append(green).append("").append(blue).append("").append(alpha).append(STRINGS[2]).append(age).toString();
    }

    static {
        // Decodes the string table from two length-prefixed encoded blocks.
        String[] strings = new String[5];
        int count = 0;
        for (int part = 0; part < 2; part++) {
            String encoded = part == 0 ? "" : "";
            int key = part == 0 ? 104 : 83;
            int segmentLength = part == 0 ? '\u0007' : '#';
            int position = 0;
            while (true) {
                char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 94;
                            break;
                        case 1:
                            mask = 104;
                            break;
                        case 2:
                            mask = 100;
                            break;
                        case 3:
                            mask = 100;
                            break;
                        case 4:
                            mask = 86;
                            break;
                        case 5:
                            mask = 3;
                            break;
                        default:
                            mask = 52;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                strings[count++] = new String(chars).intern();
                position += segmentLength;
                if (position >= encoded.length()) {
                    break;
                }
                segmentLength = encoded.charAt(position);
                position++;
            }
        }
        STRINGS = strings;
    }
}
