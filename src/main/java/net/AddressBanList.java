/*
 * Checks and fetches IP bans by turning a socket address into a host-string key, then querying the
 * inherited keyed list; stored entries are rebuilt from JSON as BanEntry objects.
 */
package net;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

public class AddressBanList extends UserList<String, BanEntry> {
	
	public AddressBanList(File file) {
		super(file);
	}
	
	@Override
	protected JsonRecordBase<String> deserialize(JsonObject object) {
		return new BanEntry(object);
	}

	public boolean isBanned(SocketAddress socketaddress) {
		String s = this.addressToKey(socketaddress);
		return this.containsKey(s);
	}

	public BanEntry getEntry(SocketAddress socketaddress) {
		String s = this.addressToKey(socketaddress);
		return this.get(s);
	}

	private String addressToKey(SocketAddress socketaddress) {
		String[] flags = PlayerManager.getStrings();
		String s = socketaddress.toString();
		if (s.contains("/")) {
			if (null == flags)
				return s.substring(0, s.indexOf(58));
			s = s.substring(s.indexOf(47) + 1);
		}

		if (null == flags)
			return s;

		if (s.contains(":")) {
			s = s.substring(0, s.indexOf(58));
		}

		return s;
	}
}
