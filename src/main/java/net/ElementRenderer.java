/*
 * Manages one 16-block cube of the world for drawing: it holds per-layer vertex buffers, the
 * compiled layer state and the rebuild or resort task for that cube. setOrigin moves the cube,
 * which resets its task and layer state, recomputes its bounds and transform matrix and clears
 * cached neighbour positions. compileChunk takes a task in the COMPILING state, snapshots the
 * surrounding blocks, renders each block into per-layer builders, sorts translucent geometry
 * against the camera and reports visibility and tile-entity changes to the listener. Creating,
 * cancelling and replacing the task, and the visible tile-entity set, are guarded by lock.
 */
package net;

import com.google.common.collect.Sets;

import java.nio.FloatBuffer;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ElementRenderer {
    
    private World level; 
    
    private final Layout renderListener;
    
    /**
     * Shared by every instance and incremented once per compileChunk call whose block snapshot is
     * not empty.
     */
    public static int rebuildCount;

    private BlockPos position;

    public ProgressTracker layers = ProgressTracker.EMPTY;
    
    /**
     * Guards task and lastVisible; it is reentrant, so createTask can hold it while releaseTask
     * takes it again.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final ReentrantLock layersLock = new ReentrantLock();

    private RenderChunk task = null;

    /**
     * Tile entities whose renderer asked for special rendering after the last compile, compared
     * against the next compile to report what appeared and what vanished.
     */
    private final Set lastVisible = Sets.newHashSet();

    private final int index;
    
    /**
     * Holds the 16 floats of the transform built by setupRenderState, replayed by applyTransform.
     */
    private final FloatBuffer matrixBuffer = GlListUtil.createFloatBuffer(16);
    
    /**
     * One buffer per render layer, indexed by layer ordinal; entries stay null when VBOs are
     * unsupported.
     */
    private final VertexBuffer[] buffers = new VertexBuffer[BlockRenderLayer.values().length];

    public BoundingBox region;

    /**
     * Starts at -1 so the first changeVersion call with any other value reports a change.
     */
    private int version = -1;

    private boolean visible = true;

    private EnumMap typeMap;

    private static final String decodedText;

    /**
     * Neighbour section origins cached per Direction index; cleared whenever the origin moves.
     */
    private BlockPos[] positionCache = new BlockPos[Direction.VALUES.length];

    private static BlockRenderLayer[] layerValues;

    /**
     * A one-slot array reused by compileChunk when only the block's own layer is drawn, which
     * avoids allocating per block.
     */
    private BlockRenderLayer[] tempLayers = new BlockRenderLayer[1];

    private boolean fancy;
    
    private boolean transparencyEnabled;

    private boolean needsUpdate;

    private static boolean checkFlag;

    static {
        if (isCheckFlag()) {
            setCheckFlag(true);
        }
        int k = 9;
        char[] strChars = "".toCharArray();
        for (int i = 0; i < strChars.length; ++i) {
            int keyMask;
            switch (i % 7) {
                case 0: keyMask = 31; break;
                case 1: keyMask = 26; break;
                case 2: keyMask = 97; break;
                case 3: keyMask = 73; break;
                case 4: keyMask = 34; break;
                case 5: keyMask = 12; break;
                default: keyMask = 125; break;
            }
            strChars[i] = (char) (strChars[i] ^ (k ^ keyMask));
        }
        decodedText = new String(strChars).intern();
        // Caching values() avoids the fresh array copy that each call to it returns, since
        // compileChunk walks the layers for every block.
        layerValues = BlockRenderLayer.values();
    }

    public ElementRenderer(World level, Layout renderListener, BlockPos origin, int index) {
        fancy = Platform.isFancyGraphics();
        transparencyEnabled = !ReflectionUtil.classRef.isPresent();
        needsUpdate = false;
        this.level = level;
        this.renderListener = renderListener;
        this.index = index;
        // position starts null, so for a non-null origin the comparison is false and construction
        // always runs setOrigin.
        if (!origin.equals(this.getPosition())) {
            this.setOrigin(origin);
        }

        if (BlendState.isVboSupported()) {
            for (int layer = 0; layer < BlockRenderLayer.values().length; ++layer) {
                this.buffers[layer] = new VertexBuffer(BufferLayouts.vertexBuffers);
            }
        }
    }

    /**
     * Returns true only when the stored version actually changed, e.g. -1 to 5 gives true and a
     * second call with 5 gives false.
     */
    public boolean changeVersion(int newVersion) {
        if (this.version == newVersion) {
            return false;
        }
        this.version = newVersion;
        return true;
    }

    public VertexBuffer getBuffer(int layer) {
        return this.buffers[layer];
    }

    public void setOrigin(BlockPos origin) {
        // The old task and layer state belong to the previous location, so they are dropped before
        // the origin changes.
        this.reset();
        this.position = origin;
        // The bounds span 16 blocks per axis, e.g. origin (32,0,16) gives a box from (32,0,16) to
        // (48,16,32).
        this.region = new BoundingBox(origin, origin.add(16, 16, 16));
        this.setupRenderState();

        for (int i = 0; i < this.positionCache.length; ++i) {
            this.positionCache[i] = null;
        }

    }

    public void renderTranslucent(float x, float y, float z, RenderChunk chunk) {
        ProgressTracker chunkLayers = chunk.getLayers();
        // Without a stored builder state there is no translucent geometry to re-sort.
        if (chunkLayers.getOwner() == null) {
            return;
        }

        // Re-sorts the translucent geometry against the new camera position: the builder is
        // restarted at this section's offset, refilled from the saved state and sorted again
        // through renderLayer.
        if (!chunkLayers.isCompleted(BlockRenderLayer.TRANSLUCENT)) {
            VertexBuffer2 builder = chunk.getBuffers().getBuffer(BlockRenderLayer.TRANSLUCENT);
            this.applyOffset(builder, this.position);
            builder.load(chunkLayers.getOwner());
            this.renderLayer(BlockRenderLayer.TRANSLUCENT, x, y, z, builder, chunkLayers);
        }

    }

    public void compileChunk(float x, float y, float z, RenderChunk chunk) {
        ProgressTracker chunkLayers = new ProgressTracker();
        BlockPos origin = this.position;
        // end is inclusive, so origin to end covers 16 blocks per axis.
        BlockPos end = origin.add(15, 15, 15);
        // The task lock is held only while checking the status and taking the block snapshot; a
        // task that was cancelled or is no longer COMPILING leaves without rendering or notifying
        // the listener.
        chunk.getLock().lock();

        ChunkCache2 context;
        try {
            if (chunk.getStatus() != ChunkStatus.COMPILING) {
                return;
            }
            if (this.level == null) {
                return;
            }

            // The snapshot reaches one block past every face, e.g. origin (0,0,0) reads from
            // (-1,-1,-1) to (16,16,16), so faces on the section border can be checked against
            // their neighbours.
            context = this.createContext(this.level, origin.add(-1, -1, -1), end.add(1, 1, 1), 1);
            if (ReflectionUtil.updateMethod.hasMethod()) {
                ReflectionUtil.invokeStaticObject(ReflectionUtil.updateMethod, this.level, this.position, context);
            }

            chunk.setLayers(chunkLayers);
        } finally {
            chunk.getLock().unlock();
        }

        VisibleSetBuilder visibility = new VisibleSetBuilder();
        HashSet extraNodes = Sets.newHashSet();
        if (!context.isEmpty()) {
            ++rebuildCount;
            boolean[] array = new boolean[layerValues.length];
            ActionDispatcher dispatcher = Minecraft.getInstance().getBlockRendererDispatcher();
            Iterator nodes = OctreeNode.getRange(origin, end).iterator();
            ReflectionUtil.prepareFlag.isAvailable();
            boolean layerCheck = ReflectionUtil.layerCheck.hasMethod();
            boolean layerField = ReflectionUtil.layerField.isAvailable();

            while (nodes.hasNext()) {
                OctreeNode node = (OctreeNode) nodes.next();
                PropertyHolder state = context.getBlockState(node);
                Block block = state.getBlockType();
                if (block.isFullBlock()) {
                    visibility.markBlock(node);
                }

                if (block.isTransparent()) {
                    TileEntityBase tileEntity = context.getTileEntity(new BlockPos(node));
                    BaseRenderer tileRenderer = EntityRenderer.instance.getRenderer(tileEntity);
                    // Only tile entities that have a renderer are registered; those whose renderer
                    // asks for special rendering are also collected for the listener diff.
                    if (tileEntity != null && tileRenderer != null) {
                        chunkLayers.addListener(tileEntity);
                        if (tileRenderer.shouldRenderSpecial()) {
                            extraNodes.add(tileEntity);
                        }
                    }
                }

                // with the layer check available every layer is tried, otherwise only the block's own layer
                BlockRenderLayer[] blockLayers;
                if (layerCheck) {
                    blockLayers = layerValues;
                } else {
                    blockLayers = this.tempLayers;
                    blockLayers[0] = block.getMobilityFlag();
                }

                for (int i = 0; i < blockLayers.length; ++i) {
                    BlockRenderLayer layer = blockLayers[i];
                    if (layerCheck && !ReflectionUtil.invokeBoolean(block, ReflectionUtil.layerCheck, layer)) {
                        continue;
                    }

                    if (layerField) {
                        ReflectionUtil.setStaticField(ReflectionUtil.layerField, layer);
                    }

                    // Layer remapping happens after the static layer field is set, so that field
                    // still holds the layer the block was asked about.
                    if (this.transparencyEnabled) {
                        layer = this.remapLayer(block, layer);
                    }

                    int ordinal = layer.ordinal();
                    if (block.getRenderType() == -1) {
                        continue;
                    }

                    VertexBuffer2 builder = chunk.getBuffers().getBuffer(ordinal);
                    builder.setBlendMode(layer);
                    // Each builder is begun and offset only the first time its layer receives a
                    // block in this compile, so later blocks append to the same buffer.
                    if (!chunkLayers.isSeen(layer)) {
                        chunkLayers.markSeen(layer);
                        this.applyOffset(builder, origin);
                    }

                    // A layer is marked true once any block's draw call reports true for it; false
                    // results never clear it.
                    array[ordinal] |= dispatcher.handleAction(state, node, context, builder);
                }
            }

            for (int i = 0; i < layerValues.length; ++i) {
                BlockRenderLayer layer = layerValues[i];
                if (array[layer.ordinal()]) {
                    chunkLayers.markCompleted(layer);
                }

                // Every layer that received blocks is finished through renderLayer, which sorts
                // translucent data and unbinds the builder.
                if (chunkLayers.isSeen(layer)) {
                    if (Platform.isShaders()) {
                        VertexBufferWriter.fillVertices(chunk.getBuffers().getBuffer(layer));
                    }

                    this.renderLayer(layer, x, y, z, chunk.getBuffers().getBuffer(layer), chunkLayers);
                }
            }
        }

        chunkLayers.setNavigator(visibility.computeVisibility());
        this.lock.lock();

        try {
            // tileSet becomes the newly added entries and removedTiles the dropped ones, e.g. last
            // {A,B} and now {B,C} report removed {A} and added {C}.
            HashSet tileSet = Sets.newHashSet(extraNodes);
            HashSet removedTiles = Sets.newHashSet(this.lastVisible);
            tileSet.removeAll(this.lastVisible);
            removedTiles.removeAll(extraNodes);
            this.lastVisible.clear();
            this.lastVisible.addAll(extraNodes);
            this.renderListener.notifyChanges(removedTiles, tileSet);
        } finally {
            this.lock.unlock();
        }

    }

    protected void releaseTask() {
        this.lock.lock();

        try {
            // A finished task is left in place; only a task still in progress is cancelled and
            // dropped.
            if (this.task != null && this.task.getStatus() != ChunkStatus.DONE) {
                this.task.cancel();
                this.task = null;
            }
        } finally {
            this.lock.unlock();
        }

    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public RenderChunk createTask() {
        this.lock.lock();

        RenderChunk created;
        try {
            // Any unfinished previous task is cancelled before the new rebuild task replaces it.
            this.releaseTask();
            this.task = new RenderChunk(this, ChunkTaskType.REBUILD_CHUNK);
            created = this.task;
        } finally {
            this.lock.unlock();
        }

        return created;
    }

    public RenderChunk getSortTask() {
        this.lock.lock();

        try {
            // A pending task is still waiting to run, so no resort task is made and null is
            // returned.
            if (this.task != null && this.task.getStatus() == ChunkStatus.PENDING) {
                return null;
            }

            if (this.task != null && this.task.getStatus() != ChunkStatus.DONE) {
                this.task.cancel();
                this.task = null;
            }

            this.task = new RenderChunk(this, ChunkTaskType.RESORT_TRANSPARENCY);
            // The resort task works on the layer state from the last completed compile.
            this.task.setLayers(this.layers);
            return this.task;
        } finally {
            this.lock.unlock();
        }
    }

    private void applyOffset(VertexBuffer2 builder, BlockPos pos) {
        // Restarts the builder and shifts vertices by minus the section origin, so block (35,4,20)
        // in a section at (32,0,16) is written at (3,4,4).
        builder.begin(7, BufferLayouts.vertexBuffers);
        builder.setOffset(-pos.getX(), -pos.getY(), -pos.getZ());
    }

    private void renderLayer(BlockRenderLayer layer, float x, float y, float z, VertexBuffer2 builder, ProgressTracker layers) {
        // Translucent data that is not yet completed is sorted back-to-front from the camera at
        // x,y,z and its built state kept as owner for later re-sorts.
        if (BlockRenderLayer.TRANSLUCENT.equals(layer) && !layers.isCompleted(layer)) {
            builder.sortSprites(x, y, z);
            layers.setOwner(builder.build());
        }

        builder.unbind();
    }

    private void setupRenderState() {
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        // The tiny scale is applied between opposite translations of 8, e.g. a vertex at 8 maps to
        // 16*1.000001-8 = 8.000016; the result is read back into matrixBuffer and the matrix stack
        // is restored.
        float scale = 1.000001F;
        GlStateManager.translate(-8.0F, -8.0F, -8.0F);
        GlStateManager.scale(scale, scale, scale);
        GlStateManager.translate(8.0F, 8.0F, 8.0F);
        GlStateManager.getFloat(2982, this.matrixBuffer);
        GlStateManager.popMatrix();
    }

    public void applyTransform() {
        GlStateManager.multMatrix(this.matrixBuffer);
    }

    public ProgressTracker getLayers() {
        return this.layers;
    }

    public void setLayers(ProgressTracker layers) {
        this.layersLock.lock();

        try {
            // Writes go through layersLock, while getLayers reads the field directly.
            this.layers = layers;
        } finally {
            this.layersLock.unlock();
        }

    }

    public void reset() {
        this.releaseTask();
        this.layers = ProgressTracker.EMPTY;
    }

    /**
     * Besides resetting, this detaches the world and deletes every allocated vertex buffer;
     * compileChunk returns early once the world is null.
     */
    public void clearBuffers() {
        this.reset();
        this.level = null;

        for (int i = 0; i < BlockRenderLayer.values().length; ++i) {
            if (this.buffers[i] != null) {
                this.buffers[i].delete();
            }
        }

    }

    public BlockPos getPosition() {
        return this.position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming visible requests an update only while the world is a server world that is
        // updating a block; hiding always clears the request, and other visible cases keep the
        // previous value.
        if (visible) {
            if (this.isLevelLoaded()) {
                this.needsUpdate = true;
            }
        } else {
            this.needsUpdate = false;
        }

    }

    public boolean isVisible() {
        return this.visible;
    }

    public BlockPos getSection(Direction facing) {
        return this.getSectionCached(facing);
    }

    public BlockPos getSectionCached(Direction facing) {
        int side = facing.getIndex();
        BlockPos pos = this.positionCache[side];
        // The neighbour origin lies 16 blocks along the facing, computed once per side and reused
        // until setOrigin clears the cache.
        if (pos == null) {
            pos = this.getPosition().offset(facing, 16);
            this.positionCache[side] = pos;
        }

        return pos;
    }

    private boolean isLevelLoaded() {
        return this.level instanceof WorldServer && ((WorldServer) this.level).isUpdatingBlock();
    }

    public boolean needsUpdate() {
        return this.needsUpdate;
    }

    protected ChunkCache2 createContext(World level, BlockPos fromPos, BlockPos toPos, int radius) {
        return new ChunkCache2(level, fromPos, toPos, radius);
    }
    
    private BlockRenderLayer remapLayer(Block blockIn, BlockRenderLayer layerIn) {
        // With fancy graphics cutout blocks move to the mipped cutout layer except for the two
        // redstone wire types; without it mipped cutout falls back to plain cutout.
        if (this.fancy) {
            if (layerIn == BlockRenderLayer.CUTOUT) {
                if (!(blockIn instanceof RedstoneWire) && !(blockIn instanceof RedstoneWireBlock)) {
                    layerIn = BlockRenderLayer.CUTOUT_MIPPED;
                }
            }
        } else if (layerIn == BlockRenderLayer.CUTOUT_MIPPED) {
            layerIn = BlockRenderLayer.CUTOUT;
        }

        return layerIn;
    }

    public static void setCheckFlag(boolean flag) {
        checkFlag = flag;
    }

    public static boolean isCheckFlag() {
        return checkFlag;
    }

    public static boolean isCheckFlagClear() {
        boolean value = isCheckFlag();
        return !value;
    }
}
