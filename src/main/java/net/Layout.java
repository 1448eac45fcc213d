package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.lwjgl.opengl.GL11;

/**
 * The world renderer: keeps the chunk sections around the viewer (ChunkStorage) and has the dispatcher rebuild the
 * changed ones, draws each block layer of the visible sections, the entities and block entities, the sky and the
 * clouds; as the world's listener it marks changed blocks, spawns the world's particles, plays its block events and
 * keeps the breaking progress of blocks, whose cracks it draws.
 */
public class Layout implements Configurable, GameEventListener {
	private static final NamespacedId SUN_TEXTURE = new NamespacedId("textures/environment/sun_texture.png");
	private static final NamespacedId MOON_TEXTURE = new NamespacedId("textures/environment/moon_texture.png");
	private static final NamespacedId CLOUD_TEXTURE = new NamespacedId("textures/environment/cloud_texture.png");
	/** The block atlas sprites of the ten breaking stages (registered by BakedSpriteSource). */
	static final NamespacedId[] DESTROY_STAGE_SPRITES = new NamespacedId[10];
	private final Minecraft mc;
	private final EntityRenderDispatcher renderManager;
	/** The sections and their drawing: vertex buffers, or display lists where buffers are off or unsupported. */
	private RenderScene renderContainer;
	private ObjectFactory chunkFactory;
	private final List<ElementRenderer> renderInfos = Lists.newArrayList();
	private final Set<ElementRenderer> chunksToUpdate = Sets.newLinkedHashSet();
	private final Map<ElementRenderer, BlockPos> queuedPositions = Maps.newHashMap();
	private final Set<TileEntityBase> globalTileEntities = Sets.newHashSet();
	private final Map<BlockPos, FrameInfo> records = Maps.newHashMap();
	private WorldServer world;
	private ChunkStorage viewFrustum;
	private RenderContext renderDispatcher;
	private int renderDistance = -1;
	/** Where the viewer stood when the translucent layers were last sorted. */
	private double sortX;
	private double sortY;
	private double sortZ;
	private int cloudTickCounter;
	/** The entity being drawn now, while the entities are drawn (the random mob textures read it). */
	public Entity2 renderedEntity;
	private int countEntitiesRendered;
	private int countEntitiesTotal;
	private int countTileEntitiesRendered;
	/** The cloud layer's display list, moved with the viewer between rebuilds. */
	private final ViewBobRenderer cloudRenderer;
	/** The corners of the stars on the sky sphere, four x, y, z a star. */
	private final float[] starCorners = makeStars(1500);
	/** The block that each breaker is breaking, with its breaking stage (0 to 9). */
	private final Map<Integer, ClampedEntry> damagedBlocks = Maps.newHashMap();
	/** The held lights (LightAdjuster) that the sections were last built with: where each is and its level. */
	private Map<BlockPos, Integer> heldLights = Collections.emptyMap();

	static {
		for(int stage = 0; stage < DESTROY_STAGE_SPRITES.length; ++stage) {
			DESTROY_STAGE_SPRITES[stage] = new NamespacedId("blocks/destroy_stages_" + stage);
		}
	}

	public Layout(Minecraft mc) {
		this.mc = mc;
		this.renderManager = mc.getRenderManager();
		this.cloudRenderer = new ViewBobRenderer(mc);
	}

	@Override
	public void onResourceManagerReload(ResourceSource2 resources) {
		this.loadRenderers();
	}

	public void setWorldAndLoadRenderers(WorldServer world) {
		if(this.world != null) {
			this.world.removeWorldAccess(this);
		}
		this.world = world;
		this.damagedBlocks.clear();
		if(world != null) {
			world.addWorldAccess(this);
			this.loadRenderers();
		} else {
			this.chunksToUpdate.clear();
			this.renderInfos.clear();
			if(this.viewFrustum != null) {
				this.viewFrustum.updateChunks();
				this.viewFrustum = null;
			}
		}
	}

	/** Builds the chunk sections around the viewer again, at the view distance of the settings. */
	public void loadRenderers() {
		Blocks.LEAVES.setFancy(this.mc.gameSettings.isFancy(GameOption.TREES));
		Blocks.LEAVES2.setFancy(this.mc.gameSettings.isFancy(GameOption.TREES));
		if(this.world == null) {
			return;
		}
		if(this.renderDispatcher == null) {
			this.renderDispatcher = new RenderContext();
		}
		this.renderDistance = this.mc.gameSettings.renderDistance;
		if(this.viewFrustum != null) {
			this.viewFrustum.updateChunks();
		}
		this.chunksToUpdate.clear();
		this.queuedPositions.clear();
		boolean buffers = BlendState.isVboSupported();
		this.renderContainer = buffers ? new VertexArrayRenderer() : new DisplayListRenderer();
		this.chunkFactory = buffers ? new HudElementFactory() : new ProviderFactory();
		this.viewFrustum = new ChunkStorage(this.world, this.renderDistance, this, this.chunkFactory);
		Entity2 viewer = this.mc.getRenderViewEntity();
		if(viewer != null) {
			this.viewFrustum.loadAround(viewer.posX, viewer.posZ);
		}
	}

