/*
 * Groups file names that share a non-numeric stem and places each group's files together, in
 * numeric order, in the list. setHashMap buckets names, with the extension dropped, that start or
 * end with digits by the rest of the name, and leaves only one member of each bucket in the list.
 * rebuildList then sorts each bucket with compareList and splices it back in at that member's
 * position. The two substring helpers split a name into its digit run and its other text, at the
 * head or the tail chosen by the isStart/fromStart flag. setHashMap and rebuildList must get the
 * same isStart, or the buckets' keys will not be found again in the list.
 */
package com.quarerio.zxwknight.utils;

import android.text.TextUtils;

import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.models.FileCompareBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompareUtil {


    /**
     * 返回非数字部分
     *
     * @param str       字符串
     * @param fromStart 是否从头部开始比较
     */
    public static String getNonNumericSubStr(String str, boolean fromStart) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            char[] chars = str.toCharArray();
            int index = -1;
            if (!fromStart) {
                // Tail mode: index stops on the last non-digit and everything up to it is kept, so
                // "ep12" gives "ep" and "2024", which has no non-digit, gives "". The digit test
                // here accepts only ASCII '0' to '9', while getNumericSubStr uses
                // Character.isDigit.
                for (int i = (chars.length - 1); i >= 0; i--) {
                    char ch = chars[i];
                    if (ch < '0' || ch > '9') {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    return str.substring(0, index + 1);
                } else {
                    return "";
                }
            } else {
                // Head mode: index stops on the first non-digit and the text from there on is
                // kept, so "12ep" gives "ep" and an all-digit string gives "".
                for (int i = 0; i < chars.length; i++) {
                    char ch = chars[i];
                    if (ch < '0' || ch > '9') {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    return str.substring(index, chars.length);
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * 返回数字部分
     * @param name      字符串
     * @param fromStart 是否从头部开始比较
     */
    public static String getNumericSubStr(String name, boolean fromStart) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (!fromStart) {
            char[] chars = name.toCharArray();
            int i;
            // i stops on the last non-digit, or falls to -1 when every char is a digit, and the
            // digits after it are returned: "ep12" gives "12", "ep" gives "" and "2024" gives "".
            for (i = (chars.length - 1); i >= 0; i--) {
                char ch = chars[i];
                if (!Character.isDigit(ch)) {
                    break;
                }
            }
            if (i != -1) {
                return name.substring(i+1, chars.length);
            } else {
                return "";
            }
        } else {
            char[] chars = name.toCharArray();
            int i;
            // i stops on the first non-digit, so "12ep" gives "12" and "ep12" gives "".
            for (i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (!Character.isDigit(ch)) {
                    break;
                }
            }
            // 全部为数字时返回空串
            if (i < chars.length) {
                return name.substring(0, i);
            } else {
                return "";
            }
        }
    }

    /**
     * 按文件名中的数字部分对filelist排序
     *
     * @param mFileList
     */
    public static ArrayList<FileBean> compareList(final ArrayList<FileBean> mFileList, final Boolean isDown, final boolean isStart) {
        // Sorts the given list in place and returns that same list. Each name loses its extension,
        // and getNumericSubStr then takes its leading (isStart) or trailing digit run. For
        // example, with isStart false, "ep9.mp4" and "ep10.mp4" give 9 and 10, so ep9 sorts first,
        // or last when isDown is true.
        Collections.sort(mFileList, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean o1, FileBean o2) {
                String file1Name = o1.getFileName();
                int last1Index = file1Name.lastIndexOf('.');
                // The extension is cut only when a dot exists and is not the last char, so "a.txt"
                // becomes "a" while "a." stays as it is.
                if (last1Index > -1 && last1Index < (file1Name.length() - 1)) {
                    file1Name = file1Name.substring(0, last1Index);
                }
                String file1NumericSubStr = getNumericSubStr(file1Name, isStart);
                String file2Name = o2.getFileName();
                int last2Index = file2Name.lastIndexOf('.');
                if (last2Index > -1 && last2Index < (file2Name.length() - 1)) {
                    file2Name = file2Name.substring(0, last2Index);
                }
                String file2NumericSubStr = getNumericSubStr(file2Name, isStart);
                Long file1Long = Long.valueOf(0) ;
                Long file2Long = Long.valueOf(0) ;
                // Long.valueOf throws on an empty digit run, which comes from a name with no
                // digits at that end or one made only of digits, and on a run too long for a long.
                // The two digit strings are then compared as text, ascending whatever isDown says,
                // so "" sorts before "5".
                try {
                    file1Long = Long.valueOf(file1NumericSubStr);
                    file2Long = Long.valueOf(file2NumericSubStr);
                } catch (Exception e) {
                    return file1NumericSubStr.compareTo(file2NumericSubStr);
                }

                // isDown is unboxed here, so it must not be null.
                if (isDown) {
                    if (file1Long.longValue() < file2Long.longValue()) {
                        return 1;
                    } else if (file1Long.longValue() > file2Long.longValue()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (file1Long.longValue() < file2Long.longValue()) {
                        return -1;
                    } else if (file1Long.longValue() > file2Long.longValue()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        return mFileList;
    }

    /**
     * Buckets files by the non-numeric part of their name and returns the buckets keyed by that
     * part. A name qualifies only if it has a dot and its form without the extension starts with a
     * digit (isStart) or ends with one, and is under 17 chars. For example, with isStart false
     * "ep10.mp4" goes under key "ep", while "cover.jpg" and "notes" are left alone.
     */
    public static HashMap<String, FileCompareBean> setHashMap(List<FileBean> mFileList, boolean isStart) {
        //对不是规定长度的进行过滤
        HashMap<String, FileCompareBean> mHashMap = new HashMap<>();
        // Walking backwards means the first member met for a key is the one nearest the end of the
        // list. That member stays in mFileList as the bucket's anchor, and each member met later,
        // placed earlier in the list, is removed from it.
        for (int i = mFileList.size() - 1; i >= 0; i--) {
            FileBean fileListBean = mFileList.get(i);
            String fileName = fileListBean.getFileName();
            String compareName = "";
            int last1Index = fileName.lastIndexOf('.');
            if (last1Index > -1 && last1Index < (fileName.length() - 1)) {
                compareName = fileName.substring(0, last1Index);
            } else {
                compareName = fileName;
            }

            // A name whose only dot is its last char passes this check with the dot kept, so only
            // the leading-digit pattern can match it.
            if (last1Index != -1) {
                Pattern pattern;
                if (isStart) {
                    pattern = Pattern.compile("^\\d.*");
                } else {
                    pattern = Pattern.compile(".*\\d+$");
                }
                Matcher matcher = pattern.matcher(compareName);
                if (matcher.matches() && compareName.length() < 17) {
                    compareName = getNonNumericSubStr(compareName, isStart);
                    // An all-digit name gives an empty key, is not bucketed and stays in the list.
                    if (!compareName.equals("")) {
                        if (mHashMap.get(compareName) != null) {
                            FileCompareBean hashMapCount = mHashMap.get(compareName);
                            hashMapCount.getmFileList().add(fileListBean);
                            mFileList.remove(fileListBean);
                            mHashMap.put(compareName, hashMapCount);
                        } else {
                            FileCompareBean hashMapCount = new FileCompareBean();
                            hashMapCount.setmFileCompareName(compareName);
                            hashMapCount.getmFileList().add(fileListBean);
                            mHashMap.put(compareName, hashMapCount);
                        }
                    }
                }
            }
        }
        return mHashMap;
    }

    /**
     * 重新构造list数据
     *
     * @param mFileList
     * @param mHashMap
     * @param isStart
     */
    public static void rebuildList(List<FileBean> mFileList, HashMap<String, FileCompareBean> mHashMap, boolean isDown, boolean isStart) {
        // One-file buckets are skipped, since that file already sits in the list. For larger
        // buckets, compareList sorts the bucket list in place; that list includes the anchor,
        // which was added first. The list is then scanned forward for the first file whose key,
        // computed as in setHashMap, equals the bucket name.
        Iterator key = mHashMap.keySet().iterator();
        while (key.hasNext()) {
            String keyStr = (String) key.next();
            FileCompareBean hashMapCount = mHashMap.get(keyStr);
            if (hashMapCount.getmFileList().size() > 1) {
                ArrayList<FileBean> mFileCompareList = hashMapCount.getmFileList();
                mFileCompareList = compareList(mFileCompareList, isDown, isStart);
                for (int i = 0; i < mFileList.size(); i++) {
                    String compareName = mFileList.get(i).getFileName();
                    Pattern pattern;
                    int last1Index = compareName.lastIndexOf('.');
                    if (last1Index > -1 && last1Index < (compareName.length() - 1)) {
                        compareName = compareName.substring(0, last1Index);
                    }
                    if (isStart) {
                        pattern = Pattern.compile("^\\d.*");
                    } else {
                        pattern = Pattern.compile(".*\\d+$");
                    }
                    Matcher matcher = pattern.matcher(compareName);
                    if (last1Index != -1 && matcher.matches() && (compareName.length() < 17)) {
                        compareName = getNonNumericSubStr(compareName, isStart);
                        if (!compareName.equals("")) {
                            // The anchor is the only group member left in the list and, as in
                            // setHashMap, names without a dot are skipped, so the first match is
                            // the anchor. It is replaced by the first sorted member, and
                            // the rest are inserted right after it in sorted order.
                            if (compareName.equals(hashMapCount.getmFileCompareName())) {
                                mFileList.set(i, mFileCompareList.get(0));
                                mFileCompareList.remove(0);
                                mFileList.addAll(i + 1, mFileCompareList);
                                // addAll has already copied the members into mFileList, so
                                // clearing the bucket list leaves mFileList intact; the bucket
                                // ends up empty with a blank name.
                                mFileCompareList.clear();
                                hashMapCount.setmFileCompareName("");
                                hashMapCount.setmFileList(mFileCompareList);
                                // Stopping here keeps the freshly inserted members, which share
                                // the key, from being matched again.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
