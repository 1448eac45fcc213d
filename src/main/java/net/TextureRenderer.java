/*
 * Callback that draws for an entity, given the partial tick fraction of the frame.
 */
package net;

public interface TextureRenderer {
   void render(Entity3 entity, float partialTicks);
}
