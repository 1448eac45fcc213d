package net;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A resource pack kept in one file or folder: a resource id names the entry assets/namespace/path; the pack's metadata
 * and picture are the entries pack.meta and pack.png. The subclasses read a folder or a zip file.
 */
public abstract class DataSource implements ResourceProvider {
	private static final Logger LOGGER = LogManager.getLogger();
	protected static final Splitter SLASH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
	protected final File file;

	public DataSource(File file) {
		this.file = file;
	}

	private static String toEntryName(NamespacedId id) {
		return String.format("assets/%s/%s", id.getNamespace(), id.getPath());
	}

	protected static String getRelativeName(File base, File child) {
		return base.toURI().relativize(child.toURI()).getPath();
	}

	protected abstract InputStream getInputStream(String name) throws IOException;

	public abstract boolean hasEntry(String name);

	/** The namespaces that the pack holds resources of. */
	public abstract Set<String> listPackages();

	@Override
	public InputStream openResource(NamespacedId id) throws IOException {
		return this.getInputStream(toEntryName(id));
	}

	@Override
	public boolean hasResource(NamespacedId id) {
		return this.hasEntry(toEntryName(id));
	}

	@Override
	public Set<String> getResourceNames() {
		return this.listPackages();
	}

	protected void logNonLowercaseNamespace(String name) {
		LOGGER.warn("Ignored non-lower-case namespace {} in {}", name, this.file);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends JsonModel> T loadMetadata(JsonTypeRegistry registry, String section) throws IOException {
		return (T) load(registry, this.getInputStream("pack.meta"), section);
	}

	/** Reads the JSON object of the stream and gives its section, read by the registry's adapter for it. */
	public static JsonModel load(JsonTypeRegistry registry, InputStream stream, String section) {
		JsonObject json;

		try {
			json = new JsonParser().parse(new InputStreamReader(stream, Charsets.UTF_8)).getAsJsonObject();
		} finally {
			IOUtils.closeQuietly(stream);
		}

		return registry.readObject(section, json);
	}

	@Override
	public BufferedImage getImage() throws IOException {
		InputStream stream = this.getInputStream("pack.png");

		try {
			return ImageIO.read(stream);
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

	@Override
	public String getName() {
		return this.file.getName();
	}
}
