/*
 * Loads a texture image through the resource manager passed to writePacket and uploads it to this
 * texture's id. When the resource is readable, two flags come from its attached metadata.
 * Platform.isShaders() picks the upload path. Without shaders, TextureUtil.loadTexture also gets
 * the manager, location and getInfo(); otherwise ImageLoader.uploadImage gets only the image and
 * flags.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureLoadTask extends AbstractTexture {

	private static final Logger LOGGER = LogManager.getLogger();
	protected final NamespacedId source;
	private static final String[] strings;

	// Decodes the string table
	static {
		String[] ss = new String[3];
		int i = 0;
		String s = "";
		int j = "".length();
		char chunkLength = 11;
		int pos = -1;
		while (true) {
			pos++;
			// Single block: chunk lengths are read and chunks decoded as in the loop above, but
			// each char is XORed with 102 combined with a seven-step key.
			char[] chars = s.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int key;
				switch (k % 7) {
				case 0:
					key = '\t';
					break;
				case 1:
					key = '7';
					break;
				case 2:
					key = '%';
					break;
				case 3:
					key = 'c';
					break;
				case 4:
					key = 'C';
					break;
				case 5:
					key = '\30';
					break;
				default:
					key = ']';
					break;
				}
				chars[k] = (char) (chars[k] ^ (102 ^ key));
			}
			String s2 = new String(chars).intern();
			ss[i ++] = s2;
			if ((pos += chunkLength) < j) {
				chunkLength = s.charAt(pos);
				continue;
			}
			break;
		}
		strings = ss;
	}
	/**
	 * Declared after the static block, so strings is already filled when this initializer runs.
	 */
	private static final String resourceRoot = strings[0];

	public TextureLoadTask(NamespacedId textureResourceLocation) {
		this.source = textureResourceLocation;
	}

	@Override
	public void writePacket(ResourceSource2 resourceManager) throws IOException {

		// Declared outside the try so finally can close it; stays null if getResource or
		// openStream throws.
		InputStream inputstream = null;
		this.deleteGlTexture();

		try {
			ResourcePack iresource = resourceManager.getResource(this.source);
			inputstream = iresource.openStream();
			BufferedImage bufferedimage = ImageLoader.readImage(inputstream);
			// Both flags stay false when metadata is absent, null, or fails to load.
			boolean flag = false;
			boolean flag1 = false;

			if (iresource.isReadable()) {
				try {
					ItemFilterConfig metadata = (ItemFilterConfig) iresource.getAttachment(strings[2]);

					if (metadata != null) {
						flag = metadata.getEnabled();
						flag1 = metadata.getInverted();
					}
				} catch (RuntimeException runtimeexception) {
					// A metadata failure is only logged with the location; the image still uploads
					// with the default flags.
					LOGGER.warn(strings[1] + this.source, runtimeexception);
				}
			}

			boolean legacy = !Platform.isShaders();

			if (legacy) {
				TextureUtil.loadTexture(this.getPacketId(), bufferedimage, flag, flag1, resourceManager, this.source, this.getInfo());
			} else {
				ImageLoader.uploadImage(this.getPacketId(), bufferedimage, flag, flag1);
			}
		} finally {
			if (inputstream != null) {
				inputstream.close();
			}
		}
	}
}
