package net;

import com.google.gson.annotations.SerializedName;

public class UserAccount {
	@SerializedName("username")
	private String username;
	@SerializedName("premium")
	private boolean premium;
	@SerializedName("premium_name")
	private String premiumName;
	@SerializedName("expires")
	private String expires;

	/**
	 * Returns the username.
	 * @return The username.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Returns if the user has premium or not.
	 * @return True if the user has premium, false otherwise.
	 */
	public boolean getPremium() {
		return premium;
	}

	/**
	 * Returns the name of the premium.
	 * @return The premium name.
	 */
	public String getPremiumName() {
		return premiumName;
	}
	
	/**
	 * Returns the expiry value.
	 * @return The expiry value.
	 */
	public String getExpires() {
		return expires;
	}
}
