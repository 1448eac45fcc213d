package net;

public class ParticleEmitter extends ParticleBase {
   
   private static final String[] STRINGS;
   private int                   ticks;
   private ListTag               explosions;
   boolean                       hasEndSound;
   private final ParticleManager effectRenderer;
   
   public ParticleEmitter(final World world, final double x, final double y, final double z, final double mx, final double my, final double mz, final ParticleManager effectQueue, final NBTTagCompound rl) {
      super(world, x, y, z, 0.0d, 0.0d, 0.0d);
      this.motionX = mx;
      this.motionY = my;
      this.motionZ = mz;
      this.effectRenderer = effectQueue;
      this.maxAge = 8;
      if (rl != null) {
         this.explosions = rl.getList(ParticleEmitter.STRINGS[11], 10);
         if (this.explosions.size() == 0) {
            this.explosions = null;
         } else {
            this.maxAge = (this.explosions.size() * 2 - 1);
            for (int i = 0; i < this.explosions.size(); ++i) {
               final NBTTagCompound nbttagcompound1 = this.explosions.getCompound(i);
               if (nbttagcompound1.getBoolean(ParticleEmitter.STRINGS[13])) {
                  this.hasEndSound = true;
                  this.maxAge += 15;
                  break;
               }
            }
         }
      }
   }
   
   @Override
   public void renderParticle(final VertexBuffer2 buffer, final Entity2 entity, final float partialTicks, final float rotationX, final float rotationXZ, final float rotationZ, final float rotationYZ, final float rotationXY) {}
   
   @Override
   public void onUpdate() {
      if (this.ticks == 0 && this.explosions != null) {
         final boolean loud = this.isSkyLit();
         boolean isfar = false;
         if (this.explosions.size() >= 3) {
            isfar = true;
         }
         else {
            for (int i = 0; i < this.explosions.size(); ++i) {
               final NBTTagCompound nbttagcompound = this.explosions.getCompound(i);
               final int type = nbttagcompound.getByte(ParticleEmitter.STRINGS[1]);
               if (type == 1) {
                  isfar = true;
                  break;
               }
            }
         }
         final String s = ParticleEmitter.STRINGS[6] + (isfar ? ParticleEmitter.STRINGS[2] : ParticleEmitter.STRINGS[12]) + (loud ? ParticleEmitter.STRINGS[9] : "");
         this.world.playSound(this.posX, this.posY, this.posZ, s, 20.0f, 0.95f + this.random.nextFloat() * 0.1f, true);
      }
      if (this.ticks % 2 == 0 && this.explosions != null && this.ticks / 2 < this.explosions.size()) {
         final NBTTagCompound nbttagcompound2 = this.explosions.getCompound(this.ticks / 2);
         final int s2 = nbttagcompound2.getByte(ParticleEmitter.STRINGS[14]);
         final boolean par3 = nbttagcompound2.getBoolean(ParticleEmitter.STRINGS[10]);
         final boolean par4 = nbttagcompound2.getBoolean(ParticleEmitter.STRINGS[7]);
         int[] par5 = nbttagcompound2.getIntArray(ParticleEmitter.STRINGS[0]);
         final int[] par6 = nbttagcompound2.getIntArray(ParticleEmitter.STRINGS[3]);
         if (par5.length == 0) {
            par5 = new int[] { ItemDye.EMPTY_INT_ARRAY[0] };
         }
         if (s2 == 1) {
            this.spawnSphere(0.5, 4, par5, par6, par3, par4);
         }
         else if (s2 == 2) {
            this.spawnShape(0.5, new double[][] { { 0.0, 1.0 }, { 0.3455, 0.309 }, { 0.9511, 0.309 }, { 0.3795918367346939, -0.12653061224489795 }, { 0.6122448979591837, -0.8040816326530612 }, { 0.0, -0.35918367346938773 } }, par5, par6, par3, par4, false);
         }
         else if (s2 == 3) {
            this.spawnShape(0.5, new double[][] { { 0.0, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.6 }, { 0.6, 0.6 }, { 0.6, 0.2 }, { 0.2, 0.2 }, { 0.2, 0.0 }, { 0.4, 0.0 }, { 0.4, -0.6 }, { 0.2, -0.6 }, { 0.2, -0.4 }, { 0.0, -0.4 } }, par5, par6, par3, par4, true);
         }
         else if (s2 == 4) {
            this.spawnCloud(par5, par6, par3, par4);
         }
         else {
            this.spawnSphere(0.25, 2, par5, par6, par3, par4);
         }
         final int color = par5[0];
         final float color3 = ((color & 0xFF0000) >> 16) / 255.0f;
         final float color4 = ((color & 0xFF00) >> 8) / 255.0f;
         final float color5 = ((color & 0xFF) >> 0) / 255.0f;
         final OverlayParticle fanfare = new OverlayParticle(this.world, this.posX, this.posY, this.posZ);
         fanfare.setColor(color3, color4, color5);
         this.effectRenderer.addParticle(fanfare);
      }
      ++this.ticks;
      if (this.ticks <= this.maxAge) {
         return;
      }
      if (this.hasEndSound) {
         final boolean loud2 = this.isSkyLit();
         final String s3 = ParticleEmitter.STRINGS[4] + (loud2 ? ParticleEmitter.STRINGS[8] : ParticleEmitter.STRINGS[5]);
         this.world.playSound(this.posX, this.posY, this.posZ, s3, 20.0f, 0.9f + this.random.nextFloat() * 0.15f, true);
      }
      this.setDead();
   }
   
