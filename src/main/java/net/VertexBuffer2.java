/*
 * Collects vertex data for draw calls in one direct byte buffer, which is also read and written
 * through int, short and float views over the same memory. A caller calls begin with a draw mode
 * and format, writes each element through the put methods while a cursor walks the format's
 * entries, calls nextVertex after each vertex, and calls unbind to limit the byte buffer to the
 * written data. Quad helpers edit the last four vertices in place, sortSprites reorders whole
 * quads by distance, and build and load save and restore the contents. With sprite tracking on, a
 * per-quad sprite array runs parallel to the quads and flushSprites draws each run of quads that
 * share a texture.
 */
package net;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class VertexBuffer2 {
    /**
     * Backing storage for all vertex data. The three views below share its memory, so every time
     * this field is replaced they must be created again, as ensureCapacity does.
     */
    private ByteBuffer byteBuffer;
    public IntBuffer intBuffer;
    private ShortBuffer shortBuffer;
    public FloatBuffer floatBuffer;
    /**
     * Count of completed vertices. Put methods write the current vertex at byte offset vertexCount
     * times the format length.
     */
    public int vertexCount;
    private Placement2 currentElement;
    /**
     * Index of the format entry the next put writes. nextElement wraps it to 0 after the last
     * entry.
     */
    private int cursor;
    /**
     * When true, putColor4i writes nothing and does not advance the cursor, and blendColor skips
     * its read.
     */
    private boolean colorSet;
    public int drawMode;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private VertexFormat vertexFormat;
    private boolean bound;
    private static final String defaultTag;
    private BlockRenderLayer blendMode = null;
    /**
     * Indexed by AnimatedSprite.getIndex. It flags sprites that flushSprites has already drawn in
     * the current pass.
     */
    private boolean[] markedSprites = new boolean[256];
    /**
     * One slot per quad, at index vertexCount / 4. It is null while sprite tracking is off.
     */
    private AnimatedSprite[] sprites = null;
    /**
     * Keeps the last sprite array while tracking is off, so begin or load can reuse it instead of
     * allocating a new one.
     */
    private AnimatedSprite[] savedSprites = null;
    private AnimatedSprite currentSprite = null;
    public VertexBufferWriter stateTracker;
    private static String tagValue = "";
    /**
     * Filled once by the static block. Entries are used for the growth warning and for the
     * exceptions thrown by begin and unbind.
     */
    private static final String[] messages;

    /**
     * The argument is a size in ints, allocated as four bytes each. For example, 2097152 gives 8
     * MiB, or 16 MiB when shaders are active because the count is doubled first.
     */
    public VertexBuffer2(final int integer) {
        int n = integer;
        if (Platform.isShaders()) {
            n = integer * 2;
        }
        this.byteBuffer = GlListUtil.allocateBuffer(n * 4);
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        VertexBufferWriter.attach(this);
    }

    /**
     * n is a count of ints still to be written. The buffer grows only when the int view's
     * remaining space is smaller than that count, which is doubled under shaders.
     */
    private void ensureCapacity(final int n) {
        int needed = n;
        if (Platform.isShaders()) {
            needed = n * 2;
        }
        if (needed <= this.intBuffer.remaining()) {
            return;
        }
        // Example: capacity 2097152 bytes, int position 524200, needed 100. remaining is 88, so
        // the buffer grows. The remainder is 0, (524300 * 4) / 2097152 = 1, plus 1 gives 2, so the
        // new size is 4194304 bytes.
        final int capacity = this.byteBuffer.capacity();
        final int remainder = capacity % 2097152;
        // grow in steps of 2 MiB
        final int sizeOfFullBuffer = remainder + (((this.intBuffer.position() + needed) * 4 - remainder) / 2097152 + 1) * 2097152;
        final Logger logger = LogManager.getLogger();
        logger.warn(new StringBuilder().append(VertexBuffer2.messages[1]).append(capacity).append(VertexBuffer2.messages[0]).append(sizeOfFullBuffer).append(VertexBuffer2.messages[3]).toString());
        final int position = this.intBuffer.position();
        final ByteBuffer allocateBuffer = GlListUtil.allocateBuffer(sizeOfFullBuffer);
        // put copies the old bytes from 0 up to the old buffer's current limit, so the position
        // has to be reset first.
        this.byteBuffer.position(0);
        allocateBuffer.put(this.byteBuffer);
        allocateBuffer.rewind();
        this.byteBuffer = allocateBuffer;
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        this.intBuffer = this.byteBuffer.asIntBuffer();
        // The new views start at position 0. The old write position is restored so that appends
        // continue where they stopped. The short view gets twice the int position because each int
        // holds two shorts.
        this.intBuffer.position(position);
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        this.shortBuffer.position(position << 1);
        if (this.sprites == null) {
            return;
        }
        final AnimatedSprite[] sprites = this.sprites;
        // The sprite array is resized to the new getMaxVertices and keeps its existing entries.
        // savedSprites is dropped because it no longer matches the buffer size.
        this.sprites = new AnimatedSprite[this.getMaxVertices()];
        System.arraycopy(sprites, 0, this.sprites, 0, Math.min(sprites.length, this.sprites.length));
        this.savedSprites = null;
    }

    /**
     * The offsets are added to the point because putPosition stored every position with the offset
     * added, so both sides of the distance are in the same space.
     */
    public void sortSprites(final float n, final float n2, final float n3) {
        final int quadCount = this.vertexCount / 4;
        final float[] array = new float[quadCount];
        for (int n4 = 0; n4 < quadCount; ++n4) {
            // Quad n4 starts at float index n4 times the format length. Four vertices of length/4
            // ints each give exactly length ints per quad.
            array[n4] = distanceSquared(this.floatBuffer, (float)(n + this.offsetX), (float)(n2 + this.offsetY), (float)(n3 + this.offsetZ), this.vertexFormat.getRowCount(), n4 * this.vertexFormat.getLength());
        }
        final Integer[] array2 = new Integer[quadCount];
        for (int n5 = 0; n5 < array2.length; ++n5) {
            array2[n5] = n5;
        }
        // After sorting, array2[k] is the original index of the quad that must end up in slot k.
        // The order comes from FloatIndexComparator applied to the distances.
        Arrays.sort(array2, new FloatIndexComparator(this, array));
        final BitSet set = new BitSet();
        // n6 is used here as the number of ints in one whole quad.
        final int n6 = this.vertexFormat.getLength();
        final int[] array4 = new int[n6];
        int n7 = 0;
        // apply the sorted order in place, one permutation cycle at a time
        while ((n7 = set.nextClearBit(n7)) < array2.length) {
            // The loop follows one permutation cycle, holding a single quad in array4. Example:
            // with array2 = [2,0,1], quad 2 is saved, slot 2 takes quad 1, slot 1 takes quad 0,
            // and slot 0 takes the saved quad 2. Slots 1 and 2 are marked in the BitSet so they
            // are not processed again.
            final int n8 = array2[n7];
            if (n8 != n7) {
                // Setting the limit before the position makes get read exactly one quad. Later, it
                // makes slice and put copy exactly one quad.
                this.intBuffer.limit(n8 * n6 + n6);
                this.intBuffer.position(n8 * n6);
                this.intBuffer.get(array4);
                int n9 = n8;
                int n10 = array2[n8];
                while (n9 != n7) {
                    this.intBuffer.limit(n10 * n6 + n6);
                    this.intBuffer.position(n10 * n6);
                    final IntBuffer slice = this.intBuffer.slice();
                    this.intBuffer.limit(n9 * n6 + n6);
                    this.intBuffer.position(n9 * n6);
                    this.intBuffer.put(slice);
                    set.set(n9);
                    n9 = n10;
                    n10 = array2[n10];
                }
                this.intBuffer.limit(n7 * n6 + n6);
                this.intBuffer.position(n7 * n6);
                this.intBuffer.put(array4);
            }
            set.set(n7);
            ++n7;
        }
        // Restores the full limit and moves the position to the end of the data, so later appends
        // and capacity checks see the real fill level.
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(this.getVertexDataSize());
        if (this.sprites == null) {
            return;
        }
        // The sprite slots are permuted with the same order through a temporary array, so each
        // sprite stays with its quad.
        final AnimatedSprite[] array3 = new AnimatedSprite[this.vertexCount / 4];
        for (int n5 = 0; n5 < array2.length; ++n5) {
            array3[n5] = this.sprites[array2[n5]];
        }
        System.arraycopy(array3, 0, this.sprites, 0, array3.length);
    }

    public ChunkSection build() {
        // Copies the first getVertexDataSize ints into a new array, then restores the limit and
        // the append position so the builder can keep working.
        this.intBuffer.rewind();
        final int vertexDataSize = this.getVertexDataSize();
        this.intBuffer.limit(vertexDataSize);
        final int[] array = new int[vertexDataSize];
        this.intBuffer.get(array);
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(vertexDataSize);
        AnimatedSprite[] o = null;
        if (this.sprites != null) {
            final int n = this.vertexCount / 4;
            o = new AnimatedSprite[n];
            // Only the vertexCount / 4 used slots are copied into the snapshot.
            System.arraycopy(this.sprites, 0, o, 0, n);
        }
        return new ChunkSection(this, array, new VertexFormat(this.vertexFormat), o);
    }

    public int getVertexDataSize() {
        // Size in ints: each vertex takes rowCount ints. For example, 8 vertices with rowCount 7
        // give 56.
        return this.vertexCount * this.vertexFormat.getRowCount();
    }

    /**
     * n4 is the float stride of one vertex and n5 is the quad's first float. The method reads x, y
     * and z of the four vertices, averages them to get the quad's centre, and returns its squared
     * distance to (n, n2, n3). Example: x values 0, 1, 1, 0 give a mean of 0.5.
     */
    private static float distanceSquared(final FloatBuffer floatBuffer, final float n, final float n2, final float n3, final int n4, final int n5) {
        final float n6 = floatBuffer.get(n5 + n4 * 0 + 0);
        final float n7 = floatBuffer.get(n5 + n4 * 0 + 1);
        final float n8 = floatBuffer.get(n5 + n4 * 0 + 2);
        final float n9 = floatBuffer.get(n5 + n4 * 1 + 0);
        final float n10 = floatBuffer.get(n5 + n4 * 1 + 1);
        final float n11 = floatBuffer.get(n5 + n4 * 1 + 2);
        final float n12 = floatBuffer.get(n5 + n4 * 2 + 0);
        final float n13 = floatBuffer.get(n5 + n4 * 2 + 1);
        final float n14 = floatBuffer.get(n5 + n4 * 2 + 2);
        final float n15 = floatBuffer.get(n5 + n4 * 3 + 0);
        final float n16 = floatBuffer.get(n5 + n4 * 3 + 1);
        final float n17 = floatBuffer.get(n5 + n4 * 3 + 2);
        final float dx = (n6 + n9 + n12 + n15) * 0.25f - n;
        final float dy = (n7 + n10 + n13 + n16) * 0.25f - n2;
        final float dz = (n8 + n11 + n14 + n17) * 0.25f - n3;
        return dx * dx + dy * dy + dz * dz;
    }

    public void load(final ChunkSection chunkSection) {
        // clear moves the int position back to 0, so the section's ints overwrite the buffer from
        // the start. ensureCapacity then makes room for them.
        this.intBuffer.clear();
        this.ensureCapacity(chunkSection.getIds().length);
        this.intBuffer.put(chunkSection.getIds());
        this.vertexCount = chunkSection.getCount();
        // A new VertexFormat is built from the section's palette, so later changes to the section
        // do not affect this builder.
        this.vertexFormat = new VertexFormat(chunkSection.getPalette());
        final AnimatedSprite[] slots = ChunkSection.getSlots(chunkSection);
        if (slots != null) {
            // An earlier sprite array is reused when it can hold getMaxVertices entries. Otherwise
            // a new one is allocated before the slots are copied in.
            if (this.sprites == null) {
                this.sprites = this.savedSprites;
            }
            if (this.sprites == null || this.sprites.length < this.getMaxVertices()) {
                this.sprites = new AnimatedSprite[this.getMaxVertices()];
            }
            final AnimatedSprite[] sprites = ChunkSection.getSlots(chunkSection);
            System.arraycopy(sprites, 0, this.sprites, 0, sprites.length);
            return;
        }
        // The section has no sprite slots, so tracking is turned off here. The current array is
        // kept in savedSprites.
        if (this.sprites != null) {
            this.savedSprites = this.sprites;
        }
        this.sprites = null;
    }

    /**
     * Buffer contents are left as they are. Writes are indexed from vertexCount, so new data
     * overwrites the old data.
     */
    public void reset() {
        this.vertexCount = 0;
        this.currentElement = null;
        this.cursor = 0;
        this.currentSprite = null;
    }

    public void begin(final int drawMode, final VertexFormat vertexFormat) {
        // A second begin without an unbind in between throws.
        if (this.bound) {
            throw new IllegalStateException(VertexBuffer2.messages[4]);
        }
        this.bound = true;
        this.reset();
        this.drawMode = drawMode;
        this.vertexFormat = vertexFormat;
        // reset has just set cursor to 0, so this selects the format's first entry.
        this.currentElement = vertexFormat.getEntry(this.cursor);
        this.colorSet = false;
        // unbind shrinks the limit to the written data. Restoring the full capacity lets absolute
        // puts reach the whole buffer again.
        this.byteBuffer.limit(this.byteBuffer.capacity());
        if (Platform.isShaders()) {
            VertexBufferWriter.computeLayout(this);
        }
        // A sprite array is kept only when the platform enables tracking and a blend mode is set.
        // When tracking is on but blendMode is null, the array is left as it is.
        if (Platform.isSpriteTrackingEnabled()) {
            if (this.blendMode == null) {
                return;
            }
            if (this.sprites == null) {
                this.sprites = this.savedSprites;
            }
            if (this.sprites != null && this.sprites.length >= this.getMaxVertices()) {
                return;
            }
            this.sprites = new AnimatedSprite[this.getMaxVertices()];
            return;
        }
        if (this.sprites != null) {
            this.savedSprites = this.sprites;
        }
        this.sprites = null;
    }

    /**
     * When a current sprite is set, the two values are remapped through the sprite's interpolateX
     * and interpolateY, and that sprite is recorded for the quad being built.
     */
    public VertexBuffer2 put2d(double n, double interpolateY) {
        if (this.currentSprite != null && this.sprites != null) {
            n = this.currentSprite.interpolateX((float)n);
            interpolateY = this.currentSprite.interpolateY((float)interpolateY);
            this.sprites[this.vertexCount / 4] = this.currentSprite;
        }
        // Byte offset of the current entry: vertexCount times the format length, plus the entry's
        // offset within a vertex.
        final int n3 = this.vertexCount * this.vertexFormat.getLength() + this.vertexFormat.getEntryOffset(this.cursor);
        // Case 1 stores floats, cases 2 and 3 store ints, cases 4 and 5 store shorts, and cases 6
        // and 7 store bytes. In the short and byte cases the second value goes at the lower
        // address.
        switch (DataTypeMap.DATA_TYPE[this.currentElement.getShape().ordinal()]) {
            case 1: {
                this.byteBuffer.putFloat(n3, (float)n);
                this.byteBuffer.putFloat(n3 + 4, (float)interpolateY);
                break;
            }
            case 2:
            case 3: {
                this.byteBuffer.putInt(n3, (int)n);
                this.byteBuffer.putInt(n3 + 4, (int)interpolateY);
                break;
            }
            case 4:
            case 5: {
                this.byteBuffer.putShort(n3, (short)(int)interpolateY);
                this.byteBuffer.putShort(n3 + 2, (short)(int)n);
                break;
            }
            case 6:
            case 7: {
                this.byteBuffer.put(n3, (byte)(int)interpolateY);
                this.byteBuffer.put(n3 + 1, (byte)(int)n);
                break;
            }
        }
        this.nextElement();
        return this;
    }

    /**
     * Same layout as put2d for integer input, without sprite remapping. Float storage converts the
     * ints, and the narrower types truncate them.
     */
    public VertexBuffer2 put2i(final int n, final int n2) {
        final int n3 = this.vertexCount * this.vertexFormat.getLength() + this.vertexFormat.getEntryOffset(this.cursor);
        switch (DataTypeMap.DATA_TYPE[this.currentElement.getShape().ordinal()]) {
            case 1: {
                this.byteBuffer.putFloat(n3, (float)n);
                this.byteBuffer.putFloat(n3 + 4, (float)n2);
                break;
            }
            case 2:
            case 3: {
                this.byteBuffer.putInt(n3, n);
                this.byteBuffer.putInt(n3 + 4, n2);
                break;
            }
            case 4:
            case 5: {
                this.byteBuffer.putShort(n3, (short)n2);
                this.byteBuffer.putShort(n3 + 2, (short)n);
                break;
            }
            case 6:
            case 7: {
                this.byteBuffer.put(n3, (byte)n2);
                this.byteBuffer.put(n3 + 1, (byte)n);
                break;
            }
        }
        this.nextElement();
        return this;
    }

    /**
     * Writes one int into each of the last four vertices, at getLabelOffsetAt(1) / 4 within each
     * vertex, so at least four vertices must exist. Example: rowCount 7, vertexCount 8 and a label
     * offset of 24 write int indices 34, 41, 48 and 55.
     */
    public void putIntVertex(final int n, final int n2, final int n3, final int n4) {
        final int rowCount = this.vertexFormat.getRowCount();
        final int n5 = (this.vertexCount - 4) * rowCount + this.vertexFormat.getLabelOffsetAt(1) / 4;
        final int n6 = this.vertexFormat.getLength() >> 2;
        this.intBuffer.put(n5, n);
        this.intBuffer.put(n5 + n6, n2);
        this.intBuffer.put(n5 + n6 * 2, n3);
        this.intBuffer.put(n5 + n6 * 3, n4);
    }

    /**
     * Reads the first three ints of each of the last four vertices as float bits and adds the
     * shift plus the builder offset to each. The position must be stored as floats at the start of
     * each vertex.
     */
    public void offsetVertex(final double n, final double n2, final double n3) {
        final int rowCount = this.vertexFormat.getRowCount();
        final int n4 = (this.vertexCount - 4) * rowCount;
        for (int i = 0; i < 4; ++i) {
            final int n5 = n4 + i * rowCount;
            final int n6 = n5 + 1;
            final int n7 = n6 + 1;
            this.intBuffer.put(n5, Float.floatToRawIntBits((float)(n + this.offsetX) + Float.intBitsToFloat(this.intBuffer.get(n5))));
            this.intBuffer.put(n6, Float.floatToRawIntBits((float)(n2 + this.offsetY) + Float.intBitsToFloat(this.intBuffer.get(n6))));
            this.intBuffer.put(n7, Float.floatToRawIntBits((float)(n3 + this.offsetZ) + Float.intBitsToFloat(this.intBuffer.get(n7))));
        }
    }

    /**
     * Int index of the secondary-offset field in the vertex that is n vertices back from
     * vertexCount. Example: length 28, secondaryOffset 12, vertexCount 4 and n = 1 give (3 * 28 +
     * 12) / 4 = 24.
     */
    public int getVertexOffset(final int n) {
        return ((this.vertexCount - n) * this.vertexFormat.getLength() + this.vertexFormat.getSecondaryOffset()) / 4;
    }

    /**
     * Scales the first three colour bytes by n, n2 and n3 and keeps the fourth byte. When colorSet
     * is true the read is skipped and n5 stays -1, so every bit of the slot is set.
     */
    public void blendColor(final float n, final float n2, final float n3, final int n4) {
        final int vertexOffset = this.getVertexOffset(n4);
        int n5 = -1;
        if (!this.colorSet) {
            n5 = this.intBuffer.get(vertexOffset);
            // The int is read in native order. On little-endian machines the first byte in memory
            // is the low byte, so the masks differ by byte order while n always applies to the
            // first colour byte.
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                n5 = n5 & ~0xFFFFFF | (int)((n5 >> 16 & 0xFF) * n3) << 16 | (int)((n5 >> 8 & 0xFF) * n2) << 8
                        | (int)((n5 & 0xFF) * n);
            }
            else {
                n5 = n5 & 0xFF | (int)((n5 >> 24 & 0xFF) * n) << 24 | (int)((n5 >> 16 & 0xFF) * n2) << 16
                        | (int)((n5 >> 8 & 0xFF) * n3) << 8;
            }
        }
        this.intBuffer.put(vertexOffset, n5);
    }

    private void putColorAt(final int n, final int n2) {
        // n is read as packed ARGB: red from bits 16 to 23, green from bits 8 to 15, blue from
        // bits 0 to 7, alpha from bits 24 to 31.
        this.putPackedColor(this.getVertexOffset(n2), n >> 16 & 0xFF, n >> 8 & 0xFF, n & 0xFF, n >> 24 & 0xFF);
    }

    public void setColor(final float n, final float n2, final float n3, final int n4) {
        // Each component is scaled to 0 to 255 and clamped, and alpha is always 255. For example,
        // 1.2 gives 306, which is clamped to 255.
        this.putPackedColor(this.getVertexOffset(n4), MathHelper.clamp((int)(n * 255.0f), 0, 255), MathHelper.clamp((int)(n2 * 255.0f), 0, 255), MathHelper.clamp((int)(n3 * 255.0f), 0, 255), 255);
    }

    /**
     * Places the bytes in memory as n2, n3, n4, n5 on both byte orders. On little-endian, n2 =
     * 0x11, n3 = 0x22, n4 = 0x33, n5 = 0xFF pack to 0xFF332211.
     */
    public void putPackedColor(final int n, final int n2, final int n3, final int n4, final int n5) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.intBuffer.put(n, n5 << 24 | n4 << 16 | n3 << 8 | n2);
            return;
        }
        this.intBuffer.put(n, n2 << 24 | n3 << 16 | n4 << 8 | n5);
    }

    public void markColorSet() {
        this.colorSet = true;
    }

    public VertexBuffer2 putColor4f(final float n, final float n2, final float n3, final float n4) {
        // The floats are truncated, not rounded or clamped. For example, 0.5 becomes 127.
        return this.putColor4i((int)(n * 255.0f), (int)(n2 * 255.0f), (int)(n3 * 255.0f), (int)(n4 * 255.0f));
    }

    public VertexBuffer2 putColor4i(final int n, final int n2, final int n3, final int n4) {
        // A colour already marked as set leaves this entry unwritten, and the cursor stays on it.
        if (this.colorSet) {
            return this;
        }
        final int n5 = this.vertexCount * this.vertexFormat.getLength() + this.vertexFormat.getEntryOffset(this.cursor);
        switch (DataTypeMap.DATA_TYPE[this.currentElement.getShape().ordinal()]) {
            // Float storage normalises each component to 0 to 1. Int storage, in cases 2 and 3,
            // writes the raw 0 to 255 values as floats.
            case 1: {
                this.byteBuffer.putFloat(n5, n / 255.0f);
                this.byteBuffer.putFloat(n5 + 4, n2 / 255.0f);
                this.byteBuffer.putFloat(n5 + 8, n3 / 255.0f);
                this.byteBuffer.putFloat(n5 + 12, n4 / 255.0f);
                break;
            }
            case 2:
            case 3: {
                this.byteBuffer.putFloat(n5, (float)n);
                this.byteBuffer.putFloat(n5 + 4, (float)n2);
                this.byteBuffer.putFloat(n5 + 8, (float)n3);
                this.byteBuffer.putFloat(n5 + 12, (float)n4);
                break;
            }
            case 4:
            case 5: {
                this.byteBuffer.putShort(n5, (short)n);
                this.byteBuffer.putShort(n5 + 2, (short)n2);
                this.byteBuffer.putShort(n5 + 4, (short)n3);
                this.byteBuffer.putShort(n5 + 6, (short)n4);
                break;
            }
            case 6:
            case 7: {
                // Byte storage keeps the memory order r, g, b, a on little-endian and reverses it
                // otherwise.
                if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                    this.byteBuffer.put(n5, (byte)n);
                    this.byteBuffer.put(n5 + 1, (byte)n2);
                    this.byteBuffer.put(n5 + 2, (byte)n3);
                    this.byteBuffer.put(n5 + 3, (byte)n4);
                    break;
                }
                this.byteBuffer.put(n5, (byte)n4);
                this.byteBuffer.put(n5 + 1, (byte)n3);
                this.byteBuffer.put(n5 + 2, (byte)n2);
                this.byteBuffer.put(n5 + 3, (byte)n);
                break;
            }
        }
        this.nextElement();
        return this;
    }

    /**
     * Appends whole vertices given as raw ints. Capacity is checked before positioning because
     * growth replaces intBuffer.
     */
    public void putIndices(final int[] array) {
        if (Platform.isShaders()) {
            VertexBufferWriter.fillFromStack(this, array);
        }
        this.ensureCapacity(array.length);
        this.intBuffer.position(this.getVertexDataSize());
        this.intBuffer.put(array);
        // Integer division: 56 ints with rowCount 7 add 8 vertices. A partial vertex at the end is
        // not counted.
        this.vertexCount += array.length / this.vertexFormat.getRowCount();
        if (!Platform.isShaders()) {
            return;
        }
        VertexBufferWriter.writeTail(this);
    }

    /**
     * The count is raised first, so the capacity check reserves room for the next vertex of
     * rowCount ints. The cursor then returns to the format's first entry.
     */
    public void nextVertex() {
        ++this.vertexCount;
        this.ensureCapacity(this.vertexFormat.getRowCount());
        this.cursor = 0;
        this.currentElement = this.vertexFormat.getEntry(this.cursor);
        if (!Platform.isShaders()) {
            return;
        }
        VertexBufferWriter.writeHeader(this);
    }

    public VertexBuffer2 putPosition(final double n, final double n2, final double n3) {
        if (Platform.isShaders()) {
            VertexBufferWriter.updateLayout(this);
        }
        // Stored positions include the builder offset. Cases 2 and 3 keep the float's raw bits in
        // an int slot, and shorts and bytes truncate the sum.
        final int n4 = this.vertexCount * this.vertexFormat.getLength() + this.vertexFormat.getEntryOffset(this.cursor);
        switch (DataTypeMap.DATA_TYPE[this.currentElement.getShape().ordinal()]) {
            case 1: {
                this.byteBuffer.putFloat(n4, (float)(n + this.offsetX));
                this.byteBuffer.putFloat(n4 + 4, (float)(n2 + this.offsetY));
                this.byteBuffer.putFloat(n4 + 8, (float)(n3 + this.offsetZ));
                break;
            }
            case 2:
            case 3: {
                this.byteBuffer.putInt(n4, Float.floatToRawIntBits((float)(n + this.offsetX)));
                this.byteBuffer.putInt(n4 + 4, Float.floatToRawIntBits((float)(n2 + this.offsetY)));
                this.byteBuffer.putInt(n4 + 8, Float.floatToRawIntBits((float)(n3 + this.offsetZ)));
                break;
            }
            case 4:
            case 5: {
                this.byteBuffer.putShort(n4, (short)(int)(n + this.offsetX));
                this.byteBuffer.putShort(n4 + 2, (short)(int)(n2 + this.offsetY));
                this.byteBuffer.putShort(n4 + 4, (short)(int)(n3 + this.offsetZ));
                break;
            }
            case 6:
            case 7: {
                this.byteBuffer.put(n4, (byte)(int)(n + this.offsetX));
                this.byteBuffer.put(n4 + 1, (byte)(int)(n2 + this.offsetY));
                this.byteBuffer.put(n4 + 2, (byte)(int)(n3 + this.offsetZ));
                break;
            }
        }
        this.nextElement();
        return this;
    }

    public void putNormal(final float n, final float n2, final float n3) {
        // Each component is scaled by 127 into a signed byte, and the fourth byte is 0. For
        // example, (0, 1, 0) packs to 0x00007F00.
        final int n4 = (byte)(int)(n * 127.0f) & 0xFF | ((byte)(int)(n2 * 127.0f) & 0xFF) << 8 | ((byte)(int)(n3 * 127.0f) & 0xFF) << 16;
        final int n5 = this.vertexFormat.getLength() >> 2;
        // The same packed normal goes to the primaryOffset slot of each of the last four vertices,
        // which are one vertex stride (length / 4 ints) apart.
        final int n6 = (this.vertexCount - 4) * n5 + this.vertexFormat.getPrimaryOffset() / 4;
        this.intBuffer.put(n6, n4);
        this.intBuffer.put(n6 + n5, n4);
        this.intBuffer.put(n6 + n5 * 2, n4);
        this.intBuffer.put(n6 + n5 * 3, n4);
    }

    /**
     * Advances the cursor modulo the entry count and recurses past any PADDING entries, so put
     * calls only ever land on real attributes.
     */
    private void nextElement() {
        this.cursor += 1;
        this.cursor %= this.vertexFormat.getEntryCount();
        this.currentElement = this.vertexFormat.getEntry(this.cursor);
        if (this.currentElement.getMode() != VertexAttribute.PADDING) {
            return;
        }
        this.nextElement();
    }

    /**
     * Unlike putPosition, no offset is added. Short storage scales by 32767 and byte storage by
     * 127, so 0.5 becomes 16383 or 63.
     */
    public VertexBuffer2 putFloatPosition(final float n, final float n2, final float n3) {
        final int n4 = this.vertexCount * this.vertexFormat.getLength() + this.vertexFormat.getEntryOffset(this.cursor);
        switch (DataTypeMap.DATA_TYPE[this.currentElement.getShape().ordinal()]) {
            case 1: {
                this.byteBuffer.putFloat(n4, n);
                this.byteBuffer.putFloat(n4 + 4, n2);
                this.byteBuffer.putFloat(n4 + 8, n3);
                break;
            }
            case 2:
            case 3: {
                this.byteBuffer.putInt(n4, (int)n);
                this.byteBuffer.putInt(n4 + 4, (int)n2);
                this.byteBuffer.putInt(n4 + 8, (int)n3);
                break;
            }
            case 4:
            case 5: {
                this.byteBuffer.putShort(n4, (short)((int)(n * 32767.0f) & 0xFFFF));
                this.byteBuffer.putShort(n4 + 2, (short)((int)(n2 * 32767.0f) & 0xFFFF));
                this.byteBuffer.putShort(n4 + 4, (short)((int)(n3 * 32767.0f) & 0xFFFF));
                break;
            }
            case 6:
            case 7: {
                this.byteBuffer.put(n4, (byte)((int)(n * 127.0f) & 0xFF));
                this.byteBuffer.put(n4 + 1, (byte)((int)(n2 * 127.0f) & 0xFF));
                this.byteBuffer.put(n4 + 2, (byte)((int)(n3 * 127.0f) & 0xFF));
                break;
            }
        }
        this.nextElement();
        return this;
    }

    /**
     * The offset is added by putPosition, offsetVertex and sortSprites.
     */
    public void setOffset(final double offsetX, final double offsetY, final double offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Calling unbind without a prior begin throws. Position 0 and a limit of the data size in
     * bytes leave the buffer holding exactly the written vertices.
     */
    public void unbind() {
        if (!this.bound) {
            throw new IllegalStateException(VertexBuffer2.messages[2]);
        }
        this.bound = false;
        this.byteBuffer.position(0);
        this.byteBuffer.limit(this.getVertexDataSize() * 4);
    }

    public ByteBuffer getBuffer() {
        return this.byteBuffer;
    }

    public VertexFormat getVertexFormat() {
        return this.vertexFormat;
    }

    public int getVertexCount() {
        return this.vertexCount;
    }

    public int getDrawMode() {
        return this.drawMode;
    }

    /**
     * Offsets 1 to 4 cover the last four vertices, so the whole latest quad gets the packed
     * colour.
     */
    public void fillColor(final int n) {
        for (int i = 0; i < 4; ++i) {
            this.putColorAt(n, i + 1);
        }
    }

    public void setColorAll(final float n, final float n2, final float n3) {
        for (int i = 0; i < 4; ++i) {
            this.setColor(n, n2, n3, i + 1);
        }
    }

    /**
     * Records the sprite for the quad just completed. For example, vertexCount 8 writes slot 1.
     * Ignored when tracking is off.
     */
    public void setSprite(final AnimatedSprite animatedSprite) {
        if (this.sprites == null) {
            return;
        }
        this.sprites[this.vertexCount / 4 - 1] = animatedSprite;
    }

    /**
     * Ignored when tracking is off, so put2d never remaps coordinates without an array to record
     * them in.
     */
    public void setCurrentSprite(final AnimatedSprite currentSprite) {
        if (this.sprites == null) {
            return;
        }
        this.currentSprite = currentSprite;
    }

    /**
     * Reports whether a per-quad sprite array is present.
     */
    public boolean isColorSet() {
        try {
            return this.sprites != null;
        }
        catch (IllegalStateException ex) {
            throw rethrow(ex);
        }
    }

    public void flushSprites() {
        if (this.sprites != null) {
            // markedSprites is grown whenever a sprite index could exceed it, then cleared for
            // this pass.
            final int spriteCount = Platform.getMinecraft().getSpriteMap().getNextIndex();
            if (this.markedSprites.length <= spriteCount) {
                this.markedSprites = new boolean[spriteCount + 1];
            }
            Arrays.fill(this.markedSprites, false);
            // index of the first quad using the deferred sprite, drawn after all others
            int n3 = -1;
            final int quadCount = this.vertexCount / 4;
            int n4 = 0;
            // Each quad with a sprite that is not yet drawn starts a findSpriteRun call, which
            // returns the first later quad that uses a different sprite. Example for opaque
            // [A,A,B,A]: A draws quads 0 to 1 and 3, then B draws quad 2.
            while (n4 < quadCount) {
                final AnimatedSprite animatedSprite = this.sprites[n4];
                if (animatedSprite == null) {
                    ++n4;
                    continue;
                }
                final int index = animatedSprite.getIndex();
                if (this.markedSprites[index]) {
                    ++n4;
                    continue;
                }
                // Quads using ImageLoader2.deferredSprite are only noted here. They are drawn
                // after the loop, starting from the first such quad.
                if (animatedSprite == ImageLoader2.deferredSprite) {
                    if (n3 < 0) {
                        n3 = n4;
                    }
                    ++n4;
                    continue;
                }
                n4 = this.findSpriteRun(animatedSprite, n4) - 1;
                // Translucent quads are not marked, so a sprite that appears again later is drawn
                // again at its own place. For [A,A,B,A] this draws 0 to 1, then 2, then 3, which
                // keeps the back-to-front order.
                if (this.blendMode == BlockRenderLayer.TRANSLUCENT) {
                    ++n4;
                    continue;
                }
                this.markedSprites[index] = true;
                ++n4;
            }
            if (n3 >= 0) {
                this.findSpriteRun(ImageLoader2.deferredSprite, n3);
            }
        }
    }

    /**
     * Binds the sprite's texture (GL_TEXTURE_2D) and draws each run of consecutive quads with this
     * sprite from index i onward. For translucent layers it stops after the first run. It returns
     * the first non-matching index found, or the quad count if there is none.
     */
    private int findSpriteRun(final AnimatedSprite animatedSprite, int i) {
        GL11.glBindTexture(3553, animatedSprite.textureId);
        int n = -1;
        int n2 = -1;
        final int n3 = this.vertexCount / 4;
        while (i < n3) {
            final AnimatedSprite animatedSprite2 = this.sprites[i];
            if (animatedSprite2 == animatedSprite) {
                if (n2 < 0) {
                    n2 = i;
                }
            }
            else if (n2 >= 0) {
                this.drawRange(n2, i);
                if (this.blendMode == BlockRenderLayer.TRANSLUCENT) {
                    return i;
                }
                n2 = -1;
                if (n < 0) {
                    n = i;
                }
            }
            ++i;
        }
        if (n2 >= 0) {
            this.drawRange(n2, n3);
        }
        if (n < 0) {
            n = n3;
        }
        return n;
    }

    /**
     * Converts the quad range [n, n2) into vertices: first vertex n * 4, count (n2 - n) * 4. Empty
     * ranges are skipped.
     */
    private void drawRange(final int n, final int n2) {
        final int n3 = n2 - n;
        if (n3 <= 0) {
            return;
        }
        GL11.glDrawArrays(this.drawMode, n * 4, n3 * 4);
    }

    /**
     * A null layer turns sprite tracking off: the array is parked in savedSprites and the current
     * sprite is cleared.
     */
    public void setBlendMode(final BlockRenderLayer blockRenderLayer) {
        this.blendMode = blockRenderLayer;
        if (blockRenderLayer != null) {
            return;
        }
        if (this.sprites != null) {
            this.savedSprites = this.sprites;
        }
        this.sprites = null;
        this.currentSprite = null;
    }

    private int getMaxVertices() {
        // Equals the int capacity divided by the ints per vertex. For example, 2097152 ints with
        // rowCount 7 give 299593.
        return this.intBuffer.capacity() * 4 / (this.vertexFormat.getRowCount() * 4);
    }

    public void ensureVertexCapacity() {
        this.ensureCapacity(this.vertexFormat.getRowCount());
    }

    public boolean isColorMarked() {
        return this.colorSet;
    }

    /**
     * tagValue is static, so one value is shared by every instance.
     */
    public static void setTag(final String s) {
        VertexBuffer2.tagValue = s;
    }

    public static String getTag() {
        return VertexBuffer2.tagValue;
    }

    /**
     * Returns the exception unchanged. The caller throws it.
     */
    private static IllegalStateException rethrow(final IllegalStateException ex) {
        return ex;
    }

    static {
        // Fills six message entries from chunked character data, combining each character by XOR
        // with a key and a mask chosen by its position modulo 7. Entry 5 becomes defaultTag.
        final String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0011';
        int index = -1;
        setTag("");
        int key = 22;
        int mode = -1;
        ++index;
        String chunk = data.substring(index, index + chunkLength);
        while (true) {
            final char[] chars = chunk.toCharArray();
            for (int j = 0; j < chars.length; ++j) {
                final int mask;
                switch (j % 7) {
                    case 0: {
                        mask = 79;
                        break;
                    }
                    case 1: {
                        mask = 16;
                        break;
                    }
                    case 2: {
                        mask = 44;
                        break;
                    }
                    case 3: {
                        mask = 84;
                        break;
                    }
                    case 4: {
                        mask = 80;
                        break;
                    }
                    case 5: {
                        mask = 61;
                        break;
                    }
                    default: {
                        mask = 54;
                        break;
                    }
                }
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            index += chunkLength;
            if (mode == 0) {
                if (index >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(index);
            }
            else {
                if (index < dataLength) {
                    chunkLength = data.charAt(index);
                    key = 22;
                    ++index;
                    chunk = data.substring(index, index + chunkLength);
                    continue;
                }
                data = "";
                dataLength = "".length();
                chunkLength = '\u0011';
                index = -1;
            }
            key = 56;
            ++index;
            chunk = data.substring(index, index + chunkLength);
            mode = 0;
        }
        messages = decoded;
        defaultTag = messages[5];
    }
}
