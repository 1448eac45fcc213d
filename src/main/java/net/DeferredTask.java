/*
 * Captures a render context, layer, vertex buffer, element renderer and progress tracker when it
 * is built, so that one render call can run later through Runnable; run passes all five captured
 * values to RenderContext.render.
 */
package net;

class DeferredTask implements Runnable {

   final BlockRenderLayer layer;
   final VertexBuffer2 buffer;
   final ElementRenderer renderer;
   final ProgressTracker tracker;
   final RenderContext context;


   DeferredTask(RenderContext context, BlockRenderLayer layer, VertexBuffer2 buffer, ElementRenderer renderer, ProgressTracker tracker) {
      this.context = context;
      this.layer = layer;
      this.buffer = buffer;
      this.renderer = renderer;
      this.tracker = tracker;
   }

   @Override
   public void run() {
      this.context.render(this.layer, this.buffer, this.renderer, this.tracker);
   }
}
