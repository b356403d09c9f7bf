// Stand-in for the in-house context library (com.yy.android.lib.context): listener for activity results.
package com.yy.android.lib.context;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
