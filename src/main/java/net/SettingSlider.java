package net;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.lwjgl.opengl.GL11;

public class SettingSlider extends MovableBody {
   private final NumericOption setting;
   private boolean dragging;
   private boolean changed;
   private Point2D knobRange = new Point2D(0.0D, 0.0D);
   private static String text;
   private static final String[] STRINGS;

   public SettingSlider(NumericOption setting, float x, float y, float width, float height, float maxDist, float speed) {
      super(setting.getKey(), x, y, width, height, maxDist, speed);
      this.setting = setting;
   }

   @Override
   public void reset() {
   }

   @Override
   public void move(float x, float y) {
      super.move(x, y);
   }

   @Override
   public void update(int mouseX, int mouseY, float partialTicks) {
      String currentText = getText();
      super.update(mouseX, mouseY, partialTicks);
      ModuleManager moduleManager = ModClient.INSTANCE.getModuleManager();
      String[] strings = STRINGS;
      SliderModule module = (SliderModule)moduleManager.getModule(strings[2]);
      RenderHelper2.drawRectColor(this.getTargetY(), this.getTargetX(), this.getWidth(), this.getRotVecY(), module.getColor());
      Fonts.defaultFont.drawString(this.getName() + strings[1] + this.setting.getStep().toString() + strings[0] + this.setting.getPrecision().toString() + "", this.getTargetY() + 5.0F, this.getTargetX() + this.getRotVecY() / 2.0F - Fonts.defaultFont.getStringWidth(this.getName()) / 2.0F - 2.0F, -1);
      float minX = this.getTargetY() + 5.0F;
      float maxX = this.getWidth() - 10.0F;
      float offset = (float) MathHelper.floor(
         (this.setting.getStep().floatValue() - this.setting.getMin().floatValue())
            / (this.setting.getMax().floatValue() - this.setting.getMin().floatValue())
            * maxX
      );
      float offset2 = (float) MathHelper.floor(
         (this.setting.getPrecision().floatValue() - this.setting.getMin().floatValue())
            / (this.setting.getMax().floatValue() - this.setting.getMin().floatValue())
            * maxX
      );
      if (currentText != null) {
         this.knobRange.setY((double)offset2);
         this.knobRange.lerpTo((double)offset, (double)offset2, 20.0F / Minecraft.getDebugFPS());
      } else if (this.knobRange.getX() == 0.0D || this.knobRange.getY() == 0.0D) {
         this.knobRange.setX((double)offset);
         this.knobRange.setY((double)offset2);
      } else {
         this.knobRange.lerpTo((double)offset, (double)offset2, 20.0F / Minecraft.getDebugFPS());
      }

      RenderHelper2.drawCornerRoundedRect(this.getTargetY() + 5.0F, this.getTargetX() + this.getRotVecY() - 5.0F, this.getWidth() - 10.0F, 2.0D, 1.0D, new Color(25, 25, 25).getRGB());
      RenderHelper2.drawRectColor(minX + this.knobRange.getX(), this.getTargetX() + this.getRotVecY() - 5.0F, this.knobRange.getY() - this.knobRange.getX(), 2.0D, module.colorSetting.getValue().intValue());
      RenderHelper2.drawFilledCircle((float)((double)minX + this.knobRange.getX() - 5.0D), this.getTargetX() + this.getRotVecY() - 6.5F, 5.0F, module.colorSetting.getValue().intValue());
      RenderHelper2.drawFilledCircle((float)((double)minX + this.knobRange.getY()), this.getTargetX() + this.getRotVecY() - 6.5F, 5.0F, module.colorSetting.getValue().intValue());
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      if (currentText != null) {
         // with the text marker set, only the byte bound check runs
         if ((this.dragging ? 1 : 0) < this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue()) {
            this.setting.setPrecision(this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue());
         }
      } else {
         if (this.dragging) {
            if (this.setting.getStep() instanceof Double) {
               this.setting
                  .setStep(this.snapToStep((double)(mouseX - minX) * (this.setting.getMax().doubleValue() - this.setting.getMin().doubleValue()) / (double)maxX + this.setting.getMin().doubleValue()));
            }

            if (this.setting.getStep() instanceof Float) {
               this.setting
                  .setStep(
                     (float)this.snapToStep((double)((float)(mouseX - minX) * (this.setting.getMax().floatValue() - this.setting.getMin().floatValue()) / maxX + this.setting.getMin().floatValue()))
                  );
            }

            if (this.setting.getStep() instanceof Long) {
               this.setting
                  .setStep(
                     (long)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().longValue() - this.setting.getMin().longValue()) / maxX + (float)this.setting.getMin().longValue())
                  )
               );
            }

