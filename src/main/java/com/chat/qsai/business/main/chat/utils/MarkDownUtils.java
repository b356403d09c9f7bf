/*
 * Helpers for chat message text. They normalise newlines and image markers, and turn
 * ::q-img{url=...} markers into image spans loaded asynchronously or into markdown image syntax.
 * They also place copy buttons over fenced code blocks.
 */
package com.chat.qsai.business.main.chat.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.views.CenterVerticalImageSpan;
import com.chat.qsai.business.main.model.ChatMsgEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkDownUtils {

    /**
     * 适配换行符号
     */
    public static String dealCompatEnterKey(String input) {
        if (input != null) {
            // The order matters: trim runs first, then literal backslash-n becomes a newline, then
            // a newline goes before each marker. So "  hi\\n::q-img{url=a}" becomes
            // "hi\n\n::q-img{url=a}". Null is returned unchanged.
            return input.trim().replace("\\n", "\n").replace("::q-img", "\n::q-img");
        }
        return input;
    }

    public static String dealCompatMemory(String input) {
        if (input != null) {
            // Flattens text to one line: real newlines are replaced first, so the newline inserted
            // before each marker survives.
            return input.trim().replace("\n", " ").replace("\\n", " ").replace("::q-img", "\n::q-img");
        }
        return input;
    }

    /**
     * 处理内容中的图片加载
     *
     * @param spanned              markdown解析的单个结果
     * @param textview             文本内容对应的textView
     * @param multiTypeChatMsgBean 该文本内容对应的信息实体
     */
    public static CharSequence dealImageUrl(CharSequence spanned, TextView textview, ChatMsgEntity multiTypeChatMsgBean) {
        // 判断解析markdown之后的链接和原本的链接是否匹配,匹配则进行替换方便后面进行img的spanned处理
        String[] tempContent = spanned.toString().split("::q-img");
        String[] tempOrCouldContent = multiTypeChatMsgBean.content.split("::q-img");
        if (tempContent.length > 0 && tempOrCouldContent.length > 1) {
            spanned = tempContent[0] + "::q-img" + tempOrCouldContent[1];
        }
        // 处理无法正常展示的图片
        String pattern = "::q-img\\{url=([^}]*)\\}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(spanned);
        // For each marker, a placeholder span goes on a new SpannableString, and Glide loads the
        // real image asynchronously. The returned value carries no image spans, so the TextView
        // shows images only when a load completes and calls setText.
        while (m.find()) {
            //show url
            if (!TextUtils.isEmpty(m.group())) {
                String imageUrl = m.group(1);
                int start = m.start();
                int end = m.end();
                SpannableString imgSpanStr = new SpannableString(spanned);
                //各种设置
                CenterVerticalImageSpan defaultSpan = new CenterVerticalImageSpan(textview.getContext(), R.drawable.ic_launcher);
                imgSpanStr.setSpan(defaultSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Glide.with(textview.getContext()).load(imageUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        int spanStart = imgSpanStr.getSpanStart(defaultSpan);
                        int spanEnd = imgSpanStr.getSpanEnd(defaultSpan);
                        // A span that has been removed reports -1 here, so the swap happens only
                        // while the placeholder is still attached.
                        if (spanStart != -1 && spanEnd != -1) {
                            int width = ImageUtils.getChatImgWidth(textview.getContext());
                            resource.setBounds(0, 0, width, width);
                            imgSpanStr.removeSpan(defaultSpan); //取消之前的图片占位
                            imgSpanStr.setSpan(new CenterVerticalImageSpan(resource), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textview.setText(imgSpanStr, TextView.BufferType.SPANNABLE);
                            textview.requestLayout();//重新生成下就好啦~
                            //必须要赋值
                            multiTypeChatMsgBean.spanContent = imgSpanStr;
                        }
                    }
                });
            }
        }
        return spanned;
    }

    /**
     * 适配图片路径
     */
    public static String dealCompatImageUrl(String content) {

        String pattern = "::q-img\\{url=([^}]*)\\}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        while (m.find()) {
            //show url
            if (!TextUtils.isEmpty(m.group())) {
                String imageUrl = m.group(1);
                String imageMarkdown = "\n![img](" + imageUrl + ")\n";
                content = content.replace(m.group(), imageMarkdown);
            }
        }

        return content;
    }

    /**
     * Pairs ``` fences in order and binds the nth pair to the nth copy view, stopping when pairs
     * or views run out. Offsets found in textContent are looked up in the TextView's layout, so
     * the view is expected to show text at the same offsets.
     */
    public static void addCodeCopyButton(TextView textView, List<View> copyViews, String textContent) {
        // Starts the first search at offset 0.
        final int codeIndex = -1;
        int codeCount = 0;
        int start = textContent.indexOf("```", codeIndex + 1);
        int end = textContent.indexOf("```", start + 1);
        while (start != -1 && end != -1 && codeCount < copyViews.size()) {
            final int finalCount = codeCount;
            final int finalStart = start;
            final int finalEnd = end;
            textView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so that each listener runs only once, at the first
                            // draw after layout.
                            textView.getViewTreeObserver().removeOnPreDrawListener(this);

                            Layout layout = textView.getLayout();
                            int line = layout.getLineForOffset(finalStart);
                            Rect bounty = new Rect();
                            layout.getLineBounds(line, bounty);
                            View copyView = copyViews.get(finalCount);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) copyView.getLayoutParams();
                            layoutParams.topMargin = bounty.top;
                            copyView.setLayoutParams(layoutParams);
                            copyView.setVisibility(View.VISIBLE);
                            copyView.setOnClickListener(view -> {
                                // The copied text runs from just after the opening fence to the
                                // closing fence, so "```java\nx\n```" copies "java\nx\n".
                                String code = textContent.substring(finalStart + "```".length(), finalEnd);
                                ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(code);
                                Toast.makeText(textView.getContext(), "代码已复制", Toast.LENGTH_SHORT).show();
                            });
                            // Returning false cancels this draw pass, so the next pass draws with
                            // the copy view already placed.
                            return false;
                        }
                    }
            );
            codeCount++;
            // The next opening fence is searched for after the closing one, so fences are never
            // shared between pairs.
            start = textContent.indexOf("```", finalEnd + 1);
            end = textContent.indexOf("```", start + 1);
        }
    }

}
