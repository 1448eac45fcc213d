package net;

/**
 * Draws an extra pass over a creeper using a scrolling texture, additive blending and no lighting.
 * A second model is posed like the renderer's main one, and the GL state the pass changed is
 * restored afterwards. isDone always returns false. The texture id is built once, at class load.
 */
public class ShadowLayer implements EntityUpdater2<Creeper> 
{
	private static final NamespacedId shadowTexture;
	
	private final ScaledRenderer2 renderer;
	private final CreeperModel shadowModel = new CreeperModel(2.0F);
	
	public ShadowLayer(ScaledRenderer2 renderer)
	{
		this.renderer = renderer;
	}

	@Override
	public void onEntityUpdate(Creeper toolContainer, float blurColour, float otherColour, float numStrokes, float angleMin, float angleMax, float angleDiff, float perpendicularDistance) 
	{
		Entity2[] teArr = AbstractLayerRenderer.getCurrentItems();

		boolean powered = toolContainer.isPowered();
		// When getCurrentItems() is null, an unpowered creeper draws nothing and a powered one
		// uses a depth mask of !isInvisible(); otherwise powered sets both the depth mask and the
		// value restored at the end.
		if (teArr == null)
		{
			if (!powered)
			{
				return;
			}
		}
		boolean invisible = teArr == null ? toolContainer.isInvisible() : powered;
		boolean depthMask = teArr == null ? !invisible : invisible;
		
		GlStateManager.setDepthMask(depthMask);
		this.renderer.bindTexture(shadowTexture);
		
		GlStateManager.setMatrixMode(5890/*GL11.GL_TEXTURE*/);
		GlStateManager.loadIdentity();
		// Scrolls the texture by 0.01 per tick on both axes, e.g. at 150 ticks the offset is 1.5
		// in u and in v.
		float ticks = toolContainer.ticksExisted + numStrokes;
		float speedX = 0.01F;
		float speedY = 0.01F;
		GlStateManager.translate(speedX * ticks, speedY * ticks, 0);
		
		GlStateManager.setMatrixMode(5888/*GL11.GL_MODELVIEW*/);
		GlStateManager.enableBlend();

		float brightness = 0.5F;
		GlStateManager.setColor(brightness, brightness, brightness, 1);
		GlStateManager.disableLighting();
		// ONE, ONE adds this pass's colour to what is already drawn, and the 0.5 colour halves its
		// strength.
		GlStateManager.setBlendFunc(1/*GL11.GL_ONE*/, 1/*GL11.GL_ONE*/);
		
		this.shadowModel.setModelAttributes(this.renderer.getModel());
		this.shadowModel.render(toolContainer, blurColour, otherColour, angleMin, angleMax, angleDiff, perpendicularDistance);
		// Resets the texture matrix so that later draws are not scrolled.
		GlStateManager.setMatrixMode(5890/*GL11.GL_TEXTURE*/);
		GlStateManager.loadIdentity();
		GlStateManager.setMatrixMode(5888/*GL11.GL_MODELVIEW*/);
		GlStateManager.enableLighting();
		GlStateManager.disableBlend();
		GlStateManager.setDepthMask(invisible);
	}

	@Override
	public boolean isDone() 
	{
		return false;
	}

	static
	{
		// XOR-decoded at class load
		char[] chars = "".toCharArray();
		
		for (int index = 0; index < chars.length; index++) 
		{
			int key;
			
			switch (index % 7)
			{
				case 0:
				{
					key = 60;
					break;
				}
				case 1:
				{
					key = 72;
					break;
				}
				case 2:
				{
					key = 23;
					break;
				}
				case 3:
				{
					key = 26;
					break;
				}
				case 4:
				{
					key = 72;
					break;
				}
				case 5:
				{
					key = 125;
					break;
				}
				default:
				{
					key = 5;
					break;
				}
			}
			
			chars[index] = (char)(chars[index] ^ (62 ^ key));
		}
		
		shadowTexture = new NamespacedId((new String(chars)).intern());
	}
}
