/*
 * Callback for keyboard show or hide, with keyboard, visible and window heights.
 */
package com.chat.qsai.business.main.chat.utils.keyboard;

public interface OnKeyboardChangedListener {
    void onChange(boolean isShow,int keyboardHeight,int visibleHeight,int windowHeight);
}
