/*
 * Orders FileBean entries by the sort key from getChars in natural order, ascending or, with
 * mIsDown, descending. The key is the upper-cased name, turned into pinyin with a grouping prefix
 * when its first character is a CJK ideograph or a symbol. compare first applies a leading-number
 * rule, then walks alternating text and digit chunks, comparing text as strings and digits as
 * numbers. A full tie, an overlong digit run or any parse failure falls back to plain string
 * comparison of the two keys.
 */
package com.quarerio.zxwknight.utils;

import com.quarerio.zxwknight.models.FileBean;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameComparator implements Comparator<FileBean> {
    private static final String TAG = "FileNameComparator";

    // \D  非数字
    // \d  数字
    // 正则表达式--->分组(表达式(正则表达式))
    // PATTERN_END 非数字组+数字组
    private static final Pattern PATTERN_END = Pattern.compile("(\\D*)(\\d*)");
    // PATTERN_START (1~17位数字组)+ (其余部分)
    private static final Pattern PATTERN_START = Pattern.compile("^(\\d{1,17})(.*)");
    /**
     * When true, every comparison swaps its operands, which reverses the order.
     */
    public final boolean mIsDown;
    public FileNameComparator(boolean isdown) {
        mIsDown = isdown;
    }

    @Override
    public int compare(FileBean plugin1, FileBean plugin2) {
        // (\D*)(\d*) can match the empty string, so find() walks "ABC12DE3" as ("ABC","12") and
        // ("DE","3"), then an empty match at the end.
        Matcher m1 = PATTERN_END.matcher(getChars(plugin1));
        Matcher m2 = PATTERN_END.matcher(getChars(plugin2));

        Matcher mp1 = PATTERN_START.matcher(getChars(plugin1));
        Matcher mp2 = PATTERN_START.matcher(getChars(plugin2));
        boolean tied = false;
        // When both keys start with digits, the leading number decides first, then the rest of the
        // key, e.g. "9A" before "10A". The 1 to 17 digit limit keeps the number within a long. A
        // full tie sets tied, which skips the chunk loop and falls through to plain string
        // order.
        if (mp1.matches() && mp2.matches()) {
            try {
                int r = 0;
                long a = Long.parseLong(mp1.group(1));
                long b = Long.parseLong(mp2.group(1));
                if (mIsDown)
                    r = Long.compare(b, a);
                else
                    r = Long.compare(a, b);
                if (r != 0) {
                    return r;
                } else {
                    int rr = 0;
                    if (mIsDown)
                        rr = mp2.group(2).compareTo(mp1.group(2));
                    else
                        rr = mp1.group(2).compareTo(mp2.group(2));
                    if (rr != 0) {
                        return rr;
                    } else {
                        tied = true;
                    }
                }
            } catch (Exception e) {
                if (mIsDown)
                    return getChars(plugin2).compareTo(getChars(plugin1));
                else
                    return getChars(plugin1).compareTo(getChars(plugin2));
            }
        }

        if (!tied) {
            // Text chunks are compared as strings; when equal, the digit chunks are compared as
            // numbers, with an empty run counting as 0. "FILE2" therefore sorts before "FILE10",
            // which plain string order would reverse. The loop ends when either key runs out of
            // matches.
            while (m1.find() && m2.find()) {
                int r = 0;
                try {
                    if (mIsDown)
                        r = m2.group(1).compareTo(m1.group(1));
                    else
                        r = m1.group(1).compareTo(m2.group(1));
                } catch (Exception e) {
                    if (mIsDown)
                        return getChars(plugin2).compareTo(getChars(plugin1));
                    else
                        return getChars(plugin1).compareTo(getChars(plugin2));
                }
                if (r != 0) {
                    return r;
                } else {
                    try {
                        // A digit run longer than 17 characters is not parsed as a long; the loop
                        // stops and plain string order decides.
                        if ((m1.group(2).length() > 17)
                                || (m2.group(2).length() > 17)) {
                            break;
                        }
                        long a = 0;

                        long b = 0;
                        if(!m1.group(2).isEmpty()){
                            a = Long.parseLong(m1.group(2));
                        }
                        if(!m2.group(2).isEmpty()){
                            b =  Long.parseLong(m2.group(2));
                        }
                        if (mIsDown)
                            r = Long.compare(b, a);
                        else
                            r = Long.compare(a, b);
                        if (r != 0) {
                            return r;
                        }
                    } catch (Exception e) {
                        if (mIsDown)
                            return getChars(plugin2).compareTo(getChars(plugin1));
                        else
                            return getChars(plugin1).compareTo(getChars(plugin2));
                    }
                }
            }
        }
        // Fallback for ties and for stopped loops: plain string order of the two keys.
        if (mIsDown)
            return getChars(plugin2).compareTo(getChars(plugin1));
        else

            return getChars(plugin1).compareTo(getChars(plugin2));
    }

    public String getChars(FileBean file) {
        String name = file.getFileName();
        name=name.toUpperCase();
        // The first upper-cased character picks the grouping prefix below.
        char a=name.toCharArray()[0];
        StringBuilder sb = new StringBuilder();
        for (char word : name.toCharArray()) {
            sb.append(Pinyin.toPinyin(word));
        }
        // 19968 to 40869 is the range U+4E00 to U+9FA5 of CJK ideographs, and those names get "."
        // plus their pinyin. Names starting below '0' (48) or between '9' and 'A' (58 to 64) get
        // "{" plus their pinyin. '.' sorts before digits and letters and '{' after upper-case
        // letters, so ascending order puts ideograph names first and symbol names last. Names
        // starting with a digit or a letter keep the plain upper-cased name.
        if (a >= 19968 && a <= 40869) {
            name = "." + sb;
        } else if (a < 48) {
            name = "{" + sb;
        } else if (a > 57 && a < 65) {
            name = "{" + sb;
        }
        return name;
    }
}
