/*
 * Groups strings by their first character: the cache is built with a key extractor that delegates
 * to getInitial, which returns a one-character substring.
 */
package com.smart.mirrorer.util;

import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.pinyin.sort.GroupedList;
import com.smart.mirrorer.util.pinyin.sort.KeyExtractor;

public class InitialResolver {
    /**
     * 按首字符分组
     */
    private GroupedList<String, String> initialCache = new GroupedList<String, String>(
            new KeyExtractor<String, String>() {
                @Override
                public String extractKey(String value) {
                    return getInitial(value);
                }
            });


    /**
     * Requires a non-null, non-empty string: "Canada" gives "C", while an empty string makes
     * substring throw.
     */
    public String getInitial(String i) {
        LogUtil2.info("countrycode", "______" + i);

        String first = i.substring(0, 1);//当前索引第一个字符
        LogUtil2.info("countrycode", "___first" + first);
        if (first == null) {
            first = "?";
        }
        return first;
    }

    public GroupedList<String, String> getCache() {
        return initialCache;
    }
}
