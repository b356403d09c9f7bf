// Stand-in for androidx.databinding:databinding-adapters: the android:textSize adapter (size in pixels).
package androidx.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
