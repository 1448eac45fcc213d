/*
 * Shows a pannable, zoomable view of the entries in Achievements.achievementList over a tiled
 * background, with connector lines, icons and tooltips whose look depends on the EntityDataMap
 * passed in. The screen starts in a waiting state: initGui sends a REQUEST_STATS packet, and until
 * init() clears followPlayer, drawScreen shows only a translated message and a cycling loading
 * frame, the button does nothing and the game is not paused. Once loaded, drawScreen handles
 * dragging, wheel zoom and clamping of posX/posY. updateScreen eases targetPos toward pos each
 * tick, and renderMap blends prevPos and targetPos by partialTicks to draw.
 */
package net;

import java.io.IOException;
import java.util.Random;

import org.lwjgl.input.Mouse;

public class WorldMapScreen extends GuiScreen implements ScrollListener {
   /**
    * Scroll bounds in map pixels, derived from the grid extents in the static block; posX/posY and
    * the rendered scroll position are held in [min, max - 1].
    */
   private static final int minScrollX;
   private static final int minScrollY;
   private static final int maxScrollX;
   private static final int maxScrollY;
   /**
    * Texture for the frame, the entry backgrounds and the arrow heads; its id comes from
    * strings[6], so strings must be filled first.
    */
   private static final NamespacedId gridTexture;
   protected GuiScreen parentScreen;
   /**
    * Size of the frame texture region, which is centred on the screen; all map offsets are
    * measured from its top-left corner.
    */
   protected int mapWidth = 256;
   protected int mapHeight = 202;
   protected int lastMouseX;
   protected int lastMouseY;
   /**
    * Kept between 1 and 2; the map is drawn at scale 1/zoom, so a larger value shows more of the
    * map.
    */
   protected float zoom = 1.0F;
   /**
    * Three position pairs: pos is where the view should be, targetPos eases toward it each tick,
    * and prevPos holds the value from the previous tick so rendering can interpolate between
    * ticks.
    */
   protected double prevPosX;
   protected double prevPosY;
   protected double targetPosX;
   protected double targetPosY;
   protected double posX;
   protected double posY;
   /**
    * 0 while the left button is up, 1 once a press has landed inside the map area.
    */
   private int dragging;
   private EntityDataMap chunkInfo;
   /**
    * True while waiting; init() sets it to false, and it never becomes true again here.
    */
   private boolean followPlayer = true;

   public WorldMapScreen(GuiScreen parent, EntityDataMap dataMap) {
      this.parentScreen = parent;
      this.chunkInfo = dataMap;
      int viewWidth = 141;
      int viewHeight = 141;
      // Centres the root entry in a 141-pixel view; for example gridX = 0 gives 0 - 70 - 12 = -82,
      // because 141 / 2 is 70 in integer division. All three X values start equal, so the first
      // frames do not animate.
      double start = (double)(Achievements.rootAchievement.gridX * 24 - viewWidth / 2 - 12);
      this.posX = start;
      this.targetPosX = start;
      this.prevPosX = start;
      start = (double)(Achievements.rootAchievement.gridY * 24 - viewHeight / 2);
      this.posY = start;
      this.targetPosY = start;
      this.prevPosY = start;
   }

