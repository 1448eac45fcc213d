/*
 * Holds position, normal and texture-coordinate float arrays, keeping the caller's array
 * references as given.
 */
package net;

public class MeshData implements JsonModel
{
    private final float[] positions;
    private final float[] normals;
    private final float[] texCoords;

    public MeshData(float[] positions, float[] normals, float[] texCoords)
    {
        this.positions = positions;
        this.normals = normals;
        this.texCoords = texCoords;
    }
}
