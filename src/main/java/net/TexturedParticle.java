/*
 * Draws a motionless, untinted particle with an item's particle icon, lasting 80 ticks without
 * gravity, in render layer 1. Rendering interpolates the position between ticks relative to the
 * camera and unpacks the light value. It then emits one quad of four vertices facing along the
 * supplied view axes.
 */
package net;

public class TexturedParticle
extends ParticleBase {
    protected TexturedParticle(World world, double x, double y, double z, Item type) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        // The icon comes from the running client's item renderer, so this particle can be built
        // only while the client instance exists.
        this.setTexture(Minecraft.getInstance().getRenderItem().getModelRenderer().getParticleIcon(type));
        this.blue = 1.0f;
        this.green = 1.0f;
        this.red = 1.0f;
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.gravityFactor = 0.0f;
        this.maxAge = 80;
    }

    @Override
    public int getFXLayer() {
        return 1;
    }

    @Override
    public void renderParticle(VertexBuffer2 worldRendererIn, Entity2 entityIn, float partialTicks, float axisX, float axisY, float axisZ, float crossX, float crossZ) {
        float maxU = this.texture.getRight();
        float minU = this.texture.getLeft();
        float maxV = this.texture.getBottom();
        float minV = this.texture.getTop();
        // A half-size of 0.5 makes the quad one unit across.
        float half = 0.5f;
        // The position is interpolated between ticks and moved relative to the camera. For
        // example, prev 10, pos 11 and partialTicks 0.25 give 10.25 minus cameraX.
        float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
        float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
        float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
        int brightness = this.getBrightnessForRender(partialTicks);
        // The packed brightness carries sky light in its high 16 bits and block light in its low
        // 16 bits. For example, 0x00F000A0 splits into 0xF0 and 0xA0.
        int skyLight = brightness >> 16 & 0xFFFF;
        int blockLight = brightness & 0xFFFF;
        // The four corners go around the quad in order, and each corner is paired with the
        // matching min/max U and V so the icon is not mirrored.
        worldRendererIn.putPosition((double)(x - axisX * half - crossX * half), (double)(y - axisY * half), (double)(z - axisZ * half - crossZ * half)).put2d(minU, minV).putColor4f(this.red, this.green, this.blue, 1.0f).put2i(skyLight, blockLight).nextVertex();
        worldRendererIn.putPosition((double)(x - axisX * half + crossX * half), (double)(y + axisY * half), (double)(z - axisZ * half + crossZ * half)).put2d(minU, maxV).putColor4f(this.red, this.green, this.blue, 1.0f).put2i(skyLight, blockLight).nextVertex();
        worldRendererIn.putPosition((double)(x + axisX * half + crossX * half), (double)(y + axisY * half), (double)(z + axisZ * half + crossZ * half)).put2d(maxU, maxV).putColor4f(this.red, this.green, this.blue, 1.0f).put2i(skyLight, blockLight).nextVertex();
        worldRendererIn.putPosition((double)(x + axisX * half - crossX * half), (double)(y - axisY * half), (double)(z + axisZ * half - crossZ * half)).put2d(maxU, minV).putColor4f(this.red, this.green, this.blue, 1.0f).put2i(skyLight, blockLight).nextVertex();
    }
}
