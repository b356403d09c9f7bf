// Stand-in for RxMarkdown (com.yydcdut.markdown): turns markdown into styled text for a TextView (headings, bold, italic, strike, code, quotes, lists, links).
package com.yydcdut.markdown.syntax.text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import com.yydcdut.markdown.MarkdownConfiguration;
import com.yydcdut.markdown.theme.Theme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFactory {
    private static final Pattern HEADER = Pattern.compile("^(#{1,6})\\s+(.*)$");
    private static final Pattern QUOTE = Pattern.compile("^>\\s?(.*)$");
    private static final Pattern BULLET = Pattern.compile("^(\\s*)[-*+]\\s+(.*)$");
    private static final Pattern CODE = Pattern.compile("`([^`]+)`");
    private static final Pattern BOLD = Pattern.compile("\\*\\*(.+?)\\*\\*|__(.+?)__");
    private static final Pattern ITALIC = Pattern.compile("\\*([^*\\s][^*]*?)\\*");
    private static final Pattern STRIKE = Pattern.compile("~~(.+?)~~");
    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)\\]\\(([^)]*)\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(([^)]*)\\)");
    private static final float[] HEADER_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f};

    public static TextFactory create() {
        return new TextFactory();
    }

    private interface Spans {
        Object[] of(Matcher m);
    }

    /** Renders the markdown; configuration may be null. Trailing line breaks are dropped. */
    public SpannableStringBuilder parse(CharSequence markdown, MarkdownConfiguration configuration) {
        Theme theme = configuration != null ? configuration.getTheme() : null;
        int codeBackground = theme != null ? theme.getBackgroundColor() : new Theme() { }.getBackgroundColor();
        SpannableStringBuilder out = new SpannableStringBuilder();
        boolean inCode = false;
        for (String line : markdown.toString().split("\n", -1)) {
            if (line.trim().startsWith("```")) {
                inCode = !inCode;
                continue;
            }
            if (out.length() > 0) {
                out.append('\n');
            }
            int start = out.length();
            if (inCode) {
                out.append(line);
                set(out, start, new Object[]{new TypefaceSpan("monospace"), new BackgroundColorSpan(codeBackground)});
                continue;
            }
            Matcher m;
            if ((m = HEADER.matcher(line)).matches()) {
                out.append(inline(m.group(2), codeBackground));
                set(out, start, new Object[]{new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(HEADER_SIZES[m.group(1).length() - 1])});
            } else if ((m = QUOTE.matcher(line)).matches()) {
                out.append(inline(m.group(1), codeBackground));
                set(out, start, new Object[]{new QuoteSpan()});
            } else if ((m = BULLET.matcher(line)).matches()) {
                out.append(m.group(1)).append("• ").append(inline(m.group(2), codeBackground));
            } else {
                out.append(inline(line, codeBackground));
            }
        }
        while (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
            out.delete(out.length() - 1, out.length());
        }
        return out;
    }

    private static void set(SpannableStringBuilder sb, int start, Object[] spans) {
        for (Object span : spans) {
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static SpannableStringBuilder inline(String text, int codeBackground) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        replace(sb, CODE, m -> new Object[]{new TypefaceSpan("monospace"), new BackgroundColorSpan(codeBackground)});
        replace(sb, IMAGE, m -> new Object[0]);
        replace(sb, LINK, m -> new Object[]{new URLSpan(m.group(2))});
        replace(sb, BOLD, m -> new Object[]{new StyleSpan(Typeface.BOLD)});
        replace(sb, ITALIC, m -> new Object[]{new StyleSpan(Typeface.ITALIC)});
        replace(sb, STRIKE, m -> new Object[]{new StrikethroughSpan()});
        return sb;
    }

    /** Replaces each match by its first non-null group, styled with the given spans. */
    private static void replace(SpannableStringBuilder sb, Pattern pattern, Spans spans) {
        int from = 0;
        Matcher m = pattern.matcher(sb);
        while (from <= sb.length() && m.find(from)) {
            String inner = m.group(1) != null ? m.group(1) : m.group(2);
            int start = m.start();
            Object[] styles = spans.of(m);
            sb.replace(start, m.end(), inner);
            for (Object style : styles) {
                sb.setSpan(style, start, start + inner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = start + inner.length();
            m = pattern.matcher(sb);
        }
    }
}
