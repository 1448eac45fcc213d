package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A list of users kept in a JSON file (operators, whitelist, banned players and addresses): its
 * entries by key, saved whenever one is added or removed; expired entries drop out.
 */
public abstract class UserList<K, V extends JsonRecordBase<K>> {
	protected static final Logger LOGGER = LogManager.getLogger();
	protected final Gson gson;
	private final File saveFile;
	private final Map<String, V> values = Maps.newHashMap();
	private boolean enabled = true;

	public UserList(File saveFile) {
		this.saveFile = saveFile;
		this.gson = new GsonBuilder().setPrettyPrinting().registerTypeHierarchyAdapter(JsonRecordBase.class, new GsonNodeAdapter(this, (ConstructorToken)null)).create();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Adds the entry under its value's key and saves the list. */
	public void add(V entry) {
		this.values.put(this.keyOf(entry.getValue()), entry);

		try {
			this.save();
		} catch (IOException e) {
			LOGGER.warn("Could not save the list after adding a user.", e);
		}
	}

	@SuppressWarnings("unchecked")
	public V get(Object key) {
		this.removeExpired();
		return this.values.get(this.keyOf((K)key));
	}

	/** Removes the key's entry and saves the list. */
	public void remove(K key) {
		this.values.remove(this.keyOf(key));

		try {
			this.save();
		} catch (IOException e) {
			LOGGER.warn("Could not save the list after removing a user.", e);
		}
	}

	public boolean contains(K key) {
		return this.containsKey(key);
	}

	public String[] getNames() {
		return this.values.keySet().toArray(new String[this.values.size()]);
	}

	protected String keyOf(K key) {
		return key.toString();
	}

	protected boolean containsKey(K key) {
		return this.values.containsKey(this.keyOf(key));
	}

	private void removeExpired() {
		List<String> expired = Lists.newArrayList();

		for (Map.Entry<String, V> entry : this.values.entrySet()) {
			if (entry.getValue().isMatchAll()) {
				expired.add(entry.getKey());
			}
		}

		for (String key : expired) {
			this.values.remove(key);
		}
	}

	/** Makes the entry that the JSON object holds. */
	protected abstract JsonRecordBase<K> deserialize(JsonObject json);

	protected Map<String, V> getEntries() {
		return this.values;
	}

	public void save() throws IOException {
		Collection<V> entries = this.values.values();
		String json = this.gson.toJson(entries);
		Files.write(json, this.saveFile, Charsets.UTF_8);
	}

	/** Reads the list anew from its file. */
	@SuppressWarnings("unchecked")
	public void load() throws IOException {
		JsonArray array = new JsonParser().parse(Files.toString(this.saveFile, Charsets.UTF_8)).getAsJsonArray();
		this.values.clear();

		for (int i = 0; i < array.size(); ++i) {
			JsonRecordBase<K> entry = this.deserialize(array.get(i).getAsJsonObject());

			if (entry.getValue() != null) {
				this.values.put(this.keyOf(entry.getValue()), (V)entry);
			}
		}
	}
}
