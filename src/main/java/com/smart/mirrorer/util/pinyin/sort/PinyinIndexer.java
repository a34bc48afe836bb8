package com.smart.mirrorer.util.pinyin.sort;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * Groups names under their index letter: the upper-case first letter of the name's pinyin, or
 * "#" when it doesn't start with a letter.
 */
public class PinyinIndexer {
    private final GroupedList<String, String> groupedIndex = new GroupedList<>(new KeyExtractor<String, String>() {
        @Override
        public String extractKey(String value) {
            return toIndexLetter(value);
        }
    });

    public GroupedList<String, String> getGroupedIndex() {
        return groupedIndex;
    }

    public String toIndexLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        char letter = pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : first;
        letter = Character.toUpperCase(letter);
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter).toUpperCase(Locale.ROOT) : "#";
    }
}
