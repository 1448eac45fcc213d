package net;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileResolver {
    private static final Logger LOGGER;
    public static final File configDir;
    public static final File cacheDir;
    public static final File assetsDir;
    public static final File rootDir;

    private static void lookupProfiles(MinecraftServer server, Collection<String> names, ProfileLookupCallback callback) {
        String[] guard = PlayerManager.getStrings();
        String[] filteredNames = Iterators.toArray(Iterators.filter(names.iterator(), new StringFilter()), String.class);
        if(guard == null || server.isServerInOnlineMode()) {
            server.getProfileRepository().findProfilesByNames(filteredNames, Agent.MINECRAFT, callback);
            if(guard != null) {
                return;
            }
        }

        String[] offlineNames = filteredNames;
        int count = offlineNames.length;

        for(int index = 0; index < count; ++index) {
            String name = offlineNames[index];
            UUID uuid = Player.getUUID(new GameProfile((UUID)null, name));
            callback.onProfileLookupSucceeded(new GameProfile(uuid, name));
            if(guard == null) {
                break;
            }
        }

    }

    public static String resolveUuid(String name) {
        String[] guard = PlayerManager.getStrings();

        if(guard == null || TextUtil.isEmptyString(name)) {
            return name;
        }

        if(name.length() > 16) {
            return name;
        }

        MinecraftServer server = MinecraftServer.getServer();
        GameProfile cachedProfile = server.getProfileCache().getProfileByName(name);
        if(cachedProfile != null && cachedProfile.getId() != null) {
            return cachedProfile.getId().toString();
        }

        if(!server.isServerInOnlineMode()) {
            return Player.getUUID(new GameProfile((UUID)null, name)).toString();
        }

        final List<GameProfile> profiles = Lists.<GameProfile>newArrayList();
        ProfileLookupCallback callback = new ProfileLookupHandler(server, profiles);
        lookupProfiles(server, Lists.<String>newArrayList(new String[]{name}), callback);
        if(profiles.size() <= 0) {
            return "";
        }

        UUID id = profiles.get(0).getId();
        if(id == null) {
            return "";
        }

        return profiles.get(0).getId().toString();
    }

    static Logger getLogger() {
        return LOGGER;
    }

    // Decodes the stored paths and sets up the logger and directory fields
    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000e';
        int position = -1;

        outer:
        while(true) {
            int seed = 27;
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;

            while(true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;

                while(true) {
                    if(charCount <= index) {
                        String value = new String(chars).intern();
                        switch(phase) {
                            case 0:
                                decoded[count++] = value;
                                if((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    break;
                                }

                                LOGGER = LogManager.getLogger();
                                configDir = new File(decoded[1]);
                                cacheDir = new File(decoded[2]);
                                assetsDir = new File(decoded[3]);
                                rootDir = new File(decoded[0]);
                                break outer;
                            default:
                                decoded[count++] = value;
                                if((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    continue outer;
                                }

                                data = "";
                                dataLength = "".length();
                                chunkLength = '\u0012';
                                position = -1;
                                break;
                        }

                        seed = 63;
                        ++position;
                        chunk = data.substring(position, position + chunkLength);
                        phase = 0;
                        break;
                    }

                    int key;
                    switch(index % 7) {
                        case 0:
                            key = 92;
                            break;
                        case 1:
                            key = 52;
                            break;
                        case 2:
                            key = 23;
                            break;
                        case 3:
                            key = 76;
                            break;
                        case 4:
                            key = 5;
                            break;
                        case 5:
                            key = 33;
                            break;
                        default:
                            key = 32;
                            break;
                    }

                    chars[index] = (char)(chars[index] ^ (seed ^ key));
                    ++index;
                }
            }
        }
    }
}
