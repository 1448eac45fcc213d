package net;

import com.google.common.reflect.TypeToken;

import java.util.Map;

/** The generic type of ConfigStore's entries, for reading them back from JSON. */
class EntriesTypeToken extends TypeToken<Map<String, Macro>> {
	final ConfigStore store;

	EntriesTypeToken(ConfigStore store) {
		this.store = store;
	}
}
