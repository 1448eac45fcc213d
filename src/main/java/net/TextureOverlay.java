/*
 * Builds a tinted texture image by loading a base texture, copying it into a fresh image and
 * drawing up to 17 overlays over it, each recoloured from the base pixels and a dye colour paired
 * with it. The result is written under this texture's packet id. Any IOException is logged with a
 * message decoded at class load, and nothing is written.
 */
package net;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureOverlay extends AbstractTexture {
	private static final Logger LOGGER = LogManager.getLogger();
	private final NamespacedId textureLocation;
	private final List<String> overlays;
	/**
	 * Paired with overlays by index, and the shorter of the two lists bounds how many overlays are
	 * drawn.
	 */
	private final List<DyeColor> sheeps;
	private static final String errorMessage;

	static {
		// Decodes the log message.
		char[] characters = "".toCharArray();
		int characterLength = characters.length;
		for (int _k = 0; characterLength > _k; _k ++ ) {
			int _cipherKey = 119;
			int _positionValue = _k % 7;
			int _cipherIndex = 10;
			switch (_positionValue) {
			case 0:
				_cipherIndex = 49;
				break;
			case 1:
				_cipherIndex = 108;
				break;
			case 2:
				_cipherIndex = 22;
				break;
			case 3:
				_cipherIndex = 47;
				break;
			case 4:
				_cipherIndex = 50;
				break;
			case 5:
				_cipherIndex = 36;
				break;
			}
			characters[_k] ^= (char)(_cipherKey ^ _cipherIndex);
		}
		errorMessage = new String(characters).intern();
	}

	public TextureOverlay(NamespacedId textureLocation, List<String> overlays, List<DyeColor> sheeps) {
		this.textureLocation = textureLocation;
		this.overlays = overlays;
		this.sheeps = sheeps;
	}

	@Override
	public void writePacket(ResourceSource2 source) throws IOException {
		boolean flagged = TextureManager.getControlFlags() != null;
		this.deleteGlTexture();
		BufferedImage result;
		try {
			BufferedImage base = ImageLoader.readImage(source.getResource(this.textureLocation).openStream());
			int type = base.getType();
			if (!flagged) {
				// Type 0 is TYPE_CUSTOM, which the BufferedImage constructor rejects, so it is
				// replaced with TYPE_INT_ARGB.
				if (type == 0) {
					type = BufferedImage.TYPE_INT_ARGB;
				}
			}

			result = new BufferedImage(base.getWidth(), base.getHeight(), type);
			result.getGraphics().drawImage(base, 0, 0, (ImageObserver) null);
			// Tints each overlay with its dye colour and draws it over the base texture.
			for (int index = 0; index < 17; ++index) {
				// When control flags are present this returns on the first pass, before any
				// overlay is drawn, so the image is never written.
				if (flagged) {
					return;
				}
				if (index >= this.overlays.size() || index >= this.sheeps.size()) {
					break;
				}
				String overlayName = this.overlays.get(index);
				MapColor mapColor = this.sheeps.get(index).getMapColor();
				if (overlayName == null) {
					continue;
				}
				BufferedImage overlay = ImageLoader.readImage(source.getResource(new NamespacedId(overlayName)).openStream());
				// Overlays whose size differs from the base, or whose type is not TYPE_4BYTE_ABGR,
				// are skipped without notice.
				if (overlay.getWidth() == result.getWidth() && overlay.getHeight() == result.getHeight()
						&& overlay.getType() == BufferedImage.TYPE_4BYTE_ABGR) {
					for (int y = 0; y < overlay.getHeight(); ++y) {
						for (int x = 0; x < overlay.getWidth(); ++x) {
							int rgb = overlay.getRGB(x, y);
							// Only non-transparent pixels change. The overlay's red byte becomes
							// the new alpha, so 0xFF800000 gives alpha 0x80, and the low 24 bits
							// come from multiplyColor of the base pixel and the dye colour.
							if ((rgb & -16777216) != 0) {
								overlay.setRGB(x, y,
										(rgb & 16711680) << 8 & -16777216 | MathHelper.multiplyColor(base.getRGB(x, y),
												mapColor.rgb) & 16777215);
							}
						}
					}

					result.getGraphics().drawImage(overlay, 0, 0, (ImageObserver) null);
				}
			}
		} catch (IOException e) {
			LOGGER.error(errorMessage, e);
			return;
		}

		ImageLoader.write(this.getPacketId(), result);
	}
}
