package net;

import org.lwjgl.opengl.GL11;

/** Base of the entity renderers: binds the entity's texture, draws its name label, shadow and fire. */
public abstract class EntityRenderer2<T extends Entity2> implements EntityRenderDispatcherHelper {
	private static final NamespacedId SHADOW_TEXTURE = new NamespacedId("textures/misc/shadow_texture.png");
	private static final NamespacedId FIRE_TEXTURE = new NamespacedId("textures/blocks/fire_texture.png");
	private static Entity2[] entities = new Entity2[0];
	private static Entity2[] tokens = new Entity2[0];
	protected final EntityRenderDispatcher renderManager;
	protected float shadowSize;
	protected float shadowOpaque = 1.0F;
	protected boolean renderOutlines = false;

	protected EntityRenderer2(EntityRenderDispatcher renderManager) {
		this.renderManager = renderManager;
	}

	public static Entity2[] getEntities() {
		return entities;
	}

	public static Entity2[] getCachedEntities() {
		return entities;
	}

	public static Entity2[] flags() {
		return entities;
	}

	public static void setEntities(Entity2[] value) {
		entities = value;
	}

	public static Entity2[] guardTokens() {
		return tokens;
	}

	@Override
	public void setRenderOutlines(boolean renderOutlines) {
		this.renderOutlines = renderOutlines;
	}

	/** Whether the entity is near enough and inside the view. */
	public boolean shouldRender(T entity, CollisionChecker camera, double camX, double camY, double camZ) {
		BoundingBox box = entity.getEntityBoundingBox();
		double size = (box.maxX - box.minX + box.maxY - box.minY + box.maxZ - box.minZ) / 3.0D;
		double range = Math.max(size, 1.0D) * 64.0D;
		double dx = entity.posX - camX;
		double dy = entity.posY - camY;
		double dz = entity.posZ - camZ;
		if(dx * dx + dy * dy + dz * dz >= range * range) {
			return false;
		}
		return camera == null || camera.collides(box);
	}