	/** Lets go of the chunk sections' buffers and stops the chunk builders. */
	public void deleteAllDisplayLists() {
		if(this.viewFrustum != null) {
			this.viewFrustum.updateChunks();
		}
		if(this.renderDispatcher != null) {
			this.renderDispatcher.stopWorkerThreads();
			this.renderDispatcher = null;
		}
	}

	public void updateClouds() {
		++this.cloudTickCounter;
	}

	public String getDebugInfoRenders() {
		int total = this.viewFrustum == null ? 0 : this.viewFrustum.chunks.length;
		return String.format("C: %d/%d D: %d, U: %d", this.renderInfos.size(), total, this.renderDistance, this.chunksToUpdate.size());
	}

	public String getDebugInfoEntities() {
		return "E: " + this.countEntitiesRendered + "/" + this.countEntitiesTotal + ", B: " + this.countTileEntitiesRendered;
	}

	/** The block entities drawn whatever section they are in: ElementRenderer hands on those it found and lost. */
	public void notifyChanges(Collection<TileEntityBase> removed, Collection<TileEntityBase> added) {
		synchronized(this.globalTileEntities) {
			this.globalTileEntities.removeAll(removed);
			this.globalTileEntities.addAll(added);
		}
	}

	/** Moves the sections with the viewer, finds the ones in view and queues those that changed. */
	public void setupTerrain(Entity2 viewer, float partialTicks, CollisionChecker frustum, int frameCount) {
		if(this.mc.gameSettings.renderDistance != this.renderDistance || this.viewFrustum == null) {
			this.loadRenderers();
		}
		this.viewFrustum.loadAround(viewer.posX, viewer.posZ);
		Map<BlockPos, Integer> lights = LightAdjuster.findLights(this.world);
		this.markChangedLights(lights, this.heldLights);
		this.markChangedLights(this.heldLights, lights);
		this.heldLights = lights;
		final double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
		final double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
		final double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
		this.renderContainer.setCamera(x, y, z);
		this.renderInfos.clear();
		for(ElementRenderer chunk : this.viewFrustum.chunks) {
			BlockPos pos = chunk.getPosition();
			if(!pos.equals(this.queuedPositions.get(chunk))) {
				chunk.setVisible(true);
			}
			if(!frustum.collides(new BoundingBox(pos, pos.add(16, 16, 16)))) {
				continue;
			}
			this.renderInfos.add(chunk);
			if(chunk.isVisible()) {
				this.chunksToUpdate.add(chunk);
			}
		}
		Collections.sort(this.renderInfos, new Comparator<ElementRenderer>() {
			@Override
			public int compare(ElementRenderer first, ElementRenderer second) {
				return Double.compare(distanceSq(first, x, y, z), distanceSq(second, x, y, z));
			}
		});
	}

	/** Queues the sections that each light of the first map lights, where the second lacks it or has another level there. */
	private void markChangedLights(Map<BlockPos, Integer> lights, Map<BlockPos, Integer> others) {
		for(Map.Entry<BlockPos, Integer> light : lights.entrySet()) {
			if(!light.getValue().equals(others.get(light.getKey()))) {
				BlockPos pos = light.getKey();
				int reach = light.getValue();
				this.markBlocksForUpdate(pos.getX() - reach, pos.getY() - reach, pos.getZ() - reach, pos.getX() + reach, pos.getY() + reach, pos.getZ() + reach);
			}
		}
	}

