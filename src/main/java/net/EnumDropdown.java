/*
 * Draws and handles clicks for a drop-down that picks one constant of an EnumSetting. onDrag draws
 * the label, the header box and, when expanded, a list of the other constants stacked 15 pixels
 * apart. onClick toggles the list from the header box and picks an entry using the same row
 * layout. Both methods read a token from RangeSlider first; when it is null, they skip the value
 * text, the list and any click handling beyond the superclass call. The expanded flag is the only
 * state the two methods share.
 */
package net;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;

/**
 * Drop-down for an EnumSetting. The header shows the current value, and the list shows the other
 * values.
 */
public class EnumDropdown extends TextComponent {

   private EnumSetting setting;
   /**
    * Flipped by clicks on the header box and cleared after a pick. onDrag reads it each frame to
    * decide whether to draw the list and how tall the component is.
    */
   private boolean expanded;


   public EnumDropdown(EnumSetting property, float x, float y, float width, float height, float paddingX, float paddingY) {
      super(property.getKey(), x, y, width, height, paddingX, paddingY);
      this.setting = property;
   }

   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
   }

   @Override
   public void onDrag(int mouseX, int mouseY, float partialTicks) {
      // This method does all of the component's drawing. The token is read once, so both branches
      // below see the same value.
      String cb = RangeSlider.getToken();
      super.onDrag(mouseX, mouseY, partialTicks);
      Fonts.labelFont.drawString(this.getText(), (double)this.getPosX(), (double)(this.getPosY() + 1.0F), (new Color(229, 229, 223, 255)).getRGB());
      if(cb != null && this.isExpanded()) {
         // Height grows by 15 for each value that is not selected. With four constants it becomes
         // 20 + 15 * 3 = 65.
         this.setScaleY(20 + 15 * (this.setting.getValues().length - 1));
         RenderHelper2.drawRectColor(this.getPosX() + this.getScaleX() - 82.0F, this.getPosY() + 13.5F, 76.0D, 15 * (this.setting.getValues().length - 1), (new Color(25, 25, 25, 255)).getRGB());
         RenderHelper2.drawBorder(this.getPosX() + this.getScaleX() - 82.0F, this.getPosY() + 12.5F, 76.0D, 1 + 15 * (this.setting.getValues().length - 1), 0.5D, (new Color(-15305263)).getRGB(), (new Color(25, 25, 25, 255)).getRGB());
         float h = this.getPosY() + 20.0F;
         Enum[] values = this.setting.getValues();
         int count = values.length;

         for(int index = 0; index < count; ++index) {
            Enum mode = values[index];
            // the selected value is shown in the header, not in the list
            if(mode != this.setting.getValue()) {
               // Each name is lower-cased, capitalized and centered on posX + scaleX - 44, which
               // is the middle of the 76-wide list panel that starts at -82.
               Fonts.labelFont.drawString(StringUtils.capitalize(mode.name().toLowerCase()), (double)(this.getPosX() + this.getScaleX() - 44.0F - Fonts.metricsFont.getStringWidth(StringUtils.capitalize(mode.name().toLowerCase())) / 2), (double)h, (new Color(229, 229, 223, 255)).getRGB());
               h += 15.0F;
            }
         }
      } else {
         this.setScaleY(20.0F);
      }

      // The header box is 80 by 15 at posX + scaleX - 84, the same rectangle onClick tests when
      // toggling the list.
      RenderHelper2.drawCornerRoundedRect(this.getPosX() + this.getScaleX() - 84.0F, this.getPosY() - 1.5F, 80.0D, 15.0D, 0.0D, (new Color(25, 25, 25, 255)).getRGB());
      RenderHelper2.drawBorder(this.getPosX() + this.getScaleX() - 84.0F, this.getPosY() - 1.5F, 80.0D, 15.0D, 0.5D, (new Color(-15305263)).getRGB(), (new Color(25, 25, 25, 255)).getRGB());
      if(cb != null) {
         if(this.isExpanded()) {
            RenderHelper2.drawRectColor(this.getPosX() + this.getScaleX() - 81.5D, this.getPosY() - 2.5F + 15.0F, 75.0D, 1.0D, (new Color(25, 25, 25, 255)).getRGB());
         }

         Fonts.labelFont.drawString(StringUtils.capitalize(this.setting.getValue().toString().toLowerCase()), (double)(this.getPosX() + this.getScaleX() - 82.0F), (double)(this.getPosY() + 4.0F), (new Color(229, 229, 223, 255)).getRGB());
      }

      RenderHelper2.drawCheckmark(this.getPosX() + this.getScaleX() - 14.0F, this.getPosY() + 4.0F, this.isExpanded(), (new Color(229, 229, 223, 255)).getRGB());
   }

   @Override
   public void onClick(int mouseX, int mouseY, int button) {
      String cb = RangeSlider.getToken();
      super.onClick(mouseX, mouseY, button);
      // without a token the dropdown ignores clicks
      if(cb == null) {
         return;
      }

      // A left click on the header flips the list open or shut. A click that shuts it returns at
      // the next check without testing any entries.
      if(button == 0 && RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + this.getScaleX() - 84.0F, this.getPosY() - 1.5F, 80.0D, 15.0D)) {
         this.setExpanded(!this.isExpanded());
      }

      if(button != 0 || !this.isExpanded()) {
         return;
      }

      // Repeats onDrag's row layout. Each value that is not selected owns a 72 by 15 box starting
      // 4 pixels above its text row, and h advances only for those values.
      float h = this.getPosY() + 20.0F;
      Enum[] values = this.setting.getValues();
      int count = values.length;

      for(int index = 0; index < count; ++index) {
         Enum mode = values[index];
         if(mode != this.setting.getValue()) {
            if(RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX() + this.getScaleX() - 80.0F, h - 4.0F, 72.0D, 15.0D)) {
               // Picking a value closes the list. The loop still runs to the end, but it compares
               // the later entries against the new value.
               this.setting.setValue((Object)mode);
               this.setExpanded(false);
            }

            h += 15.0F;
         }
      }
   }

   @Override
   public void onRelease(int mouseX, int mouseY, int button) {
      super.onRelease(mouseX, mouseY, button);
   }

   @Override
   public void onKeyTyped(char typedChar, int keyCode) {
      super.onKeyTyped(typedChar, keyCode);
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }

   public EnumSetting getSetting() {
      return this.setting;
   }
}
