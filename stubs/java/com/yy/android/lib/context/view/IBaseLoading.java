// Stand-in for the in-house context library (com.yy.android.lib.context.view): a screen that shows a loading dialog.
package com.yy.android.lib.context.view;

public interface IBaseLoading {
    void showLoading(String title, boolean cancelable, int delay);

    void hideLoading();
}
