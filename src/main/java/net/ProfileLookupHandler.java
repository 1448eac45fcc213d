/*
 * Receives the results of a GameProfile lookup: each success goes first into the owning server's
 * profile cache and then into the caller's list, while each failure is only logged with the
 * profile's name, so the list holds successful profiles alone.
 */
package net;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

final class ProfileLookupHandler implements ProfileLookupCallback
{
    private static final String logPrefix;
    final MinecraftServer owner;
    /**
     * Raw list shared with the code that built this handler; it is filled in the order the success
     * callbacks arrive.
     */
    final List profiles;
    static
    {
        // decodes the packed log prefix
        final char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 126;
                    break;
                }
                case 1: {
                    key = 6;
                    break;
                }
                case 2: {
                    key = 21;
                    break;
                }
                case 3: {
                    key = 20;
                    break;
                }
                case 4: {
                    key = 87;
                    break;
                }
                case 5: {
                    key = 12;
                    break;
                }
                default: {
                    key = 96;
                    break;
                }
            }
            // Each char of the packed prefix is XORed with 68 ^ key, the key cycling every seven
            // chars.
            chars[index] = (char)(chars[index] ^ (68 ^ key));
        }
        logPrefix = new String(chars).intern();
    }
    
    ProfileLookupHandler(final MinecraftServer owner, final List profiles) {
        this.owner = owner;
        this.profiles = profiles;
    }
    
    @Override
    public void onProfileLookupSucceeded(final GameProfile profile) {
        this.owner.getProfileCache().addProfile(profile);
        this.profiles.add(profile);
    }
    
    public void onProfileLookupFailed(final GameProfile profile, final Exception exception) {
        // The prefix is joined directly to the name, and the exception is handed to the logger as
        // the cause.
        ProfileResolver.getLogger().warn(ProfileLookupHandler.logPrefix + profile.getName(), exception);
    }
}
