// Stand-in for androidx.viewbinding:viewbinding (not served here): the one member PermissionX's bound dialog layout uses.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
