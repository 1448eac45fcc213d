/*
 * A short-lived grey glow sprite stays where it spawned and draws itself as a camera-facing quad
 * through its own vertex format. The constructor fixes a lifetime of six to nine ticks, a random
 * shade and a size taken from the x-speed argument. onUpdate advances a private age counter each
 * tick and kills the particle when it reaches that lifetime. renderParticle maps the same counter
 * onto a grid of atlas frames, and when ParticleManager.isEnabled() is true it binds its own
 * texture and draws nothing once the frame index passes 15.
 */
package net;

public class GlowParticle extends ParticleBase {
   private static final NamespacedId TEXTURE;
   /**
    * Attribute order must match the per-vertex call chain in renderParticle: position, UV, colour,
    * the two-int lightmap pair, normal, then padding.
    */
   private static final VertexFormat RENDER_STATE = new VertexFormat().add(BufferLayouts.positionAttr).add(BufferLayouts.uvAttr).add(BufferLayouts.colorAttr).add(BufferLayouts.shortUvAttr).add(BufferLayouts.normalAttr).add(BufferLayouts.paddingAttr);
   /**
    * Tick counter kept apart from the base class age; only onUpdate increments it, and both
    * renderParticle and onUpdate read it against maxAge2.
    */
   private int age2;
   private int maxAge2;
   private TextureManager level;
   private float scale;

   static {
      // Decodes the texture name with a repeating XOR key
      char[] chars = "".toCharArray();
      // Each character is XORed with 71 ^ key, where key cycles through seven values chosen by
      // index modulo 7.
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 15;
            break;
         case 1:
            key = 124;
            break;
         case 2:
            key = 55;
            break;
         case 3:
            key = 20;
            break;
         case 4:
            key = 9;
            break;
         case 5:
            key = 109;
            break;
         default:
            key = 38;
         }

         chars[index] = (char)(chars[index] ^ (71 ^ key));
      }

      TEXTURE = new NamespacedId(new String(chars).intern());
   }

   protected GlowParticle(TextureManager textureManager, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.level = textureManager;
      // Lifetime is 6 plus 0 to 3, so six to nine ticks.
      this.maxAge2 = 6 + this.random.nextInt(4);
      // One random value feeds all three channels, giving a grey between 0.4 and 1.0.
      float shade = this.random.nextFloat() * 0.6F + 0.4F;
      this.blue = shade;
      this.green = shade;
      this.red = shade;
      // The x-speed argument sets size, not motion, since super received zeros: xSpeed 0.4 gives
      // scale 0.8 and a half-width of 1.6 in renderParticle.
      this.scale = 1.0F - (float)xSpeed * 0.5F;
   }

   @Override
   public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      boolean enabled = ParticleManager.isEnabled();
      // Frame runs from 0 to 15 over the lifetime: age2 3, partialTicks 0.5 and maxAge2 7 give 3.5
      // * 15 / 7 = 7.5, truncated to 7.
      int frame = (int)(((float)this.age2 + partialTicks) * 15.0F / (float)this.maxAge2);
      int divisor = 15;
      if (enabled) {
         if (frame > 15) {
            return;
         }

         this.level.bindTexture(TEXTURE);
         divisor = 4;
      }

      // Column is frame modulo divisor and row is frame / 4; with divisor 4, frame 7 gives minU
      // 0.75 and minV 0.25. Widths of 0.24975 rather than 0.25 keep samples inside one cell.
      float minU = (float)(frame % divisor) / 4.0F;
      float maxU = minU + 0.24975F;
      float minV = (float)(frame / 4) / 4.0F;
      float maxV = minV + 0.24975F;
      float size = 2.0F * this.scale;
      // Interpolates between last and current tick positions and subtracts the camera offset, so
      // the vertices are camera-relative.
      float posX = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
      float posY = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
      float posZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
      // Lighting is switched off only around this draw and re-enabled after the flush, so the
      // sprite is unshaded and the surrounding render state is restored.
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableLighting();
      RenderHelper.disableStandardItemLighting();
      // Mode 7 is GL quads; the four vertices go round the billboard corners, and flush draws them
      // at once.
      buffer.begin(7, RENDER_STATE);
      buffer.putPosition((double)(posX - rotationX * size - rotationXY * size), (double)(posY - rotationZ * size), (double)(posZ - rotationYZ * size - rotationXZ * size)).put2d(maxU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(0, 240).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition((double)(posX - rotationX * size + rotationXY * size), (double)(posY + rotationZ * size), (double)(posZ - rotationYZ * size + rotationXZ * size)).put2d(maxU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(0, 240).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition((double)(posX + rotationX * size + rotationXY * size), (double)(posY + rotationZ * size), (double)(posZ + rotationYZ * size + rotationXZ * size)).put2d(minU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(0, 240).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition((double)(posX + rotationX * size - rotationXY * size), (double)(posY - rotationZ * size), (double)(posZ + rotationYZ * size - rotationXZ * size)).put2d(minU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(0, 240).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
      Tessellator.getShared().flush();
      GlStateManager.enableLighting();
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      // Constant, independent of partialTicks and of the surroundings.
      return 61680;
   }

   /**
    * Because the test is equality, a particle with maxAge2 8 dies on its eighth update; when
    * ParticleManager.isDisabled() returns true it dies on the first update.
    */
   @Override
   public void onUpdate() {
      boolean disabled = ParticleManager.isDisabled();
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      ++this.age2;
      if (!disabled) {
         if (this.age2 != this.maxAge2) {
            return;
         }
      }

      this.setDead();
   }

   @Override
   public int getFXLayer() {
      return 3;
   }
}
