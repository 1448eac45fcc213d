/*
 * Keeps a list of ModFile entries found in a directory, and fetches, checks and caches downloaded
 * archives that startLoad can install as the current loader. The constructor prepares the entry
 * directory, scans it, and matches the names in the settings' resource pack list against the
 * entries, copying qualifying ones into the pending list. loadFile reuses a cached file whose
 * SHA-1 matches; otherwise it prunes the cache and starts an HTTP download. startLoad and
 * cancelPending swap the loader and schedule a game reload. A ReentrantLock serializes loadFile
 * and cancelPending over the pending download and the loader.
 */
package net;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DiskCache {

    private static final Logger logger;
    /**
     * Used by listEntryFiles to pick which files in entryDir become entries.
     */
    private static final FileFilter fileFilter;
    private final File entryDir;
    public final ResourceProvider source;
    private final File cacheRoot;
    public final JsonTypeRegistry config;
    private ResourceProvider loader;
    /**
     * Guards pendingFuture and loader. It is reentrant, so loadFile can call cancelPending while
     * already holding it.
     */
    private final ReentrantLock lock;
    /**
     * The download most recently started by loadFile, kept so a later call or cancelPending can
     * cancel it.
     */
    private ListenableFuture<Object> pendingFuture;
    private List<ModFile> entries;
    private List<ModFile> pendingEntries;
    /**
     * Message table filled by the static initializer and read by index for log text and for the
     * SHA-1 check in loadFile.
     */
    private static final String[] strings;

    /**
     * ensureCacheRoot must run before refreshEntries, so that the directory exists before it is
     * listed.
     */
    public DiskCache(File entryDir, File cacheRoot, ResourceProvider source, JsonTypeRegistry config, GameSettings settings) {
        lock = new ReentrantLock();
        entries = Lists.newArrayList();
        pendingEntries = Lists.newArrayList();
        this.entryDir = entryDir;
        String oldLocale = Localization2.getLocale();
        this.cacheRoot = cacheRoot;
        this.source = source;
        this.config = config;
        ensureCacheRoot();
        refreshEntries();
        // When getLocale returns null, each configured name is compared with every entry. A
        // matching entry with size 1, or one listed as incompatible, is added to pendingEntries.
        // Any other match removes the name from settings.resourcePacks with a warning.
        Iterator<String> sourceIter = settings.resourcePacks.iterator();
        boolean more = sourceIter.hasNext();
        sources:
        while(more) {
            String sourceName = sourceIter.next();
            Iterator<ModFile> entryIter = entries.iterator();
            while(true) {
                if(!entryIter.hasNext()) {
                    if(oldLocale != null)
                        return;
                    more = sourceIter.hasNext();
                    continue sources;
                }
                ModFile entry = entryIter.next();
                more = entry.getSourceName().equals(sourceName);
                if(oldLocale != null)
                    continue sources;
                if(!more)
                    continue;
                if(entry.getSize() == 1 || settings.incompatibleResourcePacks.contains(entry.getSourceName())) {
                    pendingEntries.add(entry);
                    more = sourceIter.hasNext();
                    continue sources;
                }
                sourceIter.remove();
                logger.warn(strings[5], new Object[] {
                    entry.getSourceName()
                });
            }
        }
    }

    /**
     * Works on entryDir, not cacheRoot. A missing directory is created. A plain file in its place
     * is deleted and replaced by a directory. Failures are only logged.
     */
    private void ensureCacheRoot() {
        String oldLocale = Localization2.getLocale();
        if(oldLocale != null) {
            if(!entryDir.exists())
                logger.warn(strings[1] + entryDir);
            return;
        }
        if(!entryDir.exists()) {
            if(!entryDir.mkdirs())
                logger.warn((new StringBuilder()).append(strings[1]).append(entryDir).toString());
            return;
        }
        if(!entryDir.isDirectory()) {
            boolean deleted = entryDir.delete();
            if(deleted) {
                if(!entryDir.mkdirs())
                    logger.warn(strings[7] + entryDir);
            } else {
                logger.warn(strings[7] + entryDir);
            }
        }
    }

    private List<File> listEntryFiles() {
        String oldLocale = Localization2.getLocale();
        if(oldLocale != null || entryDir.isDirectory())
            return Arrays.asList(entryDir.listFiles(fileFilter));
        else
            return Collections.emptyList();
    }

    /**
     * Rebuilds the list and keeps existing instances for files already known. For example, with
     * entries {A,B} and files {B,C} on disk, newModFiles becomes {old B, newly loaded C};
     * removeAll leaves {A}, which is closed, and entries becomes {B,C}.
     */
    public void refreshEntries() {
        String oldLocale = Localization2.getLocale();
        List<ModFile> newModFiles = Lists.newArrayList();
        boolean stopped = false;
        for(Iterator<File> iter = listEntryFiles().iterator(); iter.hasNext();) {
            File file = iter.next();
            ModFile entry = new ModFile(this, file, null);
            // Relies on ModFile equality, so an entry built for the same file matches the one
            // already held.
            boolean exists = entries.contains(entry);
            if(oldLocale != null) {
                stopped = true;
                break;
            }
            if(!exists) {
                try {
                    entry.load();
                    newModFiles.add(entry);
                }
                catch(Exception e) {
                    // A file that fails to load is left out instead of aborting the whole scan.
                    newModFiles.remove(entry);
                }
                continue;
            }
            int idx = entries.indexOf(entry);
            if(idx >= 0 && idx < entries.size())
                newModFiles.add(entries.get(idx));
        }

        if(!stopped)
            entries.removeAll(newModFiles);

        // What remains here are entries whose files were not found again, so they are closed
        // before the list is replaced.
        for(Iterator<ModFile> entryIter = entries.iterator(); entryIter.hasNext();) {
            ModFile entry = entryIter.next();
            entry.close();
            if(oldLocale != null)
                return;
        }

        entries = newModFiles;
    }

    /**
     * Returns a snapshot, so callers can't change the internal list.
     */
    public List<ModFile> getEntries() {
        return ImmutableList.copyOf(entries);
    }

    public List<ModFile> getPendingEntries() {
        return ImmutableList.copyOf(pendingEntries);
    }

    public void setPendingEntries(List<ModFile> pendingEntries) {
        this.pendingEntries.clear();
        this.pendingEntries.addAll(pendingEntries);
    }

    public File getDirectory() {
        return entryDir;
    }

    /**
     * Runs under the lock and first cancels any earlier download, so at most one download is in
     * flight. The cached file is named after the SHA-1 only when the hash passes the pattern
     * check; otherwise a fixed name from the table is used.
     */
    public ListenableFuture<Object> loadFile(String address, String sha1) {
        String oldLocale = Localization2.getLocale();
        File cachedFile = new File(cacheRoot, oldLocale != null || sha1.matches(strings[6]) ? sha1 : strings[11]);
        lock.lock();
        ListenableFuture<Object> download;
        try {
            cancelPending();
            if(oldLocale == null) {
                // A hex SHA-1 digest is 40 characters long, so a hash of any other length is never
                // compared with the file.
                if(cachedFile.exists() && sha1.length() == 40)
                    try {
                        String downloadedSha1 = Hashing.sha1().hashBytes(Files.toByteArray(cachedFile)).toString();
                        if(downloadedSha1.equals(sha1))
                            return startLoad(cachedFile);
                        logger.warn((new StringBuilder()).append(strings[8]).append(cachedFile).append(strings[2]).append(sha1).append(strings[3]).append(downloadedSha1).append(strings[0]).toString());
                        // A file that is corrupt or unreadable is deleted so that the download
                        // below rewrites it.
                        FileUtils.deleteQuietly(cachedFile);
                    }
                    catch(IOException e) {
                        logger.warn((new StringBuilder()).append(strings[10]).append(cachedFile).append(strings[9]).toString(), e);
                        FileUtils.deleteQuietly(cachedFile);
                    }
                pruneOldFiles();
            }
            InfoScreen2 listener = new InfoScreen2();
            Map headers = Minecraft.getDownloadHeaders();
            Minecraft minecraft = Minecraft.getInstance();
            // Blocks until the FetchTask has run on the game's scheduler, before the download
            // starts.
            Futures.getUnchecked(minecraft.schedule(new FetchTask(this, minecraft, listener)));
            SettableFuture<Object> future = SettableFuture.create();
            // Caps the download at 52428800 bytes, which is 50 × 1024 × 1024, so 50 MiB.
            pendingFuture = HttpHelper.submitDownload(cachedFile, address, headers, 52428800, listener, minecraft.getProxy());
            Futures.addCallback(pendingFuture, new FileCallback(this, cachedFile, future));
            download = pendingFuture;
        }
        finally {
            lock.unlock();
        }
        if(LocaleHolder.getOverride() != null)
            Localization2.setLocale("");
        return download;
    }

    /**
     * Walks cacheRoot recursively, newest first, and keeps the first ten files. With twelve files,
     * the two oldest (indexes 10 and 11) are deleted.
     */
    private void pruneOldFiles() {
        List<File> oldFiles = Lists.newArrayList(FileUtils.listFiles(cacheRoot, TrueFileFilter.TRUE, (IOFileFilter) null));
        Collections.sort(oldFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        int kept = 0;
        String oldLocale = Localization2.getLocale();
        for(Iterator<File> iter = oldFiles.iterator(); iter.hasNext();) {
            File oldFile = iter.next();
            int index = kept++;
            if(oldLocale == null && index >= 10) {
                logger.info((new StringBuilder()).append(strings[4]).append(oldFile.getName()).toString());
                FileUtils.deleteQuietly(oldFile);
            }
            if(oldLocale != null)
                break;
        }
    }

    /**
     * Replaces the current loader with one reading the given archive. It returns the reload
     * future, so callers can wait for it.
     */
    public ListenableFuture<Object> startLoad(File file) {
        loader = new JarResourceSource(file);
        return Minecraft.getInstance().scheduleReload();
    }

    public ResourceProvider getLoader() {
        return loader;
    }

    /**
     * Cancels the running download with interrupt set. If a loader was installed, it is dropped
     * and a reload is scheduled so the game stops using it.
     */
    public void cancelPending() {
        String oldLocale = Localization2.getLocale();
        lock.lock();
        try {
            if(oldLocale == null) {
                if(pendingFuture != null)
                    pendingFuture.cancel(true);
                pendingFuture = null;
                if(loader != null) {
                    loader = null;
                    Minecraft.getInstance().scheduleReload();
                }
            }
        }
        finally {
            lock.unlock();
        }
    }

    static
    {
        // Decode the message table: length-prefixed segments XOR-ed with a rotating mask.
        String[] decoded = new String[12];
        int count = 0;
        String words = "";
        int wordsLen = words.length();
        char currentWordKey = '\017';
        int pos = -1;
        // Each pass starts with its own initial segment length and base key. The second pass uses
        // length 5 and key 120.
        int key = 122;
        boolean secondPass = false;
        while(true) {
            pos++;
            char[] chars = words.substring(pos, pos + currentWordKey).toCharArray();
            for(int xorKeyIndex = 0; xorKeyIndex < chars.length; xorKeyIndex++) {
                int keyChar;
                switch(xorKeyIndex % 7)
                {
                case 0:
                    keyChar = 111;
                    break;

                case 1:
                    keyChar = 91;
                    break;

                case 2:
                    keyChar = 82;
                    break;

                case 3:
                    keyChar = 109;
                    break;

                case 4:
                    keyChar = 125;
                    break;

                case 5:
                    keyChar = 77;
                    break;

                default:
                    keyChar = 20;
                    break;
                }
                // Each character is XOR-ed with the base key combined with one of seven fixed
                // values, chosen by its index modulo 7.
                chars[xorKeyIndex] = (char) (chars[xorKeyIndex] ^ (key ^ keyChar));
            }
            decoded[count++] = new String(chars).intern();
            pos += currentWordKey;
            if(pos < wordsLen) {
                currentWordKey = words.charAt(pos);
                continue;
            }
            // After the second pass has run out of characters, the loop ends, and the collected
            // strings become the table.
            if(secondPass)
                break;
            secondPass = true;
            words = "";
            wordsLen = words.length();
            currentWordKey = '\005';
            pos = -1;
            key = 120;
        }
        strings = decoded;
        // Set after the table is built. Instance code reads these only after class initialization
        // has finished.
        logger = LogManager.getLogger();
        fileFilter = new SaveFileFilter();
    }
}
