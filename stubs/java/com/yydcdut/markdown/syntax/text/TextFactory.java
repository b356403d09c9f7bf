// Stand-in for RxMarkdown (com.yydcdut.markdown): turns markdown into styled text for a TextView, handing on to the served commonmark parser and Android's HTML spans.
package com.yydcdut.markdown.syntax.text;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.TypefaceSpan;

import com.yydcdut.markdown.MarkdownConfiguration;
import com.yydcdut.markdown.theme.Theme;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFactory {
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();
    private static final Pattern CODE_BLOCK = Pattern.compile("(?s)<pre><code[^>]*>(.*?)</code></pre>");

    public static TextFactory create() {
        return new TextFactory();
    }

    /** Renders the markdown; configuration may be null. Trailing line breaks are dropped. */
    public SpannableStringBuilder parse(CharSequence markdown, MarkdownConfiguration configuration) {
        Theme theme = configuration != null ? configuration.getTheme() : null;
        int codeBackground = (theme != null ? theme : new Theme() { }).getBackgroundColor();
        // Android's HTML spans know <tt> (monospace) but not <code>, and keep a block's lines only as <br>.
        Matcher block = CODE_BLOCK.matcher(RENDERER.render(PARSER.parse(markdown.toString())));
        StringBuffer html = new StringBuffer();
        while (block.find()) {
            block.appendReplacement(html, Matcher.quoteReplacement("<p><tt>" + block.group(1).replace("\n", "<br>") + "</tt></p>"));
        }
        block.appendTail(html);
        String text = html.toString().replaceAll("<code[^>]*>", "<tt>").replace("</code>", "</tt>");
        SpannableStringBuilder out = new SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        for (TypefaceSpan code : out.getSpans(0, out.length(), TypefaceSpan.class)) {
            out.setSpan(new BackgroundColorSpan(codeBackground), out.getSpanStart(code), out.getSpanEnd(code), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }
}
