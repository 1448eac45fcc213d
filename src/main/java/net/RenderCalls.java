/*
 * Thin layer over the shared Tessellator's buffer. Each method writes one vertex attribute, sets
 * an offset, begins or advances a vertex, or flushes. addVertex and texCoord return this for
 * chaining. Every instance goes through the static renderer, so calls on INSTANCE or on any new
 * object reach the same buffer.
 */
package net;

public class RenderCalls {

	/**
	 * Public and not final, so reassigning it redirects every instance at once.
	 */
	public static Tessellator renderer = Tessellator.getShared();
	public static final RenderCalls INSTANCE = new RenderCalls();
	
	public void flush()
	{
		renderer.flush();
	}
	
	public RenderCalls addVertex ( double x, double y, double z )
	{
		renderer.getBuffer().putPosition(x, y, z);
		return this;
	}
	
	public void color ( float r, float g, float b, float a )
	{
		renderer.getBuffer().putColor4f ( r, g, b, a );
	}

	public void setLightmap(short block, short sky) {
		renderer.getBuffer().put2i ( block, sky );
	}
	
	public void normal ( float x, float y, float z )
	{
		renderer.getBuffer().putNormal( x, y, z );
	}
	
	public void bindTexture ( int id, InventoryView meta )
	{
		// Starts the buffer with the given id and the container taken from meta.
		renderer.getBuffer().begin ( id, meta.getContainer() );
	}
	
	public void draw()
	{
		renderer.getBuffer().nextVertex();
	}

	public void translate(double x, double y, double z) {
		renderer.getBuffer().setOffset(x, y, z);
	}
	
	public void allocate ( int i, int x, int y, int z )
	{
		renderer.getBuffer().putIntVertex ( i, x, y, z );
	}

	public RenderCalls texCoord(double u, double v) {
		renderer.getBuffer().put2d ( u, v );
		return this;
	}

}
