package com.smart.mirrorer.util.pinyin.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped under the key their KeyExtractor gives, groups kept in key order once sorted.
 */
public class GroupedList<K, V> {
    private final KeyExtractor<K, V> extractor;
    private final List<K> keys = new ArrayList<>();
    private final Map<K, List<V>> groups = new HashMap<>();

    public GroupedList(KeyExtractor<K, V> extractor) {
        this.extractor = extractor;
    }

    public void add(V value) {
        K key = extractor.extractKey(value);
        List<V> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
            keys.add(key);
        }
        group.add(value);
    }

    /**
     * Orders the groups by their keys.
     */
    public void sort(Comparator<? super K> comparator) {
        Collections.sort(keys, comparator);
    }

    public int getGroupCount() {
        return keys.size();
    }

    public List<V> getGroup(int groupIndex) {
        return groups.get(keys.get(groupIndex));
    }

    public V getItem(int groupIndex, int childIndex) {
        return getGroup(groupIndex).get(childIndex);
    }

    /**
     * The group index of key, or -1.
     */
    public int indexOfKey(K key) {
        return keys.indexOf(key);
    }
}
