// Stand-in for the in-house context library (com.yy.android.lib.context.view.dialog): the alert dialog.
package com.yy.android.lib.context.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, text and up to two buttons. A button shows once its text is set; a tap dismisses the
 * dialog, then runs the button's listener.
 */
public class BaseAlertDialog extends Dialog {

    private final TextView titleView;
    private final TextView subView;
    private final TextView negativeView;
    private final TextView positiveView;

    public static BaseAlertDialog create(Context context) {
        return new BaseAlertDialog(context);
    }

    protected BaseAlertDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        subView = new TextView(context);
        subView.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeView = button(context, pad);
        positiveView = button(context, pad);
        buttons.addView(negativeView);
        buttons.addView(positiveView);
        root.addView(titleView);
        root.addView(subView);
        root.addView(buttons);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setTitleContent(null);
        setSubContent(null);
    }

    private static TextView button(Context context, int pad) {
        TextView view = new TextView(context);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setVisibility(View.GONE);
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTitleContent(String title) {
        setText(titleView, title);
    }

    public void setSubContent(String content) {
        setText(subView, content);
    }

    public void setNegativeColor(int color) {
        negativeView.setTextColor(color);
    }

    public void setPositiveColor(int color) {
        positiveView.setTextColor(color);
    }

    public void setNegativeTextClick(String text, View.OnClickListener listener) {
        setButton(negativeView, text, listener);
    }

    public void setPositiveTextClick(String text, View.OnClickListener listener) {
        setButton(positiveView, text, listener);
    }

    private void setButton(TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
