package com.pellatia.mobile.android.helpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extension of a HashMap that preserves the order items are added
 * @param <K>   Key type
 * @param <V>   Value type
 */
public class OrderedHashMap<K,V> extends LinkedHashMap<K,V> {

    protected final ArrayList<K> keys;
    protected final ArrayList<V> elements;

    public OrderedHashMap() {
        super();
        keys = new ArrayList<>();
        elements = new ArrayList<>();
    }

    @Override
    public void clear() {
        keys.clear();
        elements.clear();
        super.clear();
    }

    /**
     * Takes an insertion-order position. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public V get(int index) {
        return elements.get(index);
    }

    public int getElementIndex(final V element) {
        return elements.indexOf(element);
    }

    /**
     * Returns the backing list, not a copy. Changing it puts the lists out of step with the map.
     */
    public ArrayList<V> getElements() {
        return elements;
    }

    public K getKey(int index) {
        return keys.get(index);
    }

    public int getKeyIndex(final K key) {
        return keys.indexOf(key);
    }

    public ArrayList<K> getKeys() {
        return keys;
    }

    @Override
    public V put(K k, V v) {
        int i = keys.indexOf(k);
        if (i >= 0) {
            elements.set(i, v);
        } else {
            keys.add(k);
            elements.add(v);
        }
        return super.put(k, v);
    }

    /**
     * Goes through put so that keys and elements stay in step with the map.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public V remove(Object k) {
        // Finds the position by key, so the element at the same index is removed with it.
        int i = keys.indexOf(k);
        if (i >= 0) {
            keys.remove(i);
            elements.remove(i);
        }
        return super.remove(k);
    }

}
