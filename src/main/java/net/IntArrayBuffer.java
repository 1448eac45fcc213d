/*
 * Int array of fixed capacity with a write cursor (size) and a high mark (limit); clear resets
 * both counters without zeroing the array, and nothing grows it, so a write past capacity throws
 * ArrayIndexOutOfBoundsException.
 */
package net;

public class IntArrayBuffer {
    private int[] data = null;
    private int size = 0;
    private int limit = 0;

    public IntArrayBuffer(int capacity) {
        data = new int[capacity];
    }

    public void add(int value) {
        data[size] = value;
        size++;
        if (limit < size) limit = size;
    }

    public void setAt(int index, int value) {
        data[index] = value;
        // Raises limit to the written index itself rather than index + 1; size stays unchanged.
        if (limit < index) limit = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void addAll(int[] values) {
        for (int value : values) {
            data[size] = value;
            size++;
        }
        if (limit < size) limit = size;
    }

    public int get(int index){
        return data[index];
    }

    public int[] getData(){
        return data;
    }

    public void clear(){
        size = 0;
        limit = 0;
    }

    public int getLimit(){
        return limit;
    }

    public int getSize(){
        return size;
    }
}
