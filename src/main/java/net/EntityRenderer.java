package net;

import com.google.common.collect.Maps;

import java.util.Map;

/** Draws the tile entities that have a renderer of their own: finds the renderer by class and draws at the view-relative position. */
public class EntityRenderer {
	public static EntityRenderer instance = new EntityRenderer();
	private final Map<Class<? extends TileEntityBase>, BaseRenderer<? extends TileEntityBase>> renderers = Maps.newHashMap();
	private FontRenderer2 fontRenderer;
	public TextureManager renderEngine;
	public World world;
	public Entity2 entity;
	public double entityX;
	public double entityY;
	public double entityZ;
	public double viewX;
	public double viewY;
	public double viewZ;

	private EntityRenderer() {
		this.renderers.put(TileEntitySkull.class, new SkullRenderer());
		this.renderers.put(EmptyNode.class, new LightRayRenderer());
		this.renderers.put(SlotContainer.class, new PlayerTagRenderer());
		this.renderers.put(BannerLayer.class, new EnderDragonRenderer());
		this.renderers.put(Creature.class, new ChestRenderer());
		this.renderers.put(TileEntityEnderChest.class, new EnderChestRenderer());
		for(BaseRenderer<? extends TileEntityBase> renderer : this.renderers.values()) {
			renderer.setRendererDispatcher(this);
		}
	}

	/** The renderer for the tile entity's class or its nearest registered superclass. */
	@SuppressWarnings("unchecked")
	public <T extends TileEntityBase> BaseRenderer<T> getRenderer(TileEntityBase tileEntity) {
		if(tileEntity == null) {
			return null;
		}
		Class<? extends TileEntityBase> type = tileEntity.getClass();
		BaseRenderer<? extends TileEntityBase> renderer = this.renderers.get(type);
		if(renderer == null && type != TileEntityBase.class) {
			Class<?> parent = type.getSuperclass();
			while(renderer == null && parent != null && TileEntityBase.class.isAssignableFrom(parent)) {
				renderer = this.renderers.get(parent);
				parent = parent.getSuperclass();
			}
			if(renderer != null) {
				this.renderers.put(type, renderer);
			}
		}
		return (BaseRenderer<T>) renderer;
	}

	/** Takes the world, textures, font and viewing entity of this frame, and the view position between ticks. */
	public void cacheActiveRenderInfo(World world, TextureManager textureManager, FontRenderer2 fontRenderer, Entity2 entity, float partialTicks) {
		if(this.world != world) {
			this.world = world;
		}
		this.renderEngine = textureManager;
		this.entity = entity;
		this.fontRenderer = fontRenderer;
		this.entityX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
		this.entityY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
		this.entityZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
	}

	public void setViewPosition(double x, double y, double z) {
		this.viewX = x;
		this.viewY = y;
		this.viewZ = z;
	}

	/** Draws the tile entity if it is near enough, lit by the light at its position. */
	public void renderTileEntity(TileEntityBase tileEntity, float partialTicks, int destroyStage) {
		if(tileEntity.distanceSqTo(this.entityX, this.entityY, this.entityZ) < tileEntity.getMaxRenderDistanceSq()) {
			int light = this.world.getCombinedLight(tileEntity.getPos(), 0);
			BlendState.setLightmapTextureCoords(BlendState.textureUnit1, (float) (light % 65536), (float) (light / 65536));
			GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			BlockPos pos = tileEntity.getPos();
			this.render(tileEntity, (double) pos.getX() - this.viewX, (double) pos.getY() - this.viewY, (double) pos.getZ() - this.viewZ, partialTicks, destroyStage);
		}
	}

	public void render(TileEntityBase tileEntity, double x, double y, double z, float partialTicks) {
		this.render(tileEntity, x, y, z, partialTicks, -1);
	}

	public void render(TileEntityBase tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
		BaseRenderer<TileEntityBase> renderer = this.getRenderer(tileEntity);
		if(renderer != null) {
			renderer.render(tileEntity, x, y, z, partialTicks, destroyStage);
		}
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public FontRenderer2 getFontRenderer() {
		return this.fontRenderer;
	}
}
