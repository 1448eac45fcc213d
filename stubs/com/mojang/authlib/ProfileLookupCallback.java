/*
 * Stand-in for the outside sign-in library's lookup callback (not served by Maven Central).
 */
package com.mojang.authlib;

public interface ProfileLookupCallback {
    void onProfileLookupSucceeded(GameProfile profile);

    void onProfileLookupFailed(GameProfile profile, Exception exception);
}
