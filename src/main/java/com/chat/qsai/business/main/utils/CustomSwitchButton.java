/*
 * Draws its state and flips it on click. All state lives in switchState, which onDraw and
 * getSwitchState read. Listeners are reached only through notifyToggle, which a subclass may
 * redirect.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round thumb. A tap flips it and tells the listener;
 * setToggle only shows a state and tells no one.
 */
public class CustomSwitchButton extends View {

    public interface OnToggleListener {
        void onSwitchChangeListener(boolean switchState);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchState;
    private OnToggleListener onToggleListener;

    public CustomSwitchButton(Context context) {
        this(context, null);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The new state is set before the listener runs, so the callback's argument and
        // getSwitchState agree.
        setOnClickListener(v -> {
            setToggle(!switchState);
            notifyToggle(switchState);
        });
    }

    /**
     * Protected hook so a subclass can send taps to a listener of its own type.
     */
    protected void notifyToggle(boolean state) {
        if (onToggleListener != null) {
            onToggleListener.onSwitchChangeListener(state);
        }
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    /**
     * invalidate makes onDraw repaint with the new colour and thumb side.
     */
    public void setToggle(boolean on) {
        switchState = on;
        invalidate();
    }

    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(switchState ? Color.parseColor("#5959FC") : Color.parseColor("#E6E6E6"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 12f;
        // The thumb's centre sits r from the chosen edge. With h = 48, r is 24 and the inset is 4,
        // so a 20 px thumb leaves 4 px of track around it.
        canvas.drawCircle(switchState ? w - r : r, r, r - inset, paint);
    }
}
