/*
 * Text panel that stores translated lines and draws them stacked 10 pixels apart, centred
 * vertically on the panel. A border is drawn only when the hovered flag is set. renderLines calls
 * renderBorder before drawing text, and both branch on whether DrawUtil.getStrings() returns null.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class ListPanel2 extends DrawUtil {
   protected int width;
   protected int height;
   public int x;
   public int y;
   private List<String> lines;
   public int slotCount;
   private boolean centered;
   public boolean visible;
   private boolean hovered;
   private int textColor;
   private int borderColor;
   private int shadowColor;
   private int highlightColor;
   private FontRenderer2 owner;
   private int padding;

   public ListPanel2(FontRenderer2 owner, int slotCount, int x, int y, int width, int height, int textColor) {
      // These defaults are immediately overwritten by the width and height arguments below.
      this.width = 200;
      this.height = 20;
      this.visible = true;
      this.owner = owner;
      this.slotCount = slotCount;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.lines = Lists.newArrayList();
      this.centered = false;
      this.hovered = false;
      this.textColor = textColor;
      // All three border colours start at -1, which is every bit set, until something changes
      // them.
      this.borderColor = -1;
      this.shadowColor = -1;
      this.highlightColor = -1;
      this.padding = 0;
   }

   public void addLine(String line) {
      // Lines are translated once, when added, not on each render.
      this.lines.add(Localization2.translate(line));
   }

   /**
    * Returns this so it can be chained after construction.
    */
   public ListPanel2 center() {
      this.centered = true;
      return this;
   }

   public void renderLines(Minecraft minecraft, int mouseX, int mouseY) {
      String[] strs = DrawUtil.getStrings();
      boolean vis = this.visible;
      // When the strings are null, this 1-or-0 value is used directly as the text centre instead
      // of a position on the panel.
      int textY = vis ? 1 : 0;
      if (strs != null) {
         if (!vis) {
            return;
         }

         GlStateManager.enableBlend();
         // These are the OpenGL constants SRC_ALPHA and ONE_MINUS_SRC_ALPHA for colour, and ONE
         // and ZERO for alpha.
         GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
         this.renderBorder(minecraft, mouseX, mouseY);
         // Centre of the panel, shifted down by half the padding.
         textY = this.y + this.height / 2 + this.padding / 2;
      }

      // Moves up by half the block height: with y=10, height=20 and padding=0, three lines give
      // textY=20 and base 5, so the lines land at 5, 15 and 25.
      int textBaseY = textY - this.lines.size() * 10 / 2;

      for (int i = 0; i < this.lines.size(); ++i) {
         // Centred lines are drawn around the panel's horizontal midpoint. Other lines start at x.
         if (strs != null && this.centered) {
            drawCenteredString(this.owner, this.lines.get(i), this.x + this.width / 2, textBaseY + i * 10, this.textColor);
            continue;
         }

         this.drawString(this.owner, this.lines.get(i), this.x, textBaseY + i * 10, this.textColor);
         // Without the strings, only the first line is drawn.
         if (strs == null) {
            break;
         }
      }
   }

   protected void renderBorder(Minecraft minecraft, int mouseX, int mouseY) {
      String[] strs = DrawUtil.getStrings();
      boolean isHovered = this.hovered;
      // Without the strings, the hovered flag only picks a width of 1 or 0, and drawing goes ahead
      // either way.
      int width = isHovered ? 1 : 0;
      if (strs != null) {
         if (!isHovered) {
            return;
         }

         width = this.width + this.padding * 2;
      }

      // Padding grows the frame on every side: x=10, y=5, width=100, height=20 and padding=2 give
      // a box from (8,3) to (112,27).
      int height = this.height + this.padding * 2;
      int left = this.x - this.padding;
      int top = this.y - this.padding;
      drawRect(left, top, left + width, top + height, this.borderColor);
      // The top and left edges use the shadow colour, and the bottom and right edges use the
      // highlight colour.
      drawHorizontalLine(left, left + width, top, this.shadowColor);
      drawHorizontalLine(left, left + width, top + height, this.highlightColor);
      drawVerticalLine(left, top, top + height, this.shadowColor);
      drawVerticalLine(left + width, top, top + height, this.highlightColor);
   }
}
