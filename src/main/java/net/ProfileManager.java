/*
 * Keeps the named options that resource providers supply, keyed by getKey(), together with a
 * selected key. Lookups fall back to the option under keys[1] when the selection is absent. load()
 * rebuilds the option map from an ordered list of providers. A resource reload fills one static
 * LanguageTable, shared by every instance, for keys[2] and the selected key, then hands its
 * translations to Translator.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileManager implements Configurable {
	//log4j
	private static final Logger logger;
	//fields
	private final JsonTypeRegistry registry;
	private String selectedKey;
	/**
	 * Holds one option per key; load() replaces the whole contents, and the earliest provider wins
	 * when keys repeat.
	 */
	private Map<String, NamedOption2> entries = Maps.newHashMap();
	/**
	 * Static, so every ProfileManager instance reads and reloads the same table.
	 */
	protected static final LanguageTable EMPTY;
	//keys
	private static final String[] keys;
	//decodes the keys: each character is xored with the key and a mask chosen by its position
	static {
		String[] parts = new String[5]; int partIndex = 0;
		String source = ""; int sourceLength = "".length(); char chunkLength = 8; int pos = -1; label0: while(true) {
		int key = 112; pos++; String chunk = source.substring(pos, pos + chunkLength); int state = -1; while(true) {
			char[] chars = chunk.toCharArray(); for(int index = 0;index < chars.length;index++) {
			int mask; switch(index % 7) {
				case 0: mask = 56; break;
				case 1: mask = 10; break;
				case 2: mask = 47; break;
				case 3: mask = 16; break;
				case 4: mask = 30; break;
				case 5: mask = 75; break;
				default: mask = 24;
			} chars[index] = (char) (chars[index] ^ (key ^ mask));
			} String str = new String(chars).intern();
			
			switch(state) {
			case 0: parts[partIndex++] = str; if((pos += chunkLength) < sourceLength) { chunkLength = source.charAt(pos); break; } keys = parts; logger = LogManager.getLogger(); EMPTY = new LanguageTable(); break label0;
			default: parts[partIndex++] = str; if((pos += chunkLength) < sourceLength) { chunkLength = source.charAt(pos); continue label0; } source = ""; sourceLength = "".length(); chunkLength = 50; pos = -1; break;
		} key = 87; pos++; chunk = source.substring(pos, pos + chunkLength); state = 0; } } }
	
	// ================================================================================
	// ||                                                                            ||
	// ||                                   CTOR                                     ||
	// ||                                                                            ||
	// ================================================================================
	
	public ProfileManager(JsonTypeRegistry registry, String selectedKey) {
		this.registry = registry;
		this.selectedKey = selectedKey;
		// Each new instance registers the same shared table again as Localization2's provider.
		Localization2.setProvider(EMPTY);
	}
	
	// ================================================================================
	// ||                                                                            ||
	// ||                                  EVENTS                                    ||
	// ||                                                                            ||
	// ================================================================================

	public void load(List<ResourceProvider> providers) {
		// Clearing first makes each load a full rebuild rather than a merge with earlier results.
		entries.clear();
		for(ResourceProvider provider : providers) {
			try {
				// Asks each provider for the section named by keys[0]; a null holder adds nothing.
				ItemHolder2 holder = provider.loadMetadata(registry, keys[0]);
				if(holder != null) for(NamedOption2 entry : holder.getItems()) {
					// Keeps the first entry seen for a key, so a provider earlier in the list
					// takes precedence over later ones.
					if(!entries.containsKey(entry.getKey())) {
						entries.put(entry.getKey(), entry);
					}
				}
			} catch(RuntimeException ex) {
				// A failing provider is only logged with its name, and the loop goes on to the
				// next one, so the entries gathered so far are kept.
				logger.warn(keys[4] + provider.getName(), ex);
			} catch(IOException ex) {
				logger.warn(keys[3] + provider.getName(), ex);
			}
		}
	}

	/**
	 * Rebuilds the shared language table from the reloaded resources and publishes it.
	 */
	@Override
	public void onResourceManagerReload(ResourceSource2 w) {
		List<String> list = Lists.newArrayList(keys[2]);
		// Adds the selected key only when it differs from keys[2], so the same table is not
		// requested twice.
		if(!keys[2].equals(selectedKey)) list.add(selectedKey);
		EMPTY.loadAll(w, list);
		// Runs after loadAll, so Translator receives the translations just loaded.
		Translator.replaceAll(EMPTY.translations);
	}

	public boolean isReady() {
		// Reads the static table, so this reflects the latest reload made through any instance.
		return EMPTY.isLoaded();
	}
	
	// ================================================================================
	// ||                                                                            ||
	// ||                                 METHODS                                    ||
	// ||                                                                            ||
	// ================================================================================

	public boolean hasEnabledSelection() {
		// Returns false when neither the selected key nor the keys[1] fallback has an entry.
		return getSelected() != null && getSelected().isEnabled();
	}
	
	public void select(NamedOption2 selection) {
		// Stores only the key; if that key is missing after a later load(), getSelected falls back
		// to keys[1].
		selectedKey = selection.getKey();
	}
	
	public NamedOption2 getSelected() {
		// For example, if selectedKey is not in entries, the entry under keys[1] is returned, or
		// null if that key is missing as well.
		return entries.containsKey(selectedKey) ? entries.get(selectedKey) : entries.get(keys[1]);
	}
	
	// ================================================================================
	// ||                                                                            ||
	// ||                               ACCESSORS                                    ||
	// ||                                                                            ||
	// ================================================================================
	
	public SortedSet<NamedOption2> getSortedEntries() {
		// Builds a new TreeSet each call, so it relies on NamedOption2's natural ordering, and
		// entries that compare equal appear once.
		return Sets.newTreeSet(entries.values());
	}
}
