/*
 * Draws a nine-slot bar and a centered name near the bottom of the scaled screen, fading both out
 * after the last change. The slot states come from a StateHistory held in hotbar. selectSlot,
 * scrollSlot and refresh move the selection and stamp lastChangeTime, and selectSlot and refresh
 * build a new StateHistory, passing this overlay, when none is held; onEvent drops it.
 * renderOverlay takes alpha from fadeAlpha and draws through renderHotbar, which calls drawSlot
 * once per slot; renderItemName reads the same alpha. Several branches also depend on whether
 * DrawUtil.getStrings() returns null.
 */
package net;

public class HotbarOverlay extends DrawUtil implements EventListener {
   private static final NamespacedId widgetsTexture;
   public static final NamespacedId iconsTexture;
   private final Minecraft client;
   private long lastChangeTime;
   private StateHistory hotbar;

   // Decodes the two texture paths.
   static {
      String[] strings = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk is 34 characters long; each later chunk length is read from the single
      // character that follows the previous chunk.
      int chunkLength = 34;
      // Starting at -1 lets the increment at the top of the loop put the first chunk at 0; on
      // later passes the same increment steps past the length character.
      int offset = -1;

      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles through seven values by position within the chunk, and each character
            // is XORed with 15 ^ key.
            switch (index % 7) {
               case 0:
                  key = 89;
                  break;
               case 1:
                  key = 111;
                  break;
               case 2:
                  key = 66;
                  break;
               case 3:
                  key = 109;
                  break;
               case 4:
                  key = 112;
                  break;
               case 5:
                  key = 42;
                  break;
               default:
                  key = 94;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (15 ^ key));
         }

         strings[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         break;
      }

