package net;

import com.google.gson.JsonObject;

/**
 * An entry of a user list (operators, whitelist, bans) kept in a JSON file: the
 * value it is about. Subclasses add their own properties when the entry is
 * written, and a ban entry can expire.
 */
public class JsonRecordBase<T> {
	private final T value;

	public JsonRecordBase(T value) {
		this.value = value;
	}

	protected JsonRecordBase(T value, JsonObject json) {
		this.value = value;
	}

	public T getValue() {
		return this.value;
	}

	/** Whether the entry has run out; a plain entry never does. */
	boolean isMatchAll() {
		return false;
	}

	/** Writes the entry's properties into the JSON object; the plain entry has none beside what subclasses write. */
	protected void deserialize(JsonObject json) {
	}
}
