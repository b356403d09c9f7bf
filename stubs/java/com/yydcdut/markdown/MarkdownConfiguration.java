// Stand-in for RxMarkdown (com.yydcdut.markdown): the settings a markdown render reads.
package com.yydcdut.markdown;

import com.yydcdut.markdown.theme.Theme;

public class MarkdownConfiguration {
    private final Theme theme;

    protected MarkdownConfiguration(Theme theme) {
        this.theme = theme;
    }

    /** May be null: then the Theme defaults apply. */
    public Theme getTheme() {
        return theme;
    }
}
