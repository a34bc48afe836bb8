package com.smart.mirrorer.util.pinyin.sort;

/**
 * Gives the group key of a value.
 */
public interface KeyExtractor<K, V> {
    K extractKey(V value);
}