   // True when there is no viewer or the viewer is at least 16 blocks away.
   private boolean isSkyLit() {
      boolean loud = true;
      final Minecraft mc = Minecraft.getMinecraft();
      if (mc != null && mc.getRenderViewEntity() != null) {
         loud = (mc.getRenderViewEntity().getDistanceSq(this.posX, this.posY, this.posZ) >= 256.0);
      }
      return loud;
   }
   
   private void spawnParticle(final double x, final double y, final double z, final double mx, final double my, final double mz, final int[] colour, final int[] fadeColour, final boolean mix, final boolean trail) {
      final FireworkSparkParticle fanfareFX = new FireworkSparkParticle(this.world, x, y, z, mx, my, mz, this.effectRenderer);
      fanfareFX.setAlpha(0.99f);
      fanfareFX.setSmoke(mix);
      fanfareFX.setSpark(trail);
      fanfareFX.setTextureIndex(colour[this.random.nextInt(colour.length)]);
      if (fadeColour != null && fadeColour.length > 0) {
         fanfareFX.setColor(fadeColour[this.random.nextInt(fadeColour.length)]);
      }
      this.effectRenderer.addParticle(fanfareFX);
   }
   
   private void spawnSphere(final double scale, final int radius, final int[] colour, final int[] fadeColour, final boolean mix, final boolean trail) {
      for (int i = -radius; i <= radius; ++i) {
         for (int j = -radius; j <= radius; ++j) {
            for (int k = -radius; k <= radius; ++k) {
               final double x = j + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
               final double y = i + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
               final double z = k + (this.random.nextDouble() - this.random.nextDouble()) * 0.5;
               final double d = MathHelper.sqrt(x * x + y * y + z * z) / scale + this.random.nextGaussian() * 0.05;
               this.spawnParticle(this.posX, this.posY, this.posZ, x / d, y / d, z / d, colour, fadeColour, mix, trail);
               // Inside the cube only the two outer faces along k are filled.
               if (i != -radius && i != radius && j != -radius && j != radius) {
                  k += radius * 2 - 1;
               }
            }
         }
      }
   }
   
   private void spawnShape(final double scale, final double[][] points, final int[] colour, final int[] fadeColour, final boolean mix, final boolean trail, final boolean variant) {
      final double startX = points[0][0];
      final double startY = points[0][1];
      this.spawnParticle(this.posX, this.posY, this.posZ, startX * scale, startY * scale, 0.0, colour, fadeColour, mix, trail);
      final float basePsi = this.random.nextFloat() * 3.1415927f;
      final int arms = 3;
      double offset = variant ? 0.034 : 0.34;
      for (int i = 0; i < arms; ++i) {
         final double a = basePsi + i * 3.1415927f * offset;
         double x1 = startX;
         double y1 = startY;
         for (int j = 1; j < points.length; ++j) {
            final double x2 = points[j][0];
            final double y2 = points[j][1];
            double k = 0.25;
            while (k <= 1.0) {
               final double xJ = (x1 + (x2 - x1) * k) * scale;
               final double yJ = (y1 + (y2 - y1) * k) * scale;
               final double x3 = xJ * Math.sin(a);
               final double z3 = xJ * Math.cos(a);
               for (int l = -1; l <= 1; l += 2) {
                  this.spawnParticle(this.posX, this.posY, this.posZ, z3 * l, yJ, x3 * l, colour, fadeColour, mix, trail);
               }
               k += 0.25;
            }
            x1 = x2;
            y1 = y2;
         }
      }
   }
   
   private void spawnCloud(final int[] colour, final int[] fadeColour, final boolean mix, final boolean trail) {
      final double baseSpeedX = this.random.nextGaussian() * 0.05;
      final double baseSpeedZ = this.random.nextGaussian() * 0.05;
      for (int i = 0; i < 70; ++i) {
         final double mx = this.motionX * 0.5 + this.random.nextGaussian() * 0.15 + baseSpeedX;
         final double mz = this.motionZ * 0.5 + this.random.nextGaussian() * 0.15 + baseSpeedZ;
         final double my = this.motionY * 0.5 + this.random.nextDouble() * 0.5;
         this.spawnParticle(this.posX, this.posY, this.posZ, mx, my, mz, colour, fadeColour, mix, trail);
      }
   }
   
   @Override
   public int getFXLayer() {
      return 0;
   }
   
   // Decodes the packed string table: each chunk is prefixed by its length and XOR-masked.
   static {
      final String[] decoded = new String[15];
      int count = 0;
      final String[] packed = { "", "" };
      final int[] keys = { 107, 28 };
      final char[] firstLengths = { '\u0006', '\u0007' };
      final int[] masks = { 114, 94, 52, 52, 57, 126, 91 };
      for (int part = 0; part < packed.length; ++part) {
         final String source = packed[part];
         final int sourceLength = source.length();
         int chunkLength = firstLengths[part];
         int pos = -1;
         while (true) {
            ++pos;
            final char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
               chars[i] = (char) (chars[i] ^ (keys[part] ^ masks[i % 7]));
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= sourceLength) {
               break;
            }
            chunkLength = source.charAt(pos);
         }
      }
      STRINGS = decoded;
   }
}
