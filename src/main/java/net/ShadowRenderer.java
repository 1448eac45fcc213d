package net;

public class ShadowRenderer extends EntityRenderer2 {
	private static final NamespacedId texture;
	private static final String textureName;

	// decodes the packed strings; each part after the first is prefixed by its length
	static {
		String[] strings = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u000b';
		int off = -1;
		while (true) {
			off++;
			char[] buf = packed.substring(off, off + partLength).toCharArray();
			int key = 16;
			for (int i = 0; i < buf.length; ++i) {
				buf[i] ^= key ^ ("" + (char) 16 + (char) 112 + (char) 98 + (char) 110 + (char) 52 + (char) 69 + (char) 79).charAt(i % 7);
			}
			strings[count++] = new String(buf).intern();
			if ((off += partLength) < packedLength) {
				partLength = packed.charAt(off);
				continue;
			}
			break;
		}
		textureName = strings[0];
		texture = new NamespacedId(strings[1]);
	}

	public ShadowRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
		this.shadowSize = 0.15F;
		this.shadowOpaque = 0.75F;
	}
    
    public void renderShadow(XpOrb xpOrb, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)x, (float)y, (float)z);
		this.bindEntityTexture(xpOrb);
		int iconIndex = xpOrb.getIconIndex();
		float u0 = (float)(iconIndex % 4 * 16 + 0) / 64.0F;
		float u1 = (float)(iconIndex % 4 * 16 + 16) / 64.0F;
		float v0 = (float)(iconIndex / 4 * 16 + 0) / 64.0F;
		float v1 = (float)(iconIndex / 4 * 16 + 16) / 64.0F;
		float size = 1.0F;
		float halfWidth = 0.5F;
		float halfHeight = 0.25F;

		Entity2[] entities = EntityRenderer2.getEntities();
		int light = xpOrb.getBrightnessForRender(partialTicks);
		int lightX = light % 65536;
		int lightY = light / 65536;
		BlendState.setLightmapTextureCoords(BlendState.textureUnit1, (float)lightX, (float)lightY);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		float colorScale = 255.0F;
		float angle = ((float)xpOrb.tickCount + partialTicks) / 2.0F;
		int cr = (int)((MathHelper.sin(angle + 0.0F) + 1.0F) * 0.5F * colorScale);
		int cg = 255;
		int cb = (int)((MathHelper.sin(angle + 4.1887903F) + 1.0F) * 0.1F * colorScale);
		GlStateManager.rotate(180.0F - this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
		float scale = 0.3F;
		GlStateManager.scale(scale, scale, scale);
		Tessellator tessellator = Tessellator.getShared();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.debugLayout);
		if (Platform.isCustomColors()) {
			int rgb = BiomeColorizer.getAngleIndex(angle);
			if (rgb >= 0) {
				cr = rgb >> 16 & 255;
				cg = rgb >> 8 & 255;
				cb = rgb >> 0 & 255;
			}
		}
		buffer.putPosition((double)(0.0F - halfWidth), (double)(0.0F - halfHeight), 0.0D).put2d(u0, v1).putColor4i(cr, cg, cb, 128).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition((double)(size - halfWidth), (double)(0.0F - halfHeight), 0.0D).put2d(u1, v1).putColor4i(cr, cg, cb, 128).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition((double)(size - halfWidth), (double)(1.0F - halfHeight), 0.0D).put2d(u1, v0).putColor4i(cr, cg, cb, 128).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition((double)(0.0F - halfWidth), (double)(1.0F - halfHeight), 0.0D).put2d(u0, v0).putColor4i(cr, cg, cb, 128).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		tessellator.flush();
		GlStateManager.disableBlend();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.doRender((Entity2)xpOrb, x, y, z, entityYaw, partialTicks);
    }

    protected NamespacedId getTexture(XpOrb xpOrb) {
		return texture;
	}

	@Override
	protected NamespacedId getEntityTexture(Entity2 entity) {
		return getTexture((XpOrb) entity);
	}

	@Override
	public void doRender(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.renderShadow((XpOrb) entity, x, y, z, entityYaw, partialTicks);
	}
}
