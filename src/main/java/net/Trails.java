package net;

import org.lwjgl.opengl.GL11;

public class Trails extends Module2 {
   private NumberSetting<Integer> trailLength;
   private BlockBuilder[] positions;
   private int capacity;
   private static final String[] strings;

   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 11;
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 20;
               break;
            case 1:
               mask = 120;
               break;
            case 2:
               mask = 47;
               break;
            case 3:
               mask = 122;
               break;
            case 4:
               mask = 88;
               break;
            case 5:
               mask = 116;
               break;
            default:
               mask = 90;
            }

            chars[i] = (char)(chars[i] ^ 33 ^ mask);
         }

         decoded[count++] = (new String(chars)).intern();
         offset += chunkLength;
         if(offset >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      strings = decoded;
   }

   public Trails() {
      super(strings[0], Category.VISUALS, -1);
      this.trailLength = new NumberSetting<>(strings[1], Integer.valueOf(10), Integer.valueOf(0), Integer.valueOf(100), Integer.valueOf(1));
   }

   @Dispatch(HealthPacket.class)
   public void onRender(HealthPacket e) {
      this.drawTrail();
   }

   @Dispatch(ParticleEffect.class)
   public void onUpdate(ParticleEffect e) {
      String status = Compass.getStatus();
      int length = this.trailLength.getRawValue().intValue() * 50;
      if(status == null) {
         if(this.capacity == length) {
            return;
         }

         this.capacity = length;
      }

      this.positions = new BlockBuilder[this.capacity];
   }

   public void renderIfEnabled() {
      String status = Compass.getStatus();
      this.client.gameRenderer.setupCameraTransform(this.client.timer.partialTicks, 0);
      if(status == null && this.isEnabled()) {
         this.drawTrail();
      }

      this.client.gameRenderer.setupOverlayRendering();
   }

   public void drawTrail() {
      String status = Compass.getStatus();
      if(status == null && (this.client.player == null || this.positions == null)) {
         return;
      }

      float x = (float)RenderHelper2.lerp(this.client.player.prevPosX, this.client.player.posX, this.client.timer.partialTicks);
      float y = (float)RenderHelper2.lerp(this.client.player.prevPosY, this.client.player.posY, this.client.timer.partialTicks);
      float z = (float)RenderHelper2.lerp(this.client.player.prevPosZ, this.client.player.posZ, this.client.timer.partialTicks);
      if(this.positions.length == 0) {
         return;
      }

      this.positions[0] = new BlockBuilder(x, y, z);

      // shift older positions back by one slot, then set up the line state
      for(int i = this.capacity - 1; ; --i) {
         if(i <= 0) {
            GL11.glPushMatrix();
            GL11.glLineWidth(2.0F);
            GlStateManager.disableTexture();
            GlStateManager.enableBlend();
            GlStateManager.disableDepthTest();
            GlStateManager.translate(-this.client.getRenderManager().camX, -this.client.getRenderManager().camY, -this.client.getRenderManager().camZ);
            GL11.glEnable(2848);
            GL11.glBegin(3);
            break;
         }

         this.positions[i] = this.positions[i - 1];
         if(status != null) {
            break;
         }
      }

      for(int i = 0; ; ++i) {
         if(i >= this.capacity) {
            GL11.glEnd();
            GL11.glDisable(2848);
            GlStateManager.enableTexture();
            GlStateManager.disableBlend();
            GlStateManager.enableDepthTest();
            break;
         }

         BlockBuilder point = this.positions[i];
         if(status != null) {
            break;
         }

         if(point != null) {
            // older points fade out towards the end of the trail
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F - 1.0F / this.capacity * i);
            GL11.glVertex3d(point.x, point.y, point.z);
         }
      }

      GL11.glPopMatrix();
   }
}
