/*
 * Caches player profiles by lower-case name and by UUID, with a most-recent-first list that drives
 * what is saved. The constructor loads the JSON file, and each add or name lookup rewrites it with
 * up to 1000 recent entries. Entries expire one month after being added. A name lookup drops an
 * expired entry and then asks the server's profile repository. When the server is not in online
 * mode, it builds a profile from the name instead. Most update paths depend on
 * PlayerManager.getStrings() returning non-null.
 */
package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class UserCache {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(decode(""));
    /**
     * Keys are names lower-cased with Locale.ROOT, so lookups ignore case.
     */
    private final Map<String, ProfileTicket> profilesByName = Maps.newHashMap();
    private final Map<UUID, ProfileTicket> profilesByUuid = Maps.newHashMap();
    /**
     * The head is the most recently added or used profile. save writes entries in this order.
     */
    private final LinkedList<GameProfile> recentProfiles = Lists.newLinkedList();
    private final MinecraftServer profileRepository;
    /**
     * Instance of Gson, used for load/save
     */
    protected final Gson gson;
    private final File file;
    /**
     * Target type handed to gson.fromJson when load reads the file.
     */
    private static final ParameterizedType entryListType = new ProfileListType();

    public UserCache(MinecraftServer server, File file)
    {
        this.profileRepository = server;
        this.file = file;
        GsonBuilder gsonbuilder = new GsonBuilder();
        // Gson must be built before load runs, because load parses through it.
        gsonbuilder.registerTypeHierarchyAdapter(ProfileTicket.class, new EntryTypeAdapter(this, null));
        this.gson = gsonbuilder.create();
        this.load();
    }

    /**
     * The date format pattern is stored encoded.
     */
    private static String decode(String encoded) {
        // Each character is XORed with 82 ^ key, where key cycles on i % 7. For example, i = 9
        // gives key 32 and mask 114. Applying the same function twice restores the input.
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 7) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 32;
                    break;
                case 5:
                    key = 121;
                    break;
                default:
                    key = 126;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (82 ^ key));
        }

        // intern returns the pooled canonical instance of the result.
        return new String(chars).intern();
    }

    /**
     * Asks the server's profile repository for one name. The one-slot array is shared with the
     * callback and read back once the lookup returns.
     */
    private static GameProfile lookupProfileByName(MinecraftServer server, String username) {

        String[] strings = PlayerManager.getStrings();

        final GameProfile[] agameprofile = new GameProfile[1];
        ProfileLookupCallback profilelookupcallback = new ProfileResultHolder(agameprofile);
        server.getProfileRepository().findProfilesByNames(new String[] {username}, Agent.MINECRAFT, profilelookupcallback);

        // A found profile, or any result in online mode, is returned as is.
        if(server.isServerInOnlineMode() || agameprofile[0] != null || strings == null) {
            return agameprofile[0];
        } else {
            // Otherwise it derives a UUID from the name alone and passes a new profile through the
            // same callback, so the result lands in the same slot.
            UUID uuid = Player.getUUID(new GameProfile(null, username));
            GameProfile gameprofile = new GameProfile(uuid, username);
            profilelookupcallback.onProfileLookupSucceeded(gameprofile);
            return agameprofile[0];
        }
    }

    /**
     * Add an entry to this cache
     */
    public void addProfile(GameProfile profile)
    {
        this.addProfileExpiring(profile, (Date)null);
    }

    private void addProfileExpiring(GameProfile profile, Date expiration)
    {

        String[] strings = PlayerManager.getStrings();

        final UUID uuid = profile.getId();

        if (expiration == null)
        {
            // entries expire one month from now
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Field 2 is Calendar.MONTH, so the expiry lands one calendar month after now.
            calendar.add(2, 1);
            expiration = calendar.getTime();
        }

        profile.getName().toLowerCase(Locale.ROOT);
        final ProfileTicket entry = new ProfileTicket(this, profile, expiration, null);

        if (strings != null)
        {
            // If this UUID is already cached, its old name key is dropped first, so a renamed
            // player does not leave a stale name entry.
            if (this.profilesByUuid.containsKey(uuid))
            {
                ProfileTicket previous = this.profilesByUuid.get(uuid);
                this.profilesByName.remove(previous.getProfile().getName().toLowerCase(Locale.ROOT));
                this.recentProfiles.remove(profile);
            }

            this.profilesByName.put(profile.getName().toLowerCase(Locale.ROOT), entry);
        }

        this.profilesByUuid.put(uuid, entry);
        this.recentProfiles.addFirst(profile);
        // Every add rewrites the whole file, including each entry added during load.
        this.save();
    }

    /**
     * Get a player's profile by their username
     */
    public GameProfile getProfileByName(String username)
    {

        String[] strings = PlayerManager.getStrings();

        String s = username.toLowerCase(Locale.ROOT);
        ProfileTicket entry = this.profilesByName.get(s);

        // An entry whose expiry is at or before now is removed from both maps and the recent list,
        // and then treated as a miss.
        if (strings != null && entry != null && new Date().getTime() >= ProfileTicket.readDate(entry).getTime())
        {
            this.profilesByUuid.remove(entry.getProfile().getId());
            this.profilesByName.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
            this.recentProfiles.remove(entry.getProfile());
            entry = null;
        }

        if (strings == null || entry != null)
        {
            GameProfile profile = entry.getProfile();
            // A hit moves the profile to the head so save keeps it.
            this.recentProfiles.remove(profile);
            this.recentProfiles.addFirst(profile);
        }

        if (strings == null || entry == null)
        {
            // On a miss, the lower-cased name is looked up, added, and read back through the name
            // map.
            GameProfile profile = lookupProfileByName(this.profileRepository, s);

            if (strings != null && profile != null)
            {
                this.addProfile(profile);
                entry = this.profilesByName.get(s);
            }
        }

        if (strings != null)
        {
            this.save();
        }

        // Returns null only for a miss that the lookup could not fill. Otherwise it returns the
        // entry's profile.
        return strings != null && (entry == null) ? null : entry.getProfile();
    }

    /**
     * Get a list of this cache's entries' usernames
     */
    public String[] getCachedNames()
    {
        // Copies the lower-cased name keys. Expired entries still appear until a name lookup
        // removes them.
        ArrayList arraylist = Lists.newArrayList(this.profilesByName.keySet());
        return (String[])arraylist.toArray(new String[arraylist.size()]);
    }

    /**
     * Get a cached GameProfile given the UUID
     */
    public GameProfile getProfileByUuid(UUID uuid)
    {
        String[] strings = PlayerManager.getStrings();

        // Unlike a name lookup, this checks no expiry and does not change recency.
        ProfileTicket entry = this.profilesByUuid.get(uuid);
        return strings != null && entry == null ? null : entry.getProfile();
    }

    private ProfileTicket touchEntry(UUID uuid)
    {

        String[] strings = PlayerManager.getStrings();

        ProfileTicket entry = this.profilesByUuid.get(uuid);

        if (strings != null && entry != null)
        {
            GameProfile profile = entry.getProfile();
            this.recentProfiles.remove(profile);
            this.recentProfiles.addFirst(profile);
        }

        return entry;
    }

    public void load() {

        String[] strings = PlayerManager.getStrings();

        BufferedReader bufferedreader = null;


        try
        {
            bufferedreader = Files.newReader(this.file, Charsets.UTF_8);
            // Parsing happens before the clears, so a missing file or bad JSON returns with the
            // current contents intact.
            List<ProfileTicket> list = (List)this.gson.fromJson(bufferedreader, entryListType);
            this.profilesByName.clear();
            this.profilesByUuid.clear();
            this.recentProfiles.clear();

            if (list != null)
            {
                // The file is written head first. Walking it in reverse and adding each entry at
                // the head restores the saved order, with the newest first.
                for (ProfileTicket entry : Lists.reverse(list))
                {
                    if (strings == null)
                    {
                        return;
                    }

                    if (entry != null)
                    {
                        // Keeps each entry's stored expiry instead of giving it a fresh month.
                        this.addProfileExpiring(entry.getProfile(), entry.getDate());
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            return;
        }
        catch (JsonParseException e)
        {
            return;
        }
        finally
        {
            // Also runs on early return, and accepts the null reader left when the file could not
            // be opened.
            IOUtils.closeQuietly(bufferedreader);
        }
    }

    public void save()
    {
        // Only the 1000 most recent entries are written. Older ones are dropped from the file.
        String s = this.gson.toJson(this.getRecentEntries(1000));
        BufferedWriter bufferedwriter = null;

        try
        {
            bufferedwriter = Files.newWriter(this.file, Charsets.UTF_8);
            // Write failures are swallowed, so the in-memory cache stays as it was and the file
            // may be incomplete.
            bufferedwriter.write(s);
        }
        catch (FileNotFoundException e)
        {
            return;
        }
        catch (IOException e)
        {
            return;
        }
        finally
        {
            IOUtils.closeQuietly(bufferedwriter);
        }
    }

    private List<ProfileTicket> getRecentEntries(int limit)
    {

        String[] strings = PlayerManager.getStrings();

        ArrayList arraylist = Lists.newArrayList();

        // Iterates a copy because touchEntry removes and re-adds profiles in recentProfiles, which
        // would break a live iterator.
        for (GameProfile gameprofile : Lists.newArrayList(Iterators.limit(this.recentProfiles.iterator(), limit)))
        {
            // Profiles with no UUID entry are skipped, so the list holds only entries that are
            // still mapped.
            ProfileTicket entry = this.touchEntry(gameprofile.getId());

            if (entry != null)
            {
                arraylist.add(entry);
            }

            if (strings == null)
            {
                break;
            }
        }

        return arraylist;
    }
}
