package net;

public class RenderCalls {

	public static Tessellator renderer = Tessellator.getShared();
	public static final RenderCalls INSTANCE = new RenderCalls();
	
	public void flush()
	{
		renderer.flush();
	}
	
	public RenderCalls addVertex ( double x, double y, double z )
	{
		renderer.getBuffer().pos(x, y, z);
		return this;
	}
	
	public void color ( float r, float g, float b, float a )
	{
		renderer.getBuffer().color ( r, g, b, a );
	}

	public void setLightmap(short block, short sky) {
		renderer.getBuffer().lightmap ( block, sky );
	}
	
	public void normal ( float x, float y, float z )
	{
		renderer.getBuffer().normal( x, y, z );
	}
	
	public void bindTexture ( int id, InventoryView meta )
	{
		renderer.getBuffer().texture ( id, meta.getContainer() );
	}
	
	public void draw()
	{
		renderer.getBuffer().endVertex();
	}

	public void translate(double x, double y, double z) {
		renderer.getBuffer().setTranslation(x, y, z);
	}
	
	public BufferRegion allocate ( int i, int x, int y, int z )
	{
		return new BufferRegion(
				renderer.getBuffer().reserve ( i, x, y, z ) );
	}

	public RenderCalls texCoord(double u, double v) {
		renderer.getBuffer().tex ( u, v );
		return this;
	}

}
