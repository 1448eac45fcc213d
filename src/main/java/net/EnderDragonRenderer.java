/*
 * Draws a banner-style tile with a cape model. render places the model either standing, with its
 * pole shown and turned in sixteenths of a circle, or flat against a wall with the pole hidden. It
 * then sways the body by a phase taken from time and position, and draws the panel with the
 * texture from loadTexture. loadTexture builds one composite texture per cache key from the tile's
 * pattern names and dye colours, and keeps it in a static map shared by every instance. Once that
 * map holds 256 entries, entries idle for over a minute are freed. When BaseRenderer reports
 * active entities, both methods skip the map and the drawing.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EnderDragonRenderer extends BaseRenderer<BannerLayer> {
	private CapeModel model = new CapeModel();

	@Override
	public void render(BannerLayer bTile, double x, double y, double z, float partialTicks, int breakStage) {
		Entity2[] entities = BaseRenderer.getActiveEntities();
		boolean flag = bTile.getWorld() != null;
		// With no world, the standing layout is always used; inside a world it is used only for
		// STANDING_BANNER blocks.
		boolean flag1 = entities != null ? flag : !flag || bTile.getBlockType() == Blocks.STANDING_BANNER;
		// For the standing layout, metadata is the rotation in sixteenths; for the wall layout it
		// is the facing tested below.
		int i = entities != null ? (flag ? 1 : 0) : (flag ? bTile.getBlockMetadata() : 0);
		long j = flag ? bTile.getWorld().getTotalWorldTime() : 0L;
		GlStateManager.pushMatrix();
		float f = 0.6666667F;

		if (entities != null || flag1) {
			int angle = flag1 ? 1 : 0;

			if (entities == null) {
				GlStateManager.translate((float) x + 0.5F, (float) y + 0.75F * f, (float) z + 0.5F);
				// Multiplied by 360 and divided by 16 at the next step, so metadata 4 gives 1440 /
				// 16 = 90 degrees.
				angle = i * 360;
			}

			float f1 = (float) angle / 16.0F;
			GlStateManager.rotate(-f1, 0.0F, 1.0F, 0.0F);
			this.model.pole.visible = true;
		}

		if (entities != null || !flag1) {
			float f2 = 0.0F;

			if (entities == null) {
				// Only facings 2, 4 and 5 get a turn; any other value, such as 3, keeps 0 degrees.
				if (i == 2) {
					f2 = 180.0F;
				}

				if (i == 4) {
					f2 = 90.0F;
				}

				if (i == 5) {
					f2 = -90.0F;
				}
			} else if (i == 2) {
				f2 = -90.0F;
			}

			GlStateManager.translate((float) x + 0.5F, (float) y - 0.25F * f, (float) z + 0.5F);
			GlStateManager.rotate(-f2, 0.0F, 1.0F, 0.0F);
			GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
			this.model.pole.visible = false;
		}

		BlockPos blockPos = bTile.getPos();
		// Weighting the coordinates puts neighbouring banners out of step. For example, position
		// (1,2,3) adds 7 + 18 + 39 = 64 to the world time.
		float f3 = (float)(blockPos.getX() * 7 + blockPos.getY() * 9 + blockPos.getZ() * 13) + j + partialTicks;
		// Since cos lies in [-1, 1], the tilt stays between -0.0225π and -0.0025π radians.
		this.model.body.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(f3 * (float)Math.PI * 0.02F)) * (float)Math.PI;
		GlStateManager.enableRescaleNormal();
		NamespacedId resourceLocation = loadTexture(bTile);

		if (entities == null) {
			if (resourceLocation != null) {
				this.bindTexture(resourceLocation);
				GlStateManager.pushMatrix();
				// Negative y and z scale flip the model into world orientation at two thirds of
				// its size.
				GlStateManager.scale(f, -f, -f);
				this.model.renderPanel();
				GlStateManager.popMatrix();
			}

			GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.popMatrix();
		}

		if (Entity2.getCurrentEntity() != null) {
			BaseRenderer.setActiveEntities(new Entity2[1]);
		}
	}

	private static final String[] strings;
	private static final Map<String, TimedPayload> cache;
	private static final NamespacedId texture;

	private NamespacedId loadTexture(BannerLayer bTile) {
		Entity2[] entities = BaseRenderer.getActiveEntities();
		String s = bTile.getCacheKey();

		// An empty key yields null, so render draws no panel.
		if (entities == null && s.isEmpty()) {
			return null;
		}

		// with the flag set the key itself is taken as the cache entry
		Object cached = entities != null ? s : cache.get(s);
		TimedPayload mapValue = (TimedPayload) cached;

		if (entities == null && mapValue == null) {
			TimedPayload mapValue2;
			// Eviction runs only when a new entry is needed and the map is already at the 256
			// limit.
			if (cache.size() >= 256) {
				long currentTimeMillis = System.currentTimeMillis();
				// drop textures not used for more than a minute
				Iterator<String> it = cache.keySet().iterator();

				while (it.hasNext()) {
					String key = it.next();
					TimedPayload tp = cache.get(key);

					if (currentTimeMillis - tp.timestamp > 60000L) {
						Minecraft.getMinecraft().getTextureManager().deleteTexture(tp.payload);
						it.remove();
					}
				}

				// If every entry was used within the last minute, null is returned, so nothing is
				// loaded and nothing is drawn this frame.
				if (cache.size() >= 256) {
					return null;
				}
			}

			List<BannerPattern> list = bTile.getPatternTypes();
			List list1 = bTile.getDyeColors();
			List<String> list2 = Lists.<String>newArrayList();
			Iterator<BannerPattern> it1 = list.iterator();

			while (it1.hasNext()) {
				BannerPattern enumbannerpattern = it1.next();
				// Each pattern name is wrapped in the prefix strings[2] and the suffix strings[0].
				// The list keeps the pattern order, matching the dye colour list.
				list2.add(strings[2] + enumbannerpattern.getName() + strings[0]);
			}

			mapValue2 = new TimedPayload();
			mapValue2.payload = new NamespacedId(s);
			// The overlay layers the pattern images, tinted by the dye colours, over the base
			// texture.
			Minecraft.getMinecraft().getTextureManager().loadTexture(mapValue2.payload, new net.TextureOverlay(texture, list2, list1));
			cache.put(s, mapValue2);

			mapValue = mapValue2;
		}

		if (entities == null) {
			// Refreshing the timestamp on every use keeps textures in current use out of the
			// one-minute eviction.
			mapValue.timestamp = System.currentTimeMillis();
		}
		return mapValue.payload;
	}

	static {
		String[] deobf = new String[3];
		int token = 0;

		String obfuscatedChars = "";
		int deobfId = obfuscatedChars.length();
		char deobfType = 4;
		int iD = -1;
		while (true) {
			char[] deobfChunk = obfuscatedChars.substring(++iD, iD + deobfType).toCharArray();
			for (int deobfData = 0; deobfData < deobfChunk.length; deobfData++) {
				int mask;
				switch (deobfData % 7) {
					case 0:
						mask = 112;
						break;
					case 1:
						mask = 1;
						break;
					case 2:
						mask = 121;
						break;
					case 3:
						mask = 106;
						break;
					case 4:
						mask = 33;
						break;
					case 5:
						mask = 28;
						break;
					default:
						mask = 110;
						break;
				}
				deobfChunk[deobfData] = (char) (deobfChunk[deobfData] ^ (23 ^ mask));
			}

			deobf[token++] = new String(deobfChunk).intern();

			if ((iD += deobfType) < deobfId) {
				deobfType = obfuscatedChars.charAt(iD);
				continue;
			}
			break;
		}

		strings = deobf;
		// The cache starts empty and is filled lazily by loadTexture.
		cache = Maps.<String, TimedPayload>newHashMap();
		texture = new NamespacedId(strings[1]);
	}
}
