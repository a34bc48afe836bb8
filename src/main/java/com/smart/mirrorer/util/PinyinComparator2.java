/*
 * Orders ContactBean objects by a sort key built from their names. Chinese characters become
 * lowercase pinyin without tones, followed by the character itself, and every other character is
 * appended as written.
 */
package com.smart.mirrorer.util;

import com.smart.mirrorer.bean.tongxunlu.ContactBean;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 按姓名拼音比较联系人
 *
 */

public class PinyinComparator2 implements Comparator {


    @Override
    public int compare(Object o1, Object o2) {
        // Any pair where either side is not a ContactBean compares as 1.
        int result = 1;
        if (o1 instanceof ContactBean && o2 instanceof ContactBean) {
            ContactBean entry1 = (ContactBean) o1;
            ContactBean entry2 = (ContactBean) o2;
            result = this.toPinyin(entry1.getName()).compareTo(this.toPinyin(entry2.getName()));
        }
        return result;
    }

    /**
     * 把姓名转换为用于排序的拼音字符串
     *
     * @param name
     * @return
     */
    private String toPinyin(String name) {
        //拼音输出格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        //去除字符串的空格
        char[] newChar = name.trim().toCharArray();

        String result = "";
        try {
            for (int i = 0; i < newChar.length; i++) {
                String temp = Character.toString(newChar[i]);
                //是否汉字
                if (temp.matches("[\\u4E00-\\u9FA5]+")) {
                    result += PinyinHelper.toHanyuPinyinStringArray(newChar[i], format)[0];
                }

                //判断字符串的大写字母进行排序是否出错
                else if (newChar[i] >= 'A' && newChar[i] <= 'Z') {
                    result += Character.toString(newChar[i]);
                    // Lowercases everything built so far, and then the original uppercase letter
                    // is appended again, so "Bob" becomes "bBob" and "张" becomes "zhang张".
                    result = result.toLowerCase();
                }
                //追加原字符
                result += Character.toString(newChar[i]);
            }
        } catch (Exception e) {
            // On any exception, the key built from the characters processed so far is returned.
            e.printStackTrace();
        }
        return result;
    }

}
