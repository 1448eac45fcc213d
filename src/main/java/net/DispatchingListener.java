/*
 * Renders a vertex buffer by resetting it and passing its contents to the handler given through
 * setHandler.
 */
package net;

public class DispatchingListener extends GlVertexRenderer
{
    /**
     * Starts null, so setHandler must run before renderVertices.
     */
    private VertexBuffer handler = null;

    @Override
    public void renderVertices(VertexBuffer2 vertexBuffer)
    {
        vertexBuffer.reset();
        handler.upload(vertexBuffer.getBuffer());
    }

    public void setHandler(VertexBuffer handler)
    {
        this.handler = handler;
    }
}
