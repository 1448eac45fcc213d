/*
 * A white smoke puff drifts with its spawn velocity, shrinking and brightening as it ages. The
 * constructor adds the given speed to a damped copy of the base motion, jitters the position and
 * picks a lifetime. renderParticle, getBrightnessForRender and getBrightness each derive an age
 * fraction from age, partialTicks and maxAge, while onUpdate advances age and applies drag.
 */
package net;

public class SmokeParticle3 extends ParticleBase {
   private float initialAlpha;

   protected SmokeParticle3(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super(world, x, y, z, xSpeed, ySpeed, zSpeed);
      // About 1% of the base-class motion is kept and the requested speed is added on top.
      this.motionX = this.motionX * 0.009999999776482582D + xSpeed;
      this.motionY = this.motionY * 0.009999999776482582D + ySpeed;
      this.motionZ = this.motionZ * 0.009999999776482582D + zSpeed;
      this.posX += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
      this.posY += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
      this.posZ += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
      // Captures the base scale so renderParticle can shrink relative to it each frame.
      this.initialAlpha = this.particleScale;
      this.blue = 1.0F;
      this.green = 1.0F;
      this.red = 1.0F;
      // Math.random() in [0,1) makes the divisor run from 0.2 up to 1.0, so the lifetime runs from
      // about 12 (8 / 1.0 + 4) to 44 ticks.
      this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
      this.noClip = true;
      this.setParticleTexture(48);
   }

   @Override
   public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      float progress = ((float)this.age + partialTicks) / (float)this.maxAge;
      // Scale falls with the square of progress: full at the start, 0.875 halfway, half at the
      // end.
      this.particleScale = this.initialAlpha * (1.0F - progress * progress * 0.5F);
      super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      boolean disabled = ParticleManager.isDisabled();
      float progress = MathHelper.clamp(((float)this.age + partialTicks) / (float)this.maxAge, 0.0F, 1.0F);
      // Block light is read from the low byte and sky light from bits 16-23, and age adds up to
      // 240 to block light: block 32 at progress 0.5 becomes 152. Clamping to 240 and keeping the
      // sky bits happen only when ParticleManager.isDisabled() is false; otherwise the sum is ORed
      // with a constant 240.
      int packed = super.getBrightnessForRender(partialTicks);
      int blockLight = packed & 255;
      int skyLight = packed >> 16 & 255;
      blockLight += (int)(progress * 15.0F * 16.0F);
      int low = blockLight;
      int high = 240;
      if (!disabled) {
         if (blockLight > 240) {
            blockLight = 240;
         }

         low = blockLight;
         high = skyLight << 16;
      }

      return low | high;
   }

   @Override
   public float getBrightness(float partialTicks) {
      float progress = MathHelper.clamp(((float)this.age + partialTicks) / (float)this.maxAge, 0.0F, 1.0F);
      // Blends from 1.0 at birth to the base brightness at death: a base of 0.3 at progress 0.5
      // gives 0.65.
      return super.getBrightness(partialTicks) * progress + (1.0F - progress);
   }

   @Override
   public void onUpdate() {
      boolean enabled = ParticleManager.isEnabled();
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // previousAge holds the value before the increment, so the death check fires one tick after
      // age reaches maxAge.
      int previousAge = this.age++;
      if (enabled) {
         // setDead does not skip this tick's movement and drag.
         if (previousAge >= this.maxAge) {
            this.setDead();
         }

         this.move(this.motionX, this.motionY, this.motionZ);
         this.motionX *= 0.9599999785423279D;
         this.motionY *= 0.9599999785423279D;
         this.motionZ *= 0.9599999785423279D;
         if (!this.onGround) {
            return;
         }
      } else if (previousAge == 0) {
         return;
      }

      // Extra horizontal friction for grounded particles; in the non-enabled branch it applies on
      // every update after the first, without any movement.
      this.motionX *= 0.699999988079071D;
      this.motionZ *= 0.699999988079071D;
   }
}
