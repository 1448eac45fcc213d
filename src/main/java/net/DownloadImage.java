package net;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A texture downloaded from a URL (a skin or cape): read from its cache file when there is one, else fetched on a
 * thread of its own; until it is there, the fallback texture is drawn.
 */
public class DownloadImage extends TextureLoadTask {
	private static final Logger logger = LogManager.getLogger();
	private static final AtomicInteger threadCounter = new AtomicInteger(0);
	private final File cacheFile;
	private final String imageUrl;
	private final ImageFilter processor;
	private BufferedImage bufferedImage;
	private Thread imageThread;
	private boolean textureUploaded;
	/** Whether the image was found: null while it is still being fetched. */
	public Boolean hasImage;
	/** Whether the image is fetched with a plain request of its own rather than through the game's proxy. */
	public boolean useProxy;

	public DownloadImage(File cacheFile, String imageUrl, NamespacedId fallbackTexture, ImageFilter processor) {
		super(fallbackTexture);
		this.cacheFile = cacheFile;
		this.imageUrl = imageUrl;
		this.processor = processor;
	}

	private void checkTextureUploaded() {
		if(!this.textureUploaded && this.bufferedImage != null) {
			if(this.source != null) {
				this.deleteGlTexture();
			}
			ImageLoader.uploadImage(super.getPacketId(), this.bufferedImage, false, false);
			this.textureUploaded = true;
		}
	}

	@Override
	public int getPacketId() {
		this.checkTextureUploaded();
		return super.getPacketId();
	}

	public void setImage(BufferedImage image) {
		this.bufferedImage = image;
		if(this.processor != null) {
			this.processor.reset();
		}
		this.hasImage = this.bufferedImage != null;
	}

	@Override
	public void writePacket(ResourceSource2 resourceManager) throws IOException {
		if(this.bufferedImage == null && this.source != null) {
			super.writePacket(resourceManager);
		}
		if(this.imageThread != null) {
			return;
		}
		if(this.cacheFile != null && this.cacheFile.isFile()) {
			logger.debug("Loading http texture from local cache ({})", this.cacheFile);
			try {
				this.bufferedImage = ImageIO.read(this.cacheFile);
				if(this.processor != null) {
					this.setImage(this.processor.apply(this.bufferedImage));
				}
				this.hasImage = this.bufferedImage != null;
			} catch(IOException e) {
				logger.error("Couldn't load skin " + this.cacheFile, e);
				this.loadTextureFromServer();
			}
		} else {
			this.loadTextureFromServer();
		}
	}

	protected void loadTextureFromServer() {
		this.imageThread = new ImageDownloadThread(this, "Texture Downloader #" + threadCounter.incrementAndGet());
		this.imageThread.setDaemon(true);
		this.imageThread.start();
	}

	/** Fetches the image with a plain request and hands it on as the download thread does. */
	private void download() {
		InputStream stream = null;
		try {
			stream = new URL(this.imageUrl).openStream();
			BufferedImage image = ImageIO.read(stream);
			if(this.processor != null) {
				image = this.processor.apply(image);
			}
			this.setImage(image);
		} catch(IOException e) {
			logger.error("Couldn't download http texture: " + e.getClass().getName() + ": " + e.getMessage());
		} finally {
			Platform.closeQuietly(stream);
			this.hasImage = this.bufferedImage != null;
		}
	}

	static Logger getLogger() {
		return logger;
	}

	static String getUrl(DownloadImage owner) {
		return owner.imageUrl;
	}

	static File getFile(DownloadImage owner) {
		return owner.cacheFile;
	}

	static ImageFilter getProcessor(DownloadImage owner) {
		return owner.processor;
	}

	static BufferedImage getImage(DownloadImage owner) {
		return owner.bufferedImage;
	}

	static boolean checkProxyFor(DownloadImage owner) {
		return owner.useProxy;
	}

	static void downloadFor(DownloadImage owner) {
		owner.download();
	}
}