   @Override
   public void initGui() {
      this.mc.getNetHandler().sendPacket(new ApiPacket(PacketAction.REQUEST_STATS));
      this.buttonList.clear();
      this.buttonList.add(new SettingWidget(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, Localization2.translate(strings[7])));
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      // The button only returns to the parent screen once loading has finished.
      if(!this.followPlayer && button.id == 1) {
         this.mc.displayGuiScreen(this.parentScreen);
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) throws IOException {
      // Pressing the key bound to this keyBinding closes the screen and returns focus to the game;
      // any other key takes the default handling.
      if(keyCode == this.mc.gameSettings.keyBinding.getId()) {
         this.mc.displayGuiScreen((GuiScreen)null);
         this.mc.setIngameFocus();
      } else {
         super.keyTyped(typedChar, keyCode);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      if(this.followPlayer) {
         this.drawDefaultBackground();
         this.drawCenteredString(this.fontRenderer, Localization2.translate(strings[0]), this.width / 2, this.height / 2, 16777215);
         this.drawCenteredString(this.fontRenderer, loadingFrames[(int)(Minecraft.getSystemTime() / 150L % (long)loadingFrames.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
         return;
      }

      if(Mouse.isButtonDown(0)) {
         int left = (this.width - this.mapWidth) / 2;
         int top = (this.height - this.mapHeight) / 2;
         int mapLeft = left + 8;
         int mapTop = top + 17;
         // A drag is tracked only while the cursor stays inside the 224x155 map area. The first
         // frame of a press only records the mouse position, so the first movement step has a
         // valid origin.
         if((this.dragging == 0 || this.dragging == 1) && mouseX >= mapLeft && mouseX < mapLeft + 224 && mouseY >= mapTop && mouseY < mapTop + 155) {
            if(this.dragging == 0) {
               this.dragging = 1;
            } else {
               // The mouse delta is scaled by zoom because the map is drawn at 1/zoom: at zoom 2,
               // a 10-pixel drag moves the view 20 map pixels. pos and prevPos are set to the
               // target so the drag shows at once, with no easing.
               this.targetPosX -= (double)((float)(mouseX - this.lastMouseX) * this.zoom);
               this.targetPosY -= (double)((float)(mouseY - this.lastMouseY) * this.zoom);
               this.posX = this.prevPosX = this.targetPosX;
               this.posY = this.prevPosY = this.targetPosY;
            }

            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
         }
      } else {
         this.dragging = 0;
      }

      int wheel = Mouse.getDWheel();
      float oldZoom = this.zoom;
      // Scrolling the wheel down zooms out (zoom grows) and scrolling up zooms in, in steps of
      // 0.25.
      if(wheel < 0) {
         this.zoom += 0.25F;
      } else if(wheel > 0) {
         this.zoom -= 0.25F;
      }

      this.zoom = MathHelper.clamp(this.zoom, 1.0F, 2.0F);
      if(this.zoom != oldZoom) {
         float zoomChange = oldZoom - this.zoom;
         float oldWidth = oldZoom * (float)this.mapWidth;
         float oldHeight = oldZoom * (float)this.mapHeight;
         float newWidth = this.zoom * (float)this.mapWidth;
         float newHeight = this.zoom * (float)this.mapHeight;
         // keep the view centred while zooming
         this.targetPosX -= (double)((newWidth - oldWidth) * 0.5F);
         this.targetPosY -= (double)((newHeight - oldHeight) * 0.5F);
         this.posX = this.prevPosX = this.targetPosX;
         this.posY = this.prevPosY = this.targetPosY;
      }

      // Only pos is clamped here. updateScreen then pulls targetPos back toward the clamped value,
      // and renderMap clamps its interpolated value as well.
      if(this.posX < (double)minScrollX) {
         this.posX = (double)minScrollX;
      }

      if(this.posY < (double)minScrollY) {
         this.posY = (double)minScrollY;
      }

      if(this.posX >= (double)maxScrollX) {
         this.posX = (double)(maxScrollX - 1);
      }

      if(this.posY >= (double)maxScrollY) {
         this.posY = (double)(maxScrollY - 1);
      }

      this.drawDefaultBackground();
      this.renderMap(mouseX, mouseY, partialTicks);
      GlStateManager.disableLighting();
      GlStateManager.disableDepthTest();
      this.drawTitle();
      GlStateManager.enableLighting();
      GlStateManager.enableDepthTest();
   }

   @Override
   public void init() {
      if(this.followPlayer) {
         this.followPlayer = false;
      }
   }

   @Override
   public void updateScreen() {
      if(this.followPlayer) {
         return;
      }

      // Moves targetPos 85% of the remaining distance toward pos each tick and snaps when it is
      // closer than 2 (squared distance under 4). With pos 100 and target 80, the target goes to
      // 97, then 99.55, and then snaps to 100.
      this.prevPosX = this.targetPosX;
      this.prevPosY = this.targetPosY;
      double deltaX = this.posX - this.targetPosX;
      double deltaY = this.posY - this.targetPosY;
      if(deltaX * deltaX + deltaY * deltaY < 4.0D) {
         this.targetPosX += deltaX;
         this.targetPosY += deltaY;
      } else {
         this.targetPosX += deltaX * 0.85D;
         this.targetPosY += deltaY * 0.85D;
      }
   }

   protected void drawTitle() {
      int left = (this.width - this.mapWidth) / 2;
      int top = (this.height - this.mapHeight) / 2;
      this.fontRenderer.drawString(Localization2.translate(strings[2]), left + 15, top + 5, 4210752);
   }

   protected void renderMap(int mouseX, int mouseY, float partialTicks) {
      // Interpolates between the previous and current tick so motion looks smooth at frame rates
      // above the tick rate.
      int scrollX = MathHelper.floor(this.prevPosX + (this.targetPosX - this.prevPosX) * (double)partialTicks);
      int scrollY = MathHelper.floor(this.prevPosY + (this.targetPosY - this.prevPosY) * (double)partialTicks);
      scrollX = scrollX < minScrollX?minScrollX:scrollX;
      scrollY = scrollY < minScrollY?minScrollY:scrollY;
      scrollX = scrollX >= maxScrollX?maxScrollX - 1:scrollX;
      scrollY = scrollY >= maxScrollY?maxScrollY - 1:scrollY;
      int left = (this.width - this.mapWidth) / 2;
      int top = (this.height - this.mapHeight) / 2;
      int mapLeft = left + 16;
      int mapTop = top + 17;
      this.zLevel = 0.0F;
      // 518 and 515 are the OpenGL GL_GEQUAL and GL_LEQUAL depth functions. The tiles are drawn
      // with the first and the lines and icons with the second.
      GlStateManager.setDepthFunc(518);
      GlStateManager.pushMatrix();
      GlStateManager.translate((float)mapLeft, (float)mapTop, -200.0F);
      // Everything until popMatrix is drawn in map coordinates shrunk by 1/zoom, which is why the
      // culling bounds and the mouse hit test below multiply by zoom.
      GlStateManager.scale(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
      GlStateManager.enableTexture();
      GlStateManager.disableLighting();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableColorMaterial();
      // Splits the shifted scroll position into a 16-pixel tile index and an offset within the
      // tile. For example, scrollX = -82 gives 206, so tile 12 with offset 14.
      int tileX = scrollX + 288 >> 4;
      int tileY = scrollY + 288 >> 4;
      int offsetX = (scrollX + 288) % 16;
      int offsetY = (scrollY + 288) % 16;
      int edgeLevel = 4;
      int lowLevel = 8;
      int midLevel = 10;
      int oreLevel = 22;
      int bottomLevel = 37;
      Random random = new Random();
      float rowStep = 16.0F / this.zoom;
      float columnStep = 16.0F / this.zoom;

      for(int row = 0; (float)row * rowStep - (float)offsetY < 155.0F; ++row) {
         // Rows get darker the lower their tile row: tile row 0 is shaded 0.6 and tile row 25 is
         // shaded 0.3.
         float shade = 0.6F - (float)(tileY + row) / 25.0F * 0.3F;
         GlStateManager.setColor(shade, shade, shade, 1.0F);

         for(int column = 0; (float)column * columnStep - (float)offsetX < 224.0F; ++column) {
            // Seeding from the session user id and the tile coordinates gives each tile the same
            // block on every frame, so the background does not flicker.
            random.setSeed(this.mc.getSession().getUserId().hashCode() + tileX + column + (tileY + row) * 16);
            // depth grows with the tile row, because both the random range and the added half-row
            // grow. Tile row 0 always gives 0, which keeps the default sand.
            int depth = random.nextInt(1 + tileY + row) + (tileY + row) / 2;
            AnimatedSprite sprite = this.getTileSprite(Blocks.SAND);
            // Checks run in order: tile row 35 or depth over 37 gives bedrock, then exact depths
            // 22, 10 and 8 pick ores, and then depth ranges pick stone and dirt.
            if(depth > 37 || tileY + row == 35) {
               sprite = this.getTileSprite(Blocks.BEDROCK);
            } else if(depth == 22) {
               sprite = random.nextInt(2) == 0?this.getTileSprite(Blocks.DIAMOND_ORE):this.getTileSprite(Blocks.REDSTONE_ORE);
            } else if(depth == 10) {
               sprite = this.getTileSprite(Blocks.IRON_ORE);
            } else if(depth == 8) {
               sprite = this.getTileSprite(Blocks.COAL_ORE);
            } else if(depth > 4) {
               sprite = this.getTileSprite(Blocks.STONE);
            } else if(depth > 0) {
               sprite = this.getTileSprite(Blocks.DIRT);
            }

            this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
            this.drawIcon(column * 16 - offsetX, row * 16 - offsetY, sprite, 16, 16);
         }
      }

      GlStateManager.enableDepthTest();
      GlStateManager.setDepthFunc(515);
      this.mc.getTextureManager().bindTexture(gridTexture);

      for(int index = 0; index < Achievements.achievementList.size(); ++index) {
         AchievementType entry = Achievements.achievementList.get(index);
         if(entry.parent != null) {
            // The +11 moves each point to the entry's centre. The connector runs horizontally at
            // the entry's row to the parent's column, then vertically to the parent.
            int startX = entry.gridX * 24 - scrollX + 11;
            int startY = entry.gridY * 24 - scrollY + 11;
            int endX = entry.parent.gridX * 24 - scrollX + 11;
            int endY = entry.parent.gridY * 24 - scrollY + 11;
            boolean hasValue = this.chunkInfo.hasValue(entry);
            boolean value = this.chunkInfo.checkParent(entry);
            int chain = this.chunkInfo.countChain(entry);
            // Entries whose countChain is above 4 get no connector.
            if(chain <= 4) {
               int color = -16777216;
               // hasValue takes precedence over checkParent in choosing the connector colour;
               // otherwise the default colour is kept.
               if(hasValue) {
                  color = -6250336;
               } else if(value) {
                  color = -16711936;
               }

               this.drawHorizontalLine(startX, endX, startY, color);
               this.drawVerticalLine(endX, startY, endY, color);
               // The arrow head sits beside the entry's end of the line. The horizontal direction
               // decides first, and a vertical arrow is drawn only when both entries share a
               // column.
               if(startX > endX) {
                  this.drawTexturedModalRect(startX - 11 - 7, startY - 5, 114, 234, 7, 11);
               } else if(startX < endX) {
                  this.drawTexturedModalRect(startX + 11, startY - 5, 107, 234, 7, 11);
               } else if(startY > endY) {
                  this.drawTexturedModalRect(startX - 5, startY - 11 - 7, 96, 234, 11, 7);
               } else if(startY < endY) {
                  this.drawTexturedModalRect(startX - 5, startY + 11, 96, 241, 11, 7);
               }
            }
         }
      }

      AchievementType hovered = null;
      float localMouseX = (float)(mouseX - mapLeft) * this.zoom;
      float localMouseY = (float)(mouseY - mapTop) * this.zoom;
      RenderHelper.enableGuiItemLighting();
      GlStateManager.disableLighting();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableColorMaterial();

      for(int index = 0; index < Achievements.achievementList.size(); ++index) {
         AchievementType entry = Achievements.achievementList.get(index);
         int x = entry.gridX * 24 - scrollX;
         int y = entry.gridY * 24 - scrollY;
         // Skips icons outside the visible area, with a 24-pixel margin on the top and left. The
         // right and bottom limits are scaled by zoom to match the shrunken coordinates.
         if(x < -24 || y < -24 || (float)x > 224.0F * this.zoom || (float)y > 155.0F * this.zoom) {
            continue;
         }

         int chain = this.chunkInfo.countChain(entry);
         // Brightness depends on state: 0.75 if hasValue, full if checkParent, then dimmer for
         // chain counts below 3, 3 and 4. Entries with a higher count are neither drawn nor
         // hoverable.
         if(this.chunkInfo.hasValue(entry)) {
            float brightness = 0.75F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
         } else if(this.chunkInfo.checkParent(entry)) {
            float brightness = 1.0F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
         } else if(chain < 3) {
            float brightness = 0.3F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
         } else if(chain == 3) {
            float brightness = 0.2F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
         } else if(chain == 4) {
            float brightness = 0.1F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
         } else {
            continue;
         }

         this.mc.getTextureManager().bindTexture(gridTexture);
         if(entry.isAvailable()) {
            this.drawTexturedModalRect(x - 2, y - 2, 26, 202, 26, 26);
         } else {
            this.drawTexturedModalRect(x - 2, y - 2, 0, 202, 26, 26);
         }

         // For entries whose parent check fails, the icon is drawn dark with the item shadow off.
         // The matching call after rendering turns the shadow back on, so both checks must stay
         // paired.
         if(!this.chunkInfo.checkParent(entry)) {
            float brightness = 0.1F;
            GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
            this.itemRenderer.setShadowEnabled(false);
         }

         GlStateManager.enableLighting();
         GlStateManager.enableCull();
         this.itemRenderer.renderWithNameTag(entry.icon, x + 3, y + 3);
         GlStateManager.setBlendFunc(770, 771);
         GlStateManager.disableLighting();
         if(!this.chunkInfo.checkParent(entry)) {
            this.itemRenderer.setShadowEnabled(true);
         }

         GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         // The hit test uses the same zoom-scaled coordinates as the icons, over a 22x22 box. If
         // several boxes match, the later entry in the list wins.
         if(localMouseX >= (float)x && localMouseX <= (float)(x + 22) && localMouseY >= (float)y && localMouseY <= (float)(y + 22)) {
            hovered = entry;
         }
      }

      GlStateManager.disableDepthTest();
      GlStateManager.enableBlend();
      GlStateManager.popMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(gridTexture);
      // The frame is drawn after popMatrix, unscaled, over the map, and the buttons are drawn
      // after it. The tooltip comes last so it lies on top of both.
      this.drawTexturedModalRect(left, top, 0, 0, this.mapWidth, this.mapHeight);
      this.zLevel = 0.0F;
      GlStateManager.setDepthFunc(515);
      GlStateManager.disableDepthTest();
      GlStateManager.enableTexture();
      super.drawScreen(mouseX, mouseY, partialTicks);
      if(hovered != null) {
         String title = hovered.getDisplayName().getText();
         String description = hovered.getDescription();
         int tooltipX = mouseX + 12;
         int tooltipY = mouseY - 4;
         int chain = this.chunkInfo.countChain(hovered);
         // Three tooltip forms. If checkParent is true, the tooltip shows the title and
         // description, plus one 12-pixel line when hasValue is true. If the chain count is 3, it
         // shows a replacement title and a hint naming the parent. If the count is below 3, it
         // shows the real title and a different hint. The last two forms read hovered.parent, so
         // they rely on a parent being set.
         if(this.chunkInfo.checkParent(hovered)) {
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            int textHeight = this.fontRenderer.getWrappedHeight(description, tooltipWidth);
            if(this.chunkInfo.hasValue(hovered)) {
               textHeight += 12;
            }

            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + textHeight + 3 + 12, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(description, tooltipX, tooltipY + 12, tooltipWidth, -6250336);
            if(this.chunkInfo.hasValue(hovered)) {
               this.fontRenderer.drawStringWithShadow(Localization2.translate(strings[4]), tooltipX, tooltipY + textHeight + 4, -7302913);
            }
         } else if(chain == 3) {
            title = Localization2.translate(strings[5]);
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            String hint = (new AchievementNotification(strings[1], hovered.parent.getDisplayName())).getText();
            int textHeight = this.fontRenderer.getWrappedHeight(hint, tooltipWidth);
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + textHeight + 12 + 3, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(hint, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
         } else if(chain < 3) {
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            String hint = (new AchievementNotification(strings[3], hovered.parent.getDisplayName())).getText();
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + this.fontRenderer.getWrappedHeight(hint, tooltipWidth) + 12 + 3, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(hint, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
         } else {
            // A hovered entry with chain count 4 is still drawn but gets no tooltip, because title
            // becomes null here.
            title = null;
         }

         if(title != null) {
            FontRenderer2 renderer = this.fontRenderer;
            int color;
            // The title colour depends on both checkParent and isAvailable.
            if(this.chunkInfo.checkParent(hovered)) {
               color = hovered.isAvailable()?-128:-1;
            } else {
               color = hovered.isAvailable()?-8355776:-8355712;
            }

            renderer.drawStringWithShadow(title, (float)tooltipX, (float)tooltipY, color);
         }
      }

      GlStateManager.enableDepthTest();
      GlStateManager.enableLighting();
      RenderHelper.disableStandardItemLighting();
   }

   private AnimatedSprite getTileSprite(Block block) {
      // Uses the sprite from the model of the block's default state as a background tile.
      return Minecraft.getInstance().getBlockRendererDispatcher().getOwner().resolveModel(block.getDefaultState());
   }

   @Override
   public boolean doesPauseGame() {
      // Pauses the game only after loading has finished.
      return !this.followPlayer;
   }

   private static Exception wrapException(Exception exception) {
      return exception;
   }

   private static final String[] strings;

   static {
      // Fills eight entries: each part is split into chunks, and every character is XORed with the
      // part's key combined with a mask that repeats every 7 positions. After each chunk, the next
      // character of the data gives the next chunk's length.
      String[] decoded = new String[8];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u001c';
      int pos = -1;
      int xorKey = 97;
      boolean lastPart = false;
      // the strings are stored in two parts, each decoded with its own key
      while(true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         for(int j = 0; j < chars.length; j++) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 35;
               break;
            case 1:
               mask = 48;
               break;
            case 2:
               mask = 18;
               break;
            case 3:
               mask = 52;
               break;
            case 4:
               mask = 98;
               break;
            case 5:
               mask = 84;
               break;
            default:
               mask = 15;
               break;
            }

            chars[j] = (char)(chars[j] ^ (xorKey ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if(lastPart) {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '3';
         pos = -1;
         xorKey = 127;
         lastPart = true;
      }

      strings = decoded;
      // 112 is half of the 224-pixel map width and 77 is half of the 155-pixel height (integer
      // division). For example, minColumn = -3 gives a minimum scroll X of -72 - 112 = -184.
      minScrollX = Achievements.minColumn * 24 - 112;
      minScrollY = Achievements.minRow * 24 - 112;
      maxScrollX = Achievements.maxColumn * 24 - 77;
      maxScrollY = Achievements.maxRow * 24 - 77;
      gridTexture = new NamespacedId(strings[6]);
   }
}
