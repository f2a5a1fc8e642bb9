package com.lorrerel.profinanceapi.utils.collections;

import java.util.Arrays;

/**
 * Objects keyed by int, kept in ascending key order, so keyAt(0..size()-1) walks the keys from the
 * lowest. A record's field values are held here by tag.
 */
public class SparseArray {
    private int[] keys;
    private Object[] values;
    private int size;

    public SparseArray() {
        this(10);
    }

    public SparseArray(int capacity) {
        keys = new int[Math.max(capacity, 1)];
        values = new Object[keys.length];
    }

    /**
     * Returns the value for the key, or null when there is none.
     */
    public Object get(int key) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        return i >= 0 ? values[i] : null;
    }

    /**
     * Adds the value, replacing the one the key held before.
     */
    public void put(int key, Object value) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public int size() {
        return size;
    }

    public int keyAt(int index) {
        return keys[index];
    }

    /**
     * A new array with the same keys and values; the values themselves are shared.
     */
    public SparseArray copy() {
        SparseArray copy = new SparseArray(keys.length);
        System.arraycopy(keys, 0, copy.keys, 0, size);
        System.arraycopy(values, 0, copy.values, 0, size);
        copy.size = size;
        return copy;
    }
}
