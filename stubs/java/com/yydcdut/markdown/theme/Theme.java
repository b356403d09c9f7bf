// Stand-in for RxMarkdown (com.yydcdut.markdown): the colours of code in rendered markdown.
package com.yydcdut.markdown.theme;

public interface Theme {
    /** Background of inline code and code blocks. */
    default int getBackgroundColor() {
        return 0xFFF5F5F7;
    }
}
