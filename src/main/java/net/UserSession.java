/*
 * Holds a player's login details and the account info parsed from the account type. From these it
 * builds an auth token string and a GameProfile.
 */
package net;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class UserSession {
    private final String username;
    private final String sessionToken;
    private final String userId;
    private final AccountInfo accountInfo;
    private final static String AUTH_PREFIX = "".intern();

    public UserSession(String usernameIn, String sessionTokenIn, String guidIn, String accountType) {
        this.username = usernameIn;
        this.sessionToken = sessionTokenIn;
        this.userId = guidIn;
        // The account type is parsed once here, and getAccountInfo returns that stored result.
        this.accountInfo = AccountInfo.parse(accountType);
    }

    public String getAuthToken() {
        // Joins the prefix, the user id and the session token with nothing between id and token.
        // For example, id abc and token xyz give the prefix followed by abcxyz.
        return AUTH_PREFIX + userId + "" + sessionToken;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getUsername() {
        return this.username;
    }

    public String getUserId() {
        return this.userId;
    }

    public GameProfile toGameProfile() {
        UUID uuid;

        try {
            uuid = UUIDTypeAdapter.fromString(this.getSessionToken());
            return new GameProfile(uuid, this.getUsername());
        } catch (IllegalArgumentException illegalargumentexception) {
            return new GameProfile((UUID) null, this.getUsername());
        }
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
