/*
 * Maps long keys to objects in an array of singly linked LinkedEntry chains, starting at 4096
 * buckets with a 0.75 load factor. hashLong folds a key to an int, masking picks the bucket, and
 * lookups walk that chain. put either replaces an existing value or prepends a new entry through
 * addEntry, which doubles the table through resize and transfer once size reaches the threshold.
 * Lookups, inserts, removals, resizing and fillRatio also read a flag from BlockPos2, and its
 * value decides whether their loops run.
 */
package net;

public class LongHashMap {
    private transient LinkedEntry[] table;
    private transient int size;
    /**
     * Kept equal to table.length - 1 and recomputed after each resize; masking acts as a modulo
     * while the length is a power of two, as 4096 and its doublings are.
     */
    private int mask;
    /**
     * Entry count at which addEntry grows the table: 4096 * 0.75 = 3072 at first, and
     * Integer.MAX_VALUE once the table reaches 2^30 buckets.
     */
    private int threshold;
    private final float loadFactor;
    /**
     * Raised when put adds a new key and when removeEntry unlinks an entry, but not when put
     * replaces a value in place.
     */
    private transient volatile int modCount;
    private static final String sentinelKey;
    public LongHashMap() {
       this.table = new LinkedEntry[4096];
       this.threshold = 3072;
       this.loadFactor = 0.75F;
       this.mask = this.table.length - 1;
    }
 
    /**
     * Folds the 64-bit key into an int by XORing it with itself shifted right 27 bits and keeping
     * the low 32 bits, so high key bits still affect the bucket; for key 1L<<32 the shift adds 32
     * and the cast drops bit 32, giving 32.
     */
    private static int hashLong(long key) {
       return (int)(key ^ key >>> 27);
    }
 
    private static int mix(int hash) {
       hash ^= hash >>> 20 ^ hash >>> 12;
       return hash ^ hash >>> 7 ^ hash >>> 4;
    }
 
    /**
     * Gives a non-negative index because the mask is non-negative; for example, hash 5000 with
     * mask 4095 gives 904.
     */
    private static int indexFor(int hash, int mask) {
       return hash & mask;
    }
 
    public int size() {
       return this.size;
    }
 
    /**
     * Walks the key's bucket chain and returns the value of the first entry whose stored hash
     * field equals the key, or null; when primaryFlag returns 0 the loop never runs.
     */
    public Object get(long key) {
       int flag = BlockPos2.primaryFlag();
       int hash = hashLong(key);
 
       for(LinkedEntry entry = this.table[indexFor(hash, this.mask)]; entry != null && flag != 0; entry = entry.next) {
          if(entry.hash == key) {
             return entry.value;
          }
       }
 
       return null;
    }
 
    public boolean containsKey(long key) {
       return this.getEntry(key) != null;
    }
 
    /**
     * Uses the same chain walk as get but returns the entry itself, and walks only while
     * secondaryFlag returns 0; containsKey depends on this.
     */
    final LinkedEntry getEntry(long key) {
       int hash = hashLong(key);
       int flag = BlockPos2.secondaryFlag();
 
       for(LinkedEntry entry = this.table[indexFor(hash, this.mask)]; entry != null && flag == 0; entry = entry.next) {
          if(entry.hash == key) {
             return entry;
          }
       }
 
       return null;
    }
 
    /**
     * If the chain already holds the key, the value is replaced without changing size or modCount;
     * otherwise a new entry is prepended. When primaryFlag returns 0 and the bucket is not empty,
     * nothing is stored.
     */
    public void put(long key, Object value) {
       int flag = BlockPos2.primaryFlag();
       int hash = hashLong(key);
 
       int bucket = indexFor(hash, this.mask);
 
       for(LinkedEntry entry = this.table[bucket]; entry != null; entry = entry.next) {
          if(flag == 0) {
             return;
          }

          if(entry.hash == key) {
             entry.value = value;
             return;
          }
       }
 
       ++this.modCount;
       this.addEntry(hash, key, value, bucket);
    }
 
    /**
     * Moves every entry into a table of newSize buckets, then recomputes mask and threshold; going
     * from 4096 to 8192 buckets sets the threshold to 8192 * 0.75 = 6144. At 2^30 buckets it only
     * raises the threshold.
     */
    private void resize(int newSize) {
       LinkedEntry[] oldTable = this.table;
       int flag = BlockPos2.primaryFlag();
       int oldLength = oldTable.length;
       int capacity;
       if(flag == 0) {
          capacity = oldLength;
       } else {
          if(oldLength == 1073741824) {
             this.threshold = Integer.MAX_VALUE;
             return;
          }

          capacity = newSize;
       }

       LinkedEntry[] newTable = new LinkedEntry[capacity];
       // Must run before table is replaced, because transfer reads the old chains from this.table.
       this.transfer(newTable);
       this.table = newTable;
       this.mask = this.table.length - 1;
       this.threshold = (int)((float)newSize * this.loadFactor);
    }
 
