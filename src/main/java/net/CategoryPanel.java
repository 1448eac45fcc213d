package net;

import java.awt.Color;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class CategoryPanel extends Element {
   private Category category = Category.COMBAT;
   private ArrayList<TextComponent> components = new ArrayList<>();
   private Point2D scroll = new Point2D(0.0D, 0.0D);
   private static int[] flags;
   private static final String[] labels;

   public CategoryPanel(String display, float x, float y, float width, float height) {
      super(display, x, y, width, height);
   }

   @Override
   public void onTick() {
      int[] state = getFlags();
      super.onTick();

      for (Category c : Category.values()) {
         this.components.add(new Rect(c, this.getX(), this.getY(), 46.5F, 45.0F, this.getWidth() - 46.5F, this.getHeight() - 45.0F));
         // without a flag state only the first component is created
         if (state == null) {
            return;
         }
      }

      this.components.forEach(TextComponent::onTick);
   }

   @Override
   public void onMouseMove(float x, float y) {
      super.onMouseMove(x, y);
      this.components.forEach((r) -> {
         r.setPosition(x, y);
      });
   }

   @Override
   public void onScroll(int mouseX, int mouseY, float partialTicks) {
      int[] state = getFlags();
      super.onScroll(mouseX, mouseY, partialTicks);
      if (state != null) {
         if (this.isEnabled()) {
            this.setX(mouseX + this.getPrevX());
            this.setY(mouseY + this.getPrevY());
            this.onMouseMove(this.getX(), this.getY());
         }

         if (this.getX() < 0.0F) {
            this.setX(0.0F);
            this.onMouseMove(this.getX(), this.getY());
         }

         if (this.getX() + this.getWidth() > (new ScaleCalculator(Minecraft.getInstance())).getWidth()) {
            this.setX((new ScaleCalculator(Minecraft.getInstance())).getWidth() - this.getWidth());
            this.onMouseMove(this.getX(), this.getY());
         }

         if (this.getY() < 0.0F) {
            this.setY(0.0F);
            this.onMouseMove(this.getX(), this.getY());
         }

         if (this.getY() + this.getHeight() > (new ScaleCalculator(Minecraft.getInstance())).getHeight()) {
            this.setY((new ScaleCalculator(Minecraft.getInstance())).getHeight() - this.getHeight());
            this.onMouseMove(this.getX(), this.getY());
         }
      } else if (this.isEnabled()) {
         // without a flag state only the bottom edge is applied
         this.setY((new ScaleCalculator(Minecraft.getInstance())).getHeight() - this.getHeight());
         this.onMouseMove(this.getX(), this.getY());
      }

      RenderHelper2.drawCornerRoundedRect(this.getX(), this.getY(), this.getWidth(), this.getHeight(), 0.0D, (new Color(35, 35, 35, 255)).getRGB());
      float rowY = this.getY() + 50.0F;
      float textY = this.getY() + 50.0F;

      if (state == null) {
         Entity2.setTags(new String[1]);
         Fonts.small.drawString(Category.values()[0].getDisplayName(), this.getX() + 5.0F, textY - 1.0F, (new Color(229, 229, 223, 255)).getRGB());
      } else {
         for (Category s : Category.values()) {
            if (this.getCategory() == s) {
               RenderHelper2.drawRectColor(this.getX(), MathUtil.round(this.scroll.getY(), 0) - 4.0D, 105.5D, Fonts.small.getHeight() * 2.5F, (new Color(25, 25, 25, 255)).getRGB());
               RenderHelper2.drawRectColor(this.getX(), MathUtil.round(this.scroll.getY(), 0) - 4.0D, 1.0D, Fonts.small.getHeight() * 2.5F, (new Color(-15305263)).getRGB());
               // snap the highlight while it is unset or the panel is dragged
               if (this.scroll.getY() == 0.0D || this.isEnabled()) {
                  this.scroll.setY(rowY - Fonts.small.getHeight() * 2.5F / 4.0F);
               }

               this.scroll.lerpTo(0.0D, rowY - Fonts.small.getHeight() * 2.5F / 4.0F, 35.0F / Minecraft.getDebugFPS());
            }

            rowY += Fonts.small.getHeight() * 2.5F;
         }

         for (Category s : Category.values()) {
            Fonts.small.drawString(s.getDisplayName(), this.getX() + 5.0F, textY - 1.0F, this.getCategory() == s ? (new Color(-14575885)).getRGB() : (new Color(229, 229, 223, 255)).getRGB());
            Fonts.medium.drawString(StringUtils.capitalize(s.name().toLowerCase()), this.getX() + 26.0F, textY + 2.5D, this.getCategory() == s ? (new Color(-14575885)).getRGB() : (new Color(229, 229, 223, 255)).getRGB());
            textY += Fonts.small.getHeight() * 2.5F;
         }

         RenderHelper2.drawRectColor(this.getX() + 103.5D, this.getY(), 97.0D, this.getHeight(), (new Color(25, 25, 25, 255)).getRGB());
         RenderHelper2.drawRectColor(this.getX() + 103.5D, this.getY(), 97.0D, 14.0D, -15305263);
         Fonts.medium.drawString(StringUtils.capitalize(this.getCategory().name().toLowerCase()), this.getX() + 103.5D + 48.0D - Fonts.medium.getStringWidth(StringUtils.capitalize(this.getCategory().name().toLowerCase())) / 2.0F, this.getY() + 4.0F, (new Color(229, 229, 223, 255)).getRGB());
      }

      for (TextComponent r : this.getComponents()) {
         if (state == null) {
            return;
         }

         if (r instanceof Rect) {
            Rect c = (Rect) r;
            if (c.getCategory() == this.getCategory()) {
               c.onScroll(mouseX, mouseY, partialTicks);
            }
         }
      }

      Fonts.title.drawString(labels[0], this.getX() + 50.25D - Fonts.title.getStringWidth(labels[1]) / 2.0F, this.getY() + 13.0F, (new Color(-15305263)).getRGB());
   }

   @Override
   public void onClickAt(int mouseX, int mouseY, int button) {
      int[] state = getFlags();
      super.onClickAt(mouseX, mouseY, button);
      boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), this.getWidth(), 15.0D);
      if (state == null || button == 0) {
         // without a flag state any non-left button starts dragging
         boolean grab = state == null ? button != 0 : hovered;
         if (grab) {
            this.setPrevX(this.getX() - mouseX);
            this.setPrevY(this.getY() - mouseY);
            this.setEnabled(true);
         }

         if (state != null) {
            float rowY = this.getY() + 50.0F;

            for (Category s : Category.values()) {
               if (RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), rowY - Fonts.small.getHeight() * 2.5F / 4.0F - 4.0F, 103.5D, Fonts.small.getHeight() * 2.5F)) {
                  this.setCategory(s);
               }

               rowY += Fonts.small.getHeight() * 2.5F;
            }
         }
      }

      for (TextComponent r : this.getComponents()) {
         // without a flag state only the first component is handled
         if (state == null) {
            ((Rect) r).onClick(mouseX, mouseY, button);
            break;
         }

         if (r instanceof Rect) {
            Rect c = (Rect) r;
            if (c.getCategory() == this.getCategory()) {
               c.onClick(mouseX, mouseY, button);
            }
         }
      }

      if (Entity2.getTarget() != null) {
         setFlags(new int[2]);
      }
   }

   @Override
   public void onKeyAt(int mouseX, int mouseY, int button) {
      int[] state = getFlags();
      if (state != null) {
         super.onKeyAt(mouseX, mouseY, button);
         if (button == 0 && this.isEnabled()) {
            this.setEnabled(false);
         }
      }

      for (TextComponent r : this.getComponents()) {
         // without a flag state only the first component is handled
         if (state == null) {
            ((Rect) r).onRelease(mouseX, mouseY, button);
            break;
         }

         if (r instanceof Rect) {
            Rect c = (Rect) r;
            if (c.getCategory() == this.getCategory()) {
               c.onRelease(mouseX, mouseY, button);
            }
         }
      }
   }

   @Override
   public void onKeyTyped(char typedChar, int keyCode) {
      int[] state = getFlags();
      super.onKeyTyped(typedChar, keyCode);

      for (TextComponent r : this.getComponents()) {
         // without a flag state only the first component is handled
         if (state == null) {
            ((Rect) r).onKeyTyped(typedChar, keyCode);
            break;
         }

         if (r instanceof Rect) {
            Rect c = (Rect) r;
            if (c.getCategory() == this.getCategory()) {
               c.onKeyTyped(typedChar, keyCode);
            }
         }
      }
   }

   @Override
   public void onRelease() {
      super.onRelease();
      int[] state = getFlags();

      for (TextComponent r : this.getComponents()) {
         // without a flag state only the first component is handled
         if (state == null) {
            ((Rect) r).onClose();
            break;
         }

         if (r instanceof Rect) {
            Rect c = (Rect) r;
            if (c.getCategory() == this.getCategory()) {
               c.onClose();
            }
         }
      }
   }

   public Category getCategory() {
      return this.category;
   }

   public void setCategory(Category category) {
      this.category = category;
   }

   public ArrayList<TextComponent> getComponents() {
      return this.components;
   }

   public static void setFlags(int[] flags) {
      CategoryPanel.flags = flags;
   }

   public static int[] getFlags() {
      return flags;
   }

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0004';
      setFlags(new int[5]);
      int index = -1;

      while (true) {
         ++index;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();

         for (int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch (pos % 7) {
            case 0:
               key = 99;
               break;
            case 1:
               key = 50;
               break;
            case 2:
               key = 57;
               break;
            case 3:
               key = 79;
               break;
            case 4:
               key = 19;
               break;
            case 5:
               key = 60;
               break;
            default:
               key = 106;
            }

            chars[pos] = (char) (chars[pos] ^ (2 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
         } else {
            labels = decoded;
            break;
         }
      }
   }
}
