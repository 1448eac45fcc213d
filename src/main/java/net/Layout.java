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
import java.util.Set;

import org.lwjgl.opengl.GL11;

/**
 * The world renderer: keeps the chunk sections around the viewer (ChunkStorage) and has the dispatcher rebuild the
 * changed ones, draws each block layer of the visible sections, the entities and block entities, and the sky; as the
 * world's listener it marks changed blocks, spawns the world's particles and plays its block events.
 */
public class Layout implements Configurable, GameEventListener {
	private static final NamespacedId SUN_TEXTURE = new NamespacedId("textures/environment/sun_texture.png");
	private static final NamespacedId MOON_TEXTURE = new NamespacedId("textures/environment/moon_texture.png");
	private final Minecraft mc;
	private final EntityRenderDispatcher renderManager;
	private final RenderScene renderContainer = new VertexArrayRenderer();
	private final ObjectFactory chunkFactory = new HudElementFactory();
	private final List<ElementRenderer> renderInfos = Lists.newArrayList();
	private final Set<ElementRenderer> chunksToUpdate = Sets.newLinkedHashSet();
	private final Map<ElementRenderer, BlockPos> queuedPositions = Maps.newHashMap();
	private final Set<TileEntityBase> globalTileEntities = Sets.newHashSet();
	private final Map<BlockPos, FrameInfo> records = Maps.newHashMap();
	private WorldServer world;
	private ChunkStorage viewFrustum;
	private RenderContext renderDispatcher;
	private int renderDistance = -1;
	private int cloudTickCounter;
	/** The entity being drawn now, while the entities are drawn (the random mob textures read it). */
	public Entity2 renderedEntity;
	private int countEntitiesRendered;
	private int countEntitiesTotal;
	private int countTileEntitiesRendered;

	public Layout(Minecraft mc) {
		this.mc = mc;
		this.renderManager = mc.getRenderManager();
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

	/** Draws one block layer of the sections in view (the translucent one from far to near); returns how many. */
	public int renderBlockLayer(BlockRenderLayer layer, Entity2 viewer) {
		RenderHelper.disableStandardItemLighting();
		List<ElementRenderer> sections = Lists.newArrayList(this.renderInfos);
		if(layer == BlockRenderLayer.TRANSLUCENT) {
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
			EntityRenderer.instance.renderTileEntity(tileEntity, partialTicks, -1);
			++this.countTileEntitiesRendered;
		}
		this.mc.gameRenderer.disableLightmap();
	}

	/** Draws the sky's colour overhead and the sun and moon at the time of day. */
	public void renderSky(float partialTicks) {
		if(!this.world.dimension.hasVisibleSky()) {
			return;
		}
		Entity2 viewer = this.mc.getRenderViewEntity();
		BlockPos pos = new BlockPos(viewer.posX, viewer.posY, viewer.posZ);
		Biome biome = this.world.getBiome(pos);
		int color = biome.getColorForTemperature(MathHelper.clamp(biome.getTemperatureAt(pos), -1.0F, 1.0F));
		float angle = this.world.getCelestialAngle(partialTicks);
		float daylight = MathHelper.clamp(MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
		float red = (float) (color >> 16 & 255) / 255.0F * daylight;
		float green = (float) (color >> 8 & 255) / 255.0F * daylight;
		float blue = (float) (color & 255) / 255.0F * daylight;
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		GlStateManager.disableTexture();
		GlStateManager.setColor(red, green, blue);
		GlStateManager.setDepthMask(false);
		GlStateManager.enableFog();
		buffer.begin(7, BufferLayouts.skyLayout);
		float size = 384.0F;
		buffer.putPosition(-size, 16.0D, -size).nextVertex();
		buffer.putPosition(-size, 16.0D, size).nextVertex();
		buffer.putPosition(size, 16.0D, size).nextVertex();
		buffer.putPosition(size, 16.0D, -size).nextVertex();
		tessellator.draw();
		GlStateManager.disableFog();
		GlStateManager.disableAlphaTest();
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 1, 1, 0);
		GlStateManager.enableTexture();
		float brightness = 1.0F - this.world.getRainStrength(partialTicks);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, brightness);
		GlStateManager.pushMatrix();
		GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(angle * 360.0F, 1.0F, 0.0F, 0.0F);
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
		GlStateManager.popMatrix();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.enableAlphaTest();
		GlStateManager.enableFog();
		GlStateManager.setDepthMask(true);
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

	/** The world's particles: spawned when near enough to the viewer (or forced). */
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
		if(ox * ox + oy * oy + oz * oz <= limit) {
			this.mc.effectRenderer.spawnParticle(type, x, y, z, dx, dy, dz, extra);
		}
	}

	/** The world's block events near the player: sounds and particles of doors, dispensers, breaking blocks, spawners and bone meal. */
	@Override
	public void onEntityMove(Player player, int type, BlockPos pos, int data) {
		double x = (double) pos.getX() + 0.5D;
		double y = (double) pos.getY() + 0.5D;
		double z = (double) pos.getZ() + 0.5D;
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
			this.world.playSound(x, y, z, this.world.rand.nextBoolean() ? "layout.dooropen" : "layout.doorclose", 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
			break;
		case 1004:
			this.world.playSound(x, y, z, "layout.fizz", 0.5F, 2.6F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.8F, false);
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
				this.world.playSound(x, y, z, block.soundType.getLabel(), (block.soundType.getScaleX() + 1.0F) / 2.0F, block.soundType.getScaleY() * 0.8F, false);
			}
			this.mc.effectRenderer.addBlockEffects(pos, block.getStateFromMeta(data >> 12 & 255));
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

	/** The breaking progress of a block: the cracks are drawn by the block's own particles, nothing more here. */
	@Override
	public void onSlotSet(int id, BlockPos pos, int progress) {
	}
}
