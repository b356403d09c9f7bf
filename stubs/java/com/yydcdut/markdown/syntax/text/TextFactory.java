// Stand-in for RxMarkdown (com.yydcdut.markdown): turns markdown into styled text for a TextView, handing on to the served commonmark parser and Android's HTML spans.
package com.yydcdut.markdown.syntax.text;

import android.text.Html;
import android.text.SpannableStringBuilder;

import com.yydcdut.markdown.MarkdownConfiguration;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class TextFactory {
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    public static TextFactory create() {
        return new TextFactory();
    }

    /** Renders the markdown; configuration may be null. Trailing line breaks are dropped. */
    public SpannableStringBuilder parse(CharSequence markdown, MarkdownConfiguration configuration) {
        String html = RENDERER.render(PARSER.parse(markdown.toString()));
        SpannableStringBuilder out = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }
}
