/*
 * Turns a map's 128 by 128 colour bytes into a dynamic texture and draws it as a quad with the
 * map's decorations on top. updateLightMap refills the pixel array and uploads the texture.
 * renderLightMap binds that texture, draws the base quad, then draws each decoration from a 4 by 4
 * icon atlas in a second texture. The static methods forward to the private ones.
 */
package net;

class LightMap {
   private final MapData lightData;
   private final ImageTexture lightTexture;
   private final NamespacedId textureHandle;
   private final int[] lightColors;
   final TrackerMap renderEngine;

   private LightMap(TrackerMap engine, MapData data) {
      this.renderEngine = engine;
      this.lightData = data;
      this.lightTexture = new ImageTexture(128, 128);
      this.lightColors = this.lightTexture.getPixels();
      this.textureHandle = TrackerMap.getConnection(engine).getDynamicTextureLocation("" + data.name, this.lightTexture);

      // Pixels stay zeroed until the first update.
      for(int i = 0; i < this.lightColors.length; ++i) {
         this.lightColors[i] = 0;
      }
   }

   private void updateLightMap() {
      for(int i = 0; i < 16384; ++i) {
         // The low two bits pick a shade and the rest a base colour, so byte 34 gives colour 8 at
         // shade 2, and base colour 0 means empty.
         int j = this.lightData.colors[i] & 255;
         // Empty pixels get zero colour and an alpha of 16 or 24 in the top byte, alternating
         // along a row and between rows: pixel 0 gets 16, pixel 1 gets 24 and pixel 128 gets 24.
         if (j / 4 == 0) {
            // empty pixels get a faint checkerboard
            this.lightColors[i] = (i + i / 128 & 1) * 8 + 16 << 24;
         } else {
            this.lightColors[i] = MapColor.VALUES[j / 4].shade(j & 3);
         }
      }

      this.lightTexture.upload();
   }

   private void renderLightMap(boolean flag) {
      Tessellator tessellator = Tessellator.getInstance();
      VertexBuffer2 vertexBuffer = tessellator.getBuffer();
      // With f at 0, the base quad spans exactly 0 to 128 on both axes at z about -0.01.
      float f = 0.0F;
      TrackerMap.getConnection(this.renderEngine).bindTexture(this.textureHandle);
      GlStateManager.enableBlend();
      GlStateManager.setBlendFuncSeparate(1, 771, 0, 1);
      GlStateManager.disableAlphaTest();
      vertexBuffer.begin(7, BufferLayouts.shadowLayout);
      vertexBuffer.putPosition((double)(0 + 0) + (double)f, (double)(128 - f), -0.009999999776482582).put2d(0.0, 1.0).nextVertex();
      vertexBuffer.putPosition((double)(128 - f), (double)(128 - f), -0.009999999776482582).put2d(1.0, 1.0).nextVertex();
      vertexBuffer.putPosition((double)(128 - f), (double)(0 + f), -0.009999999776482582).put2d(1.0, 0.0).nextVertex();
      vertexBuffer.putPosition((double)(0 + f), (double)(0 + f), -0.009999999776482582).put2d(0.0, 0.0).nextVertex();
      tessellator.flush();
      GlStateManager.enableAlphaTest();
      GlStateManager.disableBlend();
      TrackerMap.getConnection(this.renderEngine).bindTexture(TrackerMap.getKey());
      int j = 0;

      for(QuadBytes decoration : this.lightData.decorations.values()) {
         // with flag set only decorations of type 1 are drawn
         if (!flag || decoration.getRed() == 1) {
            GlStateManager.pushMatrix();
            // Green and blue are halved and offset by 64 to place the icon, so 0 lands at (64,
            // 64). Alpha counts sixteenths of a turn, so 4 rotates by 90 degrees.
            GlStateManager.translate(0 + (float)decoration.getGreen() / 2.0F + 64.0F, 0 + (float)decoration.getBlue() / 2.0F + 64.0F, -0.02F);
            GlStateManager.rotate((float)(decoration.getAlpha() * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.scale(4.0F, 4.0F, 3.0F);
            GlStateManager.translate(-0.125F, 0.125F, 0.0F);
            // Red indexes the 4 by 4 atlas, so icon 5 takes u and v from 0.25 to 0.5.
            int icon = decoration.getRed();
            float u0 = (float)(icon % 4 + 0) / 4.0F;
            float v0 = (float)(icon / 4 + 0) / 4.0F;
            float u1 = (float)(icon % 4 + 1) / 4.0F;
            float v1 = (float)(icon / 4 + 1) / 4.0F;
            vertexBuffer.begin(7, BufferLayouts.shadowLayout);
            // Each drawn decoration sits 0.001 further along negative z than the one before, so
            // overlapping icons do not share one depth.
            vertexBuffer.putPosition(-1.0, 1.0, (double)((float)j * -0.001F)).put2d(u0, v0).nextVertex();
            vertexBuffer.putPosition(1.0, 1.0, (double)((float)j * -0.001F)).put2d(u1, v0).nextVertex();
            vertexBuffer.putPosition(1.0, -1.0, (double)((float)j * -0.001F)).put2d(u1, v1).nextVertex();
            vertexBuffer.putPosition(-1.0, -1.0, (double)((float)j * -0.001F)).put2d(u0, v1).nextVertex();
            tessellator.flush();
            GlStateManager.popMatrix();
            ++j;
         }
      }

      GlStateManager.pushMatrix();
      GlStateManager.translate(0.0F, 0.0F, -0.04F);
      GlStateManager.scale(1.0F, 1.0F, 1.0F);
      GlStateManager.popMatrix();
   }

   static void updateLightMap(LightMap lightMap) {
      lightMap.updateLightMap();
   }

   static void renderLightMap(LightMap lightMap, boolean flag) {
      lightMap.renderLightMap(flag);
   }

   /**
    * The helper argument is not used, and the call forwards to the private constructor.
    */
   LightMap(TrackerMap engine, MapData data, PlaceholderHelper helper) {
      this(engine, data);
   }

   static NamespacedId getRenderer(LightMap lightMap) {
      return lightMap.textureHandle;
   }
}