      // Strings are stored in chunk order, so the second chunk names the widgets texture and the
      // first names the icons texture.
      widgetsTexture = new NamespacedId(strings[1]);
      iconsTexture = new NamespacedId(strings[0]);
   }

   public HotbarOverlay(Minecraft client) {
      this.client = client;
   }

   public void selectSlot(int slot) {
      String[] strings = DrawUtil.getStrings();
      // Restamping the time restarts the fade, so the bar is fully shown again.
      this.lastChangeTime = Minecraft.getSystemTime();

      try {
         if (strings != null && this.hotbar != null) {
            this.hotbar.transitionTo(slot);
            return;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      // In this path a fresh history is built and slot is not passed to it.
      this.hotbar = new StateHistory(this);
   }

   // Full opacity for three seconds after the last change, then fades out over two seconds.
   private float fadeAlpha() {
      // Worked values: 1000 ms after a change gives 4000 / 2000 = 2.0, clamped to 1; 4000 ms gives
      // 0.5; 5000 ms or more gives 0.
      return MathHelper.clamp(
         (this.lastChangeTime - Minecraft.getSystemTime() + 5000L) / 2000.0F, 0.0F, 1.0F
      );
   }

   public void renderOverlay(ScaleCalculator scale, float partialTicks) {
      String[] strings = DrawUtil.getStrings();

      try {
         if (strings != null && this.hotbar == null) {
            return;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      float alpha = this.fadeAlpha();

      int centerX;
      try {
         // After the clamp alpha is never negative, so sign is 0 when fully faded and 1 otherwise.
         int sign = alpha < 0.0F ? -1 : (alpha == 0.0F ? 0 : 1);
         if (strings == null) {
            centerX = sign;
         } else if (sign > 0) {
            centerX = scale.getWidth() / 2;
         } else {
            // Once fully faded nothing is drawn; the history's attach is called instead.
            this.hotbar.attach();
            return;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      // The depth is changed only for this draw and restored so that later draws keep the previous
      // zLevel.
      float previousZLevel = this.zLevel;
      this.zLevel = -90.0F;
      // The bar sinks as it fades: alpha 1 puts its top at height - 22, alpha 0.5 at height - 11.
      this.renderHotbar(scale, alpha, centerX, scale.getHeight() - 22.0F * alpha, this.hotbar.snapshot());
      this.zLevel = previousZLevel;
   }

   protected void renderHotbar(ScaleCalculator scale, float alpha, int centerX, float y, ItemList2 items) {
      String[] strings = DrawUtil.getStrings();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableBlend();

      int slot;
      try {
         // These are GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA for color and GL_ONE, GL_ZERO for alpha,
         // so the color alpha set next fades the textures.
         GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
         GlStateManager.setColor(1.0F, 1.0F, 1.0F, alpha);
         this.client.getTextureManager().bindTexture(widgetsTexture);
         // The 182 by 22 background is centered on centerX, spanning centerX - 91 to centerX + 91.
         this.drawTexturedRect(centerX - 91, y, 0, 0, 182, 22);
         slot = items.getSize();
         if (strings != null) {
            if (slot >= 0) {
               // The 24 by 22 highlight sits one pixel left of and above the selected 20-pixel
               // cell; for a size of 2 its left edge is centerX - 92 + 40.
               this.drawTexturedRect(centerX - 91 - 1 + items.getSize() * 20, y - 1.0F, 0, 22, 24, 22);
            }

            RenderHelper.enableGuiItemLighting();
            // slot briefly held the size; it is reset so the loop below starts at the first cell.
            slot = 0;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      while (slot < 9) {
         try {
            // Cells are 20 pixels apart starting at width / 2 - 88, inset 3 pixels from the bar's
            // top.
            this.drawSlot(slot, scale.getWidth() / 2 - 90 + slot * 20 + 2, y + 3.0F, alpha, items.getItem(slot));
            slot++;
            if (strings == null) {
               return;
            }
         } catch (WrappedException exception) {
            throw some(exception);
         }
      }

      // These undo the lighting, rescale and blend states enabled at the start of this method.
      RenderHelper.disableStandardItemLighting();
      GlStateManager.disableRescaleNormal();
      GlStateManager.disableBlend();
   }

   private void drawSlot(int slot, int x, float y, float alpha, Handler state) {
      String[] strings = DrawUtil.getStrings();
      this.client.getTextureManager().bindTexture(iconsTexture);
      // A slot holding the default state draws nothing, not even its key label.
      if (state != StateHistory.defaultState) {
         int alphaByte = (int) (alpha * 255.0F);
         float shade;
         try {
            GlStateManager.pushMatrix();
            shade = x;
            if (strings != null) {
               GlStateManager.translate(shade, y, 0.0F);
               // Ready states draw at full brightness, others dimmed to a quarter.
               shade = state.isReady() ? 1.0F : 0.25F;
            }
         } catch (WrappedException exception) {
            throw some(exception);
         }

         GlStateManager.setColor(shade, shade, shade, alpha);
         state.apply(shade, alphaByte);
         // The translation to the slot position stays inside this push and pop, so later drawing
         // is not offset.
         GlStateManager.popMatrix();
         String keyName = String.valueOf(
            GameSettings.getKeyDisplayString(this.client.gameSettings.hotbarKeys[slot].getId())
         );

         try {
            // The label is skipped for states that are not ready and once the alpha byte falls to
            // 3 or less.
            if (strings == null || alphaByte <= 3 || !state.isReady()) {
               return;
            }

            // The key name is right-aligned to x + 17 and drawn 9 pixels below y; 16777215 is
            // white in the low 24 bits, so alpha 0.5 gives byte 127 and color 0x7FFFFFFF.
            this.client
               .fontRenderer
               .drawString(keyName, x + 19 - 2 - this.client.fontRenderer.getStringWidth(keyName), y + 6.0F + 3.0F, 16777215 + (alphaByte << 24));
         } catch (WrappedException exception) {
            throw some(exception);
         }
      }
   }

   public void renderItemName(ScaleCalculator scale) {
      String[] strings = DrawUtil.getStrings();
      int alphaByte = (int) (this.fadeAlpha() * 255.0F);

      StateHistory hotbar;
      try {
         if (alphaByte <= 3) {
            return;
         }

         hotbar = this.hotbar;
         if (strings != null) {
            if (hotbar == null) {
               return;
            }

            hotbar = this.hotbar;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      // hotbar is non-null here whenever getStrings() returned an array, because a null history
      // returns early above.
      Handler state = hotbar.currentState();
      String name;
      if (strings != null && state == StateHistory.defaultState) {
         // For the default state the container descriptor's text is shown in place of a result.
         name = this.hotbar.getStateContainer().getDescriptor().getFormattedText();
      } else {
         name = state.getResult().getFormattedText();
      }

      if (name != null) {
         // Centered horizontally: a 60-pixel name on a 320-wide screen starts at x 130; it sits 35
         // pixels above the bottom, 13 above the bar.
         int textX = (scale.getWidth() - this.client.fontRenderer.getStringWidth(name)) / 2;
         int textY = scale.getHeight() - 35;
         GlStateManager.pushMatrix();
         GlStateManager.enableBlend();
         GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
         this.client.fontRenderer.drawString(name, textX, textY, 16777215 + (alphaByte << 24));
         GlStateManager.disableBlend();
         GlStateManager.popMatrix();
      }
   }

   @Override
   public void onEvent(StateHistory history) {
      // Clearing the time also drives fadeAlpha to 0 once system time exceeds 5000.
      this.hotbar = null;
      this.lastChangeTime = 0L;
   }

   public boolean hasHotbar() {
      try {
         return this.hotbar != null;
      } catch (WrappedException exception) {
         throw some(exception);
      }
   }

   // Moves the selection by delta, skipping slots that are empty or not ready.
   public void scrollSlot(int delta) {
      String[] strings = DrawUtil.getStrings();
      // hotbar must already exist; it is dereferenced before any check.
      int index = this.hotbar.getCurrentIndex() + delta;

      try {
         while (true) {
            // Stepping continues past default or not-ready states while the index stays within 0
            // to 8; e.g. from 3 with delta 1, an empty slot 4 and a ready slot 5 give 5.
            if (index >= 0 && strings != null && index <= 8) {
               Handler state = this.hotbar.stateAt(index);
               if (state == StateHistory.defaultState || !this.hotbar.stateAt(index).isReady()) {
                  index += delta;
                  continue;
               }
            }

            break;
         }

         if (strings != null && index < 0) {
            return;
         }

         // Running past slot 8 leaves the selection and the fade time unchanged.
         if (index <= 8) {
            this.hotbar.transitionTo(index);
            this.lastChangeTime = Minecraft.getSystemTime();
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }
   }

   public void refresh() {
      String[] strings = DrawUtil.getStrings();
      this.lastChangeTime = Minecraft.getSystemTime();

      try {
         if (strings != null && this.hasHotbar()) {
            int index = this.hotbar.getCurrentIndex();
            // An index of -1 means there is no current slot, so no transition is made.
            if (index != -1) {
               this.hotbar.transitionTo(index);
            }

            return;
         }
      } catch (WrappedException exception) {
         throw some(exception);
      }

      this.hotbar = new StateHistory(this);
   }

   /**
    * Returns its argument unchanged, so each catch rethrows the same exception.
    */
   private static WrappedException some(WrappedException exception) {
      return exception;
   }
}
