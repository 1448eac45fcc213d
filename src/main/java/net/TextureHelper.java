package net;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.apache.commons.io.FilenameUtils;

/**
 * Downloads player textures and pads images for use as textures.
 */
public class TextureHelper {
    private static final String[] strings;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 17;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 46;
                        break;
                    case 4:
                        key = 122;
                        break;
                    case 5:
                        key = 44;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (30 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
            } else {
                break;
            }
        }
        strings = decoded;
    }

    /**
     * Starts the download of the player's texture, or sets it on the player
     * if it has already been downloaded.
     */
    public static void loadSkin(AbstractClientPlayer player) {
        // a non-zero flag skips the checks below
        int flag = ControlFlags.get();
        String name = player.getProfileName();
        String url = name;
        if (flag == 0) {
            if (name == null) return;
            if (name.isEmpty()) return;
            url = strings[2] + name + strings[0];
        }
        String baseName = FilenameUtils.getBaseName(url);
        NamespacedId location = new NamespacedId(strings[1] + baseName);
        TextureManager textureManager = Minecraft.getMinecraft().getTextureManager();
        NetworkHandler texture = textureManager.getTexture(location);
        if (flag != 0 || texture instanceof DownloadImage) {
            Boolean hasImage = ((DownloadImage) texture).hasImage;
            if (flag != 0 || hasImage != null) {
                if (hasImage) {
                    player.setCapeOverride(location);
                }
                return;
            }
        }
        DownloadImage download = new DownloadImage(null, url, null, new ImageFilterTask(player, location));
        download.useProxy = true;
        textureManager.loadTexture(location, download);
    }

    /**
     * Copies the image onto a canvas that starts at 64x32 and doubles in both
     * dimensions until the image fits.
     */
    public static BufferedImage padToPowerOfTwo(BufferedImage image) {
        int width = 64;
        int flag = ControlFlags.get();
        int height = 32;
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        do {
            if (width >= imageWidth) {
                if (flag != 0) {
                    height *= imageHeight;
                    continue;
                }
                if (height >= imageHeight) {
                    break;
                }
            }
            width *= 2;
            height *= 2;
        } while (flag == 0);

        BufferedImage padded = new BufferedImage(width, height, 2);
        Graphics graphics = padded.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return padded;
    }

}