            if (this.setting.getStep() instanceof Integer) {
               this.setting
                  .setStep(
                     (int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().intValue() - this.setting.getMin().intValue()) / maxX + (float)this.setting.getMin().intValue())
                  )
               );
            }

            if (this.setting.getStep() instanceof Short) {
               this.setting
                  .setStep(
                     (short)((int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().shortValue() - this.setting.getMin().shortValue()) / maxX + (float)this.setting.getMin().shortValue())))
                  );
            }

            if (this.setting.getStep() instanceof Byte) {
               this.setting
                  .setStep(
                     (byte)((int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().byteValue() - this.setting.getMin().byteValue()) / maxX + (float)this.setting.getMin().byteValue())))
                  );
            }
         }

         if (this.changed) {
            if (this.setting.getPrecision() instanceof Double) {
               this.setting
                  .setPrecision(
                     this.snapToStep((double)(mouseX - minX) * (this.setting.getMax().doubleValue() - this.setting.getMin().doubleValue()) / (double)maxX + this.setting.getMin().doubleValue())
                  );
            }

            if (this.setting.getPrecision() instanceof Float) {
               this.setting
                  .setPrecision(
                     (float)this.snapToStep((double)((float)(mouseX - minX) * (this.setting.getMax().floatValue() - this.setting.getMin().floatValue()) / maxX + this.setting.getMin().floatValue()))
                  );
            }

            if (this.setting.getPrecision() instanceof Long) {
               this.setting
                  .setPrecision(
                     (long)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().longValue() - this.setting.getMin().longValue()) / maxX + (float)this.setting.getMin().longValue())
                  )
               );
            }

            if (this.setting.getPrecision() instanceof Integer) {
               this.setting
                  .setPrecision(
                     (int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().intValue() - this.setting.getMin().intValue()) / maxX + (float)this.setting.getMin().intValue())
                  )
               );
            }

            if (this.setting.getPrecision() instanceof Short) {
               this.setting
                  .setPrecision(
                     (short)((int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().shortValue() - this.setting.getMin().shortValue()) / maxX + (float)this.setting.getMin().shortValue())))
                  );
            }

            if (this.setting.getPrecision() instanceof Byte) {
               this.setting
                  .setPrecision(
                     (byte)((int)this.snapToStep((double)(((float)mouseX - minX) * (float)(this.setting.getMax().byteValue() - this.setting.getMin().byteValue()) / maxX + (float)this.setting.getMin().byteValue())))
                  );
            }
         }

         if (this.setting.getDefaultValue3() instanceof Double) {
            if (this.dragging && this.setting.getStep().doubleValue()
               > this.setting.getPrecision().doubleValue() - this.setting.getDefaultValue3().doubleValue()) {
               this.setting.setStep(this.setting.getPrecision().doubleValue() - this.setting.getDefaultValue3().doubleValue());
            }

            if (this.changed && this.setting.getPrecision().doubleValue() < this.setting.getStep().doubleValue() + this.setting.getDefaultValue3().doubleValue()) {
               this.setting.setPrecision(this.setting.getStep().doubleValue() + this.setting.getDefaultValue3().doubleValue());
            }
         }

         if (this.setting.getDefaultValue3() instanceof Float) {
            if (this.dragging
               && this.setting.getStep().floatValue() > this.setting.getPrecision().floatValue() - this.setting.getDefaultValue3().floatValue()) {
               this.setting.setStep(this.setting.getPrecision().floatValue() - this.setting.getDefaultValue3().floatValue());
            }

            if (this.changed && this.setting.getPrecision().floatValue() < this.setting.getStep().floatValue() + this.setting.getDefaultValue3().floatValue()) {
               this.setting.setPrecision(this.setting.getStep().floatValue() + this.setting.getDefaultValue3().floatValue());
            }
         }

         if (this.setting.getDefaultValue3() instanceof Long) {
            if (this.dragging && this.setting.getStep().longValue() > this.setting.getPrecision().longValue() - this.setting.getDefaultValue3().longValue()) {
               this.setting.setStep(this.setting.getPrecision().longValue() - this.setting.getDefaultValue3().longValue());
            }

            if (this.changed && this.setting.getPrecision().longValue() < this.setting.getStep().longValue() + this.setting.getValue3().longValue()) {
               this.setting.setPrecision(this.setting.getStep().longValue() + this.setting.getDefaultValue3().longValue());
            }
         }

         if (this.setting.getDefaultValue3() instanceof Integer) {
            if (this.dragging
               && this.setting.getStep().intValue() > this.setting.getPrecision().intValue() - this.setting.getDefaultValue3().intValue()) {
               this.setting.setStep(this.setting.getPrecision().intValue() - this.setting.getDefaultValue3().intValue());
            }

            if (this.changed && this.setting.getPrecision().intValue() < this.setting.getStep().intValue() + this.setting.getDefaultValue3().intValue()) {
               this.setting.setPrecision(this.setting.getStep().intValue() + this.setting.getDefaultValue3().intValue());
            }
         }

         if (this.setting.getDefaultValue3() instanceof Short) {
            if (this.dragging && this.setting.getStep().shortValue()
               > this.setting.getPrecision().shortValue() - this.setting.getDefaultValue3().shortValue()) {
               this.setting.setStep(this.setting.getPrecision().shortValue() - this.setting.getDefaultValue3().shortValue());
            }

            if (this.changed && this.setting.getPrecision().shortValue() < this.setting.getStep().shortValue() + this.setting.getDefaultValue3().shortValue()) {
               this.setting
                  .setPrecision((short)(this.setting.getStep().shortValue() + this.setting.getDefaultValue3().shortValue()));
            }
         }

         if (this.setting.getDefaultValue3() instanceof Byte) {
            if (this.dragging && this.setting.getStep().byteValue()
               > this.setting.getPrecision().byteValue() - this.setting.getDefaultValue3().byteValue()) {
               this.setting.setStep(this.setting.getPrecision().byteValue() - this.setting.getDefaultValue3().byteValue());
            }

            if (this.changed
               && this.setting.getPrecision().byteValue() < this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue()) {
               this.setting.setPrecision(this.setting.getStep().byteValue() + this.setting.getDefaultValue3().byteValue());
            }
         }
      }

      if (Entity2.getInstance() != null) {
         setText("");
      }
   }

   @Override
   public void onKeyTyped(char typedChar, int keyCode) {
      super.onKeyTyped(typedChar, keyCode);
   }

   @Override
   public void onMouseClick(int mouseX, int mouseY, int mouseButton) {
      String currentText = getText();
      super.onMouseClick(mouseX, mouseY, mouseButton);
      if (currentText != null) {
         if (mouseButton != 0) {
            this.changed = true;
         }
      } else if (mouseButton == 0) {
         if (this.isOverKnob(mouseX, mouseY)) {
            this.dragging = true;
         } else if (this.isOverMax(mouseX, mouseY)) {
            this.changed = true;
         }
      }
   }

   @Override
   public void onMouseDrag(int mouseX, int mouseY, int clickedMouseButton) {
      String currentText = getText();
      if (currentText != null) {
         this.dragging = (mouseX & 1) != 0;
         return;
      }

      super.onMouseDrag(mouseX, mouseY, clickedMouseButton);
      if (clickedMouseButton == 0) {
         this.changed = false;
         this.dragging = false;
      }
   }

   private boolean isOverKnob(int mouseX, int mouseY) {
      float offset = (float) MathHelper.floor(
         (this.setting.getStep().floatValue() - this.setting.getMin().floatValue())
            / (this.setting.getMax().floatValue() - this.setting.getMin().floatValue())
            * (this.getWidth() - 10.0F)
      );
      return RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetY() + offset, this.getTargetX(), 3.0D, (double)this.getRotVecY());
   }

   private boolean isOverMax(int mouseX, int mouseY) {
      float offset = (float) MathHelper.floor(
         (this.setting.getPrecision().floatValue() - this.setting.getMin().floatValue())
            / (this.setting.getMax().floatValue() - this.setting.getMin().floatValue())
            * (this.getWidth() - 10.0F)
      );
      return RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetY() + 5.0F + offset, this.getTargetX(), 3.0D, (double)this.getRotVecY());
   }

   private double snapToStep(double v) {
      double roundOff = (double)Math.round(v / this.setting.getDefaultValue3().doubleValue())
         * this.setting.getDefaultValue3().doubleValue();
      return new BigDecimal(roundOff).setScale(2, RoundingMode.HALF_UP).doubleValue();
   }

   public NumericOption getSetting() {
      return this.setting;
   }

   public static void setText(String value) {
      text = value;
   }

   public static String getText() {
      return text;
   }

   private static WrappedException passThrough(WrappedException exception) {
      return exception;
   }

   static {
      String[] decoded = new String[3];
      int index = 0;
      String encoded = "";
      int length = "".length();
      setText(null);
      char chunkLength = '\u0003';
      int position = -1;

      while(true) {
         ++position;
         char[] chars = encoded.substring(position, position + chunkLength).toCharArray();

         for (int charIndex = 0; charIndex < chars.length; ++charIndex) {
            int key;
            switch (charIndex % 7) {
            case 0:
               key = 85;
               break;
            case 1:
               key = 90;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 12;
               break;
            case 4:
               key = 93;
               break;
            case 5:
               key = 61;
               break;
            default:
               key = 25;
            }

            chars[charIndex] = (char)(chars[charIndex] ^ (68 ^ key));
         }

         decoded[index++] = new String(chars).intern();
         if ((position += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(position);
      }

      STRINGS = decoded;
   }
}
