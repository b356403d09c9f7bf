// Stand-in for RxMarkdown (com.yydcdut.markdown): the TextView that shows rendered markdown; a plain TextView.
package com.yydcdut.markdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarkdownTextView extends TextView {
    public MarkdownTextView(Context context) {
        super(context);
    }

    public MarkdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
