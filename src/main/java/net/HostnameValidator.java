/*
 * Accepts a host string if it is empty or if the part before the first colon converts with
 * IDN.toASCII; it rejects it when the conversion throws.
 */
package net;

import com.google.common.base.Predicate;

import java.net.IDN;

class HostnameValidator implements Predicate<String> {
	final CreateWorldScreen2 owner ;
	
	HostnameValidator(CreateWorldScreen2 owner){
		this.owner = owner;
	}
	@Override
	public boolean apply(String host) {
		try {
			if(host.length() == 0)
				return true;

			var parts = host.split(":");
			// True when split drops every part, as for ":" alone, which gives an empty array.
			if(parts.length == 0)
				return true;

			IDN.toASCII(parts[0]);
			return true;
		} catch(IllegalArgumentException ignored) {
			return false;
		}
	}
}
