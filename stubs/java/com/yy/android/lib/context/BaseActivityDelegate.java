// Stand-in for the in-house context library (com.yy.android.lib.context): a part of an activity's work kept in its own class.
package com.yy.android.lib.context;

import androidx.fragment.app.FragmentActivity;

/** Created by registerDelegate, which hands it its activity. */
public class BaseActivityDelegate {

    protected FragmentActivity mActivity;

    public FragmentActivity getMActivity() {
        return mActivity;
    }

    void attach(FragmentActivity activity) {
        mActivity = activity;
    }
}
