/*
 * Builds a menu entry for a team from the players the network handler knows. The constructor keeps
 * a PlayerInfo for each team member name that resolves, then picks one at random to supply the
 * icon texture, or uses ChannelSelector's default when none resolve. apply draws an optional
 * tinted square and two texture regions as the icon. isReady is true only when at least one
 * candidate was found, and accept swaps the menu's container for an EntryList of those same
 * candidates.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

class EntryIconWidget implements Handler {
	public EntryIconWidget(final NodeGroup nodeGroup, final Team source) {
		this.owner = nodeGroup;
		this.candidates = Lists.newArrayList();
		this.source = source;
		// Names the handler has no PlayerInfo for are skipped, so candidates can be smaller than
		// the team or empty.
		for (String candidate : source.getPlayers()) {
			PlayerInfo player = Minecraft.getMinecraft().getNetHandler().getPlayerInfo(candidate);
			if (player != null) {
				this.candidates.add(player);
			}
		}
		if (!this.candidates.isEmpty()) {
			// A new Random is used for each widget, so two widgets for the same team may show
			// different players.
			final PlayerInfo candidate2 = this.candidates.get(new Random().nextInt(this.candidates.size()));
			final String name = candidate2.getGameProfile().getName();
			this.iconTexture = AbstractClientPlayer.getTextureLocation(name);
			AbstractClientPlayer.fetchTexture(this.iconTexture, name);
		}
		else {
			this.iconTexture = ChannelSelector.getDefault();
		}
	}

	@Override
	public ChatComponent getResult() {
		return new NamedTag(this.source.getDisplayName());
	}

	@Override
	public void apply(final float brightness, final int alpha) {
		final String renderColorString = FontRenderer2
				.getFormatCodes(this.source.getPrefix());
		// The second character of the prefix's format codes is read as the color code; if the
		// format string is shorter than two characters, color stays -1 and no background is drawn.
		int color = renderColorString.length() >= 2
				? Minecraft.getMinecraft().fontRenderer
						.getColorCode(renderColorString.charAt(1))
				: -1;
		// Background tinted with the color code, when one is present
		if (color >= 0) {
			// Each 8-bit channel is scaled by brightness; for example 0xFF8000 at brightness 0.5
			// gives about 0.5, 0.25 and 0.
			final int color2 = MathHelper.rgbFromFloats(
					(color >> 16 & 255) / 255.0f * brightness, (color >> 8 & 255) / 255.0f * brightness,
					(color & 255) / 255.0f * brightness);
			// Alpha goes into the top byte so the 16-by-16 fill matches the icon's transparency.
			DrawUtil.drawRect(1.0, 1.0, 15.0, 15.0, color2 | alpha << 24);
		}
		Minecraft.getMinecraft().getTextureManager().bindTexture(this.iconTexture);
		// Set before drawing so both texture regions are dimmed by brightness and faded by alpha.
		GlStateManager.setColor(brightness, brightness, brightness, alpha / 255.0f);
		DrawUtil.drawTexturedRectRegion(2, 2, 8.0f, 8.0f, 8, 8, 12, 12, 64.0f, 64.0f);
		// A second 8-by-8 region of the 64-by-64 texture is drawn at the same 12-by-12 spot, on
		// top of the first.
		DrawUtil.drawTexturedRectRegion(2, 2, 40.0f, 8.0f, 8, 8, 12, 12, 64.0f, 64.0f);
	}

	@Override
	public boolean isReady() {
		return !this.candidates.isEmpty();
	}

	@Override
	public void accept(final StateHistory menu) {
		menu.replaceContainer(new EntryList(this.candidates));
	}

	private final List<PlayerInfo> candidates;

	private final Team source;

	private final NamespacedId iconTexture;

	final NodeGroup owner;
}
