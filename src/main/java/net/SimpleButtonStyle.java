/*
 * Renderer layer whose two models are FrameStyle instances built with first arguments 0.5 and 1.0.
 */
package net;

public class SimpleButtonStyle extends ScaledRenderer {
   public SimpleButtonStyle(LivingRenderer<?> state) {
      super(state);
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new FrameStyle(0.5F, 0.0F, true);
      this.secondaryModel = new FrameStyle(1.0F, 0.0F, true);
   }
}
