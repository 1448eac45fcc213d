package net;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TextureLoader {
    private final TextureManager storage;
    private final File cacheDir;
    private final MinecraftSessionService sessionService;
    private final LoadingCache<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> cache;
    private static final ExecutorService executor;
    private static final String[] strings;

    public TextureLoader(TextureManager storage, File cacheDir, MinecraftSessionService sessionService) {
        this.storage = storage;
        this.cacheDir = cacheDir;
        this.sessionService = sessionService;
        this.cache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new TextureLoader2(this));
    }

    public NamespacedId loadTexture(MinecraftProfileTexture cur1, MinecraftProfileTexture.Type cur2) {
        return this.loadTexture(cur1, cur2, (TextureLoadCallback)null);
    }

    public NamespacedId loadTexture(final MinecraftProfileTexture cur1, final MinecraftProfileTexture.Type cur2, TextureLoadCallback textureLoadCallback) {
        NamespacedId temp = new NamespacedId(strings[0] + cur1.getHash());
        String locale = Localization2.getLocale();
        NetworkHandler custom_texture = this.storage.getTexture(temp);
        if (custom_texture != null) {
            if (locale != null || textureLoadCallback != null) {
                textureLoadCallback.onTextureLoaded(cur2, temp, cur1);
            }
            if (locale == null) {
                return temp;
            }
        }
        final File dir = new File(this.cacheDir, cur1.getHash().length() > 2 ? cur1.getHash().substring(0, 2) : strings[1]);
        final File file = new File(dir, cur1.getHash());
        DownloadImage download = new DownloadImage(file, cur1.getUrl(), ChannelSelector.getDefault(), new FilteredTextureSink(this, cur2 == MinecraftProfileTexture.Type.SKIN ? new SkinImageConverter() : null, textureLoadCallback, cur2, temp, cur1));
        this.storage.loadTexture(temp, download);

        return temp;
    }

    public void requestTextures(GameProfile profile, TextureLoadCallback callback, boolean bol) {
        executor.submit(new TextureFetchTask(this, profile, bol, callback));
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        return (Map)this.cache.getUnchecked(profile);
    }

    static MinecraftSessionService getSessionService(TextureLoader cur) {
        return cur.sessionService;
    }

    // Decodes the string table and creates the shared executor.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int charCount = chars.length;
            int key = 28;
            int index = 0;
            while (true) {
                if (charCount <= index) {
                    String value = new String(chars).intern();
                    decoded[count++] = value;
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                        break;
                    }
                    break outer;
                }
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 52;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
        }
        strings = decoded;
        executor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<>());
    }
}
