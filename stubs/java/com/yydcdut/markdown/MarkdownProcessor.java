// Stand-in for RxMarkdown (com.yydcdut.markdown): renders markdown text synchronously with the factory and configuration given.
package com.yydcdut.markdown;

import android.content.Context;

import com.yydcdut.markdown.syntax.text.TextFactory;

public class MarkdownProcessor {
    private TextFactory factory;
    private MarkdownConfiguration configuration;

    public MarkdownProcessor(Context context) {
    }

    public void factory(TextFactory factory) {
        this.factory = factory;
    }

    public void config(MarkdownConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Returns a SpannableStringBuilder. */
    public CharSequence parse(CharSequence text) {
        return factory.parse(text, configuration);
    }
}
