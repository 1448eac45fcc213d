/*
 * Keeps a static copy of OpenGL fixed-function state so that most setters can skip GL calls that
 * would change nothing. Each caching setter first reads VertexBuffer2.getTag(). When the tag is
 * non-null, it compares the arguments with the cached fields, returns on a match, and otherwise
 * stores them and makes the GL call. Enable and disable requests go to per-feature capability
 * objects. Texture bindings are tracked per unit in an array indexed by activeTextureIndex, so
 * setActiveTexture must run before bindTexture or enableTexture is aimed at another unit. Matrix,
 * viewport and list calls pass straight through to GL11 with no caching.
 */
package net;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

public class GlStateManager
{
    /**
     * Each state holder pairs an enable/disable capability with the last parameters sent for that
     * feature, and the matching setters compare against those parameters.
     */
    private static RenderState alphaState;
    private static GlCapability lightingState;
    private static GlCapability[] lightStates;
    private static Settings colorMaterialState;
    private static SessionSettings blendState;
    private static DepthState depthState;
    private static FogSettings fogState;
    private static CullFaceState cullState;
    private static SmoothedAngles polygonOffsetState;
    private static ConstantsHolder logicOpState;
    private static ItemTextures texGenStates;
    private static RenderSettings clearState;
    private static RenderState2 unusedState;
    private static GlCapability normalizeState;
    /**
     * Zero-based offset from BlendState.textureUnit0 into textureUnits. setActiveTexture keeps it
     * in step, and every per-unit texture method reads it.
     */
    private static int activeTextureIndex;
    /**
     * One holder per texture unit, 32 in all. A unit's boundTexture is the last name bound while
     * that unit was active, with 0 meaning none.
     */
    private static TextureHolder[] textureUnits;
    /**
     * Starts at 7425, which is GL_SMOOTH and matches GL's default. The first
     * setShadeModel(GL_SMOOTH) with a non-null tag is therefore skipped.
     */
    private static int shadeModel;
    private static GlCapability rescaleNormalState;
    private static FlagSettings colorMaskState;
    private static ColorRgba currentColorState;
    /**
     * When false, clear returns without clearing on the tagged path. The static initializer sets
     * it true, and since it is public, other code can change it.
     */
    public static boolean initialized;
    private static int[] scratchIds;
    /**
     * Filled once in the static initializer. verifyState joins entries 3, 0, 2 and 4 with the
     * numbers it logs.
     */
    private static final String[] strings;
    private static final String lookupName;
    
    static {
        setScratchIds(null);
        // Decodes the string table: length-prefixed chunks, each XOR-ed with a per-block key.
        final String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 9;
        int offset = -1;
        int key = 120;
        boolean lastBlock = false;
        while (true) {
            offset++;
            final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 63;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 6;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // The character right after each chunk gives the length of the next chunk. The loop
            // moves on to the second block only when the offset passes the end of the current
            // data.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // lastBlock is set only when the second block's parameters are loaded, so the loop
            // runs over exactly two blocks.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 19;
            offset = -1;
            key = 87;
            lastBlock = true;
        }
        strings = decoded;
        lookupName = strings[1];
        GlStateManager.alphaState = new RenderState(null);
        // 2896 is GL_LIGHTING, the capability this holder switches.
        GlStateManager.lightingState = new GlCapability(2896);
        GlStateManager.lightStates = new GlCapability[8];
        GlStateManager.colorMaterialState = new Settings(null);
        GlStateManager.blendState = new SessionSettings(null);
        GlStateManager.depthState = new DepthState(null);
        GlStateManager.fogState = new FogSettings(null);
        GlStateManager.cullState = new CullFaceState(null);
        GlStateManager.polygonOffsetState = new SmoothedAngles(null);
        GlStateManager.logicOpState = new ConstantsHolder();
        GlStateManager.texGenStates = new ItemTextures();
        GlStateManager.clearState = new RenderSettings();
        GlStateManager.unusedState = new RenderState2(null);
        GlStateManager.normalizeState = new GlCapability(2977);
        GlStateManager.activeTextureIndex = 0;
        // Thirty-two holders are allocated here, but they are only filled by the loop at the end
        // of this block. Until that loop runs, every element is null.
        GlStateManager.textureUnits = new TextureHolder[32];
        GlStateManager.shadeModel = 7425;
        GlStateManager.rescaleNormalState = new GlCapability(32826);
        GlStateManager.colorMaskState = new FlagSettings(null);
        GlStateManager.currentColorState = new ColorRgba();
        // Set before the holder loops run, but class initialization finishes as a whole before any
        // other thread can call a method.
        GlStateManager.initialized = true;
        // Light i is given the enum GL_LIGHT0 + i, where GL_LIGHT0 is 16384. The valid light
        // indices for enableLight and disableLight are therefore 0 to 7, and any other index
        // throws ArrayIndexOutOfBoundsException.
        for (int light = 0; light < 8; light++) {
            GlStateManager.lightStates[light] = new GlCapability(16384 + light);
        }
        for (int unit = 0; unit < GlStateManager.textureUnits.length; unit++) {
            GlStateManager.textureUnits[unit] = new TextureHolder();
        }
    }
    
