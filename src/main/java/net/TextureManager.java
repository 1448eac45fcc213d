/*
 * Keeps a map from resource locations to loaded texture objects, a list of textures that must be
 * refreshed, and per-name counters that generate distinct dynamic texture locations. bindTexture
 * loads a texture the first time it is bound. loadTexture is the only method that stores map
 * entries: it reads data through the resource source, stores EMPTY on an I/O failure, and turns
 * any other throwable into a crash report. A resource reload resets and drops entries whose paths
 * start with either of two prefixes, then loads every remaining entry again. A static control-flag
 * array, null after class initialization, changes the branch taken in most methods.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager implements Refreshable, Configurable
{
	private static final Logger LOGGER;
	/**
	 * Location to texture object. A failed load still leaves an entry (EMPTY), so later binds
	 * reuse it instead of loading again.
	 */
	private final Map textures;
	/**
	 * Listeners added by registerTickable after a successful load; refresh calls them in insertion
	 * order.
	 */
	private final List tickables;
	/**
	 * Last number issued for each name by getDynamicTextureLocation.
	 */
	private final Map nameCounters;
	/**
	 * Source that loadTexture passes to each texture's writePacket.
	 */
	private ResourceSource2 resourceManager;
	private static final String defaultName;
	/**
	 * Shared by every instance; set through setControlFlags.
	 */
	private static Entity2[] controlFlags;
	private static final String[] decodedStrings;
	
	public TextureManager(final ResourceSource2 resourceManager) {
		this.textures = Maps.newHashMap();
		this.tickables = Lists.newArrayList();
		this.nameCounters = Maps.newHashMap();
		this.resourceManager = resourceManager;
	}
	
	public void bindTexture(NamespacedId location) {
		Entity2[] controls = getControlFlags();
		// When remapping is active the location is remapped before the lookup, so the cache is
		// keyed by the remapped location.
		if (Platform.isRemapped()) {
			location = ClassRemapper.remapClass(location);
		}
		NetworkHandler texture = (NetworkHandler)this.textures.get(location);
		// The first bind of a location creates and loads the texture. The entry is cached even if
		// that load fails.
		if (texture == null) {
			texture = new TextureLoadTask(location);
			this.loadTexture(location, texture);
		}
		
		boolean tracing = Platform.isShaders();
		// With control flags set, id 1 or 0 is bound instead of the looked-up texture.
		if (controls != null) {
			ImageLoader.bindTexture(tracing ? 1 : 0);
			return;
		}
		// Under shaders the texture object is bound through TextureUtil rather than by its packet
		// id.
		if (tracing) {
			TextureUtil.bindTextureObject(texture);
			return;
		}
		ImageLoader.bindTexture(texture.getPacketId());
	}
	
	public boolean registerTickable(NamespacedId location, CompositeInterface listener) {
		Entity2[] controls = getControlFlags();
		// The load runs before the listener is added, so only textures that loaded without an I/O
		// error are ticked. With control flags set, the listener is never added.
		boolean result = this.loadTexture(location, (NetworkHandler)listener);
		if (controls != null) {
			return result;
		}
		if (result) {
			this.tickables.add(listener);
			return true;
		}
		return false;
	}
	
	public boolean loadTexture(NamespacedId location, NetworkHandler texture) {
		boolean result = true;
		NetworkHandler packet = texture;
		try {
			texture.writePacket(this.resourceManager);
		}
		catch (IOException ioex) {
			TextureManager.LOGGER.warn(TextureManager.decodedStrings[6] + location, ioex);
			packet = ImageLoader.EMPTY;
			this.textures.put(location, packet);
			result = false;
		}
		catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, TextureManager.decodedStrings[4]);
			CrashReport category = report.addCategory(TextureManager.decodedStrings[11]);
			category.addEntry(TextureManager.decodedStrings[10], location);
			category.addDetail(TextureManager.decodedStrings[8], new ClassNameCallable(this, texture));
			throw new DetailedException(report);
		}
		// On success the texture itself replaces any previous entry for this location.
		this.textures.put(location, packet);
		return result;
	}
	
	public NetworkHandler getTexture(final NamespacedId location) {
		return (NetworkHandler)this.textures.get(location);
	}
	
	public NamespacedId getDynamicTextureLocation(String name, ImageTexture source) {
		Entity2[] controls = getControlFlags();
		// with control flags set, the name itself is cast to the count
		Object counter = name;
		// Without flags, one particular name first has its source converted through
		// Platform.toSource, and then that name's previous count is looked up.
		if (controls == null) {
			if (name.equals(TextureManager.decodedStrings[9])) {
				source = Platform.toSource(source);
			}
			counter = this.nameCounters.get(name);
		}
		Integer count = (Integer)counter;
		if (controls == null) {
			// The counter starts at 1 and grows by one per call, so the first call with a name
			// uses 1 and the second uses 2.
			if (count == null) {
				count = 1;
			}
			else {
				count += 1;
			}
		}
		this.nameCounters.put(name, count);
		final NamespacedId location = new NamespacedId(String.format(TextureManager.decodedStrings[2], name, count));
		// The load result is ignored, so the new location is returned even if loading failed.
		this.loadTexture(location, source);
		return location;
	}
	
	@Override
	public void refresh() {
		Entity2[] controls = getControlFlags();
		for (final Object listener : this.tickables) {
			((Refreshable)listener).refresh();
			// With control flags set, only the first listener is refreshed.
			if (controls != null) {
				break;
			}
		}
	}
	
	public void deleteTexture(final NamespacedId location) {
		Entity2[] controls = getControlFlags();
		final NetworkHandler texture = this.getTexture(location);
		// An unknown location returns early. Otherwise the map entry is removed before the
		// texture's id is deleted.
		if (controls == null) {
			if (texture == null) {
				return;
			}
			this.textures.remove(location);
		}
		ImageLoader.deleteTexture(texture.getPacketId());
	}
	
	@Override
	public void onResourceManagerReload(final ResourceSource2 resources) {
		Entity2[] controls = getControlFlags();
		Platform.debug(TextureManager.decodedStrings[7]);
		Platform.log(TextureManager.decodedStrings[0] + Platform.getResourceSummary());
		// The first pass removes matching entries through the iterator, which keeps the walk valid
		// while the map shrinks. AbstractTexture entries are reset before removal.
		Iterator iterator = this.textures.keySet().iterator();
		while (iterator.hasNext()) {
			if (controls != null) {
				break;
			}
			final NamespacedId location = (NamespacedId)iterator.next();
			final String path = location.getPath();
			if (path.startsWith(TextureManager.decodedStrings[5]) || path.startsWith(TextureManager.decodedStrings[1])) {
				final NetworkHandler texture = (NetworkHandler)this.textures.get(location);
				if (texture instanceof AbstractTexture) {
					((AbstractTexture)texture).reset();
				}
				iterator.remove();
			}
		}
		// with control flags set, a non-empty key iterator is walked as if it held entries
		if (controls == null || !iterator.hasNext()) {
			// The second pass reloads every remaining entry. loadTexture only replaces values for
			// existing keys, which a HashMap entry iterator tolerates because no key is added.
			iterator = this.textures.entrySet().iterator();
		}
		while (iterator.hasNext()) {
			Object o = iterator.next();
			final NamespacedId location = (NamespacedId)((Map.Entry)o).getKey();
			final NetworkHandler texture = (NetworkHandler)((Map.Entry)o).getValue();
			this.loadTexture(location, texture);
			if (controls != null) {
				break;
			}
		}
	}
	
	public void refreshDynamicTextures() {
		Entity2[] controls = getControlFlags();
		final Iterator iterator = this.textures.entrySet().iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			final NamespacedId location = (NamespacedId)((Map.Entry)next).getKey();
			final NetworkHandler texture = (NetworkHandler)((Map.Entry)next).getValue();
			// Only TextureOverlay entries are reloaded. As in the reload pass, only values of
			// existing keys are rewritten during iteration.
			if (controls == null && texture instanceof TextureOverlay) {
				this.loadTexture(location, texture);
			}
			if (controls != null) {
				break;
			}
		}
	}
	
	public static void setControlFlags(Entity2[] controlFlags) {
		TextureManager.controlFlags = controlFlags;
	}
	
	public static Entity2[] getControlFlags() {
		return TextureManager.controlFlags;
	}
	
	// decodes the string table
	static {
		final String[] s = new String[12];
		int n = 0;
		String s2 = "";
		int length = "".length();
		char n3 = '\u0010';
		int n4 = -1;
		// Clears the flags before any other static state is set, so getControlFlags returns null
		// until setControlFlags is called.
		setControlFlags(null);
		outer:
		while (true) {
			int n5 = 52;
			++n4;
			String str = s2.substring(n4, n4 + n3);
			int n6 = -1;
			while (true) {
				final int n7 = n6;
				final char[] array = str.toCharArray();
				for (int n9 = 0; n9 < array.length; ++n9) {
					final int n17;
					switch (n9 % 7) {
						case 0:
							n17 = 67;
							break;
						case 1:
							n17 = 81;
							break;
						case 2:
							n17 = 37;
							break;
						case 3:
							n17 = 87;
							break;
						case 4:
							n17 = 102;
							break;
						case 5:
							n17 = 73;
							break;
						default:
							n17 = 35;
							break;
					}
					// Each character is XORed with the block's value combined with one entry of a
					// seven-entry cycle chosen by the character's position.
					array[n9] = (char)(array[n9] ^ (n5 ^ n17));
				}
				final String s3 = new String(array).intern();
				switch (n7) {
					case 0: {
						s[n++] = s3;
						if ((n4 += n3) < length) {
							n3 = s2.charAt(n4);
							break;
						}
						// The table, default name and logger are assigned only after the last
						// entry is stored.
						decodedStrings = s;
						defaultName = TextureManager.decodedStrings[3];
						LOGGER = LogManager.getLogger();
						break outer;
					}
					default: {
						s[n++] = s3;
						if ((n4 += n3) < length) {
							n3 = s2.charAt(n4);
							continue outer;
						}
						s2 = "";
						length = "".length();
						n3 = '\u0011';
						n4 = -1;
						break;
					}
				}
				n5 = 78;
				++n4;
				str = s2.substring(n4, n4 + n3);
				n6 = 0;
			}
		}
	}
}
