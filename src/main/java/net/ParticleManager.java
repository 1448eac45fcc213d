/*
 * Keeps the live particles, spawns them by packet id through registered factories, ticks them and
 * draws them each frame. Particles sit in a four-by-two grid of lists, indexed by the FX layer
 * each particle reports and by whether its alpha is exactly 1. New particles enter the grid only
 * through addParticle, and tickParticles drops any that report themselves dead after their update.
 * renderParticles draws layers 0 to 2 with blending and per-list depth writes, while layer 3 is
 * drawn by renderCustomParticles, which sets up no GL state of its own. The block break and hit
 * helpers build block-textured particles and pass them to addParticle; setWorld empties every list
 * and emitter.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ParticleManager
{
    /**
     * Texture bound while rendering every layer except 1, which uses the block atlas instead.
     */
    private static final NamespacedId particleSheet;
    protected World world;
    /**
     * First index is the FX layer (0 to 3), second is 0 for translucent and 1 for fully opaque
     * particles; each list holds at most 4000 entries.
     */
    private List[][] particleLayers;
    /**
     * Entity-bound emitters, updated once per tickParticles call and removed as soon as they
     * report isDead.
     */
    private List particleEmitters;
    private TextureManager textureManager;
    private Random random;
    /**
     * Factories keyed by boxed packet id; spawnParticle looks them up with the same int key, so
     * the boxing matches.
     */
    private Map particleFactories;
    private static final String particleSheetPath;
    /**
     * Static, so the flag is shared by every manager instance.
     */
    private static boolean enabled;
    private static final String[] stringTable;
    
    static {
        // Ten slots, matching the highest index read later (9) plus one.
        final String[] strings = new String[10];
        int count = 0;
        // Enabled is set before anything else in the static block runs.
        setEnabled(true);
        // Decodes the string table: entries are separated by length characters and XOR-masked per position
        String packed = "";
        int packedLength = "".length();
        char entryLength = '\u001f';
        int offset = -1;
        int key = 71;
        boolean lastBlock = false;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + entryLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                int mask;
                switch (k % 7) {
                    case 0: {
                        mask = 5;
                        break;
                    }
                    case 1: {
                        mask = 27;
                        break;
                    }
                    case 2: {
                        mask = 88;
                        break;
                    }
                    case 3: {
                        mask = 94;
                        break;
                    }
                    case 4: {
                        mask = 110;
                        break;
                    }
                    case 5: {
                        mask = 114;
                        break;
                    }
                    default: {
                        mask = 71;
                        break;
                    }
                }
                chars[k] = (char)(chars[k] ^ (key ^ mask));
            }
            strings[count++] = new String(chars).intern();
            if ((offset += entryLength) < packedLength) {
                entryLength = packed.charAt(offset);
                continue;
            }
            // The first pass sets lastBlock and restarts with a new key and length, so the loop
            // ends only after its second pass.
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            entryLength = '\r';
            offset = -1;
            key = 68;
            lastBlock = true;
        }
        stringTable = strings;
        // Both static constants below are taken from the decoded table, so they exist only once
        // the loop has finished.
        particleSheetPath = ParticleManager.stringTable[2];
        particleSheet = new NamespacedId(ParticleManager.stringTable[0]);
    }
    
    public ParticleManager(final World world, final TextureManager textureManager) {
        // The outer size 4 must match the 0 to 3 range that getFXLayer returns, or addParticle
        // will index out of bounds.
        this.particleLayers = new List[4][2];
        this.particleEmitters = Lists.newArrayList();
        this.random = new Random();
        this.particleFactories = Maps.newHashMap();
        this.world = world;
        this.textureManager = textureManager;
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 2; ++j) {
                this.particleLayers[i][j] = (List)Lists.newArrayList();
            }
        }
        // Factories are registered last, once the lists and the map they fill already exist.
        this.registerParticleTypes();
    }
    
    /**
     * Each call maps one ParticleType packet id to a fresh factory; SUSPENDED_DEPTH and TOWN_AURA
     * each get their own DefaultEntityFactory.
     */
    private void registerParticleTypes() {
        this.registerFactory(ParticleType.EXPLOSION_NORMAL.getPacketId(), new ShapeFactory());
        this.registerFactory(ParticleType.WATER_BUBBLE.getPacketId(), new WaterBubbleFactory());
        this.registerFactory(ParticleType.WATER_SPLASH.getPacketId(), new ProjectileFactory2());
        this.registerFactory(ParticleType.WATER_WAKE.getPacketId(), new DefaultEntityFactory3());
        this.registerFactory(ParticleType.WATER_DROP.getPacketId(), new ProjectileFactory3());
        this.registerFactory(ParticleType.SUSPENDED.getPacketId(), new SuspendedFactory());
        this.registerFactory(ParticleType.SUSPENDED_DEPTH.getPacketId(), new DefaultEntityFactory());
        this.registerFactory(ParticleType.CRIT.getPacketId(), new IhFactory());
        this.registerFactory(ParticleType.CRIT_MAGIC.getPacketId(), new ParticleFactory4());
        this.registerFactory(ParticleType.SMOKE_NORMAL.getPacketId(), new ProjectileFactory());
        this.registerFactory(ParticleType.SMOKE_LARGE.getPacketId(), new ParticleFactory5());
        this.registerFactory(ParticleType.SPELL.getPacketId(), new EntityFactory6());
        this.registerFactory(ParticleType.SPELL_INSTANT.getPacketId(), new DefaultEntityFactory2());
        this.registerFactory(ParticleType.SPELL_MOB.getPacketId(), new DefaultParticleFactory());
        this.registerFactory(ParticleType.SPELL_MOB_AMBIENT.getPacketId(), new ParticleFactory2());
        this.registerFactory(ParticleType.SPELL_WITCH.getPacketId(), new ParticleFactory6());
        this.registerFactory(ParticleType.DRIP_WATER.getPacketId(), new SplashParticleFactory());
        this.registerFactory(ParticleType.DRIP_LAVA.getPacketId(), new DripLavaFactory());
        this.registerFactory(ParticleType.VILLAGER_ANGRY.getPacketId(), new SmokeParticleFactory());
        this.registerFactory(ParticleType.VILLAGER_HAPPY.getPacketId(), new EffectFactory());
        this.registerFactory(ParticleType.TOWN_AURA.getPacketId(), new DefaultEntityFactory());
        this.registerFactory(ParticleType.NOTE.getPacketId(), new MobFactory());
        this.registerFactory(ParticleType.PORTAL.getPacketId(), new EntityFactory7());
        this.registerFactory(ParticleType.ENCHANTMENT_TABLE.getPacketId(), new FireballFactory());
        this.registerFactory(ParticleType.FLAME.getPacketId(), new BoxShapeFactory());
        this.registerFactory(ParticleType.LAVA.getPacketId(), new ArrowFactory());
        this.registerFactory(ParticleType.FOOTSTEP.getPacketId(), new BubbleEffectFactory());
        this.registerFactory(ParticleType.CLOUD.getPacketId(), new ShapeEffectFactory());
        this.registerFactory(ParticleType.REDSTONE.getPacketId(), new ShapeFactory2());
        this.registerFactory(ParticleType.SNOWBALL.getPacketId(), new ItemFactory());
        this.registerFactory(ParticleType.SNOW_SHOVEL.getPacketId(), new EntityFactory9());
        this.registerFactory(ParticleType.SLIME.getPacketId(), new ParticleFactory());
        this.registerFactory(ParticleType.HEART.getPacketId(), new HitboxFactory());
        this.registerFactory(ParticleType.BARRIER.getPacketId(), new EntityFactory());
        this.registerFactory(ParticleType.ITEM_CRACK.getPacketId(), new ParticleSpawner());
        this.registerFactory(ParticleType.BLOCK_CRACK.getPacketId(), new ShapeFactory3());
        this.registerFactory(ParticleType.BLOCK_DUST.getPacketId(), new EntityFactory4());
        this.registerFactory(ParticleType.EXPLOSION_HUGE.getPacketId(), new DefaultShapeFactory());
        this.registerFactory(ParticleType.EXPLOSION_LARGE.getPacketId(), new EntityFactory5());
        this.registerFactory(ParticleType.FIREWORKS_SPARK.getPacketId(), new ParticleFactory7());
        this.registerFactory(ParticleType.MOB_APPEARANCE.getPacketId(), new EffectFactory2());
    }
    
    /**
     * HashMap.put replaces any factory already stored for the same id, so a later call overrides a
     * default from registerParticleTypes.
     */
    public void registerFactory(final int n, final StructureFactory structureFactory) {
        this.particleFactories.put(n, structureFactory);
    }
    
    /**
     * The emitter is created with this manager's current world, which setWorld can change later.
     */
    public void addEmitter(final Entity2 entity2, final ParticleType particleType) {
        this.particleEmitters.add(new ParticleEmitter2(this.world, entity2, particleType));
    }
    
    /**
     * Returns null when no factory is registered for the id or the factory yields null. A non-null
     * result is passed to addParticle, which can still drop it or merge it into an existing
     * particle, so the returned object is not always held in a list.
     */
    public ParticleBase spawnParticle(final int n, final double n2, final double n3, final double n4, final double n5, final double n6, final double n7, final int... array) {
        final StructureFactory structureFactory = (StructureFactory) this.particleFactories.get(n);
        if (structureFactory == null) {
            return null;
        }
        final ParticleBase create = structureFactory.create(n, this.world, n2, n3, n4, n5, n6, n7, array);
        if (create == null) {
            return null;
        }
        this.addParticle(create);
        return create;
    }
    
    public void addParticle(final ParticleBase particleBase) {
        if (particleBase == null) {
            return;
        }
        // Firework sparks are dropped silently while the platform setting turns them off.
        if (particleBase instanceof FireworkSparkParticle && !Platform.isFireworkParticles()) {
            return;
        }
        final int layer = particleBase.getFXLayer();
        // fully opaque particles go to index 1, translucent ones to index 0
        final int n = (particleBase.getAlpha() != 1.0f) ? 0 : 1;
        // When a list is full, the oldest entry (index 0) is evicted. This runs before the
        // duplicate check below, so even a particle that merges into an existing one drops the
        // oldest entry from a full list.
        if (this.particleLayers[layer][n].size() >= 4000) {
            this.particleLayers[layer][n].remove(0);
        }
        // A TexturedParticle is added only if no TexturedParticle already sits at exactly the same
        // position in that list; otherwise the existing one is refreshed instead. Every other
        // particle is always appended.
        if (!(particleBase instanceof TexturedParticle) || !this.moveParticleIfNeeded(particleBase, this.particleLayers[layer][n])) {
            this.particleLayers[layer][n].add(particleBase);
        }
    }
    
    /**
     * All four layers are ticked before the emitters, so particles an emitter spawns now are first
     * updated on the next call.
     */
    public void tickParticles() {
        for (int i = 0; i < 4; ++i) {
            this.tickLayer(i);
        }
        // Dead emitters are collected first and removed after the loop, because removing them
        // inside the for-each would throw ConcurrentModificationException.
        final ArrayList<Object> list = Lists.newArrayList();
        for (final ParticleEmitter2 particleEmitter : (List<ParticleEmitter2>) this.particleEmitters) {
            particleEmitter.onUpdate();
            if (particleEmitter.isDead) {
                list.add(particleEmitter);
            }
        }
        this.particleEmitters.removeAll(list);
    }
    
    private void tickLayer(final int n) {
        for (int i = 0; i < 2; ++i) {
            this.removeDeadParticles(this.particleLayers[n][i]);
        }
    }
    
    /**
     * Despite its name, this also ticks every particle once before checking whether it is dead.
     */
    private void removeDeadParticles(final List list) {
        final ArrayList<Object> list2 = Lists.newArrayList();
        // The index loop re-reads size on each pass, so a particle appended to this list during an
        // update is ticked in the same pass.
        for (int i = 0; i < list.size(); ++i) {
            final ParticleBase particleBase = (ParticleBase) list.get(i);
            this.tickParticle(particleBase);
            if (particleBase.isDead) {
                list2.add(particleBase);
            }
        }
        // removeAll compares with equals and runs after the loop, keeping the indices stable while
        // iterating.
        list.removeAll(list2);
    }
    
    private void tickParticle(final ParticleBase particleBase) {
        // Any Throwable thrown by the update, errors included, is turned into a DetailedException
        // whose report carries the particle and its FX layer.
        try {
            particleBase.onUpdate();
        }
        catch (Throwable t) {
            final CrashReport2 forThrowable = CrashReport2.forThrowable(t, ParticleManager.stringTable[7]);
            final CrashReport addCategory = forThrowable.addCategory(ParticleManager.stringTable[1]);
            final int fxLayer = particleBase.getFXLayer();
            addCategory.addDetail(ParticleManager.stringTable[3], new ParticleToString(this, particleBase));
            addCategory.addDetail(ParticleManager.stringTable[6], new LabelResolver(this, fxLayer));
            throw new DetailedException(forThrowable);
        }
    }
    
    public void renderParticles(final Entity2 entity2, final float n) {
        final float cosYaw = CameraUtil.getCosYaw();
        final float sinYaw = CameraUtil.getSinYaw();
        final float negSinYawPitch = CameraUtil.getNegSinYawPitch();
        final float cosYawSinPitch = CameraUtil.getCosYawSinPitch();
        final float sinPitch = CameraUtil.getSinPitch();
        // The camera position is interpolated by the partial tick n, for example lastTickPosX 10,
        // posX 12 and n 0.25 give 10.5; every particle reads these static fields while it renders.
        ParticleBase.cameraX = entity2.lastTickPosX + (entity2.posX - entity2.lastTickPosX) * n;
        ParticleBase.cameraY = entity2.lastTickPosY + (entity2.posY - entity2.lastTickPosY) * n;
        ParticleBase.cameraZ = entity2.lastTickPosZ + (entity2.posZ - entity2.lastTickPosZ) * n;
        GlStateManager.enableBlend();
        // These are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the standard alpha blend.
        GlStateManager.setBlendFunc(770, 771);
        // 516 is GL_GREATER and 0.003921569 is 1/255, so only fragments with alpha 0 are
        // discarded; the end of the method restores the 0.1 threshold.
        GlStateManager.setAlphaFunc(516, 0.003921569f);
        // Only layers 0 to 2 are drawn here; layer 3 is left to renderCustomParticles.
        for (int i = 0; i < 3; ++i) {
            final int n2 = i;
            for (int j = 0; j < 2; ++j) {
                if (this.particleLayers[n2][j].isEmpty()) {
                    continue;
                }
                // Translucent lists (index 0) draw without writing depth so they do not hide one
                // another; opaque lists write depth.
                switch (j) {
                    case 0: {
                        GlStateManager.setDepthMask(false);
                        break;
                    }
                    case 1: {
                        GlStateManager.setDepthMask(true);
                        break;
                    }
                }
                // Layer 1 uses the block texture atlas; layers 0 and 2 use the particle sheet.
                switch (n2) {
                    case 1: {
                        this.textureManager.bindTexture(TileMap.ATLAS_LOCATION);
                        break;
                    }
                    default: {
                        this.textureManager.bindTexture(ParticleManager.particleSheet);
                        break;
                    }
                }
                GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                final Tessellator shared = Tessellator.getShared();
                final VertexBuffer2 buffer = shared.getBuffer();
                // Mode 7 is GL_QUADS; each non-empty list is one batch that is drawn by flush
                // after its particles have written their vertices.
                buffer.begin(7, BufferLayouts.particleLayout);
                for (int k = 0; k < this.particleLayers[n2][j].size(); ++k) {
                    final ParticleBase particleBase = (ParticleBase) this.particleLayers[n2][j].get(k);
                    try {
                        particleBase.renderParticle(buffer, entity2, n, cosYaw, sinPitch, sinYaw, negSinYawPitch, cosYawSinPitch);
                    }
                    catch (Throwable t) {
                        final CrashReport2 forThrowable = CrashReport2.forThrowable(t, ParticleManager.stringTable[9]);
                        final CrashReport addCategory = forThrowable.addCategory(ParticleManager.stringTable[4]);
                        addCategory.addDetail(ParticleManager.stringTable[5], new ParticleToString(this, particleBase));
                        addCategory.addDetail(ParticleManager.stringTable[8], new LabelSupplier(this, n2));
                        throw new DetailedException(forThrowable);
                    }
                }
                shared.flush();
            }
        }
        // Restores depth writes, blending and the alpha threshold, so later rendering is not
        // affected by the particle state.
        GlStateManager.setDepthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.setAlphaFunc(516, 0.1f);
    }
    
    /**
     * Builds its rotation factors from the entity's yaw and pitch in radians (0.017453292 is
     * pi/180) rather than from CameraUtil. It sets no GL state, binds no texture, does not begin
     * or flush the buffer and does not update the camera fields.
     */
    public void renderCustomParticles(final Entity2 entity2, final float n) {
        final float n2 = 0.017453292f;
        final float cos = MathHelper.cos(entity2.rotationYaw * n2);
        final float sin = MathHelper.sin(entity2.rotationYaw * n2);
        final float n3 = -sin * MathHelper.sin(entity2.rotationPitch * n2);
        final float n4 = cos * MathHelper.sin(entity2.rotationPitch * n2);
        final float cos2 = MathHelper.cos(entity2.rotationPitch * n2);
        for (int i = 0; i < 2; ++i) {
            final List<ParticleBase> list = (List<ParticleBase>) this.particleLayers[3][i];
            if (!list.isEmpty()) {
                final VertexBuffer2 buffer = Tessellator.getShared().getBuffer();
                for (int j = 0; j < list.size(); ++j) {
                    list.get(j).renderParticle(buffer, entity2, n, cos, cos2, sin, n3, n4);
                }
            }
        }
    }
    
    /**
     * Switching worlds discards every particle and emitter, since they were all built against the
     * old world.
     */
    public void setWorld(final World world) {
        this.world = world;
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 2; ++j) {
                this.particleLayers[i][j].clear();
            }
        }
        this.particleEmitters.clear();
    }
    
    public void addBlockEffects(final BlockPos blockPos, PropertyHolder propertyHolder) {
        final boolean spawn;
        // When both reflective hooks exist, particles spawn only if the block is not air and its
        // destroy-effects hook returns false, meaning the block did not produce effects itself.
        // Otherwise they spawn for any material except INERT.
        if (ReflectionUtil.blockAddDestroyEffects.hasMethod() && ReflectionUtil.blockIsAir.hasMethod()) {
            final Block block = propertyHolder.getBlockType();
            // invoked once more before the actual check; this result is not used
            ReflectionUtil.invokeBoolean(block, ReflectionUtil.blockIsAir, this.world, blockPos);
            spawn = !ReflectionUtil.invokeBoolean(block, ReflectionUtil.blockIsAir, this.world, blockPos)
                    && !ReflectionUtil.invokeBoolean(block, ReflectionUtil.blockAddDestroyEffects, this.world, blockPos, this);
        }
        else {
            spawn = propertyHolder.getBlockType().getMaterial() != BlockBehavior.INERT;
        }
        if (!spawn) {
            return;
        }
        // The actual state is resolved so the particles show the block as it currently looks at
        // that position.
        propertyHolder = propertyHolder.getBlockType().getActualState(propertyHolder, this.world, blockPos);
        // Spawns 4 x 4 x 4 = 64 particles at the centres of a grid of cells inside the block.
        final int n = 4;
        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < n; ++j) {
                for (int k = 0; k < n; ++k) {
                    final double n2 = blockPos.getX() + (i + 0.5) / n;
                    final double n3 = blockPos.getY() + (j + 0.5) / n;
                    final double n4 = blockPos.getZ() + (k + 0.5) / n;
                    // Each velocity is the offset from the block centre, so particles fly outward.
                    // For example i=0 puts x at +0.125 with x motion -0.375, and i=3 puts x at
                    // +0.875 with x motion +0.375.
                    this.addParticle(new ParticleSuper(this.world, n2, n3, n4, n2 - blockPos.getX() - 0.5, n3 - blockPos.getY() - 0.5, n4 - blockPos.getZ() - 0.5, propertyHolder).setPosAndTint(blockPos));
                }
            }
        }
    }
    
    public void addBlockHitEffect(final BlockPos blockPos, final Direction direction) {
        final PropertyHolder propertyHolder = this.world.getBlockState(blockPos);
        final Block blockType = propertyHolder.getBlockType();
        // A render type of -1 makes this spawn nothing.
        if (blockType.getRenderType() != -1) {
            final int x = blockPos.getX();
            final int c = blockPos.getY();
            final int a = blockPos.getZ();
            final float n = 0.1f;
            // A random point within the block's bounds, inset by 0.1 on each side. For a full
            // block (min 0, max 1) the offset lies between 0.1 and 0.9.
            double n2 = x + this.random.nextDouble() * (blockType.getMaxX() - blockType.getMinX() - n * 2.0f) + n + blockType.getMinX();
            double n3 = c + this.random.nextDouble() * (blockType.getMaxY() - blockType.getMinY() - n * 2.0f) + n + blockType.getMinY();
            double n4 = a + this.random.nextDouble() * (blockType.getMaxZ() - blockType.getMinZ() - n * 2.0f) + n + blockType.getMinZ();
            // The axis matching the hit face is then pushed 0.1 outside that face; for a full
            // block, a hit on UP gives y + 1.1. A direction that matches none of the six leaves
            // the random point unchanged.
            if (direction == Direction.DOWN) {
                n3 = c + blockType.getMinY() - n;
            }
            if (direction == Direction.UP) {
                n3 = c + blockType.getMaxY() + n;
            }
            if (direction == Direction.NORTH) {
                n4 = a + blockType.getMinZ() - n;
            }
            if (direction == Direction.SOUTH) {
                n4 = a + blockType.getMaxZ() + n;
            }
            if (direction == Direction.WEST) {
                n2 = x + blockType.getMinX() - n;
            }
            if (direction == Direction.EAST) {
                n2 = x + blockType.getMaxX() + n;
            }
            // The particle starts with zero velocity, then its motion is scaled by 0.2 and its
            // size by 0.6.
            this.addParticle(new ParticleSuper(this.world, n2, n3, n4, 0.0, 0.0, 0.0, propertyHolder).setPosAndTint(blockPos).scaleMotion(0.2f).scaleParticle(0.6f));
        }
    }
    
    /**
     * Moves the particle from the translucent list to the opaque list of whichever layer holds it.
     */
    public void promoteParticle(final ParticleBase particleBase) {
        this.moveParticle(particleBase, 1, 0);
    }
    
    public void demoteParticle(final ParticleBase particleBase) {
        this.moveParticle(particleBase, 0, 1);
    }
    
    /**
     * Checks all four layers; in each layer that holds it, only the first matching entry in list n
     * is moved, and it is appended to the end of list n2.
     */
    private void moveParticle(final ParticleBase particleBase, final int n, final int n2) {
        for (int i = 0; i < 4; ++i) {
            if (this.particleLayers[i][n].contains(particleBase)) {
                this.particleLayers[i][n].remove(particleBase);
                this.particleLayers[i][n2].add(particleBase);
            }
        }
    }
    
    /**
     * Total number of particles across all eight lists, returned as a decimal string; emitters are
     * not counted.
     */
    public String getDebugString() {
        int n = 0;
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 2; ++j) {
                n += this.particleLayers[i][j].size();
            }
        }
        return "" + n;
    }
    
    /**
     * Position is compared with exact double equality. A match resets that particle's age to 0
     * instead of adding a second particle, and only existing TexturedParticles are considered.
     */
    private boolean moveParticleIfNeeded(final ParticleBase particleBase, final List<ParticleBase> list) {
        for (final ParticleBase particleBase2 : list) {
            if (particleBase2 instanceof TexturedParticle
                    && particleBase.posX == particleBase2.posX
                    && particleBase.posY == particleBase2.posY
                    && particleBase.posZ == particleBase2.posZ) {
                particleBase2.age = 0;
                return true;
            }
        }
        return false;
    }
    
    public void addBlockDestroyEffects(final BlockPos blockPos, final PlacementEntry set) {
        final Block blockType = this.world.getBlockState(blockPos).getBlockType();
        // The reflective hit-effects hook runs first; when it returns false, a single default hit
        // particle is spawned on the face given by set.facing.
        final boolean invokeBoolean = ReflectionUtil.invokeBoolean(blockType, ReflectionUtil.blockAddHitEffects, this.world, set, this);
        if (blockType != null && !invokeBoolean) {
            this.addBlockHitEffect(blockPos, set.facing);
        }
    }
    
    public static void setEnabled(final boolean enabled) {
        ParticleManager.enabled = enabled;
    }
    
    public static boolean isEnabled() {
        return ParticleManager.enabled;
    }
    
    /**
     * Always the negation of isEnabled.
     */
    public static boolean isDisabled() {
        return !ParticleManager.enabled;
    }
}
