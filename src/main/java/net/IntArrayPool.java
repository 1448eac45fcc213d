/*
 * Hands out int arrays from two pools and takes them all back in one step. obtain serves requests
 * up to 256 from arrays of exactly 256 ints and larger ones from arrays of the current large size,
 * and records each array it hands out in an in-use list. recycle then moves every in-use array
 * back to the free lists at once, so arrays are borrowed until the next recycle rather than
 * returned one by one. All methods synchronize on the class, and reused arrays come back with
 * their old contents.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class IntArrayPool
{
    /** free arrays */
    private static List<int[]> smallFree;
    private static List<int[]> largeFree;
    /** allocated arrays in use */
    private static List<int[]> smallInUse;
    private static List<int[]> largeInUse;
    /**
     * Filled by the static initializer; describe places four of its entries between the counts.
     */
    private static final String[] labels;
    /**
     * Length of the arrays in the large pool. It only grows, to the largest length asked for, so that only arrays of
     * that length are pooled.
     */
    private static int largeSize;

    /**
     * Exact length of every small-pool array; any request up to this, including zero or negative,
     * gets one.
     */
    private static final int MIN_ARRAY_LENGTH = 256;

    /**
     * Attempts to fetch the desired array from the pool
     */
    public static synchronized int[] obtain(int desiredLength)
    {
        int[] itemArray;

        // E.g. a request for 100 gets a 256-long array, while 300 goes to the large pool.
        if (desiredLength <= MIN_ARRAY_LENGTH)
        {
            if (smallFree.isEmpty())
            {
                itemArray = new int[MIN_ARRAY_LENGTH];
                smallInUse.add(itemArray);
                return itemArray;
            }
            else
            {
                // Taking from the end of the list avoids shifting the rest.
                itemArray = smallFree.remove(smallFree.size() - 1);
                smallInUse.add(itemArray);
                return itemArray;
            }
        }
        else if (desiredLength > largeSize)
        {
            // the existing large arrays are too small, so they are discarded
            largeSize = desiredLength;
            // Arrays still handed out are also forgotten, so the next recycle will not return them
            // to the pool.
            largeFree.clear();
            largeInUse.clear();
            itemArray = new int[largeSize];
            largeInUse.add(itemArray);
            return itemArray;
        }
        else if (largeFree.isEmpty())
        {
            // New arrays use largeSize, which may exceed the request; with largeSize 1000, asking
            // for 500 yields 1000 ints.
            itemArray = new int[largeSize];
            largeInUse.add(itemArray);
            return itemArray;
        }
        else
        {
            itemArray = largeFree.remove(largeFree.size() - 1);
            largeInUse.add(itemArray);
            return itemArray;
        }
    }

    /**
     * Cycles all the arrays.
     */
    public static synchronized void recycle()
    {
        // Dropping one free array from each pool per cycle lets a pool shrink when fewer arrays
        // are in demand than it holds.
        if (!largeFree.isEmpty())
        {
            largeFree.remove(largeFree.size() - 1);
        }

        if (!smallFree.isEmpty())
        {
            smallFree.remove(smallFree.size() - 1);
        }

        // Every array obtained since the last recycle becomes free, so holders must stop using
        // them after this call.
        largeFree.addAll(largeInUse);
        smallFree.addAll(smallInUse);
        largeInUse.clear();
        smallInUse.clear();
    }

    public static synchronized String describe()
    {
        StringBuilder sb = new StringBuilder();
        // Counts appear in the order large free, small free, large in use, small in use, separated
        // by labels 0, 3, 1 and 2.
        sb.append(labels[0]).append(largeFree.size()).append(labels[3]).append(smallFree.size()).append(labels[1]).append(largeInUse.size()).append(labels[2]).append(smallInUse.size());
        return sb.toString();
    }

    static
    {
        // unpacks the string table
        String[] decoded = new String[4];
        // Next free slot in decoded; it rises by one for each finished chunk.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; each later length is read as the char code just after the
        // previous chunk.
        char chunkLength = 7;
        // Starting at -1 makes the ++position below point at index 0 for the first chunk.
        int position = -1;

        decode:
        while (true)
        {
            // Seed of the first pass; each char is XORed with this seed combined with a key picked
            // by its index mod 7.
            int seed = 83;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;

                while (true)
                {
                    if (charCount <= index)
                    {
                        String value = (new String(chars)).intern();

                        // phase -1 marks the first pass and 0 the second; when the first pass runs
                        // out it restarts on a second packed string with seed 89 and chunk length
                        // 14.
                        switch (phase)
                        {
                            case 0:
                                decoded[count++] = value;

                                // In the second pass, reaching the end of the data finishes the
                                // whole decode.
                                if ((position += chunkLength) >= packedLength)
                                {
                                    break decode;
                                }

                                chunkLength = packed.charAt(position);
                                break;

                            default:
                                decoded[count++] = value;

                                if ((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    continue decode;
                                }

                                packed = "";
                                packedLength = "".length();
                                chunkLength = 14;
                                position = -1;
                                break;
                        }

                        seed = 89;
                        ++position;
                        chunk = packed.substring(position, position + chunkLength);
                        phase = 0;
                        break;
                    }

                    char original = chars[index];
                    int key;

                    // The keys repeat every seven chars, so char 7 uses the same key as char 0.
                    switch (index % 7)
                    {
                        case 0:
                            key = 31;
                            break;

                        case 1:
                            key = 16;
                            break;

                        case 2:
                            key = 77;
                            break;

                        case 3:
                            key = 101;
                            break;

                        case 4:
                            key = 6;
                            break;

                        case 5:
                            key = 33;
                            break;

                        default:
                            key = 109;
                    }

                    // XOR is its own inverse, so applying the same seed and key again restores the
                    // original char.
                    chars[index] = (char)(original ^ (seed ^ key));
                    ++index;
                }
            }
        }

        labels = decoded;
        // Starting largeSize at 256, the same as the small arrays, means any request above 256
        // first resets the large pool.
        largeSize = 256;
        smallFree = Lists.<int[]>newArrayList();
        smallInUse = Lists.<int[]>newArrayList();
        largeFree = Lists.<int[]>newArrayList();
        largeInUse = Lists.<int[]>newArrayList();
    }
}