	public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		if(!this.renderOutlines) {
			this.renderName(entity, x, y, z);
		}
	}

	protected abstract NamespacedId getEntityTexture(T entity);

	protected boolean bindEntityTexture(T entity) {
		NamespacedId texture = this.getEntityTexture(entity);
		if(texture == null) {
			return false;
		}
		this.bindTexture(texture);
		return true;
	}

	public void bindTexture(NamespacedId location) {
		this.renderManager.renderEngine.bindTexture(location);
	}

	/** Moves the matrix for an item held by the entity; renderers with a held-item layer override it. */
	public void applyTransform() {
	}

	public FontRenderer2 getFontRenderer() {
		return this.renderManager.getWorld();
	}

	public EntityRenderDispatcher getRenderManager() {
		return this.renderManager;
	}

	protected boolean canRenderName(T entity) {
		return entity.hasCustomName() && entity.getAlwaysRenderNameTagForRender();
	}

	public void renderName(T entity, double x, double y, double z) {
		if(this.canRenderName(entity)) {
			this.renderLivingLabel(entity, entity.getDisplayName().getFormattedText(), x, y, z, 64);
		}
	}

	/** The label of a living entity, seen from the given squared distance. */
	protected void renderLivingLabel(T entity, double x, double y, double z, String text, float scale, double distanceSq) {
		this.renderLivingLabel(entity, text, x, y, z, 64);
	}

	/** Draws text facing the camera above the entity, if it is within maxDistance of the view. */
	protected void renderLivingLabel(T entity, String text, double x, double y, double z, int maxDistance) {
		Entity2 viewer = this.renderManager.entity;
		if(viewer == null || entity.getDistanceSqToEntity(viewer) > (double) (maxDistance * maxDistance)) {
			return;
		}
		FontRenderer2 font = this.getFontRenderer();
		float scale = 0.016666668F * 1.6F;
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x + 0.0F, (float) y + entity.height + 0.5F, (float) z);
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
		GlStateManager.scale(-scale, -scale, scale);
		GlStateManager.disableLighting();
		GlStateManager.setDepthMask(false);
		GlStateManager.disableDepthTest();
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		int halfWidth = font.getStringWidth(text) / 2;
		GlStateManager.disableTexture();
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.guiLayout);
		buffer.putPosition(-halfWidth - 1, -1.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
		buffer.putPosition(-halfWidth - 1, 8.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
		buffer.putPosition(halfWidth + 1, 8.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
		buffer.putPosition(halfWidth + 1, -1.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
		tessellator.draw();
		GlStateManager.enableTexture();
		// first faintly through walls, then in full where the label is not hidden
		font.drawString(text, (float) (-halfWidth), 0.0F, 553648127);
		GlStateManager.enableDepthTest();
		GlStateManager.setDepthMask(true);
		font.drawString(text, (float) (-halfWidth), 0.0F, -1);
		GlStateManager.enableLighting();
		GlStateManager.disableBlend();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
	}

	/** Draws a white box, shifted by x, y, z, for entities that have no model. */
	public static void renderEntityAt(BoundingBox box, double x, double y, double z) {
		GlStateManager.disableTexture();
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		buffer.setOffset(x, y, z);
		buffer.begin(7, BufferLayouts.cloudLayout);
		double[][] faces = {
			{box.minX, box.maxY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.minY, box.minZ, box.minX, box.minY, box.minZ, 0, 0, -1},
			{box.minX, box.minY, box.maxZ, box.maxX, box.minY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.minX, box.maxY, box.maxZ, 0, 0, 1},
			{box.minX, box.minY, box.minZ, box.maxX, box.minY, box.minZ, box.maxX, box.minY, box.maxZ, box.minX, box.minY, box.maxZ, 0, -1, 0},
			{box.minX, box.maxY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.maxY, box.minZ, box.minX, box.maxY, box.minZ, 0, 1, 0},
			{box.minX, box.minY, box.maxZ, box.minX, box.maxY, box.maxZ, box.minX, box.maxY, box.minZ, box.minX, box.minY, box.minZ, -1, 0, 0},
			{box.maxX, box.minY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.minY, box.maxZ, 1, 0, 0}
		};
		for(double[] face : faces) {
			for(int corner = 0; corner < 4; ++corner) {
				buffer.putPosition(face[corner * 3], face[corner * 3 + 1], face[corner * 3 + 2]).putFloatPosition((float) face[12], (float) face[13], (float) face[14]).nextVertex();
			}
		}
		tessellator.draw();
		buffer.setOffset(0.0D, 0.0D, 0.0D);
		GlStateManager.enableTexture();
	}

	/** Draws the round shadow under the entity and, when it burns, the flames around it. */
	public void doRenderShadowAndFire(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		if(this.renderManager.options != null && this.renderManager.options.entityShadows && this.shadowSize > 0.0F && !entity.isInvisible()) {
			double distanceSq = (entity.posX - this.renderManager.posX) * (entity.posX - this.renderManager.posX) + (entity.posY - this.renderManager.posY) * (entity.posY - this.renderManager.posY) + (entity.posZ - this.renderManager.posZ) * (entity.posZ - this.renderManager.posZ);
			float opacity = (float) ((1.0D - distanceSq / 256.0D) * (double) this.shadowOpaque);
			if(opacity > 0.0F) {
				this.renderShadow(entity, x, y, z, opacity);
			}
		}
		if(entity.isBurning()) {
			this.renderFire(entity, x, y, z);
		}
	}

	private void renderShadow(Entity2 entity, double x, double y, double z, float opacity) {
		GlStateManager.enableBlend();
		GlStateManager.setBlendFunc(770, 771);
		this.renderManager.renderEngine.bindTexture(SHADOW_TEXTURE);
		GlStateManager.setDepthMask(false);
		float size = this.shadowSize;
		double feet = y + 0.015625D;
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.waterLayout);
		buffer.putPosition(x - size, feet, z - size).put2d(0.0D, 0.0D).putColor4f(1.0F, 1.0F, 1.0F, opacity).nextVertex();
		buffer.putPosition(x - size, feet, z + size).put2d(0.0D, 1.0D).putColor4f(1.0F, 1.0F, 1.0F, opacity).nextVertex();
		buffer.putPosition(x + size, feet, z + size).put2d(1.0D, 1.0D).putColor4f(1.0F, 1.0F, 1.0F, opacity).nextVertex();
		buffer.putPosition(x + size, feet, z - size).put2d(1.0D, 0.0D).putColor4f(1.0F, 1.0F, 1.0F, opacity).nextVertex();
		tessellator.draw();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.setDepthMask(true);
	}

	private void renderFire(Entity2 entity, double x, double y, double z) {
		GlStateManager.disableLighting();
		this.renderManager.renderEngine.bindTexture(FIRE_TEXTURE);
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		float scale = entity.width * 1.4F;
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		float height = entity.height / scale;
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.shadowLayout);
		// stacked flame sheets, each a little further back and smaller
		float bottom = 0.0F;
		float depth = 0.0F;
		float halfWidth = 0.5F;
		for(int layer = 0; bottom < height; ++layer) {
			float u0 = layer % 2 == 0 ? 0.0F : 1.0F;
			float u1 = 1.0F - u0;
			buffer.putPosition(halfWidth, bottom, depth).put2d(u1, 1.0D).nextVertex();
			buffer.putPosition(-halfWidth, bottom, depth).put2d(u0, 1.0D).nextVertex();
			buffer.putPosition(-halfWidth, bottom + 1.0F, depth).put2d(u0, 0.0D).nextVertex();
			buffer.putPosition(halfWidth, bottom + 1.0F, depth).put2d(u1, 0.0D).nextVertex();
			bottom += 0.45F;
			halfWidth *= 0.9F;
			depth += 0.03F;
			if(layer > 16) {
				break;
			}
		}
		tessellator.draw();
		GlStateManager.popMatrix();
		GlStateManager.enableLighting();
	}
}
