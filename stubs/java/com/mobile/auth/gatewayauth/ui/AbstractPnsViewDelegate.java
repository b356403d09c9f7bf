// Stand-in for the carrier one-key login SDK: hook that fills the app's own layout on the login page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called by the login page once it has inflated the layout. */
    public void setRootView(View view) {
        rootView = view;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
