package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;

public class ArmorSettingPanel extends Widget5 {
   private EnumSetting setting;
   private Frame parent;
   private boolean expanded;

   public ArmorSettingPanel(Frame parent, EnumSetting setting, float x, float y, float width, float height, float padding) {
      super(setting.getKey(), x, y, width, height, padding);
      this.setting = setting;
      this.parent = parent;
   }

   @Override
   public void refresh() {
      super.refresh();
   }

   @Override
   public void draw(int mouseX, int mouseY, ScaleCalculator resolution) {
      super.draw(mouseX, mouseY, resolution);
      Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
      Fonts.headerFont.drawString(ChatFormatting.GRAY + this.getLabel(), this.getRight(), this.getBottom(), (new Color(229, 229, 223, 255)).getRGB());
      if(cachedItems == null && this.isExpanded()) {
         // Expanded: grow to fit every option except the selected one and list them
         this.setScale(27 + 15 * (this.setting.getValues().length - 1));
         RenderHelper2.drawCornerRoundedRect(this.getRight() + 90.0F - 82.0F, this.getBottom() + 18.5F, 76.0D, 15 * (this.setting.getValues().length - 1), 3.0D, (new Color(-13618633)).brighter().getRGB());
         float y = this.getBottom() + 25.0F;
         Enum[] values = this.setting.getValues();
         int count = values.length;

         for(int index = 0; index < count; ++index) {
            Object value = values[index];
            if(value != this.setting.getValue()) {
               Fonts.bodyFont.drawString(StringUtils.capitalize(((Enum)value).name().toLowerCase()), this.getRight() + 90.0F - 43.0F - Fonts.bodyFont.getStringWidth(StringUtils.capitalize(((Enum)value).name().toLowerCase())) / 2.0F, y, (new Color(229, 229, 223, 255)).getRGB());
               y += 15.0F;
            }

            if(cachedItems != null) {
               break;
            }
         }
      } else {
         this.setScale(27.0F);
      }

      RenderHelper2.drawCornerRoundedRect(this.getRight() + 90.0F - 84.0F, this.getBottom() + 6.0F, 80.0D, 15.0D, 3.0D, (new Color(-14671323)).brighter().getRGB());
      Fonts.bodyFont.drawString(StringUtils.capitalize(this.setting.getValue().toString().toLowerCase()), this.getRight() + 90.0F - 82.0F, this.getBottom() + 11.0F, (new Color(229, 229, 223, 255)).getRGB());
      RenderHelper2.drawCheckmark(this.getRight() + 90.0F - 16.0F, this.getBottom() + 11.0F, this.isExpanded(), (new Color(229, 229, 223, 255)).getRGB());
   }

   @Override
   public void applyOffset(int mouseX, int mouseY, int button) {
      Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
      super.applyOffset(mouseX, mouseY, button);
      if(button == 0) {
         if(cachedItems == null && RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + 90.0F - 84.0F, this.getBottom() + 4.5F, 80.0D, 16.0D)) {
            this.setExpanded(!this.isExpanded());
         }

         if(cachedItems == null && this.isExpanded()) {
            float y = this.getBottom() + 25.0F;
            Enum[] values = this.setting.getValues();
            int count = values.length;

            for(int index = 0; index < count; ++index) {
               Object value = values[index];
               if(value != this.setting.getValue()) {
                  if(RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + 90.0F - 80.0F, y - 4.0F, 72.0D, 15.0D)) {
                     this.setting.setValue(value);
                     this.setExpanded(false);
                  }

                  y += 15.0F;
               }

               if(cachedItems != null) {
                  break;
               }
            }
         }
      }
   }

   @Override
   public void applyPadding(int mouseX, int mouseY, int button) {
      super.applyPadding(mouseX, mouseY, button);
   }

   @Override
   public void onKey(char typedChar, int keyCode) {
      super.onKey(typedChar, keyCode);
   }

   public EnumSetting getSetting() {
      return this.setting;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }
}
