package net;

import com.mojang.authlib.GameProfile;

/**
 * An entry for one player profile. Construction resolves the skin texture from the name and starts
 * fetching it, apply draws regions of that skin, accept sends the profile's UUID through the
 * client's network handler, and getResult labels the entry with the player name. It always reports
 * ready.
 */
public class GameProfileEntry implements Handler 
{
	private final GameProfile profile;
	private final NamespacedId skinLocation;

	public GameProfileEntry(GameProfile profile)
	{
		this.profile = profile;
		this.skinLocation = AbstractClientPlayer.getTextureLocation(this.profile.getName());
		AbstractClientPlayer.fetchTexture(this.skinLocation, this.profile.getName());
	}

	@Override
	public void accept(StateHistory scoreboard) 
	{
		Minecraft.getInstance().getNetHandler().sendPacket(new UuidMessage(this.profile.getId()));
	}

	@Override
	public ChatComponent getResult() 
	{
		return new NamedTag(this.profile.getName());
	}

	@Override
	public void apply(float topYOffset, int rightX) 
	{
		Minecraft.getInstance().getTextureManager().bindTexture(this.skinLocation);
		int[] darkColours = StateHistory.getGuardTable();
		// rightX is used as alpha on a 0 to 255 scale, so 255 gives full opacity and 128 gives
		// about 0.5.
		GlStateManager.setColor(1, 1, 1, rightX / 255F);
		DrawUtil.drawTexturedRectRegion(2, 2, 8, 8, 8, 8, 12, 12, 64, 64);
		DrawUtil.drawTexturedRectRegion(2, 2, 40, 8, 8, 8, 12, 12, 64, 64);
		if (darkColours == null)
		{
			Entity2.setLabels(new String[4]);
		}
	}

	@Override
	public boolean isReady() 
	{
		return true;
	}
}
