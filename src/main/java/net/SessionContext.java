/*
 * Immutable bundle of a user session, two authlib property maps and the network proxy, set once
 * through the constructor and read through public final fields.
 */
package net;

import com.mojang.authlib.properties.PropertyMap;

import java.net.Proxy;

public class SessionContext {
	public final UserSession profile;
	public final PropertyMap properties;
	public final PropertyMap userProperties;
	public final Proxy proxy;

	public SessionContext(UserSession profile, PropertyMap properties, PropertyMap userProperties, Proxy proxy) {
		this.profile = profile;
		this.properties = properties;
		this.userProperties = userProperties;
		this.proxy = proxy;
	}
}
