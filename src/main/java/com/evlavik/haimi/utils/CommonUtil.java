package com.evlavik.haimi.utils;

import com.evlavik.haimi.model.response.FriendListResponseParam;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Index letters for the A-Z friend list: each friend's tag is the first letter of the nickname,
 * with a Chinese first character mapped to the first letter of its pinyin; anything else is "#".
 */
public class CommonUtil {

    /** Tag for names that start with neither a Latin letter nor a common Chinese character. */
    public static final String OTHER_TAG = "#";

    /**
     * GB2312 codes of the first common (level 1) Chinese character of each pinyin initial, in
     * order; level 1 is sorted by pinyin, so a character's initial is the last entry not above it.
     * There are no characters with initials I, U and V.
     */
    private static final int[] GB_STARTS = {
        0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
        0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
        0xD4D1
    };
    private static final char[] GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    private static final int GB_END = 0xD7F9;

    private CommonUtil() {
    }

    /** Sets every friend's index tag and sorts the list by it, A to Z with "#" last. */
    public static void sortData(List<FriendListResponseParam> list) {
        for (FriendListResponseParam item : list) {
            item.setIndexTag(getTag(item.getNickName()));
        }
        Collections.sort(list, new Comparator<FriendListResponseParam>() {
            @Override
            public int compare(FriendListResponseParam a, FriendListResponseParam b) {
                return rank(a.getIndexTag()) - rank(b.getIndexTag());
            }
        });
    }

    /** The distinct index tags of a sorted list, in list order, joined into one string, e.g. "ABZ#". */
    public static String getTags(List<FriendListResponseParam> list) {
        StringBuilder tags = new StringBuilder();
        for (FriendListResponseParam item : list) {
            String tag = item.getIndexTag();
            if (tags.indexOf(tag) < 0) {
                tags.append(tag);
            }
        }
        return tags.toString();
    }

    private static int rank(String tag) {
        return OTHER_TAG.equals(tag) ? Character.MAX_VALUE : tag.charAt(0);
    }

    private static String getTag(String name) {
        if (name == null || name.trim().isEmpty()) {
            return OTHER_TAG;
        }
        char first = name.trim().charAt(0);
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        char letter = pinyinInitial(first);
        return letter == 0 ? OTHER_TAG : String.valueOf(letter);
    }

    /** The pinyin initial of a common Chinese character, or 0 for any other character. */
    private static char pinyinInitial(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < GB_STARTS[0] || code > GB_END) {
            return 0;
        }
        int i = GB_STARTS.length - 1;
        while (code < GB_STARTS[i]) {
            i--;
        }
        return GB_LETTERS[i];
    }
}
