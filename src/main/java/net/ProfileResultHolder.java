/*
 * Lookup callback that reports its result through slot 0 of a caller-owned array: a success stores
 * the profile and a failure stores null.
 */
package net;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

final class ProfileResultHolder implements ProfileLookupCallback {

    /**
     * The caller must pass an array of length at least 1; if the callback runs more than once, the
     * last call decides slot 0.
     */
    final GameProfile[] profiles;

    ProfileResultHolder(GameProfile[] profiles) {
        this.profiles = profiles;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile profile) {
        profiles[0] = profile;
    }

    @Override
    public void onProfileLookupFailed(GameProfile profile, Exception e) {
        profiles[0] = null;
    }

}
