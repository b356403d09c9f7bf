package com.yy.android.webapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice bar of the hold-to-talk dialog: a row of bars whose heights follow the latest
 * volumes. Red while the drag says "release to cancel".
 */
public class WXVoiceButton extends View {

    private static final int BAR_COUNT = 24;
    /** Largest value addVoiceSize receives (RecordButton clamps the volume to 0..200). */
    private static final float MAX_SIZE = 200f;

    private final int[] sizes = new int[BAR_COUNT];
    private int next;
    private boolean cancel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WXVoiceButton(Context context) {
        super(context);
    }

    public WXVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WXVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called from the volume thread: records the newest volume and redraws. */
    public void addVoiceSize(int size) {
        synchronized (sizes) {
            sizes[next] = size;
            next = (next + 1) % BAR_COUNT;
        }
        postInvalidate();
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        invalidate();
    }

    /** The dialog closes: forget the volumes. */
    public void quit() {
        synchronized (sizes) {
            java.util.Arrays.fill(sizes, 0);
            next = 0;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float slot = w / BAR_COUNT, barWidth = slot / 2f, minHeight = barWidth;
        paint.setColor(cancel ? Color.parseColor("#F75252") : Color.WHITE);
        synchronized (sizes) {
            for (int i = 0; i < BAR_COUNT; i++) {
                // Oldest volume on the left, newest on the right.
                int size = sizes[(next + i) % BAR_COUNT];
                float barHeight = Math.max(minHeight, h * 0.8f * Math.min(1f, size / MAX_SIZE));
                float left = i * slot + (slot - barWidth) / 2f;
                canvas.drawRoundRect(left, (h - barHeight) / 2f, left + barWidth, (h + barHeight) / 2f,
                        barWidth / 2f, barWidth / 2f, paint);
            }
        }
    }
}
