/*
 * Builds an axis-aligned box for a model renderer: eight corner vertices and six textured faces,
 * whose texture rectangles are laid out from a texture offset and the box's integer sizes. The
 * recorded min and max bounds exclude the delta inflation, while the vertices include it.
 * Mirroring swaps the x extremes before the vertices are made and then flips every face. render
 * draws the faces in array order at the given scale.
 */
package net;

public class CuboidModel
{
    private Placement[] vertices;
    private TexturedQuad[] faces;
    public final float minX;
    public final float minY;
    public final float minZ;
    public final float maxX;
    public final float maxY;
    public final float maxZ;
    public String name;

    /**
     * Takes the mirror setting from the renderer.
     */
    public CuboidModel(ModelRenderer renderer, int textureOffsetX, int textureOffsetY, float x, float y, float z, int dx, int dy, int dz, float delta)
    {
        this(renderer, textureOffsetX, textureOffsetY, x, y, z, dx, dy, dz, delta, renderer.mirror);
    }

    public CuboidModel(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror)
    {
        this.minX = x;
        this.minY = y;
        this.minZ = z;
        this.maxX = x + (float)dx;
        this.maxY = y + (float)dy;
        this.maxZ = z + (float)dz;
        this.vertices = new Placement[8];
        this.faces = new TexturedQuad[6];
        // The far corner is computed from the unshifted origin. With x=0, dx=4 and delta=0.5, the
        // vertices span -0.5 to 4.5 in x while minX and maxX stay 0 and 4.
        float f = x + (float)dx;
        float f1 = y + (float)dy;
        float f2 = z + (float)dz;
        x = x - delta;
        y = y - delta;
        z = z - delta;
        f = f + delta;
        f1 = f1 + delta;
        f2 = f2 + delta;

        // After the swap, every vertex built from x lies on the far x side and every vertex built
        // from f on the near side.
        if (mirror)
        {
            float f3 = f;
            f = x;
            x = f3;
        }

        Placement positiontexturevertex7 = new Placement(x, y, z, 0.0F, 0.0F);
        Placement positiontexturevertex = new Placement(f, y, z, 0.0F, 8.0F);
        Placement positiontexturevertex1 = new Placement(f, f1, z, 8.0F, 8.0F);
        Placement positiontexturevertex2 = new Placement(x, f1, z, 8.0F, 0.0F);
        Placement positiontexturevertex3 = new Placement(x, y, f2, 0.0F, 0.0F);
        Placement positiontexturevertex4 = new Placement(f, y, f2, 0.0F, 8.0F);
        Placement positiontexturevertex5 = new Placement(f, f1, f2, 8.0F, 8.0F);
        Placement positiontexturevertex6 = new Placement(x, f1, f2, 8.0F, 0.0F);
        this.vertices[0] = positiontexturevertex7;
        this.vertices[1] = positiontexturevertex;
        this.vertices[2] = positiontexturevertex1;
        this.vertices[3] = positiontexturevertex2;
        this.vertices[4] = positiontexturevertex3;
        this.vertices[5] = positiontexturevertex4;
        this.vertices[6] = positiontexturevertex5;
        this.vertices[7] = positiontexturevertex6;
        // With texU=0, texV=0, dx=4, dy=6 and dz=2, the rectangles are: face 0 u 6..8 v 2..8, face
        // 1 u 0..2 v 2..8, face 2 u 2..6 v 0..2, face 3 u 6..10 v 2..0, face 4 u 2..6 v 2..8, face
        // 5 u 8..12 v 2..8.
        this.faces[0] = new TexturedQuad(new Placement[] {positiontexturevertex4, positiontexturevertex, positiontexturevertex1, positiontexturevertex5}, texU + dz + dx, texV + dz, texU + dz + dx + dz, texV + dz + dy, renderer.textureWidth, renderer.textureHeight);
        this.faces[1] = new TexturedQuad(new Placement[] {positiontexturevertex7, positiontexturevertex3, positiontexturevertex6, positiontexturevertex2}, texU, texV + dz, texU + dz, texV + dz + dy, renderer.textureWidth, renderer.textureHeight);
        this.faces[2] = new TexturedQuad(new Placement[] {positiontexturevertex4, positiontexturevertex3, positiontexturevertex7, positiontexturevertex}, texU + dz, texV, texU + dz + dx, texV + dz, renderer.textureWidth, renderer.textureHeight);
        this.faces[3] = new TexturedQuad(new Placement[] {positiontexturevertex1, positiontexturevertex2, positiontexturevertex6, positiontexturevertex5}, texU + dz + dx, texV + dz, texU + dz + dx + dx, texV, renderer.textureWidth, renderer.textureHeight);
        this.faces[4] = new TexturedQuad(new Placement[] {positiontexturevertex, positiontexturevertex7, positiontexturevertex2, positiontexturevertex1}, texU + dz, texV + dz, texU + dz + dx, texV + dz + dy, renderer.textureWidth, renderer.textureHeight);
        this.faces[5] = new TexturedQuad(new Placement[] {positiontexturevertex3, positiontexturevertex4, positiontexturevertex5, positiontexturevertex6}, texU + dz + dx + dz, texV + dz, texU + dz + dx + dz + dx, texV + dz + dy, renderer.textureWidth, renderer.textureHeight);

        // A WrappedException thrown by flip is rethrown unchanged.
        if (mirror)
        {
        	int i = 0;
        	try {
        		
        	
            for (; i < this.faces.length; ++i)
            {
                this.faces[i].flip();
            }
        	}
        	catch (WrappedException wrappedexception) {
        		throw wrappedexception;
        	}
        	
        }
    }

    public void render(VertexBuffer2 renderer, float scale)
    {
    	// When getCachedEntities returns null, the loop stops after drawing the first face;
    	// otherwise it draws all six.
    	Entity2[] entities = ModelBase.getCachedEntities();
    	int i = 0;
        
        while (i < this.faces.length)
        {
            this.faces[i].draw(renderer, scale);
            ++i;
            if (entities == null) {
            	break;
            }
        }
    }

    /**
     * Returns this so the name can be set while chaining.
     */
    public CuboidModel setName(String name)
    {
        this.name = name;
        return this;
    }
}
