/*
 * Orders strings for Chinese sorting by walking both strings char by char. At the first differing
 * chars whose first Hanyu Pinyin readings from pinyin4j differ, the readings decide; if either
 * char has no reading, raw char codes decide. Chars that differ but share a reading are passed
 * over, and a full prefix match puts the shorter string first.
 */
package com.smart.mirrorer.util;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * @description: 中文排序规则(JAVA代码)
 */
public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object s1, Object s2) {
        // Any non-String argument fails this cast with ClassCastException.
        return comparePinyin((String) s1, (String) s2);
    }

    public int comparePinyin(String s1, String s2) {
        for (int i = 0; i < s1.length() && i < s2.length(); i++) {
            int n;
            char ch1 = s1.charAt(i);
            char ch2 = s2.charAt(i);
            if (Character.isSupplementaryCodePoint(ch1)
                    || Character.isSupplementaryCodePoint(ch2)) {
                i++;
            }
            if (ch1 != ch2) {
                if (Character.isSupplementaryCodePoint(ch1)
                        || Character.isSupplementaryCodePoint(ch2)) {
                    return ch1 - ch2;
                }
                String tmp1 = toPinyin(ch1);
                String tmp2 = toPinyin(ch2);
                if (tmp1 == null || tmp2 == null) {
                    n = ch1 - ch2;

                    return n;
                }
                if (!tmp1.equals(tmp2)) {
                    n = tmp1.compareTo(tmp2);
                    return n;
                }
            }
        }
        // For example, "ab" against "abc" gives 2 - 3 = -1.
        return s1.length() - s2.length();
    }

    /**
     * Returns the first reading only, so a character with several readings always sorts by its
     * first; null when pinyin4j returns no array.
     */
    private String toPinyin(char ch) {
        String s2;
        String[] tmp = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (tmp == null) {
            s2 = null;
        } else {
            s2 = tmp[0];
        }
        return s2;
    }

}
