// Stand-in for the in-house kit library (com.yy.android.library.kit): a view exactly as tall as the status bar.
package com.yy.android.library.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarFillView extends View {
    public StatusBarFillView(Context context) {
        super(context);
    }

    public StatusBarFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarFillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(getContext()), MeasureSpec.EXACTLY));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** light: light icons and text on the status bar; otherwise dark ones. */
    public void setStatusBarTextLight(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
