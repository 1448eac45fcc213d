/*
 * Profile ban list keyed by each profile's UUID string, with entries rebuilt from JSON as
 * SavedGameProfile objects. It offers a name listing, a ban check and a case-insensitive name
 * lookup over all stored entries.
 */
package net;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class UserBanList extends UserList<GameProfile, SavedGameProfile> {
	
	public UserBanList(File file) {
		super(file);
	}

	@Override
	protected JsonRecordBase<GameProfile> deserialize(JsonObject object) {
		return new SavedGameProfile(object);
	}

	@Override
	public String[] getNames() {
		// Sized to the entry count and filled in iteration order, so an empty list gives an empty
		// array.
		String[] names = new String[this.getEntries().size()];
		int i = 0;
		String[] flags = PlayerManager.getStrings();
		Iterator<SavedGameProfile> iterator = this.getEntries().values().iterator();
		while (iterator.hasNext()) {
			SavedGameProfile gameprofilebanentry = iterator.next();
			if (flags == null) {
				return names;
			}
			names[(i++)] = gameprofilebanentry.getValue().getName();
		}

		return names;
	}

	/**
	 * When getStrings() is non-null, a profile with no stored entry is not banned; when an entry
	 * exists, the answer is that entry's isWhitelisted() flag.
	 */
	public boolean isBanned(GameProfile gameprofile) {
		String[] flags = PlayerManager.getStrings();
		SavedGameProfile gameprofilebanentry = this.get((Object) gameprofile);
		if (flags != null && gameprofilebanentry == null) {
			return false;
		}
		return gameprofilebanentry.isWhitelisted();
	}

	@Override
	protected String keyOf(GameProfile entry) {
		return entry.getId().toString();
	}

	/**
	 * Scans every entry and returns the first whose name matches ignoring case, for example
	 * "Notch" against a stored "notch", or null if none matches.
	 */
	public GameProfile getProfileByName(String s) {
		String[] flags = PlayerManager.getStrings();
		Iterator<SavedGameProfile> iterator = this.getEntries().values().iterator();
		while (iterator.hasNext()) {
			SavedGameProfile gameprofilebanentry = iterator.next();
			if (flags == null) {
				return (GameProfile) (Object) s;
			}

			if (s.equalsIgnoreCase(gameprofilebanentry.getValue().getName())) {
				return gameprofilebanentry.getValue();
			}
		}

		return null;
	}
}
