/*
 * Whitelist of profiles keyed by UUID string, with entries rebuilt from JSON as ProfileEntry2
 * objects; callers can test membership, list names or find a stored profile by name.
 */
package net;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class UserWhitelist extends UserList<GameProfile, ProfileEntry2> {
	
	public UserWhitelist(File file) {
		super(file);
	}

	@Override
	protected JsonRecordBase<GameProfile> deserialize(JsonObject object) {
		return new ProfileEntry2(object);
	}

	public boolean contains(GameProfile profile) {
		return this.containsKey(profile);
	}

	@Override
	public String[] getNames() {
		String[] flags = PlayerManager.getStrings();
		// Sized to the entry count and filled in iteration order, so an empty list gives an empty
		// array.
		String[] names = new String[this.getEntries().size()];
		int i = 0;
		for (ProfileEntry2 profileentry2 : this.getEntries().values()) {
			if (flags == null) {
				return names;
			}
			names[(i++)] = profileentry2.getValue().getName();
		}

		return names;
	}
	
	@Override
	protected String keyOf(GameProfile entry) {
		return entry.getId().toString();
	}
	
	/**
	 * Case-insensitive linear scan that returns the first matching stored profile, or null when
	 * nothing matches or the list is empty.
	 */
	public GameProfile getProfileByName(String name) {
		String[] flags = PlayerManager.getStrings();
		Iterator<ProfileEntry2> iterator = this.getEntries().values().iterator();

		while (iterator.hasNext()) {
			ProfileEntry2 profileentry2 = (ProfileEntry2) iterator.next();
			if (flags == null) {
				return (GameProfile) (Object) name;
			}

			if (name.equalsIgnoreCase(profileentry2.getValue().getName())) {
				return profileentry2.getValue();
			}
		}

		return null;
	}
}
