/*
 * Orders ContactBean objects by a sort key built from each trimmed name and compares the keys with
 * String.compareTo. Each Chinese character in U+4E00–U+9FA5 adds its first toneless lowercase
 * pinyin reading from pinyin4j, and every original character is appended after it. A pair in which
 * either object is not a ContactBean compares as 1.
 */
package com.smart.mirrorer.util;

import com.smart.mirrorer.bean.tongxunlu.ContactBean;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinNameComparator implements Comparator
{
    @Override
    public int compare(Object lhs, Object rhs)
    {
        if (lhs instanceof ContactBean && rhs instanceof ContactBean)
        {
            ContactBean o1 = (ContactBean) lhs;
            ContactBean o2 = (ContactBean) rhs;

            String pinyin1 = toPinyin(o1.getName());
            String pinyin2 = toPinyin(o2.getName());

            return pinyin1.compareTo(pinyin2);
        }
        else
            return 1;
    }

    /**
     * 把字符串中的汉字转换为汉语拼音，用于排序
     *
     * @param chineseLanguage 要转成拼音的中文
     */
    private String toPinyin(String chineseLanguage)
    {
        // A null name throws NullPointerException out of compare.
        char[] cl_chars = chineseLanguage.trim().toCharArray();
        String hanyupinyin = "";
        // 拼音输出格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv".
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try
        {
            for (int i = 0; i < cl_chars.length; i++)
            {
                String str = Character.toString(cl_chars[i]);
                if (str.matches("[\\u4E00-\\u9FA5]+"))
                {  // 如果字符是中文,则将中文转为汉语拼音
                    // Index 0 takes the first reading of a character that has several.
                    hanyupinyin += PinyinHelper.toHanyuPinyinStringArray(cl_chars[i], defaultFormat)[0];
                }
                else if (cl_chars[i] >= 'A' && cl_chars[i] <= 'Z')
                {
                    hanyupinyin += Character.toString(cl_chars[i]);
                    // Lowercases the whole key built so far, including earlier characters.
                    hanyupinyin = hanyupinyin.toLowerCase();
                }
                // Runs for every character, so "Li" becomes "lLi" and 王 becomes "wang王".
                hanyupinyin += Character.toString(cl_chars[i]);
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return hanyupinyin;
    }
}
