/*
 * Keeps entries in a TreeSet and also files each one into a per-chunk HashSet held in a
 * LongHashMap, keyed by the packed chunk coordinates of the entry's block position. add and remove
 * update both structures and throw IllegalStateException when they disagree. contains checks only
 * the chunk bucket. iterator walks the TreeSet in sorted order until setBounds is called; after
 * that it chains the buckets inside the bounds until resetBounds is called.
 */
package net;

import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ChunkIndexedSet<T> extends TreeSet<T>
{
    /**
     * Maps a packed chunk key to the HashSet of entries in that chunk; a bucket is created on the
     * first add for its chunk and is never removed, even when emptied.
     */
    private LongHashMap cache;
    /**
     * These bounds hold what setBounds was given, and iterator shifts them right by 4, so they are
     * read as block coordinates; only minChunkX is tested for UNSET.
     */
    private int minChunkX;
    private int minChunkZ;
    private int maxChunkX;
    private int maxChunkZ;
    private static final int UNSET = Integer.MIN_VALUE;
    private static final String[] STRINGS;

    // Decodes the packed string table.
    static {
        final String[] strings = new String[4];
        final int[] mask = { 71, 19, 83, 122, 58, 16, 36 };
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 15;
        int index = -1;
        int key = 93;
        boolean lastSegment = false;
        while (true) {
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                chars[i] = (char)(chars[i] ^ (key ^ mask[i % 7]));
            }
            strings[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastSegment) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 7;
            index = -1;
            key = 56;
            lastSegment = true;
        }
        STRINGS = strings;
    }

    /**
     * Each element goes through the overridden add, so it lands in both its chunk bucket and the
     * TreeSet; cache must be assigned before the loop because add reads it.
     */
    public ChunkIndexedSet(final Set<T> set) {
        this.cache = new LongHashMap();
        this.minChunkX = UNSET;
        this.minChunkZ = UNSET;
        this.maxChunkX = UNSET;
        this.maxChunkZ = UNSET;
        for (final T element : set) {
            this.add(element);
        }
    }

    /**
     * Membership uses the chunk bucket's HashSet equality, not the TreeSet ordering; a
     * non-OrderedEntry, or an entry whose chunk has no bucket, gives false.
     */
    @Override
    public boolean contains(final Object o) {
        return o instanceof OrderedEntry && this.chunkSetFor((OrderedEntry)o, false) != null && this.chunkSetFor((OrderedEntry)o, false).contains(o);
    }

    /**
     * Adds to the bucket, creating it if needed, and then to the TreeSet; if the two results
     * differ, both sets have already changed when IllegalStateException is thrown.
     */
    @Override
    public boolean add(final Object o) {
        if (!(o instanceof OrderedEntry)) {
            return false;
        }
        final OrderedEntry e = (OrderedEntry)o;
        if (e == null) {
            return false;
        }
        final boolean added = this.chunkSetFor(e, true).add((T)e);
        final boolean superAdded = super.add((T)o);
        if (added != superAdded) {
            throw new IllegalStateException(STRINGS[2] + added + STRINGS[0] + superAdded);
        }
        return superAdded;
    }

    /**
     * The bucket is looked up without being created, so an entry from a chunk that was never added
     * to returns false without touching the TreeSet.
     */
    @Override
    public boolean remove(final Object o) {
        if (!(o instanceof OrderedEntry)) {
            return false;
        }
        final OrderedEntry e = (OrderedEntry)o;
        if (this.chunkSetFor(e, false) == null) {
            return false;
        }
        final boolean chunkRemove = this.chunkSetFor(e, false).remove((T)o);
        final boolean superRemove = super.remove((T)o);
        if (chunkRemove != superRemove) {
            throw new IllegalStateException(STRINGS[3] + chunkRemove + STRINGS[1] + superRemove);
        }
        return superRemove;
    }

    /**
     * The arithmetic shift by 4 floors, so block x 35 gives chunk 2 and block x -1 gives chunk -1.
     */
    private Set<T> chunkSetFor(final OrderedEntry entry, final boolean create) {
        if (entry == null) {
            return null;
        }
        final BlockPos pos = entry.position;
        final int chunkX = pos.getX() >> 4;
        final int chunkZ = pos.getZ() >> 4;
        return this.getBucket(chunkX, chunkZ, create);
    }

    /**
     * With create false this is a pure lookup that returns null for a chunk with no bucket; with
     * create true it first stores a new empty HashSet under the packed key.
     */
    private Set<T> getBucket(final int cx, final int cz, final boolean create) {
        final long key = ChunkPos.packCoords(cx, cz);
        HashSet<T> bucket = (HashSet<T>)this.cache.get(key);
        if (bucket == null && create) {
            bucket = new HashSet<T>();
            this.cache.put(key, bucket);
        }
        return bucket;
    }

    @Override
    public Iterator<T> iterator() {
        // Without bounds, iteration falls back to the TreeSet's sorted order.
        if (this.minChunkX == UNSET) {
            return super.iterator();
        }
        if (this.size() <= 0) {
            return Iterators.<T>emptyIterator();
        }
        // Turns the stored block bounds into chunk indices: setBounds(0, 0, 40, 20) scans chunks x
        // 0..2 and z 0..1, at most six buckets.
        final int cx0 = this.minChunkX >> 4;
        final int cz0 = this.minChunkZ >> 4;
        final int cx2 = this.maxChunkX >> 4;
        final int cz2 = this.maxChunkZ >> 4;
        final List<Iterator<T>> iters = new ArrayList<Iterator<T>>();
        // Entries come out grouped by chunk, x outer and z inner, in HashSet order within each
        // chunk; entries outside the bounds are skipped.
        for (int cx3 = cx0; cx3 <= cx2; ++cx3) {
            for (int cz3 = cz0; cz3 <= cz2; ++cz3) {
                final Set<T> bucket = this.getBucket(cx3, cz3, false);
                if (bucket != null) {
                    iters.add(bucket.iterator());
                }
            }
        }
        // One bucket iterator is returned as is, several are chained with Iterators.concat, and
        // none gives an empty iterator.
        return (iters.size() > 0) ? ((iters.size() == 1) ? iters.get(0) : Iterators.<T>concat(iters.iterator())) : Iterators.<T>emptyIterator();
    }

    /**
     * Corners are normalized so argument order does not matter: setBounds(40, 20, 0, 0) stores the
     * same bounds as setBounds(0, 0, 40, 20).
     */
    public void setBounds(final int x0, final int z0, final int x1, final int z1) {
        this.minChunkX = Math.min(x0, x1);
        this.minChunkZ = Math.min(z0, z1);
        this.maxChunkX = Math.max(x0, x1);
        this.maxChunkZ = Math.max(z0, z1);
    }

    public void resetBounds() {
        this.minChunkX = UNSET;
        this.minChunkZ = UNSET;
        this.maxChunkX = UNSET;
        this.maxChunkZ = UNSET;
    }
}
