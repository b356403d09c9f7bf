// Stand-in for the in-house context library (com.yy.android.lib.context): base fragment of the app.
package com.yy.android.lib.context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
