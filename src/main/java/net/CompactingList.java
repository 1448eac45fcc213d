package net;

import java.util.ArrayList;

/**
 * A list that may hold null entries, keeps count of its non-null entries and
 * can be compacted to drop the null entries.
 */
public class CompactingList {

    private ArrayList elements = null;

    private int modCount = 0; // number of non-null elements in the list

    private int capacity = 0; // lists of at most this size are never compacted

    private float loadFactor = 1.f; // compact when the share of non-null
                                    // elements is at most this value

    public CompactingList() {
        this(10, .75f);
    }

    public CompactingList(int capacity) {
        this(capacity, .75f);
    }

    public CompactingList(int capacity, float loadFactor) {
        elements = new ArrayList(capacity);
        this.capacity = capacity;
        this.loadFactor = loadFactor;
    }

    public void addAt(int index, Object element) {
        if (element != null) {
            modCount++;
        }
        elements.add(index, element);
    }

    public boolean add(Object element) {
        if (element != null) {
            modCount++;
        }
        return elements.add(element);
    }

    public Object set(int index, Object element) {
        Object rtn = elements.set(index, element);

        if (element != rtn) {
            if (rtn != null) {
                modCount--;
            }
            if (element != null) {
                modCount++;
            }
        }
        return rtn;
    }

    public Object removeAt(int index) {
        Object rtn = elements.remove(index);

        if (rtn != null) {
            modCount--;
        }

        return rtn;
    }

    public void clear() {
        elements.clear();
        modCount = 0;
    }

    public void compact() {
        if (modCount <= 0 && elements.size() <= 0) {
            // nothing is stored, so just clear the list and return
            clear();
            return;
        }
        if (elements.size() > capacity) {
            if (modCount * 1f / elements.size() <= loadFactor) {
                /*
                 * Algorithm for compaction (src = source list index, dst =
                 * destination list index):
                 * 
                 * 1. walk src from the start of the list and move each
                 * non-null element to index dst, then increment dst
                 * 
                 * 2. skip any null objects, don't increment dst
                 * 
                 * 3. remove every element at an index of dst or above,
                 * starting at size-1
                 */
                int dst = 0;
                Object tmp;
                for (int src = 0; src < elements.size(); src++) {
                    tmp = elements.get(src);
                    if (tmp != null) {
                        if (src != dst) {
                            elements.set(dst, tmp);
                        }
                        dst++;
                    }

                }
                boolean done = false;
                for (int src = elements.size() - 1; !done; src--) {
                    if (src >= dst) {
                        elements.remove(src);
                    } else {
                        done = true;
                    }
                }
            }
        }
    }

    public boolean contains(Object object) {
        return elements.contains(object);
    }

    public Object get(int index) {
        return elements.get(index);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public int size() {
        return elements.size();
    }

    public int getModificationCount() {
        return modCount;
    }
}