    /**
     * Clears each old bucket and pushes its entries one by one onto the head of their new bucket,
     * found from each entry's stored index, so entries that land together end up in reverse order.
     */
    private void transfer(LinkedEntry[] newTable) {
       int flag = BlockPos2.secondaryFlag();
       LinkedEntry[] oldTable = this.table;
       int newLength = newTable.length;
 
       for(int i = 0; i < oldTable.length && flag == 0; ++i) {
          LinkedEntry entry = oldTable[i];
          if(entry == null) {
             continue;
          }
 
          oldTable[i] = null;
 
          LinkedEntry next;
          do {
             next = entry.next;
             int bucket = indexFor(entry.index, newLength - 1);
             entry.next = newTable[bucket];
             newTable[bucket] = entry;
             entry = next;
          } while(next != null);
       }
 
    }
 
    /**
     * Removes the key through removeEntry and returns the removed entry's value; when the flag is
     * nonzero and nothing was removed, it returns null.
     */
    public Object get2(long key) {
       int flag = BlockPos2.primaryFlag();
       LinkedEntry entry = this.removeEntry(key);
       if(flag == 0 || entry != null) {
          return entry.value;
       } else {
          return null;
       }
    }
 
    /**
     * Keeps the predecessor while walking the chain; on a match it unlinks the entry, lowers size
     * and returns it, and it returns null when no entry matches. If primaryFlag returns 0, the
     * head is returned without being unlinked.
     */
    final LinkedEntry removeEntry(long key) {
       int flag = BlockPos2.primaryFlag();
       int hash = hashLong(key);
       int bucket = indexFor(hash, this.mask);
 
       LinkedEntry previous = this.table[bucket];
 
       LinkedEntry current = previous;
 
       while(current != null) {
          LinkedEntry next = current.next;
          if(flag == 0) {
             return current;
          }
 
          if(current.hash == key) {
             ++this.modCount;
             --this.size;
             // previous starts out equal to current, so equality means the match is the bucket
             // head.
             if(previous == current) {
                this.table[bucket] = next;
                return current;
             }
 
             previous.next = next;
             return current;
          }
 
          previous = current;
          current = next;
       }
 
       return current;
    }
 
    /**
     * Prepends the entry so an insert never walks the chain. size is compared before it is
     * incremented, so with threshold 3072 the table doubles on the insert that takes size from
     * 3072 to 3073.
     */
    private void addEntry(int hash, long key, Object value, int bucket) {
       int flag = BlockPos2.primaryFlag();
       LinkedEntry head = this.table[bucket];
       this.table[bucket] = new LinkedEntry(hash, key, value, head);
       if(flag == 0) {
          this.resize(this.size);
          return;
       }

       if(this.size++ >= this.threshold) {
          this.resize(2 * this.table.length);
       }
 
    }
 
    /**
     * Counts non-empty buckets and divides by the entry count; 3 occupied buckets holding 6
     * entries give 0.5. A nonzero secondaryFlag stops the count after the first bucket.
     */
    public double fillRatio() {
       int flag = BlockPos2.secondaryFlag();
       int used = 0;
 
       for(int i = 0; i < this.table.length; ++i) {
          if(this.table[i] != null) {
             ++used;
          }

          if(flag != 0) {
             break;
          }
       }
 
       return 1.0D * (double)used / (double)this.size;
    }
 
    /**
     * Gives package code the same key folding that picks buckets.
     */
    static int hash(long key) {
       return hashLong(key);
    }
 
    static {
       char[] chars = "".toCharArray();
       int length = chars.length;
       char[] buffer = chars;
       int seed = 1;
 
       // XORs each character with the seed and with one of seven keys chosen by its position
       // modulo 7.
       for(int i = 0; length > i; ++i) {
          char current = buffer[i];
          short key;
          switch(i % 7) {
          case 0:
             key = 6;
             break;
          case 1:
             key = 124;
             break;
          case 2:
             key = 80;
             break;
          case 3:
             key = 69;
             break;
          case 4:
             key = 44;
             break;
          case 5:
             key = 109;
             break;
          default:
             key = 62;
          }

          buffer[i] = (char)(current ^ seed ^ key);
       }

       sentinelKey = (new String(buffer)).intern();
       String value = sentinelKey;
    }
}
