/*
 * Reuses the parent's drawing and click handling and overrides notifyToggle, so taps go to this
 * class's listener instead of the parent's.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch of the settings pages: drawn and tapped like CustomSwitchButton, with a listener type
 * of its own.
 */
public class CustomSwitchButtonTwo extends CustomSwitchButton {

    public interface OnToggleListener {
        void onSwitchChangeListener(boolean switchState);
    }

    /**
     * Separate from the parent's private field. A listener set through the inherited
     * setOnToggleListener overload is kept but never called, since notifyToggle here reads only
     * this one.
     */
    private OnToggleListener onToggleListener;

    public CustomSwitchButtonTwo(Context context) {
        super(context);
    }

    public CustomSwitchButtonTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchButtonTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    @Override
    protected void notifyToggle(boolean state) {
        if (onToggleListener != null) {
            onToggleListener.onSwitchChangeListener(state);
        }
    }
}
