// Stand-in for the in-house kit library (com.yy.android.library.kit): text helpers.
package com.yy.android.library.kit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TextHandleUtils {
    /** Puts the text on the clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** UTF-8 URL encoding; null becomes "". */
    public static String urlEncode(String text) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