	private static double distanceSq(ElementRenderer chunk, double x, double y, double z) {
		BlockPos pos = chunk.getPosition();
		double dx = (double) pos.getX() + 8.0D - x;
		double dy = (double) pos.getY() + 8.0D - y;
		double dz = (double) pos.getZ() + 8.0D - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** Uploads what the builders finished, and queues changed sections until the frame's time is up. */
	public void updateChunks(long finishTimeNano) {
		this.renderDispatcher.runChunkUploads();
		Iterator<ElementRenderer> iterator = this.chunksToUpdate.iterator();
		while(iterator.hasNext()) {
			ElementRenderer chunk = iterator.next();
			if(!this.renderDispatcher.updateChunkLater(chunk)) {
				break;
			}
			chunk.setVisible(false);
			this.queuedPositions.put(chunk, chunk.getPosition());
			iterator.remove();
			if(finishTimeNano - System.nanoTime() < 0L) {
				break;
			}
		}
	}

	/**
	 * Draws one block layer of the sections in view (the translucent one from far to near); returns how many. Once the
	 * viewer has moved a block, the translucent quads of the 15 nearest sections holding any are sorted again (fancy translucent blocks).
	 */
	public int renderBlockLayer(BlockRenderLayer layer, Entity2 viewer) {
		RenderHelper.disableStandardItemLighting();
		List<ElementRenderer> sections = Lists.newArrayList(this.renderInfos);
		if(layer == BlockRenderLayer.TRANSLUCENT) {
			double dx = viewer.posX - this.sortX;
			double dy = viewer.posY - this.sortY;
			double dz = viewer.posZ - this.sortZ;
			if(dx * dx + dy * dy + dz * dz > 1.0D && this.mc.gameSettings.isFancy(GameOption.TRANSLUCENT_BLOCKS)) {
				this.sortX = viewer.posX;
				this.sortY = viewer.posY;
				this.sortZ = viewer.posZ;
				int sorted = 0;
				for(ElementRenderer chunk : sections) {
					if(!chunk.getLayers().isCompleted(layer) && sorted++ < 15) {
						this.renderDispatcher.updateTransparencyLater(chunk);
					}
				}
			}
			Collections.reverse(sections);
		}
		int count = 0;
		for(ElementRenderer chunk : sections) {
			if(!chunk.getLayers().isCompleted(layer)) {
				this.renderContainer.addEntry(chunk, layer);
				++count;
			}
		}
		this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
		GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		BlendState.clientActiveTexture(BlendState.textureUnit0);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		BlendState.clientActiveTexture(BlendState.textureUnit1);
		GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		BlendState.clientActiveTexture(BlendState.textureUnit0);
		GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
		this.renderContainer.renderAll(layer);
		GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		BlendState.clientActiveTexture(BlendState.textureUnit1);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		BlendState.clientActiveTexture(BlendState.textureUnit0);
		GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
		GlStateManager.resetColor();
		return count;
	}

	/** Draws the weather effects, the entities in view and the block entities of the world. */
	public void renderEntities(Entity2 viewer, CollisionChecker frustum, float partialTicks) {
		double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
		double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
		double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
		EntityRenderer.instance.cacheActiveRenderInfo(this.world, this.mc.getTextureManager(), this.mc.fontRenderer, viewer, partialTicks);
		EntityRenderer.instance.setViewPosition(x, y, z);
		this.renderManager.setupCamera(this.world, this.mc.fontRenderer, viewer, this.mc.target, this.mc.gameSettings, partialTicks);
		this.renderManager.setCameraPosition(x, y, z);
		this.mc.gameRenderer.enableLightmap();
		this.countEntitiesTotal = this.world.loadedEntityList.size();
		this.countEntitiesRendered = 0;
		this.countTileEntitiesRendered = 0;
		for(Entity2 effect : this.world.weatherEffects) {
			if(this.renderManager.isVisible(effect, frustum, x, y, z)) {
				this.renderManager.renderEntity(effect, partialTicks);
			}
		}
		boolean sleeping = viewer instanceof Entity3 && ((Entity3) viewer).isPlayerSleeping();
		for(Entity2 entity : Lists.newArrayList(this.world.loadedEntityList)) {
			if(entity == viewer && this.mc.gameSettings.thirdPersonView == 0 && !sleeping) {
				continue;
			}
			this.renderedEntity = entity;
			if(this.renderManager.isVisible(entity, frustum, x, y, z) && this.renderManager.renderEntity(entity, partialTicks)) {
				++this.countEntitiesRendered;
			}
		}
		this.renderedEntity = null;
		for(TileEntityBase tileEntity : Lists.newArrayList(this.world.loadedTileEntityList)) {
			int stage = -1;
			for(ClampedEntry damaged : this.damagedBlocks.values()) {
				if(damaged.getPosition().equals(tileEntity.getPos())) {
					stage = damaged.getLevel();
				}
			}
			EntityRenderer.instance.renderTileEntity(tileEntity, partialTicks, stage);
			++this.countTileEntitiesRendered;
		}
		this.mc.gameRenderer.disableLightmap();
		this.drawBlockDamage(x, y, z);
	}

	/** Draws the cracks of the blocks being broken: each block's model again, in the sprite of its breaking stage. */
	private void drawBlockDamage(double x, double y, double z) {
		if(this.damagedBlocks.isEmpty()) {
			return;
		}
		RenderHelper.disableStandardItemLighting();
		TileMap atlas = this.mc.getSpriteMap();
		this.mc.getTextureManager().bindTexture(TileMap.ATLAS_LOCATION);
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR, 1, 0);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 0.5F);
		GlStateManager.setPolygonOffset(-3.0F, -3.0F);
		GlStateManager.enablePolygonOffset();
		GlStateManager.setDepthMask(false);
		Tessellator tessellator = Tessellator.getShared();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.vertexBuffers);
		buffer.setOffset(-x, -y, -z);
		buffer.markColorSet();
		for(ClampedEntry damaged : this.damagedBlocks.values()) {
			PropertyHolder state = this.world.getBlockState(damaged.getPosition());
			if(state.getBlockType().getMaterial() != BlockBehavior.INERT) {
				AnimatedSprite sprite = atlas.getRegisteredSprite(DESTROY_STAGE_SPRITES[damaged.getLevel()].toString());
				this.mc.getBlockRendererDispatcher().dispatchActions(state, damaged.getPosition(), sprite, this.world);
			}
		}
		tessellator.draw();
		buffer.setOffset(0.0D, 0.0D, 0.0D);
		GlStateManager.setDepthMask(true);
		GlStateManager.setPolygonOffset(0.0F, 0.0F);
		GlStateManager.disablePolygonOffset();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
	}

	/** How bright the sky is at the celestial angle: 1 by day, 0 by night. */
	private static float getDaylight(float angle) {
		return MathHelper.clamp(MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
	}

	/**
	 * Draws the sky's colour overhead with the glow of sunrise and sunset, the stars at night and the sun and moon at
	 * the time of day, each while its video option (sky, stars, sun and moon) is on.
	 */
	public void renderSky(float partialTicks) {
		if(!this.world.dimension.hasVisibleSky()) {
			return;
		}
		GameSettings settings = this.mc.gameSettings;
		Entity2 viewer = this.mc.getRenderViewEntity();
		BlockPos pos = new BlockPos(viewer.posX, viewer.posY, viewer.posZ);
		Biome biome = this.world.getBiome(pos);
		int color = biome.getColorForTemperature(MathHelper.clamp(biome.getTemperatureAt(pos), -1.0F, 1.0F));
		float angle = this.world.getCelestialAngle(partialTicks);
		float daylight = getDaylight(angle);
		float red = (float) (color >> 16 & 255) / 255.0F * daylight;
		float green = (float) (color >> 8 & 255) / 255.0F * daylight;
		float blue = (float) (color & 255) / 255.0F * daylight;
		float brightness = 1.0F - this.world.getRainStrength(partialTicks);
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		GlStateManager.disableTexture();
		GlStateManager.setDepthMask(false);
		GlStateManager.disableAlphaTest();
		if(settings.getOptionFloatValue(GameOption.SKY) != 0.0F) {
			GlStateManager.setColor(red, green, blue);
			GlStateManager.enableFog();
			buffer.begin(7, BufferLayouts.skyLayout);
			float size = 384.0F;
			buffer.putPosition(-size, 16.0D, -size).nextVertex();
			buffer.putPosition(-size, 16.0D, size).nextVertex();
			buffer.putPosition(size, 16.0D, size).nextVertex();
			buffer.putPosition(size, 16.0D, -size).nextVertex();
			tessellator.draw();
			GlStateManager.disableFog();
			this.renderSunriseGlow(this.world.dimension.getSunriseColor(angle, partialTicks), angle);
		}
		GlStateManager.disableFog();
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 1, 1, 0);
		GlStateManager.pushMatrix();
		GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(angle * 360.0F, 1.0F, 0.0F, 0.0F);
		float starlight = (1.0F - daylight) * 0.5F * brightness;
		if(starlight > 0.0F && settings.getOptionFloatValue(GameOption.STARS) != 0.0F) {
			GlStateManager.setColor(starlight, starlight, starlight, starlight);
			buffer.begin(7, BufferLayouts.skyLayout);
			for(int i = 0; i < this.starCorners.length; i += 3) {
				buffer.putPosition(this.starCorners[i], this.starCorners[i + 1], this.starCorners[i + 2]).nextVertex();
			}
			tessellator.draw();
		}
		GlStateManager.enableTexture();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, brightness);
		if(settings.getOptionFloatValue(GameOption.SUN_MOON) != 0.0F) {
			float sun = 30.0F;
			this.mc.getTextureManager().bindTexture(SUN_TEXTURE);
			buffer.begin(7, BufferLayouts.shadowLayout);
			buffer.putPosition(-sun, 100.0D, -sun).put2d(0.0D, 0.0D).nextVertex();
			buffer.putPosition(sun, 100.0D, -sun).put2d(1.0D, 0.0D).nextVertex();
			buffer.putPosition(sun, 100.0D, sun).put2d(1.0D, 1.0D).nextVertex();
			buffer.putPosition(-sun, 100.0D, sun).put2d(0.0D, 1.0D).nextVertex();
			tessellator.draw();
			float moon = 20.0F;
			this.mc.getTextureManager().bindTexture(MOON_TEXTURE);
			int phase = this.world.getMoonPhase();
			float u0 = (float) (phase % 4) / 4.0F;
			float v0 = (float) (phase / 4 % 2) / 2.0F;
			float u1 = (float) (phase % 4 + 1) / 4.0F;
			float v1 = (float) (phase / 4 % 2 + 1) / 2.0F;
			buffer.begin(7, BufferLayouts.shadowLayout);
			buffer.putPosition(-moon, -100.0D, moon).put2d(u1, v1).nextVertex();
			buffer.putPosition(moon, -100.0D, moon).put2d(u0, v1).nextVertex();
			buffer.putPosition(moon, -100.0D, -moon).put2d(u0, v0).nextVertex();
			buffer.putPosition(-moon, -100.0D, -moon).put2d(u1, v0).nextVertex();
			tessellator.draw();
		}
		GlStateManager.popMatrix();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.enableAlphaTest();
		GlStateManager.enableFog();
		GlStateManager.setDepthMask(true);
	}

	/** The glow of sunrise or sunset: a fan on the horizon below the sun, its colour fading out to the edge. */
	private void renderSunriseGlow(float[] glow, float angle) {
		if(glow == null) {
			return;
		}
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.setShadeModel(GL11.GL_SMOOTH);
		GlStateManager.pushMatrix();
		GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
		float side = MathHelper.sin(angle * (float) Math.PI * 2.0F) < 0.0F ? -100.0F : 100.0F;
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(GL11.GL_TRIANGLE_FAN, BufferLayouts.guiLayout);
		buffer.putPosition(0.0D, 0.0D, side).putColor4f(glow[0], glow[1], glow[2], glow[3]).nextVertex();
		for(int step = 0; step <= 16; ++step) {
			float around = (float) step * (float) Math.PI * 2.0F / 16.0F;
			buffer.putPosition(MathHelper.sin(around) * 120.0F, MathHelper.cos(around) * 40.0F * glow[3], side).putColor4f(glow[0], glow[1], glow[2], 0.0F).nextVertex();
		}
		tessellator.draw();
		GlStateManager.popMatrix();
		GlStateManager.setShadeModel(GL11.GL_FLAT);
		GlStateManager.disableBlend();
	}

	/** The corners of small squares at random directions on a sphere of radius 100, always the same ones. */
	private static float[] makeStars(int count) {
		Random random = new Random(4242L);
		float[] corners = new float[count * 12];
		for(int star = 0; star < count; ++star) {
			double dx = random.nextGaussian();
			double dy = random.nextGaussian();
			double dz = random.nextGaussian();
			double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
			dx /= length;
			dy /= length;
			dz /= length;
			// two directions across the star's own: one level with the horizon (or along x straight up), one across both
			double ax = Math.abs(dy) > 0.99D ? 1.0D : -dz;
			double az = Math.abs(dy) > 0.99D ? 0.0D : dx;
			double aLength = Math.sqrt(ax * ax + az * az);
			ax /= aLength;
			az /= aLength;
			double bx = dy * az;
			double by = dz * ax - dx * az;
			double bz = -dy * ax;
			double size = 0.15D + random.nextDouble() * 0.1D;
			for(int corner = 0; corner < 4; ++corner) {
				double along = (corner == 0 || corner == 3 ? -size : size);
				double across = (corner < 2 ? -size : size);
				int i = star * 12 + corner * 3;
				corners[i] = (float) (dx * 100.0D + ax * along + bx * across);
				corners[i + 1] = (float) (dy * 100.0D + by * across);
				corners[i + 2] = (float) (dz * 100.0D + az * along + bz * across);
			}
		}
		return corners;
	}

	/**
	 * Draws the clouds while the clouds option is on: the cloud texture, one texel to 12 blocks, laid flat at the
	 * dimension's cloud height raised by the cloud-height option and drifting along x; fancy clouds are a layer 4
	 * blocks thick, lit by the daylight. The layer is kept in the cloud renderer's display list, built anew when it asks.
	 * Drawn after the terrain, with depth writes, where the sky is visible.
	 */
	public void renderClouds(float partialTicks) {
		GameSettings settings = this.mc.gameSettings;
		Entity2 viewer = this.mc.getRenderViewEntity();
		if(settings.clouds == 0 || viewer == null || !this.world.dimension.hasVisibleSky()) {
			return;
		}
		float light = getDaylight(this.world.getCelestialAngle(partialTicks)) * 0.9F + 0.1F;
		boolean fancy = settings.clouds == 2;
		// fancy clouds are laid out in cells of 12 blocks, which the cloud renderer moves by a twelfth
		float cell = fancy ? 12.0F : 1.0F;
		this.cloudRenderer.update(fancy, this.cloudTickCounter, partialTicks);
		if(this.cloudRenderer.isVisible()) {
			double bottom = (double) (this.world.dimension.getCloudHeight() + settings.cloudHeight * 128.0F) - viewer.prevPosY;
			double reach = 256.0D / (double) cell;
			double textureSize = 256.0D * 12.0D;
			double u = (viewer.prevPosX + (double) this.cloudTickCounter * 0.03D) / textureSize;
			double v = viewer.prevPosZ / textureSize;
			double spread = 256.0D / textureSize;
			this.cloudRenderer.beginList();
			Tessellator tessellator = Tessellator.getInstance();
			VertexBuffer2 buffer = tessellator.getBuffer();
			buffer.begin(7, BufferLayouts.shadowLayout);
			for(double height = bottom; height <= bottom + (fancy ? 4.0D : 0.0D); height += 4.0D) {
				buffer.putPosition(-reach, height, reach).put2d(u - spread, v + spread).nextVertex();
				buffer.putPosition(reach, height, reach).put2d(u + spread, v + spread).nextVertex();
				buffer.putPosition(reach, height, -reach).put2d(u + spread, v - spread).nextVertex();
				buffer.putPosition(-reach, height, -reach).put2d(u - spread, v - spread).nextVertex();
			}
			tessellator.draw();
			this.cloudRenderer.endList();
		}
		this.mc.getTextureManager().bindTexture(CLOUD_TEXTURE);
		GlStateManager.disableCull();
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.setColor(light, light, light, 0.8F);
		GlStateManager.pushMatrix();
		GlStateManager.scale(cell, 1.0F, cell);
		this.cloudRenderer.render();
		GlStateManager.popMatrix();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.enableCull();
	}

	/** Draws the edges of the box in the given colour (hit boxes, selections). */
	public static void drawOutlinedBoundingBox(BoundingBox box, int red, int green, int blue, int alpha) {
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(GL11.GL_LINE_STRIP, BufferLayouts.guiLayout);
		buffer.putPosition(box.minX, box.minY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.minY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.minY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.minY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.minY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		tessellator.draw();
		buffer.begin(GL11.GL_LINE_STRIP, BufferLayouts.guiLayout);
		buffer.putPosition(box.minX, box.maxY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.maxY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.maxY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.maxY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.maxY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		tessellator.draw();
		buffer.begin(GL11.GL_LINES, BufferLayouts.guiLayout);
		buffer.putPosition(box.minX, box.minY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.maxY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.minY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.maxY, box.minZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.minY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.maxX, box.maxY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.minY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		buffer.putPosition(box.minX, box.maxY, box.maxZ).putColor4i(red, green, blue, alpha).nextVertex();
		tessellator.draw();
	}

	/** Outlines the block that the viewer's crosshair is on: its selection box, a little larger, in translucent black. */
	public void drawSelectionBox(Entity2 viewer, PlacementEntry hit, float partialTicks) {
		if(hit == null || hit.mode != HitType.BLOCK) {
			return;
		}
		BlockPos pos = hit.getSettings();
		Block block = this.world.getBlockState(pos).getBlockType();
		if(block.getMaterial() == BlockBehavior.INERT || !this.world.getWorldBorder().contains(pos)) {
			return;
		}
		double x = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double) partialTicks;
		double y = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double) partialTicks;
		double z = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double) partialTicks;
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GL11.glLineWidth(2.0F);
		GlStateManager.disableTexture();
		GlStateManager.setDepthMask(false);
		block.setBlockBoundsForRay(this.world, pos);
		drawOutlinedBoundingBox(block.getBoundingBox(this.world, pos).inflate(0.002D, 0.002D, 0.002D).moved(-x, -y, -z), 0, 0, 0, 102);
		GlStateManager.setDepthMask(true);
		GlStateManager.enableTexture();
		GlStateManager.disableBlend();
	}

	private void markBlocksForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		if(this.viewFrustum != null) {
			this.viewFrustum.markDirty(minX, minY, minZ, maxX, maxY, maxZ);
		}
	}

	@Override
	public void onWindowOpen(BlockPos pos) {
		this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	@Override
	public void onWindowClose(BlockPos pos) {
		this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	@Override
	public void onBlockChange(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.markBlocksForUpdate(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);
	}

	/** The world's particles: spawned when near enough to the viewer, as many as the particles option lets through (all when forced). */
	@Override
	public void onExplosion(int type, boolean force, double x, double y, double z, double dx, double dy, double dz, int... extra) {
		Entity2 viewer = this.mc.getRenderViewEntity();
		if(viewer == null || this.mc.effectRenderer == null) {
			return;
		}
		double ox = viewer.posX - x;
		double oy = viewer.posY - y;
		double oz = viewer.posZ - z;
		double limit = force ? 65536.0D : 1024.0D;
		int setting = this.mc.gameSettings.particleSetting;
		if(setting == 1 && this.world.rand.nextInt(3) == 0) {
			setting = 2;
		}
		if(ox * ox + oy * oy + oz * oz <= limit && (force || setting < 2)) {
			this.mc.effectRenderer.spawnParticle(type, x, y, z, dx, dy, dz, extra);
		}
	}

	/** The world's block events near the player: sounds and particles of doors, dispensers, records, mobs, anvils, breaking blocks, spawners and bone meal. */
	@Override
	public void onEntityMove(Player player, int type, BlockPos pos, int data) {
		double x = (double) pos.getX() + 0.5D;
		double y = (double) pos.getY() + 0.5D;
		double z = (double) pos.getZ() + 0.5D;
		float pitch = this.world.rand.nextFloat() * 0.1F + 0.9F;
		switch(type) {
		case 1000:
			this.world.playSound(x, y, z, "layout.click", 1.0F, 1.0F, false);
			break;
		case 1001:
			this.world.playSound(x, y, z, "layout.click", 1.0F, 1.2F, false);
			break;
		case 1002:
			this.world.playSound(x, y, z, "layout.shoot", 1.0F, 1.2F, false);
			break;
		case 1003:
			this.world.playSound(x, y, z, "layout.dooropen", 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			break;
		case 1006:
			this.world.playSound(x, y, z, "layout.doorclose", 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			break;
		case 1004:
			this.world.playSound(x, y, z, "layout.fizz", 0.5F, 2.6F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.8F, false);
			break;
		case 1005:
			// a record goes into the jukebox (the data is its item id), or comes out (0)
			Item item = Item.getItemById(data);
			if(item instanceof RegisteredItem) {
				this.world.playRecord(pos, "registereditem." + ((RegisteredItem) item).name);
				this.mc.ingameHud.setRecordPlaying(new NamedTag(((RegisteredItem) item).getLangKey()), true);
			} else {
				this.world.playRecord(pos, null);
			}
			break;
		case 1007:
			// the ghast's warning and shot: heard as far as it shoots
			this.world.playSound(x, y, z, "layout.ghastcharge", 4.0F, pitch, false);
			break;
		case 1008:
			this.world.playSound(x, y, z, "layout.ghastfireball", 4.0F, pitch, false);
			break;
		case 1009:
			this.world.playSound(x, y, z, "layout.firecharge", 1.0F, pitch, false);
			break;
		case 1012:
			this.world.playSound(x, y, z, "layout.witherbreak", 1.0F, pitch, false);
			break;
		case 1014:
			this.world.playSound(x, y, z, "layout.withershoot", 1.0F, pitch, false);
			break;
		case 1015:
			this.world.playSound(x, y, z, "layout.battakeoff", 0.1F, pitch, false);
			break;
		case 1016:
			this.world.playSound(x, y, z, "layout.zombieinfect", 1.0F, pitch, false);
			break;
		case 1017:
			this.world.playSound(x, y, z, "layout.zombiecure", 1.0F, pitch, false);
			break;
		case 1020:
			this.world.playSound(x, y, z, "layout.anvilbreak", 1.0F, pitch, false);
			break;
		case 1021:
			this.world.playSound(x, y, z, "layout.anviluse", 1.0F, pitch, false);
			break;
		case 1022:
			this.world.playSound(x, y, z, "layout.anvilland", 0.3F, pitch, false);
			break;
		case 2000:
			int stepX = data % 3 - 1;
			int stepZ = data / 3 % 3 - 1;
			for(int i = 0; i < 10; ++i) {
				double speed = this.world.rand.nextDouble() * 0.2D + 0.01D;
				this.world.spawnParticle(ParticleType.SMOKE_NORMAL, x + (double) stepX * 0.6D, y, z + (double) stepZ * 0.6D, (double) stepX * speed + this.world.rand.nextGaussian() * 0.01D, -0.03D + this.world.rand.nextGaussian() * 0.01D, (double) stepZ * speed + this.world.rand.nextGaussian() * 0.01D);
			}
			break;
		case 2001:
			Block block = Block.getBlockById(data & 4095);
			if(block.getMaterial() != BlockBehavior.INERT) {
				this.world.playSound(x, y, z, block.soundType.getLabelWithSuffix(), (block.soundType.getScaleX() + 1.0F) / 2.0F, block.soundType.getScaleY() * 0.8F, false);
			}
			this.mc.effectRenderer.addBlockEffects(pos, block.getStateFromMeta(data >> 12 & 255));
			break;
		case 2002:
			// a splash potion breaks: glass crumbs, then a ring of spell particles in the potion's colour
			for(int i = 0; i < 8; ++i) {
				this.world.spawnParticle(ParticleType.ITEM_CRACK, x, (double) pos.getY(), z, this.world.rand.nextGaussian() * 0.15D, this.world.rand.nextDouble() * 0.2D, this.world.rand.nextGaussian() * 0.15D, Item.getId(Items.POTION), data);
			}
			int color = Items.POTION.getColorForMeta(data);
			ParticleType spell = ParticleType.SPELL;
			List<ItemStack3> effects = Items.POTION.getEffectsByMeta(data);
			for(int i = 0; effects != null && i < effects.size(); ++i) {
				if(Potion.byId[effects.get(i).getItemId()].isInstant()) {
					spell = ParticleType.SPELL_INSTANT;
				}
			}
			for(int i = 0; i < 100; ++i) {
				double speed = this.world.rand.nextDouble() * 4.0D;
				double angle = this.world.rand.nextDouble() * Math.PI * 2.0D;
				double mx = Math.cos(angle) * speed;
				double mz = Math.sin(angle) * speed;
				ParticleBase particle = this.mc.effectRenderer.spawnParticle(spell.getPacketId(), x + mx * 0.1D, (double) pos.getY() + 0.3D, z + mz * 0.1D, mx, 0.01D + this.world.rand.nextDouble() * 0.5D, mz);
				if(particle != null) {
					float shade = 0.75F + this.world.rand.nextFloat() * 0.25F;
					particle.setColor((float) (color >> 16 & 255) / 255.0F * shade, (float) (color >> 8 & 255) / 255.0F * shade, (float) (color & 255) / 255.0F * shade);
					particle.scaleMotion((float) speed);
				}
			}
			this.world.playSound(x, y, z, "layout.potionsmash", 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			break;
		case 2003:
			// an ender eye breaks: its crumbs, and portal particles drawn in from a ring of radius 5
			for(int i = 0; i < 8; ++i) {
				this.world.spawnParticle(ParticleType.ITEM_CRACK, x, (double) pos.getY(), z, this.world.rand.nextGaussian() * 0.15D, this.world.rand.nextDouble() * 0.2D, this.world.rand.nextGaussian() * 0.15D, Item.getId(Items.ENDER_EYE));
			}
			for(double angle = 0.0D; angle < Math.PI * 2.0D; angle += Math.PI / 20.0D) {
				double cos = Math.cos(angle);
				double sin = Math.sin(angle);
				this.world.spawnParticle(ParticleType.PORTAL, x + cos * 5.0D, (double) pos.getY() - 0.4D, z + sin * 5.0D, cos * -5.0D, 0.0D, sin * -5.0D);
				this.world.spawnParticle(ParticleType.PORTAL, x + cos * 5.0D, (double) pos.getY() - 0.4D, z + sin * 5.0D, cos * -7.0D, 0.0D, sin * -7.0D);
			}
			break;
		case 2004:
			for(int i = 0; i < 20; ++i) {
				double px = x - 0.5D + this.world.rand.nextDouble();
				double py = y - 0.5D + this.world.rand.nextDouble();
				double pz = z - 0.5D + this.world.rand.nextDouble();
				this.world.spawnParticle(ParticleType.SMOKE_NORMAL, px, py, pz, 0.0D, 0.0D, 0.0D);
				this.world.spawnParticle(ParticleType.FLAME, px, py, pz, 0.0D, 0.0D, 0.0D);
			}
			break;
		case 2005:
			int count = data == 0 ? 15 : data;
			for(int i = 0; i < count; ++i) {
				this.world.spawnParticle(ParticleType.VILLAGER_HAPPY, (double) pos.getX() + this.world.rand.nextDouble(), (double) pos.getY() + this.world.rand.nextDouble(), (double) pos.getZ() + this.world.rand.nextDouble(), this.world.rand.nextGaussian() * 0.02D, this.world.rand.nextGaussian() * 0.02D, this.world.rand.nextGaussian() * 0.02D);
			}
			break;
		default:
			break;
		}
	}

	/** The client world plays its sounds through the sound handler itself; nothing to draw for them. */
	@Override
	public void onSound(String sound, double x, double y, double z, float volume, float pitch) {
	}

	/** A sound for the others near a player: the client world plays its own. */
	@Override
	public void onEntitySpawn(Player player, String sound, double x, double y, double z, float volume, float pitch) {
	}

	/** Entities are drawn from the world's entity list; joining it needs nothing here. */
	@Override
	public void onItemPickup(Entity2 entity) {
	}

	/** Entities are drawn from the world's entity list; leaving it needs nothing here. */
	@Override
	public void onSlotUpdate(Entity2 entity) {
	}

	/** A jukebox starts (or stops) its record at the position. */
	@Override
	public void onTitle(String record, BlockPos pos) {
		FrameInfo playing = this.records.remove(pos);
		if(playing != null) {
			this.mc.getSoundHandler().stopSound(playing);
		}
		if(record != null) {
			FrameInfo sound = new FloatAnimation(new NamespacedId(record), 4.0F, 1.0F, (float) pos.getX(), (float) pos.getY(), (float) pos.getZ());
			this.records.put(pos, sound);
			this.mc.getSoundHandler().playSound(sound);
		}
	}

	/** A sound heard everywhere (a wither spawning, the dragon dying): played two blocks from the viewer towards its source. */
	@Override
	public void onEntityMoveCheck(int id, BlockPos pos, int data) {
		String sound = id == 1013 ? "layout.witherspawn" : id == 1018 ? "layout.dragondeath" : null;
		Entity2 viewer = this.mc.getRenderViewEntity();
		if(sound == null || viewer == null) {
			return;
		}
		double dx = (double) pos.getX() - viewer.posX;
		double dy = (double) pos.getY() - viewer.posY;
		double dz = (double) pos.getZ() - viewer.posZ;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double x = viewer.posX;
		double y = viewer.posY;
		double z = viewer.posZ;
		if(length > 0.0D) {
			x += dx / length * 2.0D;
			y += dy / length * 2.0D;
			z += dz / length * 2.0D;
		}
		this.world.playSound(x, y, z, sound, 1.0F, 1.0F, false);
	}

	/** The breaking progress of a block by a breaker: a stage from 0 to 9, any other value ends the breaking. */
	@Override
	public void onSlotSet(int id, BlockPos pos, int progress) {
		ClampedEntry damaged = this.damagedBlocks.get(id);
		if(progress < 0 || progress >= 10) {
			this.damagedBlocks.remove(id);
			return;
		}
		if(damaged == null || !damaged.getPosition().equals(pos)) {
			damaged = new ClampedEntry(id, pos);
			this.damagedBlocks.put(id, damaged);
		}
		damaged.setLevel(progress);
	}
}
