package com.evlavik.haimi.utils.comm;

import android.widget.EditText;

/**
 * Null-safe string helpers for text shown in views and read from inputs.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True when the text is null, empty or only whitespace. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The text itself, or "" when it is null. */
    public static String avoidNull(String str) {
        return str == null ? "" : str;
    }

    /** The trimmed text of an input field, "" when there is none. */
    public static String getEditString(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
