/*
 * Two paths reach the listener. Hardware and sent key events arrive through onKeyDown.
 * Soft-keyboard single-character deletions are turned into key events by the wrapped input
 * connection. The listener runs before the text changes, so it sees the old text, even when that
 * text is already empty.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * EditText that reports every press of the delete key, even when there is nothing left to delete.
 */
public class DelEditText extends EditText {

    public interface DelKeyEventListener {
        void onDelKey();
    }

    private DelKeyEventListener delKeyEventListener;

    public DelEditText(Context context) {
        super(context);
    }

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires on each key-down before super edits the text, and super's result is returned so
        // the deletion still happens.
        if (keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
            delKeyEventListener.onDelKey();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // There is nothing to wrap when the base view gives no connection.
        if (target == null) {
            return null;
        }
        // Soft keyboards often delete one character through deleteSurroundingText, which never
        // reaches onKeyDown: turn it into a delete key press, which does.
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backward delete is rewritten; longer or forward deletes
                // pass through unchanged and never reach the listener.
                if (beforeLength == 1 && afterLength == 0) {
                    // Sent key events come back through onKeyDown. The up event is sent only if
                    // the down event was accepted.
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
