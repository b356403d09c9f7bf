// Stand-in for the in-house context library (com.yy.android.lib.context.view.dialog): the loading dialog.
package com.yy.android.lib.context.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with an optional title under it; the title is hidden while empty. */
public class BaseLoadingDialog extends Dialog {

    private final TextView titleView;
    private String loadingTitle;

    public BaseLoadingDialog(Context context, String loadingTitle) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setLoadingTitle(loadingTitle);
    }

    public String getLoadingTitle() {
        return loadingTitle;
    }

    public void setLoadingTitle(String loadingTitle) {
        this.loadingTitle = loadingTitle;
        titleView.setText(loadingTitle);
        titleView.setVisibility(TextUtils.isEmpty(loadingTitle) ? View.GONE : View.VISIBLE);
    }
}
