/*
 * Puts text on the system clipboard as a plain-text clip, doing nothing if the clipboard service
 * is unavailable.
 */
package com.chat.qsai.business.main.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class AppUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context mContext, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, for example on a context without that service, so the
        // copy is skipped rather than throwing.
        if (clipboardManager != null) {
            // The null label gives the clip no description; only the text is stored.
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData);
            if (clipboardManager.hasPrimaryClip()) {
                CharSequence paste = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            }
        }
    }

}
