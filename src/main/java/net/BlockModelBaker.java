/*
 * Bakes one face of a cuboid model element into a packed int array of four vertices and wraps it
 * in a BakedQuad. The element's from/to corners are scaled to block units, and each vertex is
 * picked from those bounds by the face's corner order. It is then rotated by the element's own
 * rotation and by the model state, shaded, and stored with sprite-interpolated UVs. The face
 * direction is then recovered from the final positions; it drives the optional UV-lock pass and,
 * when no element rotation is given, the remap of positions onto the bounding box corners. Each
 * vertex fills a quarter of the array: x, y, z as float bits, a packed colour, then u and v.
 */
package net;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class BlockModelBaker {
    /**
     * Both scale factors equal one over the cosine of a fixed angle, minus one, so that adding one
     * back in applyElementRotation gives 1/cos and stretches a rotated face back to its full
     * width.
     */
    private static final float SMALL_ROTATION_SCALE;
    private static final float DIAGONAL_ROTATION_SCALE;
    private static final String INTERNED_KEY;

    static {
        INTERNED_KEY = "".intern();
        SMALL_ROTATION_SCALE = (1.0f / ((float) Math.cos(0.39269909262657166d))) - 1.0f;
        DIAGONAL_ROTATION_SCALE = (1.0f / ((float) Math.cos(0.7853981633974483d))) - 1.0f;
    }

    /**
     * Order matters: positions are final before findFaceDirection reads them, UV lock then derives
     * UVs from those positions, and the remap runs last because it moves positions and matches UVs
     * against the old ones.
     */
    public BakedQuad bakeQuad(Vector3f from, Vector3f to, GeneratorSettings modelRotation, AnimatedSprite sprite, Direction side, Point modelState, RenderPoint element, boolean isUvLocked, boolean shade) {
        float[] afloat = this.computeFaceBounds(from, to);
        int[] aint = this.buildVertexData(modelRotation, sprite, side, afloat, modelState, element, isUvLocked, shade);
        Direction enumfacing = findFaceDirection(aint);
        if (isUvLocked) {
            this.fillQuadVertices(aint, enumfacing, modelRotation.options, sprite);
        }
        if (element == null) {
            this.remapFaceUvs(aint, enumfacing);
        }
        return new BakedQuad(aint, modelRotation.version, enumfacing, sprite);
    }

    /**
     * Same steps as bakeQuad for any TransformSource, plus a reflective bake hook that runs after
     * the remap on the finished vertex data.
     */
    public BakedQuad bakeQuadFromSource(Vector3f from, Vector3f to, GeneratorSettings modelRotation, AnimatedSprite sprite, Direction side, TransformSource modelState, RenderPoint element, boolean isUvLocked, boolean shade) {
        float[] afloat = this.computeFaceBounds(from, to);
        int[] aint = this.buildVertexData(modelRotation, sprite, side, afloat, modelState, element, isUvLocked, shade);
        Direction enumfacing = findFaceDirection(aint);
        if (isUvLocked) {
            this.fillQuadVertices(aint, enumfacing, modelRotation.options, sprite);
        }
        if (element == null) {
            this.remapFaceUvs(aint, enumfacing);
        }
        // The hook is called only when the reflected method was found; otherwise the quad is
        // returned unchanged.
        if (ReflectionUtil.bakeMethod.hasMethod()) {
            ReflectionUtil.callVoid(ReflectionUtil.bakeMethod, aint, enumfacing);
        }
        return new BakedQuad(aint, modelRotation.version, enumfacing, sprite);
    }

    /**
     * An array of 28 or 56 ints gives a stride of 7 or 14 ints per vertex; only the first six of
     * each are written here. Vertex i is not always stored in slot i, because writeVertex takes
     * the slot from computeLightLevel.
     */
    private int[] buildVertexData(GeneratorSettings modelRotation, AnimatedSprite sprite, Direction side, float[] afloat, TransformSource modelState, RenderPoint element, boolean isUvLocked, boolean shade) {
        // Shaders use a vertex format twice as wide
        int[] aint = new int[Platform.isShaders() ? 56 : 28];
        for (int i = 0; i < 4; i++) {
            this.writeVertex(aint, i, side, modelRotation, afloat, sprite, modelState, element, isUvLocked, shade);
        }
        return aint;
    }

    /**
     * Packs the face shade as opaque grey ARGB: alpha 0xFF and the same byte in red, green and
     * blue. For example a shade of 0.8 gives 204, so 0xFFCCCCCC; the clamp keeps shader-supplied
     * values outside 0 to 1 within a byte.
     */
    private int computeShadeColor(Direction facing) {
        float f2 = getFaceShade(facing);
        int i = MathHelper.clamp((int) (f2 * 255.0f), 0, 255);
        return -16777216 | (i << 16) | (i << 8) | i;
    }

    /**
     * Without shaders the fixed shades are 0.5, 1.0, 0.8 and 0.6 by face group; with shaders three
     * groups read their value from RenderOptions. Any index outside 1 to 6 gets full brightness.
     */
    private float getFaceShade(Direction facing) {
        switch (FacingAxisMap.DIRECTION[facing.ordinal()]) {
            case 1:
                if (Platform.isShaders()) {
                    return RenderOptions.shadeDown;
                }
                return 0.5f;
            case 2:
                return 1.0f;
            case 3:
            case 4:
                if (Platform.isShaders()) {
                    return RenderOptions.shadeNorthSouth;
                }
                return 0.8f;
            case 5:
            case 6:
                if (Platform.isShaders()) {
                    return RenderOptions.shadeEastWest;
                }
                return 0.6f;
            default:
                return 1.0f;
        }
    }

    /**
     * Model coordinates run from 0 to 16, so dividing by 16 gives block units. The minimum corner
     * goes in the WEST, DOWN and NORTH slots and the maximum in EAST, UP and SOUTH; from (0,0,0)
     * to (16,8,16) stores 0.5 in the UP slot.
     */
    private float[] computeFaceBounds(Vector3f from, Vector3f to) {
        float[] afloat = new float[Direction.values().length];
        afloat[DirectionIds.WEST] = from.x / 16.0f;
        afloat[DirectionIds.DOWN] = from.y / 16.0f;
        afloat[DirectionIds.NORTH] = from.z / 16.0f;
        afloat[DirectionIds.EAST] = to.x / 16.0f;
        afloat[DirectionIds.UP] = to.y / 16.0f;
        afloat[DirectionIds.SOUTH] = to.z / 16.0f;
        return afloat;
    }

    /**
     * Shading uses the face as turned by the model state, while the corner comes from the
     * untransformed side, so the geometry and its shade can refer to different faces.
     */
    private void writeVertex(int[] dataArray, int index, Direction side, GeneratorSettings modelRotation, float[] afloat, AnimatedSprite sprite, TransformSource modelState, RenderPoint element, boolean isUvLocked, boolean shade) {
        Direction enumfacing = modelState.transform(side);
        // -1 has every bit set, which as ARGB is opaque white, so an unshaded vertex keeps the
        // texture colour.
        int i = -1;
        if (shade) {
            i = this.computeShadeColor(enumfacing);
        }
        CornerIndices ceh = FaceVertexOrder.forDirection(side).corner(index);
        Vector3f vector3f = new Vector3f(afloat[ceh.xIndex], afloat[ceh.yIndex], afloat[ceh.zIndex]);
        this.applyElementRotation(vector3f, element);
        // The returned value is used as the storage slot, while index still selects the UV corner
        // inside storeVertex.
        this.storeVertex(dataArray, this.computeLightLevel(vector3f, side, index, modelState, isUvLocked), index, vector3f, i, sprite, modelRotation.options);
    }

    // Writes the vertex into the given slot; the texture coordinates come from the original vertex index
    private void storeVertex(int[] dataArray, int slot, int vertexIndex, Vector3f position, int shaded, AnimatedSprite sprite, UvRotation rotation) {
        // Slot times stride gives the first int of that vertex; with 28 ints, slot 2 starts at 14.
        int i = slot * (dataArray.length / 4);
        dataArray[i] = Float.floatToRawIntBits(position.x);
        dataArray[i + 1] = Float.floatToRawIntBits(position.y);
        dataArray[i + 2] = Float.floatToRawIntBits(position.z);
        dataArray[i + 3] = shaded;
        dataArray[i + 4] = Float.floatToRawIntBits(sprite.interpolateX(rotation.getU(vertexIndex)));
        dataArray[i + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateY(rotation.getV(vertexIndex)));
    }

    /**
     * Rotates the vertex about the element's pivot around one axis by the element's angle in
     * degrees. A null element leaves the position as it is.
     */
    private void applyElementRotation(Vector3f position, RenderPoint element) {
        if (element == null) {
            return;
        }
        Matrix4f matrix4f = createIdentityMatrix();
        Vector3f vector3f2 = new Vector3f(0.0f, 0.0f, 0.0f);
        // The vector set in each case marks the two axes perpendicular to the rotation axis, the
        // only ones that may be rescaled below. When no case matches it stays zero and the matrix
        // stays identity.
        switch (FacingAxisMap.AXIS[element.material.ordinal()]) {
            case 1:
                Matrix4f.rotate(element.scale * 0.017453292f, new Vector3f(1.0f, 0.0f, 0.0f), matrix4f, matrix4f);
                vector3f2.set(0.0f, 1.0f, 1.0f);
                break;
            case 2:
                Matrix4f.rotate(element.scale * 0.017453292f, new Vector3f(0.0f, 1.0f, 0.0f), matrix4f, matrix4f);
                vector3f2.set(1.0f, 0.0f, 1.0f);
                break;
            case 3:
                Matrix4f.rotate(element.scale * 0.017453292f, new Vector3f(0.0f, 0.0f, 1.0f), matrix4f, matrix4f);
                vector3f2.set(1.0f, 1.0f, 0.0f);
                break;
            default:
                break;
        }
        // When flipped, each marked axis becomes 1 + (1/cos - 1) = 1/cos and the rotation axis
        // stays 1. An angle of magnitude exactly 22.5 uses the small factor; every other angle
        // uses the diagonal one.
        if (element.flipped) {
            if (Math.abs(element.scale) == 22.5f) {
                vector3f2.scale(SMALL_ROTATION_SCALE);
            } else {
                vector3f2.scale(DIAGONAL_ROTATION_SCALE);
            }
            Vector3f.add(vector3f2, new Vector3f(1.0f, 1.0f, 1.0f), vector3f2);
        } else {
            vector3f2.set(1.0f, 1.0f, 1.0f);
        }
        // The pivot is copied into a new vector before the call.
        this.rotateVertex(position, new Vector3f(element.position), matrix4f, vector3f2);
    }

    public int computeLightLevelForPoint(Vector3f position, Direction side, int lightIn, Point state, boolean isUvLocked) {
        return this.computeLightLevel(position, side, lightIn, state, isUvLocked);
    }

    /**
     * Turns the position by the model state, in place, about the block centre (0.5, 0.5, 0.5)
     * unless the reflected transform is present. It returns the slot the vertex is stored in,
     * which state.lookupIndex derives from the side and the incoming vertex index.
     */
    public int computeLightLevel(Vector3f position, Direction side, int lightIn, TransformSource state, boolean isUvLocked) {
        // The identity state neither moves the vertex nor changes its slot.
        if (state == Point.X0_Y0) {
            return lightIn;
        }
        if (ReflectionUtil.transformMethod.hasMethod()) {
            ReflectionUtil.callVoid(ReflectionUtil.transformMethod, position, state.getMatrix());
        } else {
            // This branch casts the state to Point to get its rotation matrix.
            rotateVertex(position, new Vector3f(0.5f, 0.5f, 0.5f), ((Point) state).getRotationMatrix(), new Vector3f(1.0f, 1.0f, 1.0f));
        }
        return state.lookupIndex(side, lightIn);
    }

    /**
     * Moves the point so the origin is at zero, applies the matrix with w = 1, scales each axis,
     * then moves back. The scale acts after the rotation, so it stretches along world axes.
     */
    private void rotateVertex(Vector3f position, Vector3f origin, Matrix4f modelRotation, Vector3f scale) {
        Vector4f vector4f = new Vector4f(position.x - origin.x, position.y - origin.y, position.z - origin.z, 1.0f);
        Matrix4f.transform(modelRotation, vector4f, vector4f);
        vector4f.x *= scale.x;
        vector4f.y *= scale.y;
        vector4f.z *= scale.z;
        position.set(vector4f.x + origin.x, vector4f.y + origin.y, vector4f.z + origin.z);
    }

    private Matrix4f createIdentityMatrix() {
        Matrix4f matrix4f = new Matrix4f();
        matrix4f.setIdentity();
        return matrix4f;
    }

    /**
     * Takes the first three vertices at strides 0, 1 and 2, crosses (v3 - v2) with (v1 - v2) and
     * normalises the result. For v1 = (0,1,0), v2 = (0,1,1), v3 = (1,1,1) this gives (0,1,0).
     */
    public static Direction findFaceDirection(int[] vertexData) {
        int i = vertexData.length / 4;
        int i2 = i * 2;
        int i3 = i * 3;
        Vector3f vector3f = new Vector3f(Float.intBitsToFloat(vertexData[0]), Float.intBitsToFloat(vertexData[1]), Float.intBitsToFloat(vertexData[2]));
        Vector3f vector3f2 = new Vector3f(Float.intBitsToFloat(vertexData[i]), Float.intBitsToFloat(vertexData[i + 1]), Float.intBitsToFloat(vertexData[i + 2]));
        Vector3f vector3f3 = new Vector3f(Float.intBitsToFloat(vertexData[i2]), Float.intBitsToFloat(vertexData[i2 + 1]), Float.intBitsToFloat(vertexData[i2 + 2]));
        Vector3f vector3f4 = new Vector3f();
        Vector3f vector3f5 = new Vector3f();
        Vector3f vector3f6 = new Vector3f();
        Vector3f.sub(vector3f, vector3f2, vector3f4);
        Vector3f.sub(vector3f3, vector3f2, vector3f5);
        Vector3f.cross(vector3f5, vector3f4, vector3f6);
        float f = (float) Math.sqrt((vector3f6.x * vector3f6.x) + (vector3f6.y * vector3f6.y) + (vector3f6.z * vector3f6.z));
        vector3f6.x /= f;
        vector3f6.y /= f;
        vector3f6.z /= f;
        Direction enumfacing2 = null;
        float f2 = 0.0f;
        for (Direction enumfacing4 : Direction.values()) {
            BlockPos2 vec3i = enumfacing4.getOffset();
            Vector3f vector3f7 = new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ());
            float f3 = Vector3f.dot(vector3f6, vector3f7);
            // Keeps the direction whose offset has the largest non-negative dot with the normal. A
            // degenerate quad gives a NaN normal, so no direction is chosen and the result is UP.
            if (f3 >= 0.0f && f3 > f2) {
                f2 = f3;
                enumfacing2 = enumfacing4;
            }
        }
        // No face matches the normal closely enough: fall back to NORTH for horizontal faces, else UP
        if (f2 < 0.719f) {
            if (enumfacing2 == Direction.EAST || enumfacing2 == Direction.WEST || enumfacing2 == Direction.NORTH || enumfacing2 == Direction.SOUTH) {
                enumfacing2 = Direction.NORTH;
            } else {
                enumfacing2 = Direction.UP;
            }
        }
        return enumfacing2 == null ? Direction.UP : enumfacing2;
    }

    /**
     * Overwrites the UVs of all four vertices with values projected from their positions, so the
     * texture follows world space instead of the face's own UVs.
     */
    public void fillQuadVertices(int[] vertexData, Direction facing, UvRotation rotation, AnimatedSprite sprite) {
        for (int i = 0; i < 4; i++) {
            this.setVertexUv(i, vertexData, facing, rotation, sprite);
        }
    }

    /**
     * Projects one vertex's position onto the plane of the facing and converts it to sprite
     * texture coordinates.
     */
    private void setVertexUv(int vertexIndex, int[] vertexData, Direction facing, UvRotation rotation, AnimatedSprite sprite) {
        int i = vertexData.length / 4;
        int i2 = i * vertexIndex;
        float x = Float.intBitsToFloat(vertexData[i2]);
        float y = Float.intBitsToFloat(vertexData[i2 + 1]);
        float z = Float.intBitsToFloat(vertexData[i2 + 2]);
        // A coordinate outside [-0.1, 1.1) is reduced to its fractional part, so 1.5 and -0.5 both
        // become 0.5, which keeps faces of large or shifted elements inside one tile.
        if (x < -0.1f || x >= 1.1f) {
            x -= MathHelper.floor(x);
        }
        if (y < -0.1f || y >= 1.1f) {
            y -= MathHelper.floor(y);
        }
        if (z < -0.1f || z >= 1.1f) {
            z -= MathHelper.floor(z);
        }
        float u = 0.0f;
        float v = 0.0f;
        // Each case picks the two axes lying in the face and flips some so the image is upright.
        // Case 2 gives u = 4 and v = 16 for x = 0.25, z = 1. An index outside 1 to 6 leaves u and
        // v at 0.
        switch (FacingAxisMap.DIRECTION[facing.ordinal()]) {
            case 1:
                u = x * 16.0f;
                v = (1.0f - z) * 16.0f;
                break;
            case 2:
                u = x * 16.0f;
                v = z * 16.0f;
                break;
            case 3:
                u = (1.0f - x) * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case 4:
                u = x * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case 5:
                u = z * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case 6:
                u = (1.0f - z) * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
        }
        // The UV is written to the slot given by the inverse rotation of this vertex index, not
        // the slot the position was read from.
        int i3 = rotation.inverseRotatedIndex(vertexIndex) * i;
        vertexData[i3 + 4] = Float.floatToRawIntBits(sprite.interpolateX(u));
        vertexData[i3 + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateY(v));
    }

    /**
     * Snaps the four positions onto the corners of their axis-aligned bounding box in the standard
     * corner order for the side, working from a copy so the old positions stay readable.
     */
    private void remapFaceUvs(int[] vertexData, Direction side) {
        int[] aint = new int[vertexData.length];
        System.arraycopy(vertexData, 0, aint, 0, vertexData.length);
        float[] afloat = new float[Direction.values().length];
        // The 999 and -999 starting values are beaten by any position within that range on the
        // first vertex.
        afloat[DirectionIds.WEST] = 999.0f;
        afloat[DirectionIds.DOWN] = 999.0f;
        afloat[DirectionIds.NORTH] = 999.0f;
        afloat[DirectionIds.EAST] = -999.0f;
        afloat[DirectionIds.UP] = -999.0f;
        afloat[DirectionIds.SOUTH] = -999.0f;
        int i = vertexData.length / 4;
        for (int j = 0; j < 4; j++) {
            int k = i * j;
            float f = Float.intBitsToFloat(aint[k]);
            float f2 = Float.intBitsToFloat(aint[k + 1]);
            float f3 = Float.intBitsToFloat(aint[k + 2]);
            if (f < afloat[DirectionIds.WEST]) {
                afloat[DirectionIds.WEST] = f;
            }
            if (f2 < afloat[DirectionIds.DOWN]) {
                afloat[DirectionIds.DOWN] = f2;
            }
            if (f3 < afloat[DirectionIds.NORTH]) {
                afloat[DirectionIds.NORTH] = f3;
            }
            if (f > afloat[DirectionIds.EAST]) {
                afloat[DirectionIds.EAST] = f;
            }
            if (f2 > afloat[DirectionIds.UP]) {
                afloat[DirectionIds.UP] = f2;
            }
            if (f3 > afloat[DirectionIds.SOUTH]) {
                afloat[DirectionIds.SOUTH] = f3;
            }
        }
        // Only position and UV are rewritten; the colour stays with its slot.
        FaceVertexOrder vh = FaceVertexOrder.forDirection(side);
        for (int k = 0; k < 4; k++) {
            int l = i * k;
            CornerIndices ceh = vh.corner(k);
            float f4 = afloat[ceh.xIndex];
            float f5 = afloat[ceh.yIndex];
            float f6 = afloat[ceh.zIndex];
            vertexData[l] = Float.floatToRawIntBits(f4);
            vertexData[l + 1] = Float.floatToRawIntBits(f5);
            vertexData[l + 2] = Float.floatToRawIntBits(f6);
            // Take the texture coordinates of the original vertex at the same position
            for (int i2 = 0; i2 < 4; i2++) {
                int j2 = i * i2;
                float f7 = Float.intBitsToFloat(aint[j2]);
                float f8 = Float.intBitsToFloat(aint[j2 + 1]);
                float f9 = Float.intBitsToFloat(aint[j2 + 2]);
                // If no original vertex matches, the slot keeps its old UV; if several match, the
                // last one wins.
                if (MathHelper.approxEqual(f4, f7) && MathHelper.approxEqual(f5, f8) && MathHelper.approxEqual(f6, f9)) {
                    vertexData[l + 4] = aint[j2 + 4];
                    vertexData[l + 4 + 1] = aint[j2 + 4 + 1];
                }
            }
        }
    }
}
