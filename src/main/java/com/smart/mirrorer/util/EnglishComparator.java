package com.smart.mirrorer.util;

import java.util.Comparator;

/**
 * Orders English names alphabetically, ignoring case.
 */
public class EnglishComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }
}