    public static void pushAttributes() {
        // 8256 is GL_ENABLE_BIT | GL_LIGHTING_BIT (8192 + 64). Only GL's own state is saved, and
        // the cached fields in this class are not.
        GL11.glPushAttrib(8256);
    }
    
    public static void popAttributes() {
        // Restores GL's state but leaves every cached field untouched. After this call the cache
        // can disagree with GL until each setter is next called with a changed value.
        GL11.glPopAttrib();
    }
    
    public static void disableAlphaTest() {
        GlStateManager.alphaState.capability.disable();
    }
    
    public static void enableAlphaTest() {
        GlStateManager.alphaState.capability.enable();
    }
    
    public static void setAlphaFunc(final int func, final float ref) {
        // A null tag bypasses the cached-state comparison.
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            // The floats are compared with ==, so a NaN ref never matches and is always re-sent.
            if (func == GlStateManager.alphaState.func && ref == GlStateManager.alphaState.ref) {
                return;
            }
            GlStateManager.alphaState.func = func;
            GlStateManager.alphaState.ref = ref;
        }
        GL11.glAlphaFunc(func, ref);
    }
    
    public static void enableLighting() {
        GlStateManager.lightingState.enable();
    }
    
    public static void disableLighting() {
        GlStateManager.lightingState.disable();
    }
    
    public static void enableLight(final int light) {
        GlStateManager.lightStates[light].enable();
    }
    
    public static void disableLight(final int light) {
        GlStateManager.lightStates[light].disable();
    }
    
    public static void enableColorMaterial() {
        GlStateManager.colorMaterialState.capability.enable();
    }
    
    public static void disableColorMaterial() {
        GlStateManager.colorMaterialState.capability.disable();
    }
    
    public static void setColorMaterial(final int face, final int mode) {
        final String tag = VertexBuffer2.getTag();
        int modeArg = GlStateManager.colorMaterialState.face;
        if (tag != null) {
            if (face == GlStateManager.colorMaterialState.face && mode == GlStateManager.colorMaterialState.mode) {
                return;
            }
            GlStateManager.colorMaterialState.face = face;
            GlStateManager.colorMaterialState.mode = mode;
            modeArg = mode;
        }
        GL11.glColorMaterial(face, modeArg);
    }
    
    public static void disableDepthTest() {
        GlStateManager.depthState.capability.disable();
    }
    
    public static void enableDepthTest() {
        GlStateManager.depthState.capability.enable();
    }
    
    public static void setDepthFunc(final int func) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (func == GlStateManager.depthState.func) {
                return;
            }
            GlStateManager.depthState.func = func;
        }
        GL11.glDepthFunc(func);
    }
    
    public static void setDepthMask(final boolean flag) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (flag == GlStateManager.depthState.mask) {
                return;
            }
            GlStateManager.depthState.mask = flag;
        }
        GL11.glDepthMask(flag);
    }
    
    public static void disableBlend() {
        GlStateManager.blendState.capability.disable();
    }
    
    public static void enableBlend() {
        GlStateManager.blendState.capability.enable();
    }
    
    public static void setBlendFunc(final int srcFactor, final int dstFactor) {
        final String tag = VertexBuffer2.getTag();
        int dstArg = GlStateManager.blendState.srcFactor;
        if (tag != null) {
            if (srcFactor == GlStateManager.blendState.srcFactor && dstFactor == GlStateManager.blendState.dstFactor) {
                return;
            }
            GlStateManager.blendState.srcFactor = srcFactor;
            GlStateManager.blendState.dstFactor = dstFactor;
            dstArg = dstFactor;
        }
        GL11.glBlendFunc(srcFactor, dstArg);
    }
    
    public static void setBlendFuncSeparate(final int srcFactor, final int dstFactor, final int srcFactorAlpha, final int dstFactorAlpha) {
        final String tag = VertexBuffer2.getTag();
        int dstArg = GlStateManager.blendState.srcFactor;
        if (tag != null) {
            if (srcFactor == GlStateManager.blendState.srcFactor
                    && dstFactor == GlStateManager.blendState.dstFactor
                    && srcFactorAlpha == GlStateManager.blendState.srcFactorAlpha
                    && dstFactorAlpha == GlStateManager.blendState.dstFactorAlpha) {
                return;
            }
            GlStateManager.blendState.srcFactor = srcFactor;
            GlStateManager.blendState.dstFactor = dstFactor;
            GlStateManager.blendState.srcFactorAlpha = srcFactorAlpha;
            GlStateManager.blendState.dstFactorAlpha = dstFactorAlpha;
            dstArg = dstFactor;
        }
        // The four-factor form is delegated to BlendState rather than GL11. All four cached
        // factors must match for the call to be skipped.
        BlendState.blendFuncSeparate(srcFactor, dstArg, srcFactorAlpha, dstFactorAlpha);
    }
    
    public static void enableFog() {
        GlStateManager.fogState.capability.enable();
    }
    
    public static void disableFog() {
        GlStateManager.fogState.capability.disable();
    }
    
    public static void setFogMode(final int mode) {
        final String tag = VertexBuffer2.getTag();
        int pname = mode;
        // On the tagged path, pname is replaced with 2917 (GL_FOG_MODE), and the new mode becomes
        // the parameter.
        int param = GlStateManager.fogState.mode;
        if (tag != null) {
            if (mode == GlStateManager.fogState.mode) {
                return;
            }
            GlStateManager.fogState.mode = mode;
            pname = 2917;
            param = mode;
        }
        GL11.glFogi(pname, param);
    }
    
    public static void setFogDensity(final float density) {
        final String tag = VertexBuffer2.getTag();
        // pname first holds the sign of the comparison with the cached density: 1, 0 or -1. For
        // example, with a cached 0.5 and a new 0.5 it is 0, so the tagged path returns. A NaN
        // density compares as -1 and is always sent.
        int pname = density > GlStateManager.fogState.density ? 1 : (density == GlStateManager.fogState.density ? 0 : -1);
        if (tag != null) {
            if (pname == 0) {
                return;
            }
            GlStateManager.fogState.density = density;
            // 2914 is GL_FOG_DENSITY. The comparison value is overwritten here because glFogf
            // needs the parameter name.
            pname = 2914;
        }
        GL11.glFogf(pname, density);
    }
    
    public static void setFogStart(final float start) {
        final String tag = VertexBuffer2.getTag();
        int pname = start > GlStateManager.fogState.start ? 1 : (start == GlStateManager.fogState.start ? 0 : -1);
        if (tag != null) {
            if (pname == 0) {
                return;
            }
            GlStateManager.fogState.start = start;
            // 2915 is GL_FOG_START. It follows the same sign-then-name pattern as setFogDensity.
            pname = 2915;
        }
        GL11.glFogf(pname, start);
    }
    
    public static void setFogEnd(final float end) {
        final String tag = VertexBuffer2.getTag();
        int pname = end > GlStateManager.fogState.end ? 1 : (end == GlStateManager.fogState.end ? 0 : -1);
        if (tag != null) {
            if (pname == 0) {
                return;
            }
            GlStateManager.fogState.end = end;
            // 2916 is GL_FOG_END. A change in either direction (1 or -1) updates the cache and is
            // sent.
            pname = 2916;
        }
        GL11.glFogf(pname, end);
    }
    
    public static void enableCull() {
        GlStateManager.cullState.capability.enable();
    }
    
    public static void disableCull() {
        GlStateManager.cullState.capability.disable();
    }
    
    public static void setCullFace(final int mode) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (mode == GlStateManager.cullState.mode) {
                return;
            }
            GlStateManager.cullState.mode = mode;
        }
        GL11.glCullFace(mode);
    }
    
    public static void enablePolygonOffset() {
        GlStateManager.polygonOffsetState.capability.enable();
    }
    
    public static void disablePolygonOffset() {
        GlStateManager.polygonOffsetState.capability.disable();
    }
    
    public static void setPolygonOffset(final float factor, final float units) {
        final String tag = VertexBuffer2.getTag();
        float unitsArg = GlStateManager.polygonOffsetState.factor;
        if (tag != null) {
            if (factor == GlStateManager.polygonOffsetState.factor && units == GlStateManager.polygonOffsetState.units) {
                return;
            }
            GlStateManager.polygonOffsetState.factor = factor;
            GlStateManager.polygonOffsetState.units = units;
            unitsArg = units;
        }
        GL11.glPolygonOffset(factor, unitsArg);
    }
    
    public static void enableColorLogicOp() {
        GlStateManager.logicOpState.capability.enable();
    }
    
    public static void disableColorLogicOp() {
        GlStateManager.logicOpState.capability.disable();
    }
    
    public static void setLogicOp(final int opcode) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (opcode == GlStateManager.logicOpState.opcode) {
                return;
            }
            GlStateManager.logicOpState.opcode = opcode;
        }
        GL11.glLogicOp(opcode);
    }
    
    public static void enableTexGen(final TexGenCoord coord) {
        getTexGenState(coord).capability.enable();
    }
    
    public static void disableTexGen(final TexGenCoord coord) {
        getTexGenState(coord).capability.disable();
    }
    
    public static void setTexGenMode(final TexGenCoord coord, final int mode) {
        final String tag = VertexBuffer2.getTag();
        // The cached slot holds both the GL coordinate enum and the last mode sent for that
        // coordinate.
        final BufferSlot bufferSlot = getTexGenState(coord);
        int target = mode;
        int pname = bufferSlot.mode;
        if (tag != null) {
            if (mode == bufferSlot.mode) {
                return;
            }
            bufferSlot.mode = mode;
            target = bufferSlot.coord;
            // 9472 is GL_TEXTURE_GEN_MODE. The call becomes glTexGeni(slot coordinate,
            // GL_TEXTURE_GEN_MODE, mode).
            pname = 9472;
        }
        GL11.glTexGeni(target, pname, mode);
    }
    
    public static void setTexGenParams(final TexGenCoord coord, final int pname, final FloatBuffer params) {
        // Not cached. The parameters always go to GL for the coordinate enum stored in the slot.
        GL11.glTexGen(getTexGenState(coord).coord, pname, params);
    }
    
    private static BufferSlot getTexGenState(final TexGenCoord coord) {
        // An unlisted constant falls back to the S slot. A null coord throws NullPointerException,
        // because a switch on a null enum does.
        switch (coord) {
            case S: {
                return GlStateManager.texGenStates.s;
            }
            case T: {
                return GlStateManager.texGenStates.t;
            }
            case R: {
                return GlStateManager.texGenStates.r;
            }
            case Q: {
                return GlStateManager.texGenStates.q;
            }
            default: {
                return GlStateManager.texGenStates.s;
            }
        }
    }
    
    public static void setActiveTexture(final int unit) {
        final String tag = VertexBuffer2.getTag();
        int current = GlStateManager.activeTextureIndex;
        // Converts the GL unit enum to a zero-based index. For example, unit = textureUnit0 + 2
        // gives offset 2, and the call is skipped if activeTextureIndex is already 2.
        int offset = unit - BlendState.textureUnit0;
        if (tag != null) {
            if (current == offset) {
                return;
            }
            current = unit;
            // With current = unit and offset = textureUnit0, the assignment below stores unit -
            // textureUnit0. For the example above, that is 2.
            offset = BlendState.textureUnit0;
        }
        GlStateManager.activeTextureIndex = current - offset;
        // The GL switch happens after the index update, so the cached unit and GL's active unit
        // change together.
        BlendState.activeTexture(unit);
    }
    
    public static void enableTexture() {
        // Acts on whichever unit setActiveTexture last selected.
        GlStateManager.textureUnits[GlStateManager.activeTextureIndex].capability.enable();
    }
    
    public static void disableTexture() {
        GlStateManager.textureUnits[GlStateManager.activeTextureIndex].capability.disable();
    }
    
    public static int generateTexture() {
        return GL11.glGenTextures();
    }
    
    public static void deleteTexture(final int texture) {
        // Name 0 is skipped because it is GL's default texture, not a generated name.
        if (texture != 0) {
            GL11.glDeleteTextures(texture);
            // Any unit whose cached binding is the deleted name is reset to 0. Otherwise a later
            // bindTexture of a recycled name could be skipped while GL has nothing bound.
            for (final TextureHolder textureHolder : GlStateManager.textureUnits) {
                if (textureHolder.boundTexture == texture) {
                    textureHolder.boundTexture = 0;
                }
            }
        }
    }
    
    public static void bindTexture(final int texture) {
        // Unlike the other setters, this cache check does not depend on the tag: an unchanged name
        // is never re-bound.
        if (texture != GlStateManager.textureUnits[GlStateManager.activeTextureIndex].boundTexture) {
            GlStateManager.textureUnits[GlStateManager.activeTextureIndex].boundTexture = texture;
            // 3553 is GL_TEXTURE_2D, the only target this class tracks.
            GL11.glBindTexture(3553, texture);
        }
    }
    
    public static void rebindCurrentTexture() {
        // Re-issues the cached binding unconditionally. This brings GL back in line after the
        // binding on this unit was changed outside this class.
        GL11.glBindTexture(3553, GlStateManager.textureUnits[GlStateManager.activeTextureIndex].boundTexture);
    }
    
    public static void enableNormalize() {
        GlStateManager.normalizeState.enable();
    }
    
    public static void disableNormalize() {
        GlStateManager.normalizeState.disable();
    }
    
    public static void setShadeModel(final int mode) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (mode == GlStateManager.shadeModel) {
                return;
            }
            GlStateManager.shadeModel = mode;
        }
        GL11.glShadeModel(mode);
    }
    
    public static void enableRescaleNormal() {
        GlStateManager.rescaleNormalState.enable();
    }
    
    public static void disableRescaleNormal() {
        GlStateManager.rescaleNormalState.disable();
    }
    
    public static void setViewport(final int x, final int y, final int width, final int height) {
        GL11.glViewport(x, y, width, height);
    }
    
    public static void setColorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        final String tag = VertexBuffer2.getTag();
        boolean greenArg = GlStateManager.colorMaskState.red;
        if (tag != null) {
            if (red == GlStateManager.colorMaskState.red
                    && green == GlStateManager.colorMaskState.green
                    && blue == GlStateManager.colorMaskState.blue
                    && alpha == GlStateManager.colorMaskState.alpha) {
                return;
            }
            GlStateManager.colorMaskState.red = red;
            GlStateManager.colorMaskState.green = green;
            GlStateManager.colorMaskState.blue = blue;
            GlStateManager.colorMaskState.alpha = alpha;
            greenArg = green;
        }
        // Skipped on the tagged path only when all four mask flags match the cached ones.
        GL11.glColorMask(red, greenArg, blue, alpha);
    }
    
    public static void setClearDepth(final double depth) {
        final String tag = VertexBuffer2.getTag();
        if (tag != null) {
            if (depth == GlStateManager.clearState.depth) {
                return;
            }
            GlStateManager.clearState.depth = depth;
        }
        GL11.glClearDepth(depth);
    }
    
    public static void setClearColor(final float red, final float green, final float blue, final float alpha) {
        final String tag = VertexBuffer2.getTag();
        float greenArg = GlStateManager.clearState.color.red;
        if (tag != null) {
            if (red == GlStateManager.clearState.color.red
                    && green == GlStateManager.clearState.color.green
                    && blue == GlStateManager.clearState.color.blue
                    && alpha == GlStateManager.clearState.color.alpha) {
                return;
            }
            GlStateManager.clearState.color.red = red;
            GlStateManager.clearState.color.green = green;
            GlStateManager.clearState.color.blue = blue;
            GlStateManager.clearState.color.alpha = alpha;
            greenArg = green;
        }
        // The tagged path sends the clear color only when at least one of the four components
        // differs from the cache.
        GL11.glClearColor(red, greenArg, blue, alpha);
    }
    
    public static void clear(final int mask) {
        final String tag = VertexBuffer2.getTag();
        int bits = GlStateManager.initialized ? 1 : 0;
        if (tag != null) {
            // Before initialization completes, or after initialized is cleared, tagged clear
            // requests do nothing.
            if (!GlStateManager.initialized) {
                return;
            }
            // The caller's mask is passed through unchanged, since clears are never cached.
            bits = mask;
        }
        GL11.glClear(bits);
    }
    
    public static void setMatrixMode(final int mode) {
        GL11.glMatrixMode(mode);
    }
    
    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }
    
    public static void pushMatrix() {
        GL11.glPushMatrix();
    }
    
    public static void popMatrix() {
        GL11.glPopMatrix();
    }
    
    public static void getFloat(final int pname, final FloatBuffer params) {
        GL11.glGetFloat(pname, params);
    }
    
    public static void ortho(final double left, final double right, final double bottom, final double top, final double zNear, final double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }
    
    public static void rotate(final float angle, final float x, final float y, final float z) {
        GL11.glRotatef(angle, x, y, z);
    }
    
    public static void scale(final float x, final float y, final float z) {
        GL11.glScalef(x, y, z);
    }
    
    public static void scale(final double x, final double y, final double z) {
        GL11.glScaled(x, y, z);
    }
    
    public static void translate(final float x, final float y, final float z) {
        GL11.glTranslatef(x, y, z);
    }
    
    public static void translate(final double x, final double y, final double z) {
        GL11.glTranslated(x, y, z);
    }
    
    public static void multMatrix(final FloatBuffer matrix) {
        GL11.glMultMatrix(matrix);
    }
    
    public static void setColor(final float red, final float green, final float blue, final float alpha) {
        final String tag = VertexBuffer2.getTag();
        float greenArg = GlStateManager.currentColorState.red;
        if (tag != null) {
            if (red == GlStateManager.currentColorState.red
                    && green == GlStateManager.currentColorState.green
                    && blue == GlStateManager.currentColorState.blue
                    && alpha == GlStateManager.currentColorState.alpha) {
                return;
            }
            GlStateManager.currentColorState.red = red;
            GlStateManager.currentColorState.green = green;
            GlStateManager.currentColorState.blue = blue;
            GlStateManager.currentColorState.alpha = alpha;
            greenArg = green;
        }
        // The tagged path skips a color whose four components equal the cached ones exactly.
        GL11.glColor4f(red, greenArg, blue, alpha);
    }
    
    public static void setColor(final float red, final float green, final float blue) {
        // Alpha defaults to fully opaque and goes through the same cached path.
        setColor(red, green, blue, 1.0f);
    }
    
    public static void resetColor() {
        // All four cached components are set to -1, a value outside the usual 0 to 1 range. The
        // next setColor with ordinary values then always misses the cache and reaches GL.
        GlStateManager.currentColorState.alpha = (GlStateManager.currentColorState.blue = (GlStateManager.currentColorState.green = (GlStateManager.currentColorState.red = -1.0f)));
    }
    
    public static void callList(final int list) {
        GL11.glCallList(list);
    }
    
    public static int getActiveTextureUnit() {
        // Inverse of the conversion in setActiveTexture. For example, index 2 gives textureUnit0 +
        // 2.
        return BlendState.textureUnit0 + GlStateManager.activeTextureIndex;
    }
    
    public static int getBoundTexture() {
        // Reports the cached binding, not a query to GL.
        return GlStateManager.textureUnits[GlStateManager.activeTextureIndex].boundTexture;
    }
    
    // Compares the cached texture unit and binding with what GL reports and logs a mismatch.
    public static void verifyState() {
        final String tag = VertexBuffer2.getTag();
        // On the tagged path, this flag stops the check entirely unless platform debugging is
        // enabled.
        int glActiveUnit = Platform.isDebugEnabled() ? 1 : 0;
        if (tag != null) {
            if (glActiveUnit == 0) {
                return;
            }
            // 34016 is GL_ACTIVE_TEXTURE, so this reads GL's active unit to compare with the
            // cached one.
            glActiveUnit = GL11.glGetInteger(34016);
        }
        // 32873 is GL_TEXTURE_BINDING_2D, the name GL reports as bound to GL_TEXTURE_2D on the
        // active unit.
        final int glBoundTexture = GL11.glGetInteger(32873);
        final int activeTextureUnit = getActiveTextureUnit();
        final int boundTexture = getBoundTexture();
        if (tag != null) {
            // A cached binding of 0 or below means nothing is tracked, so there is nothing to
            // compare.
            if (boundTexture <= 0) {
                return;
            }
            // Logs only when the unit or the binding disagrees. For example, a cached unit
            // textureUnit0 + 1 with texture 5 against GL's textureUnit0 + 1 with texture 7 gets
            // logged.
            if (glActiveUnit == activeTextureUnit && glBoundTexture == boundTexture) {
                return;
            }
        }
        else if (boundTexture == activeTextureUnit) {
            return;
        }
        // The message puts the cached unit, GL's unit, the cached texture and GL's texture between
        // the fixed strings.
        Platform.log(GlStateManager.strings[3] + activeTextureUnit + GlStateManager.strings[0] + glActiveUnit + GlStateManager.strings[2] + boundTexture + GlStateManager.strings[4] + glBoundTexture);
    }
    
    public static void deleteTextures(final IntBuffer textures) {
        final String tag = VertexBuffer2.getTag();
        // Reads from the start of the buffer regardless of its current position, up to its limit.
        textures.rewind();
        while (textures.position() < textures.limit()) {
            // Each name goes through deleteTexture, so zeros are skipped and matching cached
            // bindings are cleared.
            deleteTexture(textures.get());
            if (tag == null) {
                return;
            }
        }
        // The position is rewound again so the caller can reuse the buffer.
        textures.rewind();
    }
    
    public static void setScratchIds(final int[] scratchIds) {
        // Stores the reference as given. The static initializer sets it to null, and no method
        // here reads it other than getScratchIds.
        GlStateManager.scratchIds = scratchIds;
    }
    
    public static int[] getScratchIds() {
        return GlStateManager.scratchIds;
    }
}
