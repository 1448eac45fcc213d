/*
 * Mutable profile record holding a display name, source, UUID and enabled flag, which converts to
 * and from a four-property JSON object. The property names come from a static keys table that is
 * built when the class loads. A static current value is reset to null during that class setup and
 * changes how equals compares entries.
 */
package net;

import com.google.gson.JsonObject;

public class ProfileEntry {
	private String displayName;
	private String source;
	private String uuid;
	private boolean enabled;
	private static String current;
	private static final String[] keys;

	/**
	 * Uses the id as both the UUID and the initial display name, so new ProfileEntry("abc", src)
	 * shows "abc" until setDisplayName changes it.
	 */
	public ProfileEntry(String id, String source) {
		this.uuid = id;
		this.displayName = id;
		this.source = source;
	}

	/**
	 * Leaves every field unset for fromJson to fill.
	 */
	public ProfileEntry() {
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getSource() {
		return this.source;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public JsonObject toJson() {
		JsonObject jsonobject = new JsonObject();
		jsonobject.addProperty(ProfileEntry.keys[7], this.displayName);
		jsonobject.addProperty(ProfileEntry.keys[2], this.source);
		jsonobject.addProperty(ProfileEntry.keys[3], this.uuid);
		jsonobject.addProperty(ProfileEntry.keys[4], Boolean.valueOf(this.enabled));
		return jsonobject;
	}

	/**
	 * All four properties must be present, because Gson's get returns null for a missing one and
	 * the following getAs call then throws.
	 */
	public void fromJson(JsonObject jsonobject) {
		this.displayName = jsonobject.get(ProfileEntry.keys[6]).getAsString();
		this.source = jsonobject.get(ProfileEntry.keys[5]).getAsString();
		this.uuid = jsonobject.get(ProfileEntry.keys[0]).getAsString();
		this.enabled = jsonobject.get(ProfileEntry.keys[1]).getAsBoolean();
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public boolean equals(Object obj) {
		if (getCurrent() != null)
			return obj instanceof ProfileEntry;
		// With no current value set, entries match on display name ignoring case, so "Steve"
		// equals "steve"; any object that is not a ProfileEntry is unequal.
		return obj instanceof ProfileEntry
				? this.displayName.equalsIgnoreCase(((ProfileEntry) obj).displayName)
				: false;
	}

	public static void setCurrent(String current) {
		ProfileEntry.current = current;
	}

	public static String getCurrent() {
		return current;
	}

	static {
		// decodes the packed string table, chunk by chunk, from two packed strings
		String[] decoded = new String[8];
		int count = 0;
		String packed = "";
		int length = "".length();
		int chunkLength = 4;
		int pos = -1;
		setCurrent(null);
		// Each character is XORed with the running key combined with a mask chosen by its position
		// modulo seven, so positions 0 and 7 share a mask. After each chunk, the character that
		// follows it gives the next chunk's length. Once the first packed string runs out, the
		// loop repeats over the second one with chunk length 5 and key 105, then stops.
		int key = 115;
		boolean lastPass = false;

		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 34;
						break;
					case 1:
						mask = 74;
						break;
					case 2:
						mask = 107;
						break;
					case 3:
						mask = 82;
						break;
					case 4:
						mask = 28;
						break;
					case 5:
						mask = 47;
						break;
					default:
						mask = 39;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();

			pos += chunkLength;
			if (pos < length) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPass) {
				break;
			}
			lastPass = true;
			packed = "";
			length = "".length();
			chunkLength = 5;
			pos = -1;
			key = 105;
		}
		keys = decoded;
	}
}
