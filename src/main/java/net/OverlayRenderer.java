package net;

public class OverlayRenderer implements EntityUpdater2
{
	private static final String resourceKey;
	private static final NamespacedId overlayTexture;
	private final SegmentedEntityRenderer renderCallback;
	
	public OverlayRenderer(final SegmentedEntityRenderer renderCallback) {
		this.renderCallback = renderCallback;
	}
	
	public void renderOverlay(final SegmentedEntity entity2, float netHeadYaw, float ageInTicks, float partialTicks, final float n, final float n2, final float n3, final float n4) {
		AbstractLayerRenderer.getCurrentItems();
		this.renderCallback.bindTexture(OverlayRenderer.overlayTexture);
		GlStateManager.enableBlend();
		GlStateManager.disableAlphaTest();
		GlStateManager.setBlendFunc(1, 1);
		GlStateManager.disableLighting();
		GlStateManager.setDepthFunc(514);
		// full brightness lightmap coordinates
		final int i = 61680;
		final int n7 = i % 65536;
		final int n8 = i / 65536;
		BlendState.setLightmapTextureCoords(BlendState.textureUnit1, n7 / 1.0f, n8 / 1.0f);
		GlStateManager.enableLighting();
		GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		if (Platform.isShaders()) {
			RenderOptions.applyOptions();
		}
		this.renderCallback.getModel().render(entity2, netHeadYaw, ageInTicks, n, n2, n3, n4);
		this.renderCallback.setLightmap(entity2, partialTicks);
		GlStateManager.disableBlend();
		GlStateManager.enableAlphaTest();
		GlStateManager.setDepthFunc(515);
	}
	
	@Override
	public boolean isDone()
	{
		return false;
	}
	
	@Override
	public void onEntityUpdate(final Entity3 entity2, final float netHeadYaw, final float ageInTicks, final float partialTicks, final float n, final float n2, final float n3, final float n4)
	{
		renderOverlay((SegmentedEntity)entity2, netHeadYaw, ageInTicks, partialTicks, n, n2, n3, n4);
	}

	static {
		// Decodes the resource strings
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = '\u000b';
		int key = 4;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int n = 0; n < chars.length; n++) {
				int mask;
				switch (n % 7) {
					case 0:
						mask = 87;
						break;
					case 1:
						mask = 101;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 49;
						break;
					case 4:
						mask = 21;
						break;
					case 5:
						mask = 126;
						break;
					default:
						mask = 78;
						break;
				}
				chars[n] = (char)(chars[n] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			break;
		}
		resourceKey = decoded[0];
		overlayTexture = new NamespacedId(decoded[1]);
	}
}
