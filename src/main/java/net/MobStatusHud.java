package net;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class MobStatusHud extends ColorModule {
	
	private Point2D healthBar = new Point2D(0, 0);
	private Point2D delayedBar = new Point2D(0, 0);
	private Point2D xpBar = new Point2D(0, 0);
	private Point2D hungerBar = new Point2D(0, 0);
	
	@Override
	public void onPacket(ParticleEffect event) {
		ScaleCalculator sc = event.getType();
        
		if (!ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[23]).isEnabled()) return;
		
		if (ModuleStore.target != null) {
			GlStateManager.enableDepthTest();
			GlStateManager.disableAlphaTest();

			switch (getDimension()) {

			case IOS:
				if (ModuleStore.target == null) break;
				Entity3 entity3 = ModuleStore.target;
				FontRenderer2 font = game.fontRenderer;
				float backgrndX = sc.getWidth() / 2.0F - 63.5F;
				float backgrndY = sc.getHeight() / 2.0F + 30.0F;
				float backgrndWidth = 127;
				float backgrndHeight = 45;
				float barWidth = backgrndWidth - 33;

				if (Minecraft.getMinecraft().player != null) {
					RenderHelper2.drawRectColor(backgrndX, backgrndY, backgrndWidth, backgrndHeight, -1442840576);
					font.drawString(
							(ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[2]).isEnabled()
									? (NameHider.enabledOption.isEnabled() ? lookupStrings[0] : "")
									: "") + entity3.getName(),
							backgrndX + 28, backgrndY + 4, Color.white.getRGB());
					float length3 = barWidth / entity3.getMaxHealth() * Math.min(entity3.getHealth(), entity3.getMaxHealth());
					healthBar.lerpTo(length3, 0, 25.0F / Minecraft.getDebugFPS());
					RenderHelper2.drawRectColor(backgrndX + 28, backgrndY + backgrndHeight - 31, healthBar.getX(), 12,
							getHealthColor(entity3));
					font.drawString(MathUtil.round(entity3.getHealth() / 2, 2) + "", backgrndX + 65, backgrndY + backgrndHeight - 31, getHealthColor(entity3));
					drawEntity((int) backgrndX + 14, (int) backgrndY + 41, 18, entity3.rotationYaw, -entity3.rotationPitch, entity3);
				}
				break;
			case MOON:
				if (ModuleStore.target == null) break;
				Entity3 moonEntity = ModuleStore.target;
				if (moonEntity instanceof RemotePlayer) {
					RemotePlayer moonPlayer = (RemotePlayer) moonEntity;
					float moonHealth = moonPlayer.getHealth();
					String moonName = ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[8]).isEnabled()
							? (NameHider.enabledOption.isEnabled() ? lookupStrings[3] : moonPlayer.getName())
							: moonPlayer.getName();

					if (!Float.isNaN(moonPlayer.getHealth())) {
						if (healthBar.getX() == 0) {
							healthBar.setX((35 + Math.max(Fonts.boldFont.getStringWidth(moonName),
									Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 8)
									/ moonPlayer.getMaxHealth());
						}
						ScreenTransition.beginScissor(sc.getWidth() / 2 + 32, sc.getHeight() / 2 + 43,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 10,
								36, 15.0F);
						RenderHelper2.drawBorder(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.5,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 10,
								36.5, 0.0, new Color(11, 11, 11, 60).getRGB(), new Color(21, 21, 21, 95).getRGB());
						int armorWidth = 35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
								Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 8;
						double armorLength = (double) (armorWidth / 20.0F) * Math.min(moonPlayer.getTotalArmorValue(), 20);
						delayedBar.lerpTo(Math.max(armorLength, 0.5), 0, 15.0F / Minecraft.getDebugFPS());
						RenderHelper2.drawBorder(sc.getWidth() / 2 + 33, sc.getHeight() / 2.0F + 75.5F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 8,
								2.0, 0.5, new Color(25, 25, 25).getRGB(), new Color(11, 11, 11, 150).getRGB());
						RenderHelper2.drawBorder(sc.getWidth() / 2 + 33, sc.getHeight() / 2.0F + 75.5F, delayedBar.getX(), 2.0,
								0.5, new Color(25, 25, 25).getRGB(), -15374912);
					} else {
						ScreenTransition.beginScissor(sc.getWidth() / 2 + 32, sc.getHeight() / 2 + 43,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(0.0, 1))) + 10,
								36, 15.0F);
						RenderHelper2.drawBorder(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.5,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(0.0, 1))) + 10,
								36.5, 0.0, new Color(11, 11, 11, 60).getRGB(), new Color(21, 21, 21, 95).getRGB());
					}

					drawTexture(sc.getWidth() / 2 + 34, sc.getHeight() / 2 + 45.5F, 8.0F, 8.0F, 8, 8, 25, 25, 64.0F, 64.0F,
							moonPlayer);

					if (!Float.isNaN(moonPlayer.getHealth())) {
						double moonLength = (double) ((35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
								Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 8)
								/ moonPlayer.getMaxHealth()) * Math.min(moonHealth, moonPlayer.getMaxHealth());
						healthBar.lerpTo(Math.max(moonLength, 0.5), 0, 15.0F / Minecraft.getDebugFPS());
						RenderHelper2.drawBorder(sc.getWidth() / 2 + 33, sc.getHeight() / 2.0F + 71.5F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1))) + 8,
								2.0, 0.5, new Color(25, 25, 25).getRGB(), new Color(11, 11, 11, 150).getRGB());
						RenderHelper2.drawBorder(sc.getWidth() / 2 + 33, sc.getHeight() / 2.0F + 71.5F, healthBar.getX(), 2.0,
								0.5, new Color(25, 25, 25).getRGB(), getHealthColor(moonPlayer));
						Fonts.boldFont.drawString(lookupStrings[15] + MathUtil.formatFloat(moonHealth, 1),
								(double) (sc.getWidth() / 2 + 61), (double) (sc.getHeight() / 2 + 60), -1);
					} else {
						RenderHelper2.drawBorder(sc.getWidth() / 2 + 33, sc.getHeight() / 2.0F + 71.5F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(moonName),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(0.0, 1))) + 8,
								2.0, 0.5, new Color(25, 25, 25).getRGB(), new Color(11, 11, 11, 150).getRGB());
						Fonts.boldFont.drawString(lookupStrings[15] + MathUtil.formatFloat(0.0, 1),
								(double) (sc.getWidth() / 2 + 61), (double) (sc.getHeight() / 2 + 60), -1);
					}
					Fonts.defaultFont.drawString(moonName, (double) (sc.getWidth() / 2 + 61),
							(double) (sc.getHeight() / 2 + 46), -1);
				}
				break;
			case BULEC:
				if (ModuleStore.target == null) break;
				Entity2 bulecEntity = ModuleStore.target;
				if (bulecEntity instanceof RemotePlayer) {
					String playerName = (ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[8]).isEnabled()
							? (NameHider.enabledOption.isEnabled() ? lookupStrings[12] : "")
							: "") + bulecEntity.getName();
					RemotePlayer bulecPlayer = (RemotePlayer) bulecEntity;
					float sty = 130, stw = 40;
					float statusDistance = sc.getHeight() / 2 + 75;

					PlayerInfo status = game.getNetHandler().getPlayerInfo(bulecPlayer.getUniqueID());
					try {
						status.getResponseTime();
					} catch (NullPointerException e) {
						// a player without a tab list entry is still drawn
					}

					RenderHelper2.drawBorder(sc.getWidth() / 2 - (sty / 2), statusDistance, sty, stw, 1, new Color(45, 45, 45).getRGB(), new Color(66, 66, 66).getRGB());
					RenderHelper2.drawRectColor(sc.getWidth() / 2 - (sty / 2) + 1, statusDistance + 1, 32, stw - 2, new Color(58, 58, 62).getRGB());
					drawEntity((int) (sc.getWidth() / 2 - (sty / 2) + 16), (int) (statusDistance + 35), 15, bulecPlayer.rotationYaw, -bulecEntity.rotationPitch, bulecPlayer);
					game.fontRenderer.drawStringWithShadow(playerName, sc.getWidth() / 2 - (sty / 2) + 37, statusDistance + 5, -1);
					game.fontRenderer.drawStringWithShadow(MathUtil.formatFloat(bulecPlayer.getHealth(), 1) + lookupStrings[11], sc.getWidth() / 2 - (sty / 2) + 37, statusDistance + (stw - 11.5F), -1);

					RenderHelper2.drawBorder(sc.getWidth() / 2 - (sty / 2) + 37, statusDistance + 15, sty - 42, 10, 1, new Color(50, 50, 50).getRGB(), new Color(56, 56, 56).getRGB());
					float health = bulecPlayer.getHealth();
					if (!Float.isNaN(health)) {
						float healthPercentage = Math.min(bulecPlayer.getHealth() / bulecPlayer.getMaxHealth(), 1.0F);
						float hptoName = ((sty - 44) * healthPercentage);
						float hpPercentage = Math.max(0, Math.min(bulecPlayer.getHealth(), bulecPlayer.getMaxHealth()) / bulecPlayer.getMaxHealth());
						healthBar.lerpTo(hptoName, 0, 25.0F / Minecraft.getDebugFPS());
						delayedBar.lerpTo(hptoName, 0, 6.0F / Minecraft.getDebugFPS());
						RenderHelper2.drawRectColor(sc.getWidth() / 2 - (sty / 2) + 37 + 1, statusDistance + 15 + 1, delayedBar.getX(), 8, (0xff000000 | new Color(Color.HSBtoRGB((hpPercentage / 3), 1, 1)).darker().getRGB()));
						RenderHelper2.drawRectColor(sc.getWidth() / 2 - (sty / 2) + 37 + 1, statusDistance + 15 + 1, healthBar.getX(), 8, (0xff000000 | Color.HSBtoRGB((hpPercentage / 3), 1, 1)));
					}
				} else {
					healthBar.setX(0);
				}
				break;
			case ASTRO:
				if (ModuleStore.target == null) break;
				Entity3 entity333 = ModuleStore.target;
				String astroName = (ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[8]).isEnabled()
						? (NameHider.enabledOption.isEnabled() ? lookupStrings[12] : "")
						: "") + entity333.getName();
				if (entity333 instanceof RemotePlayer) {
					RemotePlayer player2 = (RemotePlayer) entity333;
					float width = 140,
							x = (sc.getWidth() / 2f) - width / 2f,
							health2 = player2.getHealth();
					double length2;
					RenderHelper2.drawBorder(x, sc.getHeight() / 2f + 45, width, 49, 0, new Color(11, 11, 11, 220).getRGB(), new Color(11, 11, 11, 159).getRGB());

					if (!Float.isNaN(player2.getHealth()) && healthBar.getX() == 0)
						healthBar.setX(194 / player2.getMaxHealth() / 2);

					double x2 = (double) (111 / player2.getMaxHealth()) * Math.min(health2, player2.getMaxHealth());

					if (!Float.isNaN(player2.getHealth())) {
						length2 = x2;
						healthBar.lerpTo(Math.max(length2, 0.5), 0, 300.0F / Minecraft.getDebugFPS());

						RenderHelper2.drawRectColor((sc.getWidth() / 2) - 44, sc.getHeight() / 2F + 85.5, 111, 6,
								new Color(Compass.getColorForMode()).darker().darker().darker().getRGB());

						RenderHelper2.drawRectColor((sc.getWidth() / 2) - 44, sc.getHeight() / 2F + 85.5, healthBar.getX() - 5, 6,
								Compass.getColorForMode());

						RenderHelper2.drawRectColor(
								Math.max((sc.getWidth() / 2) - 44 + (healthBar.getX() - 5), (sc.getWidth() / 2F) - 54),
								sc.getHeight() / 2F + 85.5, 5, 6, new Color(Compass.getColorForMode()).darker().getRGB());
						GL11.glPushMatrix();
						GL11.glScalef(2.0F, 2.0F, 2.0F);
						game.fontRenderer.drawString(
								MathUtil.round(player2.getHealth() / 2, 1)
										+ lookupStrings[17],
								((sc.getWidth() / 2F) - 44) / 2F, (sc.getHeight() / 2 + 63.5F) / 2F,
								Compass.getColorForMode());
						GL11.glPopMatrix();
					} else {
						RenderHelper2.drawRectColor((sc.getWidth() / 2) - 44, sc.getHeight() / 2F + 85.5, 111, 6,
								new Color(Compass.getColorForMode()).darker().darker().darker().getRGB());
						GL11.glPushMatrix();
						GL11.glScalef(2.0F, 2.0F, 2.0F);
						game.fontRenderer.drawString(lookupStrings[16],
								((sc.getWidth() / 2F) - 44) / 2F, (sc.getHeight() / 2 + 63.5F) / 2F,
								Compass.getColorForMode());
						GL11.glPopMatrix();
					}

					game.fontRenderer.drawString(astroName, sc.getWidth() / 2F - 42,
							sc.getHeight() / 2 + 50, -1);
					drawEntity((sc.getWidth() / 2) - 58, sc.getHeight() / 2 + 88, 20, 310, 0, player2);
				}
				break;
			case ARMOR:
				if (ModuleStore.target == null) break;
				Entity3 armorEntity = ModuleStore.target;
				if (!(armorEntity instanceof RemotePlayer)) break;
				RemotePlayer armorPlayer = (RemotePlayer) armorEntity;
				float armorHealth = armorPlayer.getHealth();
				String armorName = (ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[8]).isEnabled()
						? (NameHider.enabledOption.isEnabled() ? lookupStrings[12] : "")
						: "") + armorEntity.getName();

				RenderHelper2.drawBorder(sc.getWidth() / 2.0F - 70.0F, sc.getHeight() / 2.0F + 45.0F, 140.0, 49.0, 2.0,
						-15592942, -14935012);
				if (!Float.isNaN(armorPlayer.getHealth())) {
					double armorBarLength = (double) (130.0F / armorPlayer.getMaxHealth())
							* Math.min(armorHealth, armorPlayer.getMaxHealth());
					RenderHelper2.drawBorder(sc.getWidth() / 2 - 65, sc.getHeight() / 2.0F + 85.0F, 130.0, 5.0, 0.0,
							new Color(getHealthColor(armorPlayer)).darker().darker().getRGB(), -9892341);
					RenderHelper2.drawRectColor(sc.getWidth() / 2 - 65, sc.getHeight() / 2.0F + 85.0F, armorBarLength, 5.0,
							getHealthColor(armorPlayer));
					if (armorBarLength <= 129.0) {
						RenderHelper2.drawRectColor(sc.getWidth() / 2 - 65 + armorBarLength, sc.getHeight() / 2.0F + 85.0F,
								1.0, 5.0, new Color(getHealthColor(armorPlayer)).darker().getRGB());
					}
				} else {
					RenderHelper2.drawBorder(sc.getWidth() / 2 - 65, sc.getHeight() / 2.0F + 85.0F, 130.0, 5.0, 0.5,
							new Color(getHealthColor(armorPlayer)).darker().darker().getRGB(), -9892341);
				}

				game.fontRenderer.drawString(armorName, sc.getWidth() / 2.0F - 30.0F, sc.getHeight() / 2 + 50, -1);
				PlayerInfo armorInfo = armorPlayer.getPlayerInfo();
				if (armorInfo != null) {
					GL11.glPushMatrix();
					GL11.glScalef(0.5F, 0.5F, 0.5F);
					game.fontRenderer.drawString(armorInfo.getResponseTime() + lookupStrings[18],
							(sc.getWidth() / 2.0F + 65.0F
									- game.fontRenderer.getStringWidth(armorInfo.getResponseTime() + lookupStrings[19]) / 2.0F)
									* 2.0F,
							(sc.getHeight() / 2 + 73) * 2, -1);
					GL11.glPopMatrix();
				}
				GL11.glPushMatrix();
				GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
				game.getTextureManager().bindTexture(GuiScreen.iconsTexture);
				int iconColumn = 0;
				// signal icon row chosen from the response time
				int pingLevel;
				if (armorInfo == null || armorInfo.getResponseTime() < 0) {
					pingLevel = 5;
				} else if (armorInfo.getResponseTime() < 150) {
					pingLevel = 0;
				} else if (armorInfo.getResponseTime() < 300) {
					pingLevel = 1;
				} else if (armorInfo.getResponseTime() < 600) {
					pingLevel = 2;
				} else if (armorInfo.getResponseTime() < 1000) {
					pingLevel = 3;
				} else {
					pingLevel = 4;
				}
				RenderHelper2.drawTexturedQuad(sc.getWidth() / 2 + 55, sc.getHeight() / 2 + 62, 0 + iconColumn * 10,
						176 + pingLevel * 8, 10, 8, 1.0F);
				GL11.glPopMatrix();

				RenderHelper2.drawRectColor(sc.getWidth() / 2.0F - 65.0F, sc.getHeight() / 2.0F + 49.5F, 32.0, 32.0,
						-7500403);
				drawTexture(sc.getWidth() / 2.0F - 64.0F, sc.getHeight() / 2.0F + 51.0F, 8.0F, 8.0F, 8, 8, 30, 30, 64.0F,
						64.0F, armorPlayer);

				float slotX = sc.getWidth() / 2.0F - 30.0F;
				for (int slot = 0; slot < 4; slot++) {
					RenderHelper2.drawBorder(slotX, sc.getHeight() / 2 + 60, 18.0, 18.0, 1.0, -15856114, -11776948);
					slotX += 19.0F;
				}
				RenderHelper2.drawRectColor(sc.getWidth() / 2 - 29, sc.getHeight() / 2 + 80, 94.0, 2.0, -16777092);
				RenderHelper2.drawRectColor(sc.getWidth() / 2 - 29, sc.getHeight() / 2 + 80,
						94.0F * (armorPlayer.getTotalArmorValue() / 20.0F), 2.0, -16776961);

				for (int slot = 1; slot < 5; slot++) {
					ItemStack stack = armorPlayer.getEquipmentInSlot(5 - slot);
					if (stack != null) {
						GlStateManager.pushMatrix();
						RenderHelper.enableGuiItemLighting();
						float itemX = sc.getWidth() / 2.0F - 29.0F + 19 * (slot - 1);
						game.getRenderItem().renderWithNameTag(stack, (int) itemX, sc.getHeight() / 2 + 61);
						game.getRenderItem().renderEntityLabel(game.fontRenderer, stack, itemX, sc.getHeight() / 2 + 61);
						RenderHelper.disableStandardItemLighting();
						GlStateManager.popMatrix();
					}
				}
				break;
			default:
				break;
			}
			GlStateManager.enableAlphaTest();
		}
	}

	public HudStyle getDimension() {
		return ColorModule.hudStyle.getValue();
	}

	private int getHealthColor(Entity3 entity) {
		float health = entity.getHealth();
		float maxHealth = entity.getMaxHealth();
		return Color.HSBtoRGB(Math.max(0.0F, Math.min(health, maxHealth) / maxHealth) / 3.0F, 1.0F, 1.0F) | 0xff000000;
	}

	private void drawTexture(double x, double y, float u, float v, int uWidth, int vHeight, int width, int height,
			float tileWidth, float tileHeight, AbstractClientPlayer player) {
		try {
			NamespacedId skin = player.getSkinLocation();
			game.getTextureManager().bindTexture(skin);
			GL11.glEnable(3042);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			DrawUtil.drawTexturedRectRegion((int) x, (int) y, u, v, uWidth, vHeight, width, height, tileWidth, tileHeight);
			GL11.glDisable(3042);
		} catch (Exception e) {}
	}

	public void drawEntity(int x, int y, int scale, float yaw, float pitch, Entity3 entity) {
		GlStateManager.enableColorMaterial();
		GlStateManager.pushMatrix();
		GlStateManager.enableDepthTest();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 255.0F);
		GlStateManager.translate(x, y, 50.0F);
		GlStateManager.scale(-scale, scale, scale);
		GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
		float bodyYaw = entity.renderYawOffset;
		float entityYaw = entity.rotationYaw;
		float entityPitch = entity.rotationPitch;
		float prevHeadYaw = entity.prevRotationYawHead;
		float headYaw = entity.rotationYawHead;
		GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
		RenderHelper.enableGuiItemLighting();
		GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-(float) Math.atan(pitch / 40.0F) * 20.0F, 1.0F, 0.0F, 0.0F);
		entity.renderYawOffset = yaw;
		entity.rotationYaw = yaw;
		entity.rotationPitch = -pitch;
		entity.rotationYawHead = yaw;
		entity.prevRotationYawHead = yaw;
		GlStateManager.translate(0.0F, 0.0F, 0.0F);
		EntityRenderDispatcher renderManager = Minecraft.getMinecraft().getRenderManager();
		renderManager.setYaw(180.0F);
		renderManager.setShouldRender(false);
		renderManager.renderEntityAt(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F);
		renderManager.setShouldRender(true);
		entity.renderYawOffset = bodyYaw;
		entity.rotationYaw = entityYaw;
		entity.rotationPitch = entityPitch;
		entity.prevRotationYawHead = prevHeadYaw;
		entity.rotationYawHead = headYaw;
		GlStateManager.popMatrix();
		RenderHelper.disableStandardItemLighting();
		GlStateManager.disableRescaleNormal();
		GlStateManager.setActiveTexture(BlendState.textureUnit1);
		GlStateManager.disableTexture();
		GlStateManager.setActiveTexture(BlendState.textureUnit0);
	}

	private String levelText(int level) {
		switch (level) {
		case 0:
			return lookupStrings[5];
		case 1:
			return lookupStrings[1];
		case 2:
			return lookupStrings[9];
		case 3:
			return lookupStrings[21];
		case 4:
			return lookupStrings[10];
		case 5:
			return lookupStrings[4];
		case 6:
			return lookupStrings[7];
		case 7:
			return lookupStrings[14];
		case 8:
			return lookupStrings[6];
		case 9:
			return lookupStrings[22];
		default:
			if (level < 1) {
				return "";
			}
			return " " + level;
		}
	}

	@Override
	public void onRender() {
		if (getDimension() == HudStyle.MOON
				&& ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[23]).isEnabled()
				&& ModuleStore.target != null) {
			ScaleCalculator sc = new ScaleCalculator(game);
			if (ModuleStore.target != null) {
				Entity3 target = ModuleStore.target;
				if (target instanceof RemotePlayer) {
					RemotePlayer player = (RemotePlayer) target;
					float health = player.getHealth();
					if (!Float.isNaN(player.getHealth())) {
						RenderHelper2.drawRectColor(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.0F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(player.getName()),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(health, 1))) + 10,
								36.5, -1);
					} else {
						RenderHelper2.drawRectColor(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.0F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(player.getName()),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(0.0, 1))) + 10,
								36.5, -1);
					}
				}
			}
		}
		super.onRender();
	}

	@Override
	public void onUpdate() {
		if (getDimension() == HudStyle.MOON
				&& ModClient.INSTANCE.getModuleManager().getModule(lookupStrings[13]).isEnabled()
				&& ModuleStore.target != null) {
			ScaleCalculator sc = new ScaleCalculator(game);
			if (ModuleStore.target != null) {
				Entity3 target = ModuleStore.target;
				if (target instanceof RemotePlayer) {
					RemotePlayer player = (RemotePlayer) target;
					float health = player.getHealth();
					if (!Float.isNaN(player.getHealth())) {
						RenderHelper2.drawRectColor(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.0F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(player.getName()),
										Fonts.boldFont.getStringWidth(lookupStrings[20] + MathUtil.formatFloat(health, 1))) + 10,
								36.5, -1);
					} else {
						RenderHelper2.drawRectColor(sc.getWidth() / 2.0F + 32.0F, sc.getHeight() / 2.0F + 42.0F,
								35 + Math.max(Fonts.defaultFont.getStringWidth(player.getName()),
										Fonts.boldFont.getStringWidth(lookupStrings[15] + MathUtil.formatFloat(0.0, 1))) + 10,
								36.5, -1);
					}
				}
			}
		}
		super.onUpdate();
	}
	
	private static final String[] lookupStrings;
	
	// decodes the lookup table when the class is loaded
	static {
		String[] decoded = new String[24];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0002';
		int index = -1;
		outer:
		while (true) {
			int key = 70;
			index++;
			String chunk = encoded.substring(index, index + chunkLength);
			int pass = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				for (int j = 0; j < chars.length; j++) {
					int mask;
					switch (j % 7) {
					case 0:
						mask = 59;
						break;
					case 1:
						mask = 100;
						break;
					case 2:
						mask = 105;
						break;
					case 3:
						mask = 47;
						break;
					case 4:
						mask = 61;
						break;
					case 5:
						mask = 63;
						break;
					default:
						mask = 47;
						break;
					}
					chars[j] = (char) (chars[j] ^ (key ^ mask));
				}
				String value = new String(chars).intern();
				if (pass == 0) {
					decoded[count++] = value;
					if ((index += chunkLength) >= encodedLength) {
						lookupStrings = decoded;
						break outer;
					}
					chunkLength = encoded.charAt(index);
				} else {
					decoded[count++] = value;
					if ((index += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(index);
						continue outer;
					}
					encoded = "";
					encodedLength = "".length();
					chunkLength = '\u0002';
					index = -1;
				}
				key = 85;
				index++;
				chunk = encoded.substring(index, index + chunkLength);
				pass = 0;
			}
		}
	}
}
