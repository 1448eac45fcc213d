/*
 * Caches geometry in one GL display list and redraws it shifted by the view entity's movement
 * since the build. Each frame, callers pass state to update and ask isVisible whether the list is
 * stale. If it is, they draw between beginList and endList, then call render. endList records the
 * tick and position that both checks compare against.
 */
package net;

import org.lwjgl.opengl.GL11;

public class ViewBobRenderer
{
	private Minecraft game;
	private boolean compiled = false;
	private boolean visible = false;
	int updateTick;
	float partialTicks;
	private int listId = -1;
	private int compiledTick = 0;
	private double lastX = 0.0;
	private double lastY = 0.0;
	private double lastZ = 0.0;

	public ViewBobRenderer(Minecraft game)
	{
		this.game = game;
		this.listId = GlListUtil.createLists(1);
	}

	/**
	 * partialTicks is always stored; in mode 0, a change in visibility also clears compiled, which
	 * forces a rebuild.
	 */
	public void update(boolean visible, int updateTick, float partialTicks)
	{
		if (CachedMethod.getMode() == 0)
		{
			if (this.visible != visible)
			{
				this.compiled = false;
			}
			
			this.visible = visible;
			this.updateTick = updateTick;
		}

		this.partialTicks = partialTicks;
	}

	/**
	 * On the nonzero-level path, returns true when the list was never compiled, is at least 20
	 * ticks old, or the eye has crossed the height 128 + cloudHeight * 128.
	 */
	public boolean isVisible()
	{
		int level = CachedMethod.getModeCode();
		int tick;

		if (level != 0)
		{
			if (!this.compiled)
			{
				return true;
			}

			tick = this.updateTick;
		}
		else
		{
			tick = this.compiled ? 1 : 0;
		}

		if (tick >= this.compiledTick + 20)
		{
			return true;
		}

		Entity2 viewEntity = this.game.getRenderViewEntity();
		// With cloudHeight 1.0 the threshold is 256. A list built at lastY 250 with eye height
		// 1.62 counts as below (251.62), so an eye now at 257 makes it stale.
		boolean wasBelow = this.lastY + viewEntity.getEyeHeight() < 128.0D + this.game.gameSettings.cloudHeight * 128.0F;
		double eyeY = viewEntity.prevPosY + viewEntity.getEyeHeight();
		double threshold = 128.0D + this.game.gameSettings.cloudHeight * 128.0F;

		if (level == 0)
		{
			return eyeY != threshold;
		}

		// Stale once the view has crossed the threshold height since the list was built
		return (eyeY < threshold) != wasBelow;
	}

	public void beginList()
	{
		GL11.glNewList(this.listId, 4864);
	}

	/**
	 * The tick and position stored here are what render and isVisible measure from.
	 */
	public void endList()
	{
		GL11.glEndList();
		this.compiledTick = this.updateTick;
		this.lastX = this.game.getRenderViewEntity().prevPosX;
		this.lastY = this.game.getRenderViewEntity().prevPosY;
		this.lastZ = this.game.getRenderViewEntity().prevPosZ;
		this.compiled = true;
		GlStateManager.resetColor();
	}

	public void render()
	{
		int level = CachedMethod.getModeCode();
		Entity2 viewEntity = this.game.getRenderViewEntity();
		double x = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * this.partialTicks;
		double y = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * this.partialTicks;
		double z = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * this.partialTicks;
		double ticks = this.updateTick - this.compiledTick + this.partialTicks;
		// X drifts 0.03 per tick since compile; for example, 10 ticks plus partialTicks 0.5 gives
		// 0.315.
		float offsetX = (float)(x - this.lastX + ticks * 0.03D);
		float offsetY = (float)(y - this.lastY);
		float offsetZ = (float)(z - this.lastZ);
		GlStateManager.pushMatrix();

		if (level != 0 && this.visible)
		{
			GlStateManager.translate(-offsetX / 12.0F, -offsetY, -offsetZ / 12.0F);
		}
		else
		{
			GlStateManager.translate(-offsetX, -offsetY, -offsetZ);
		}

		GlStateManager.callList(this.listId);
		GlStateManager.popMatrix();
		GlStateManager.resetColor();
	}

	public void reset()
	{
		this.compiled = false;
	}
}
