package com.chat.qsai.business.main.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Adds the view to the parent, filling it. */
    public static void addToParent(ViewGroup parent, View view) {
        if (parent != null && view != null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
