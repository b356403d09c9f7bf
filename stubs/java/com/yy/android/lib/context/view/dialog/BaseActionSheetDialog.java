// Stand-in for the in-house context library (com.yy.android.lib.context.view.dialog): the bottom action sheet.
package com.yy.android.lib.context.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows at the bottom of the screen. A tap on a row dismisses the sheet, then runs the row's
 * listener; the cancel row runs the OnActionSheetCancelListener.
 */
public class BaseActionSheetDialog extends Dialog {

    public interface OnActionSheetCancelListener {
        void onCancel();
    }

    private final LinearLayout rootView;
    private final float density;
    private OnActionSheetCancelListener cancelListener;

    public static BaseActionSheetDialog create(Context context) {
        return new BaseActionSheetDialog(context);
    }

    protected BaseActionSheetDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public BaseActionSheetDialog addItem(String title, View.OnClickListener listener) {
        return addItem(title, Color.BLACK, 0.5f, listener);
    }

    /** A row of the given text color, under a divider of the given height in dp. */
    public BaseActionSheetDialog addItem(String title, int color, float dividerHeightDp, View.OnClickListener listener) {
        if (rootView.getChildCount() > 0) {
            View divider = new View(getContext());
            divider.setBackgroundColor(Color.LTGRAY);
            rootView.addView(divider, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (dividerHeightDp * density))));
        }
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (14 * density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        rootView.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public BaseActionSheetDialog addCancelItem() {
        return addItem("取消", Color.GRAY, 8f, v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    public BaseActionSheetDialog setOnActionSheetCancelListener(OnActionSheetCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /** The sheet has no drag-down to hide, so there is nothing to switch off. */
    public BaseActionSheetDialog disableScrollBottomHide() {
        return this;
    }
}
