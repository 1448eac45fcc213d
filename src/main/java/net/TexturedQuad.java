/*
 * Holds the vertices of one model face and assigns their texture coordinates from a pixel
 * rectangle. It can reverse their order and emits the first four as one batch, with a face normal
 * computed from three of them.
 */
package net;

public class TexturedQuad {
    public Placement[] vertices;
    public int vertexCount;
    private boolean flipped;
    private static final String text;

    static {
        // decode the string constant
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 119;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 98;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (44 ^ mask));
        }
        text = new String(chars).intern();
    }

    public TexturedQuad(Placement[] vertices) {
        this.vertices = vertices;
        this.vertexCount = vertices.length;
    }

    /**
     * Pixel coordinates are divided by the texture size to give 0..1 UVs, and vertices 0 to 3
     * receive (u2,v1), (u1,v1), (u1,v2) and (u2,v2). For a 64x32 texture with u1=0, v1=0, u2=8 and
     * v2=8, vertex 0 gets (0.125, 0). The passed array is changed in place and also kept as
     * this.vertices, so it needs at least four entries.
     */
    public TexturedQuad(Placement[] vertices, int u1, int v1, int u2, int v2, float textureWidth, float textureHeight) {
        this(vertices);
        float f = 0.0F / textureWidth;
        float f1 = 0.0F / textureHeight;
        vertices[0] = vertices[0].withOffset((float) u2 / textureWidth - f, (float) v1 / textureHeight + f1);
        vertices[1] = vertices[1].withOffset((float) u1 / textureWidth + f, (float) v1 / textureHeight + f1);
        vertices[2] = vertices[2].withOffset((float) u1 / textureWidth + f, (float) v2 / textureHeight - f1);
        vertices[3] = vertices[3].withOffset((float) u2 / textureWidth - f, (float) v2 / textureHeight - f1);
    }

    /**
     * Building a reversed copy flips the winding order, which turns the normal computed in draw
     * the other way for a planar quad.
     */
    public void flip() {
        Placement[] placements = new Placement[this.vertices.length];

        for (int i = 0; i < this.vertices.length; ++i) {
            placements[i] = this.vertices[this.vertices.length - i - 1];
        }

        this.vertices = placements;
    }

    public void draw(VertexBuffer2 renderer, float scale) {
        // The normal is the normalized cross product of (v1 - v2) and (v1 - v0), so it depends on
        // vertex order.
        BlockBuilder vec3d = this.vertices[1].position.subtract2(this.vertices[0].position);
        Entity2[] flags = ModelBase.getCachedEntities();
        BlockBuilder vec3d1 = this.vertices[1].position.subtract2(this.vertices[2].position);
        BlockBuilder normal = vec3d1.cross(vec3d).normalize();
        float f = (float) normal.x;
        float f1 = (float) normal.y;
        float f2 = (float) normal.z;

        boolean useDefaultFormat;
        // When getCachedEntities() is non-null, flipped negates the normal and
        // Platform.isShaders() picks the vertex format; when it is null, flipped picks the format
        // instead.
        if (flags == null) {
            useDefaultFormat = this.flipped;
        } else {
            if (this.flipped) {
                f = -f;
                f1 = -f1;
                f2 = -f2;
            }
            useDefaultFormat = Platform.isShaders();
        }

        if (useDefaultFormat) {
            renderer.begin(7, VertexFormats.DEFAULT_FORMAT);
            if (flags == null) {
                renderer.begin(7, BufferLayouts.entityLayout);
            }
        } else {
            renderer.begin(7, BufferLayouts.entityLayout);
        }

        // Each vertex writes its position multiplied by scale, then its texture offset, then the
        // shared normal, before moving on to the next vertex.
        for (int i = 0; i < 4; ++i) {
            Placement positionTextureVertex = this.vertices[i];
            renderer
                    .putPosition(positionTextureVertex.position.x * (double) scale,
                            positionTextureVertex.position.y * (double) scale,
                            positionTextureVertex.position.z * (double) scale)
                    .put2d(positionTextureVertex.offsetX, positionTextureVertex.offsetY)
                    .putFloatPosition(f, f1, f2).nextVertex();

            if (flags == null) return;
        }

        // Submits the vertices buffered above for drawing.
        Tessellator.getInstance().draw();
    }
}
