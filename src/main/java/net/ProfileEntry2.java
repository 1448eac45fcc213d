/*
 * An expirable record that holds a GameProfile and moves it to and from JSON. Reading takes an id
 * string and a name from two keys, parses the id as a UUID, and yields a null profile if either
 * key is missing or the id does not parse. Writing adds the id and name under two other entries of
 * the key table before the parent's fields. The four keys come from a static table decoded when
 * the class loads.
 */
package net;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class ProfileEntry2
	extends ExpirableRecord<GameProfile>
{
	private static final String[] keys;

	// Decodes the JSON keys in two passes over the encoded tables.
	static {
		String[] strings = new String[4];
		int index = 0;
		String enc = "";
		int len = enc.length();
		// The first segment length is 4; each later length comes from the character before its
		// segment.
		char div = '\004';
		int pos = -1;
		decode:
		while (true) {
			int key = 48;
			pos++;
			String sub = enc.substring(pos, pos + div);
			int mode = -1;
			while (true) {
				char[] chars = sub.toCharArray();
				int keysLen = chars.length;
				for (int keyIndex = 0; keyIndex < keysLen; keyIndex++) {
					char code = chars[keyIndex];
					int keyCode;
					switch (keyIndex % 7) {
						case 0:
							keyCode = 118;
							break;
						case 1:
							keyCode = 46;
							break;
						case 2:
							keyCode = 37;
							break;
						case 3:
							keyCode = 105;
							break;
						case 4:
							keyCode = 75;
							break;
						case 5:
							keyCode = 70;
							break;
						default:
							keyCode = 125;
							break;
					}
					// Each character is XOR-ed with the pass key (48, then 78 for the second
					// table) and with a key that cycles on index modulo 7.
					chars[keyIndex] = (char) (code ^ key ^ keyCode);
				}
				String dec = new String(chars).intern();
				switch (mode) {
					case 0:
						strings[index++] = dec;
						pos += div;
						if (pos < len) {
							div = enc.charAt(pos);
							break;
						}
						// The whole array of four decoded strings becomes keys, kept in decode
						// order.
						keys = strings;
						break decode;
					default:
						strings[index++] = dec;
						pos += div;
						if (pos < len) {
							div = enc.charAt(pos);
							continue decode;
						}
						enc = "";
						len = enc.length();
						pos = -1;
						div = 4;
						break;
				}
				key = 78;
				pos++;
				sub = enc.substring(pos, pos + div);
				mode = 0;
			}
		}
	}

	public ProfileEntry2(GameProfile profile) {
		// The dates, source and reason are all null; only the profile is set.
		this(profile, (Date) null, (String) null, (Date) null, (String) null);
	}

	public ProfileEntry2(GameProfile profile, Date startDate, String source, Date endDate, String reason) {
		super(profile, startDate, source, endDate, reason);
	}

	public ProfileEntry2(JsonObject json) {
		// fromJson runs before the parent constructor, which also receives the JSON, so the stored
		// profile may be null.
		super(fromJson(json), json);
	}

	@Override
	protected void deserialize(JsonObject json) {
		// Without a profile nothing is written, not even the parent's fields.
		if (getValue() == null)
			return;
		// A null id is written as an empty string rather than left out.
		json.addProperty(keys[2], (getValue().getId() == null) ? "" : getValue().getId().toString());
		json.addProperty(keys[1], getValue().getName());
		super.deserialize(json);
	}

	private static GameProfile fromJson(JsonObject json) {
		if (!json.has(keys[0]))
			return null;
		if (!json.has(keys[3])) {
			return null;
		}
		String uuidString = json.get(keys[0]).getAsString();

		UUID uuid;
		try {
			// Any parse failure, such as a malformed id string, makes the entry load with a null
			// profile instead of throwing.
			uuid = UUID.fromString(uuidString);
		} catch (Throwable throwable) {
			return null;
		}

		return new GameProfile(uuid, json.get(keys[3]).getAsString());
	}
}
