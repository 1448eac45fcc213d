package net;

public class SimpleButtonStyle extends ScaledRenderer {
   public SimpleButtonStyle(LivingRenderer<?> state) {
      super(state);
   }

   @Override
   protected void initRenderer() {
      this.hoverStyle = new FrameStyle(0.5F, 0.0F, true);
      this.normalStyle = new FrameStyle(1.0F, 0.0F, true);
   }
}
