package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class HudOverlay extends ColorModule
{
	private final NamespacedId fontRenderer = new NamespacedId(strings[7]);

	@Override
	public void onPacket(ParticleEffect event)
	{
		ScaleCalculator res = event.getType();
		int j = 0;

		switch (Compass.scaleModeSetting.getValue())
		{
			case NONE:
				j = Compass.enabledSetting.getValue() ? -21 : -18;
				break;
			case NORMAL:
				j = -18;
				break;
			case MAXIMUM:
				j = -21;
				break;
			case SIMPLEST:
				j = -20;
				break;
			case H_SELECT:
				j = -12;
				break;
		}

		switch (Compass.directionModeSetting.getValue())
		{
			case XAVE:
				j = game.currentScreen instanceof ChatScreen2 ? -47 : -33;

				if (Compass.scaleModeSetting.getValue() != ScaleMode.NONE) j -= 9;

				break;
		}

		switch (this.getMode())
		{
			case BETTER_FONT:
				if (game.player != null)
				{
					j = -game.fontRenderer.fontHeight - 2
							- (Compass.directionModeSetting.getValue() == AnimationType.XAVE ? 19 : 0)
							- (game.currentScreen instanceof ChatScreen2 ? 14 : 0);

					List<Potion> list = new ArrayList<>();

					for (Potion potion : Potion.byId)
					{
						if (null != potion && Minecraft.getInstance().player.isPotionActive(potion) && potion.hasIconIndex())
						{
							list.add(potion);
						}
					}

					list.sort(Comparator.comparingDouble(this::sortKeyNameWidth));

					for (Potion potion : list)
					{
						ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
						String text = Localization.translateKey(effect.getItemName())
								+ ChatFormatting.WHITE + (effect.getDamage() > 0 ? this.formatSuffix(effect.getDamage())
										: "") + strings[14];
						GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
						potion.getIconIndex();
						double x = res.getWidth() / 2.0F + 96.0F;
						game.fontRenderer.drawString(text,
								(float) (x + 19.0) - game.fontRenderer.getStringWidth(Potion.describe(effect)),
								res.getHeight() + j, potion.getColor());
						game.fontRenderer.drawString(Potion.describe(effect),
								(float) (x + 20.0
										+ game.fontRenderer.getStringWidth(text)
										- game.fontRenderer.getStringWidth(Potion.describe(effect))),
								res.getHeight() + j, -1);
						j -= game.fontRenderer.fontHeight;
					}
				}

				break;
			case GAME_FONT:
				if (game.player != null)
				{
					List<Potion> list = new ArrayList<>();

					for (Potion potion : Potion.byId)
					{
						if (null != potion && Minecraft.getInstance().player.isPotionActive(potion))
						{
							if (potion.hasIconIndex()) list.add(potion);
						}
					}

					list.sort(Comparator.comparingDouble(this::sortKeyLargeWidth));

					for (Potion potion : list)
					{
						ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
						String text = Localization.translateKey(effect.getItemName())
								+ (effect.getDamage() > 0 ? this.formatSuffix(effect.getDamage()) : "")
								+ ChatFormatting.GRAY + strings[4];
						double x = res.getWidth() - 22 - Fonts.small.getStringWidth(text);
						Fonts.small.drawString(text,
								(double) ((float) (x + 20.0) - Fonts.small.getStringWidth(Potion.describe(effect))),
								(double) (res.getHeight() + j), this.getStatusColor());
						Fonts.small.drawString(Potion.describe(effect),
								x + 20.0 + Fonts.small.getStringWidth(text) - Fonts.small.getStringWidth(Potion.describe(effect)),
								res.getHeight() + j, this.getColor(effect.getCount()));
						j -= Fonts.small.getHeight() + 2;
					}
				}

				break;
			case POTION_WITH_ICON:
				if (game.player != null)
				{
					List<Potion> list = new ArrayList<>();

					for (Potion potion : Potion.byId)
					{
						if (null != potion && Minecraft.getInstance().player.isPotionActive(potion))
						{
							if (potion.hasIconIndex()) list.add(potion);
						}
					}

					list.sort(Comparator.comparingDouble(this::sortKeyMediumWidth));

					for (Potion potion : list)
					{
						ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
						String text = Localization.translateKey(effect.getItemName()) + this.formatSuffix(effect.getDamage())
								+ ChatFormatting.GRAY + strings[6];
						GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
						potion.getIconIndex();
						double x = res.getWidth() - 22 - Fonts.medium.getStringWidth(text);
						Fonts.medium.drawString(text,
								(double) ((float) (x + 25.0) - Fonts.medium.getStringWidth(Potion.describe(effect) + strings[10])),
								(double) (res.getHeight() + j), potion.getColor());
						Fonts.medium.drawString(
								strings[9] + Potion.describe(effect),
								(double) (float) (x + 25.0 + Fonts.medium.getStringWidth(text)
										- Fonts.medium.getStringWidth(Potion.describe(effect) + strings[10])),
								(double) (res.getHeight() + j), this.getColor(effect.getCount()));
						j -= Fonts.medium.getStringHeight("") + 2;
					}
				}

				break;
			case BETTER_TYPEFACE:
				if (game.player != null)
				{
					List<Potion> list = new ArrayList<>();

					for (Potion potion : Potion.byId)
					{
						if (null != potion && Minecraft.getInstance().player.isPotionActive(potion))
						{
							if (potion.hasIconIndex()) list.add(potion);
						}
					}

					list.sort(Comparator.comparingDouble(potion1 ->
					{
						return -Fonts.tiny.getStringWidth(Localization.translateKey(potion1.getName()) + " "
								+ (Minecraft.getInstance().player.getActivePotionEffect(potion1).getDamage() + 1)
								+ strings[17] + Potion.describe(
										Minecraft.getInstance().player.getActivePotionEffect(potion1)));
					}));

					for (Potion potion : list)
					{
						ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
						String text = Localization.translateKey(effect.getItemName()) + ChatFormatting.GRAY + " "
								+ (effect.getDamage() + 1) + ChatFormatting.GRAY + strings[17] + Potion.describe(effect);
						GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
						Minecraft.getInstance().getTextureManager().bindTexture(fontRenderer);
						int iconIndex = potion.getIconIndex();
						double x = res.getWidth() - 22 - Fonts.tiny.getStringWidth(text);
						GL11.glPushMatrix();
						GlStateManager.scale(0.5F, 0.5F, 0.5F);
						// icon is drawn at half scale, so coordinates are doubled
						RenderHelper2.drawTexturedQuad((int) (x * 2.0) + 18, (int) ((res.getHeight() - 12 + j) * 2.0) + 19,
								iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18, -99.0F);
						GL11.glPopMatrix();
						Fonts.tiny.drawString(text, (double) (float) (x + 20.0), (double) (res.getHeight() + j), potion.getColor());
						j -= Fonts.tiny.getHeight() + 2;
					}
				}

				break;
			case NEW_JAVA:
				if (game.player != null)
				{
					List<Potion> list = new ArrayList<>();

					for (Potion potion : Potion.byId)
					{
						if (null != potion && Minecraft.getInstance().player.isPotionActive(potion))
						{
							if (potion.hasIconIndex()) list.add(potion);
						}
					}

					if (Compass.enabledSetting.getValue()) list.sort(Comparator.comparingDouble(this::sortKeyGameWidth));
					else list.sort(Comparator.comparingDouble(potion1 ->
							{
								return -Fonts.large.getStringWidth(Localization.translateKey(potion1.getName()) + " "
										+ (Minecraft.getInstance().player.getActivePotionEffect(potion1).getDamage() + 1)
										+ strings[17] + Potion.describe(
												Minecraft.getInstance().player.getActivePotionEffect(potion1)));
							}));

					for (Potion potion : list)
					{
						ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
						String text = Localization.translateKey(effect.getItemName()) + ChatFormatting.GRAY + " "
								+ (effect.getDamage() + 1) + ChatFormatting.GRAY + strings[10] + Potion.describe(effect);
						GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
						Minecraft.getInstance().getTextureManager().bindTexture(fontRenderer);
						int iconIndex = potion.getIconIndex();
						int right = res.getWidth() - 22;
						double x = right - (Compass.enabledSetting.getValue() ? game.fontRenderer.getStringWidth(text) : Fonts.large.getStringWidth(text));

						GL11.glPushMatrix();
						GlStateManager.scale(0.5F, 0.5F, 0.5F);
						// icon is drawn at half scale, so coordinates are doubled
						RenderHelper2.drawTexturedQuad((int) (x * 2.0) + 18, (int) ((res.getHeight() - 12 + j) * 2.0) + 19,
								iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18, -99.0F);
						GL11.glPopMatrix();

						if (Compass.enabledSetting.getValue())
						{
							game.fontRenderer.drawString(text, (float) (x + 20.0), res.getHeight() + j, potion.getColor());
						}
						else
						{
							Fonts.large.drawString(text, (double) (float) (x + 20.0), (double) (res.getHeight() + j), potion.getColor());
						}

						j -= Fonts.large.getHeight() + 2;
					}
				}

				break;
		}

		super.onPacket(event);
	}

	private String formatSuffix(int suffix)
	{
		String string = "";

		switch (suffix)
		{
			default:
				if (suffix >= 1) string = " " + suffix;

				break;
			case 0:
				string = strings[11];
				break;
			case 1:
				string = strings[15];
				break;
			case 2:
				string = strings[3];
				break;
			case 3:
				string = strings[16];
				break;
			case 4:
				string = strings[0];
				break;
			case 5:
				string = strings[12];
				break;
			case 6:
				string = strings[1];
				break;
			case 7:
				string = strings[13];
				break;
			case 8:
				string = strings[8];
				break;
			case 9:
				string = strings[5];
				break;
		}

		return string;
	}

	private int getColor(int ticks)
	{
		float j = 600F;

		if (ticks > j) return Color.gray.getRGB();

		float h = Math.min(ticks, j) / j;
		return Color.HSBtoRGB(Math.max(0.0F, h) / 10.0F, 1.0F, 1.0F) | 0xff000000;
	}

	public OutlineMode getMode()
	{
		return Compass.outlineModeSetting.getValue();
	}

	private double sortKeyGameWidth(Potion potion)
	{
		return -game.fontRenderer.getStringWidth(Localization.translateKey(potion.getName()) + " "
				+ (Minecraft.getInstance().player.getActivePotionEffect(potion).getDamage() + 1)
				+ strings[2] + Potion.describe(
						Minecraft.getInstance().player.getActivePotionEffect(potion)));
	}

	private double sortKeyMediumWidth(Potion potion)
	{
		return -Fonts.medium.getStringWidth(Localization.translateKey(potion.getName())
				+ this.formatSuffix(Minecraft.getInstance().player.getActivePotionEffect(potion).getDamage())
				+ strings[4] + Potion.describe(Minecraft.getInstance().player.getActivePotionEffect(potion)));
	}

	private double sortKeyLargeWidth(Potion potion)
	{
		return -Fonts.small.getStringWidth(Localization.translateKey(potion.getName())
				+ this.formatSuffix(Minecraft.getInstance().player.getActivePotionEffect(potion).getDamage())
				+ strings[4] + Potion.describe(Minecraft.getInstance().player.getActivePotionEffect(potion)));
	}

	private double sortKeyNameWidth(Potion potion)
	{
		return game.fontRenderer.getStringWidth(Localization.translateKey(potion.getName())
				+ (Minecraft.getInstance().player.getActivePotionEffect(potion).getDamage() > 0
						? this.formatSuffix(Minecraft.getInstance().player.getActivePotionEffect(potion).getDamage()) : "")
				+ strings[4] + Potion.describe(Minecraft.getInstance().player.getActivePotionEffect(potion)));
	}

	private static final String[] strings;

	static
	{
		// decodes the string table from two encoded blobs
		String[] decoded = new String[18];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		char partLength = '\u0002';
		int pos = -1;

		outer:
		while (true)
		{
			int salt = 14;
			String part = blob.substring(++pos, pos + partLength);
			int stage = -1;

			while (true)
			{
				char[] chars = part.toCharArray();

				for (int n = 0; n < chars.length; n++)
				{
					int mask;

					switch (n % 7)
					{
						case 0:
							mask = 87;
							break;
						case 1:
							mask = 101;
							break;
						case 2:
							mask = 86;
							break;
						case 3:
							mask = 22;
							break;
						case 4:
							mask = 39;
							break;
						case 5:
							mask = 62;
							break;
						default:
							mask = 112;
							break;
					}

					chars[n] = (char) (chars[n] ^ (salt ^ mask));
				}

				decoded[count++] = new String(chars).intern();
				pos += partLength;

				if (stage == 0)
				{
					if (pos >= blobLength) break outer;

					partLength = blob.charAt(pos);
				}
				else
				{
					if (pos < blobLength)
					{
						partLength = blob.charAt(pos);
						continue outer;
					}

					blob = "";
					blobLength = "".length();
					partLength = '\u0003';
					pos = -1;
				}

				salt = 74;
				part = blob.substring(++pos, pos + partLength);
				stage = 0;
			}
		}

		strings = decoded;
	}
}
