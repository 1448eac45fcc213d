package net;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.Logger;

class ImageDownloadThread extends Thread
{
    private static final String spareMessage;

    final DownloadImage owner;

    private static final String[] stringTable;

    // Decodes the string table
    static {
        String[] table = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '&';
        int position = -1;
        decode: while (true) {
            int seed = 114;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int mode = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String decoded = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                table[count++] = decoded;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    break;
                                }
                                stringTable = table;
                                spareMessage = ImageDownloadThread.stringTable[2];
                                break decode;
                            default:
                                table[count++] = decoded;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    continue decode;
                                }
                                source = "";
                                sourceLength = ""
                                        .length();
                                chunkLength = '\u000b';
                                position = -1;
                                break;
                        }
                        seed = 50;
                        position++;
                        chunk = source.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 85;
                            break;
                        case 1:
                            key = 61;
                            break;
                        case 2:
                            key = 65;
                            break;
                        case 3:
                            key = 10;
                            break;
                        case 4:
                            key = 110;
                            break;
                        case 5:
                            key = 82;
                            break;
                        default:
                            key = 23;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ key));
                    index++;
                }
            }
        }
    }
    
    ImageDownloadThread(final DownloadImage owner, final String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public void run() {
        HttpURLConnection httpurlconnection = null;
        DownloadImage.getLogger().debug(ImageDownloadThread.stringTable[0], new Object[] { DownloadImage.getUrl(this.owner), DownloadImage.getFile(this.owner) });
        if (DownloadImage.checkProxyFor(this.owner)) {
            DownloadImage.downloadFor(this.owner);
            return;
        }
        try {
            final URL url = new URL(DownloadImage.getUrl(this.owner));
            httpurlconnection = (HttpURLConnection)url.openConnection(Minecraft.getInstance().getProxy());
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(false);
            httpurlconnection.connect();
            if (httpurlconnection.getResponseCode() / 100 != 2) {
                if (httpurlconnection.getErrorStream() != null) {
                    Platform.closeQuietly(httpurlconnection.getErrorStream());
                }
                return;
            }
            final File file1 = DownloadImage.getFile(this.owner);
            BufferedImage bufferedimage;
            if (file1 != null) {
                org.apache.commons.io.FileUtils.copyInputStreamToFile(httpurlconnection.getInputStream(), DownloadImage.getFile(this.owner));
                final File file2 = DownloadImage.getFile(this.owner);
                bufferedimage = ImageIO.read(file2);
            }
            else {
                bufferedimage = ImageLoader.readImage(httpurlconnection.getInputStream());
            }
            if (DownloadImage.getProcessor(this.owner) != null) {
                bufferedimage = DownloadImage.getProcessor(this.owner).apply(bufferedimage);
            }
            this.owner.setImage(bufferedimage);
        }
        catch (Exception exception) {
            final Logger logger = DownloadImage.getLogger();
            logger.error(ImageDownloadThread.stringTable[3] + exception.getClass().getName() + ImageDownloadThread.stringTable[1] + exception.getMessage());
        }
        finally {
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
            this.owner.hasImage = (DownloadImage.getImage(this.owner) != null);
        }
    }
}
