/*
 * Turns a streamed answer into a typewriter-style display. speak() queues each chunk to one
 * background HandlerThread, whose handler appends the chunk to the running content and parses that
 * whole content as markdown. It then hands the chunk to the listener one character at a time on
 * the UI thread. An image marker of the form ::q-img{url=...} is emitted as one unit, and in the
 * parsed text it gets an image span loaded synchronously through Glide. init() must run before any
 * other call that uses the handler, since it creates the markdown processor and the worker thread.
 * stopSpeak() and onOnceShowAllContent() cut printing short through the shared isStopSpeak flag,
 * and the latter replaces the stream with one full render of everything received.
 */
package com.chat.qsai.business.main.chat.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.chat.qsai.business.main.chat.views.CenterVerticalImageSpan;
import com.yydcdut.markdown.MarkdownProcessor;
import com.yydcdut.markdown.syntax.text.TextFactory;
import com.yydcdut.rxmarkdown.RxMDConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupWordsOutputManager {
    private MarkdownProcessor markdownProcessor;
    private HandlerThread handlerThread;
    private Handler wordsHandler;
    /**
     * After each finished chunk this is replaced by a copy of the parsed markdown of the whole
     * content, so the next chunk's characters append after formatted text; stopSpeak() returns its
     * length.
     */
    private SpannableStringBuilder spannableStringBuilder; //已经输出的内容
    private SpannableStringBuilder markDownStringBuilder;
    /**
     * Grows only on the worker thread, and the whole buffer is re-normalised by dealCompatEnterKey
     * after every append.
     */
    private StringBuilder contentString;//总结的内容
    /**
     * Appended on the caller's thread inside speak(); onOnceShowAllContent() renders from it.
     */
    private StringBuilder allContentStringAfterSpeak;//speak所有的内容
    private String TAG = "===debug";
    private String TAGDEBUGWord = "TAGDEBUGWord";
    private Activity contextForOut;//上下文
    /**
     * Collects the text of type 3 messages; reset() clears it.
     */
    private ArrayList<String> allQuestion = new ArrayList<>();
    private boolean isSpeakEnd = false;//此段对话是否调用过speakEnd
    /**
     * Written from the caller's thread and read by the worker between characters; only reset()
     * sets it back to false.
     */
    private boolean isStopSpeak = false;//是否停止执行speak
    private boolean isNoSleep = false;//是否无延迟模式

    private OnWordsListener mOnWordsListenerForOut;//输出监听

    private String botChatMsgId;//本次Bot消息的ID
    /**
     * These three are boxed Booleans that stay null until init() sets them to false, so their
     * getters return null before init.
     */
    private Boolean IMDoneFlag;//IM类型答案接收完毕，即contentOverType=2
    private Boolean executedOnceShowFlag;//是否执行过onceShowAll方法，防止重复执行
    private Boolean executedNormalFinishFlag;//正常结束执行标记，即收到contentOverType=2后执行

    public Boolean getExecutedNormalFinishFlag() {
        return executedNormalFinishFlag;
    }

    public Boolean getExecutedOnceShowFlag() {
        return executedOnceShowFlag;
    }

    public Boolean getIMDoneFlag() {
        return IMDoneFlag;
    }

    /**
     * Normalises the text, parses it as markdown, adds back a trailing newline that trim removed,
     * then overlays an image span on each marker. Glide's get() blocks until the image loads,
     * which is why onOnceShowAllContent runs this on the worker thread. If the parse throws, the
     * plain normalised text is used.
     */
    public CharSequence getMarkdownStringFromContent(String content) {
        StringBuilder stringBuilder = new StringBuilder(MarkDownUtils.dealCompatEnterKey(content));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        try {
            String matchContent = stringBuilder.toString();

            // When an image marker is present the markdown parse is skipped and the text stays
            // plain, so the marker stays verbatim for the regex below.
            if (!matchContent.contains("::q-img")) {
                spannableStringBuilder = (SpannableStringBuilder) markdownProcessor.parse(stringBuilder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checks the raw input, not the trimmed one: "abc\n" is trimmed to "abc" and gets its
        // newline back here.
        if (content.endsWith("\n")) {
            spannableStringBuilder.append("\n");
        }
        Log.d(TAG, "parse over:" + spannableStringBuilder.toString());

        // Group 1 is everything between "url=" and the first "}", so "::q-img{url=a.png}" yields
        // "a.png", and the span covers all 18 characters of the marker.
        String pattern = "::q-img\\{url=([^}]*)\\}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(spannableStringBuilder);
        while (m.find()) {
            //show url
            if (!TextUtils.isEmpty(m.group())) {
                String imageUrl = m.group(1);
                int start = m.start();
                int end = m.end();
                try {
                    int width = ImageUtils.getChatImgWidth(contextForOut);
                    // Loads a width-by-width square; any load failure is caught and that marker
                    // stays as plain text.
                    Drawable drawable = Glide.with(contextForOut).load(imageUrl).submit(width, width).get();
                    drawable.setBounds(0, 0, width, width);
                    CenterVerticalImageSpan noBottomIndentImageSpan = new CenterVerticalImageSpan(drawable);
                    spannableStringBuilder.setSpan(noBottomIndentImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Builds the markdown configuration with square images of chat width, stores the context and
     * listener, clears the flags and buffers, and replaces any earlier worker thread. The handler
     * lambdas use this call's context and listener.
     */
    public void init(Activity context, OnWordsListener onWordsListener, String botChatMsgId) {
        RxMDConfiguration config = new RxMDConfiguration.Builder(context)
                .setDefaultImageSize(ImageUtils.getChatImgWidth(context), ImageUtils.getChatImgWidth(context))
                .setRxMDImageLoader(new OKLoader(context))
                .setTheme(new CodeTheme())
                .build();
        contextForOut = context;
        mOnWordsListenerForOut = onWordsListener;
        markdownProcessor = new MarkdownProcessor(context); // 初始化
        markdownProcessor.factory(TextFactory.create()); // 设置工厂
        markdownProcessor.config(config); // 设置RxMDConfiguration
        this.botChatMsgId = botChatMsgId;
        IMDoneFlag = false;
        executedOnceShowFlag = false;
        executedNormalFinishFlag = false;
        reset();
        // quitSafely lets the old looper finish messages already due, then stop; a new thread and
        // handler are always created after it.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handlerThread = new HandlerThread("GroupWordsOutputManager");
        handlerThread.start();
        wordsHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                Log.d(TAG, "handleMessage:" + message.obj);
                String msg = (String) message.obj;
                // Type 1 is a content chunk: it is printed character by character and then
                // reported as a section.
                if (message.what == 1) {
                    contentString.append(msg);
                    Log.d(TAG, "contentString" + contentString);
                    contentString = new StringBuilder(MarkDownUtils.dealCompatEnterKey(contentString.toString()));

                    // The chunk is normalised on its own, so trim drops its edge whitespace; a
                    // chunk " b " prints as "b".
                    String wordData = MarkDownUtils.dealCompatEnterKey(msg);

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wordData);
                    // Parsed markdown of the whole content so far, not of this chunk, used for the
                    // section callback.
                    SpannableStringBuilder markdownSpannableStringBuilder = new SpannableStringBuilder(contentString);
                    try {
                        String matchContent = contentString.toString();

                        if (!matchContent.contains("::q-img")) {
                            markdownSpannableStringBuilder = (SpannableStringBuilder) markdownProcessor.parse(contentString);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // wordData was trimmed before literal backslash-n sequences became newlines,
                    // so this holds only when the chunk ends in that escape, such as "ab\\n"
                    // becoming "ab\n".
                    if (wordData.endsWith("\n")) {
                        markdownSpannableStringBuilder.append("\n");
                    }
                    Log.d(TAG, "parse over:" + markdownSpannableStringBuilder.toString());
                    int startIndex = 0;
                    // Maps a marker's start offset in the chunk to its end offset.
                    Map<Integer, Integer> deleteIndexPair = new HashMap<>();

                    String pattern = "::q-img\\{url=([^}]*)\\}";
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(markdownSpannableStringBuilder);
                    while (m.find()) {
                        //show url
                        if (!TextUtils.isEmpty(m.group())) {
                            String imageUrl = m.group(1);
                            int start = m.start();
                            int end = m.end();
                            try {
                                int width = ImageUtils.getChatImgWidth(context);
                                Drawable drawable = Glide.with(context).load(imageUrl).submit(width, width).get();
                                drawable.setBounds(0, 0, width, width);
                                CenterVerticalImageSpan noBottomIndentImageSpan = new CenterVerticalImageSpan(drawable);
                                markdownSpannableStringBuilder.setSpan(noBottomIndentImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 记录图片标记的起止位置，逐字输出时整体跳过
                    m = p.matcher(spannableStringBuilder);
                    // Offsets come from the chunk, not the parsed content, so a marker split
                    // across two chunks is not found and prints character by character.
                    while (m.find()) {
                        if (!TextUtils.isEmpty(m.group())) {
                            int start = m.start();
                            int end = m.end();
                            Log.d(TAG, "start:" + start + " end:" + end);
                            deleteIndexPair.put(start, end);
                        }
                    }
                    Log.d(TAG, "img over:" + markdownSpannableStringBuilder.toString());
                    int nextIndex;
                    // Example: chunk "::q-img{url=x}b" normalises to "\n::q-img{url=x}b" with a
                    // marker at 1..15. At i=0 it emits "\n"; at i=1 it emits the whole marker and
                    // sets nextIndex to 14; at i=15 it emits "b".
                    for (int i = startIndex; i < spannableStringBuilder.length(); i = nextIndex + 1) {
                        // Checked before every character: unless once-show is active, it reports
                        // onWordsEnd with the content so far and abandons the rest of the chunk.
                        if (isStopSpeak) {
                            if (onWordsListener != null && !executedOnceShowFlag) {
                                context.runOnUiThread(() -> {
                                    onWordsListener.onWordsEnd(contentString.toString(), GroupWordsOutputManager.this.botChatMsgId);//回调结束
                                });
                            }
                            return;
                        }
                        int end = i + 1;
                        if (deleteIndexPair.get(i) != null) {
                            Log.d(TAG, "i:" + i + "  get(i):" + deleteIndexPair.get(i));
                            end = deleteIndexPair.get(i);
                            nextIndex = deleteIndexPair.get(i) - 1;
                        } else {
                            nextIndex = i;
                        }
                        Log.d(TAG, "11start:" + i + " end:" + end);
                        // onWords receives a copy of all text output so far, so later appends do
                        // not touch what the UI thread reads.
                        CharSequence sequence = new SpannableStringBuilder(GroupWordsOutputManager.this.spannableStringBuilder.append(spannableStringBuilder.subSequence(i, end)));
                        if (onWordsListener != null && !executedOnceShowFlag) {
                            context.runOnUiThread(() -> {
                                onWordsListener.onWords(sequence, GroupWordsOutputManager.this.botChatMsgId);

                            });

                        }
                        // 40 ms pause between characters, with none after the last one or in
                        // no-delay mode. For example, a 50-character chunk takes about
                        // 49 × 40 = 1960 ms.
                        if (!isNoSleep && nextIndex < spannableStringBuilder.length() - 1) {
                            try {
                                Thread.sleep(40);
                            } catch (InterruptedException e) {
                                // An interrupt during the pause surfaces as a RuntimeException on
                                // the worker thread.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // 总结回调
                    if (onWordsListener != null) {
                        Log.d(TAG, "handleMessage: onWordsSection");
                        Log.d(TAGDEBUGWord, "handleMessage: onWordsSection");
                        //尝试markDown解析后输出
                        SpannableStringBuilder finalMarkdownString = markdownSpannableStringBuilder;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!executedOnceShowFlag) {
                                    onWordsListener.onWordsSection(finalMarkdownString, GroupWordsOutputManager.this.botChatMsgId);
                                }
                            }
                        });

                        // finalMarkdownString is the object posted to the UI, and this field gets
                        // a separate copy, so later appends do not alter what the UI holds.
                        GroupWordsOutputManager.this.spannableStringBuilder = new SpannableStringBuilder(markdownSpannableStringBuilder);//非空
                    }

                } else if (message.what == 2) {
                    // Type 2 marks the end of the answer. Because it shares the queue with chunks,
                    // it runs only after every earlier chunk has finished printing.
                    executedNormalFinishFlag = true;
                    if (onWordsListener != null && !executedOnceShowFlag) {
                        context.runOnUiThread(() -> {
                            onWordsListener.onWordsEnd(contentString.toString(), GroupWordsOutputManager.this.botChatMsgId);//回调结束
                        });
                    }

                }
            }
        };
    }

    public void reset() {
        spannableStringBuilder = new SpannableStringBuilder();
        markDownStringBuilder = new SpannableStringBuilder();
        contentString = new StringBuilder();
        allContentStringAfterSpeak = new StringBuilder();
        allQuestion.clear();
        isSpeakEnd = false;
        isStopSpeak = false;
        isNoSleep = false;
    }

    /**
     * Text must be non-null. Type 1 content goes into
     * allContentStringAfterSpeak right away on the caller's thread, ahead of display, so a
     * once-show can render everything that has been received.
     */
    public void speak(String text, int contentOverType) {
        Log.d(TAG, "speak() called with: text = [" + text + "]" + ", contentOverType = [" + contentOverType + "]");
        Message msg = wordsHandler.obtainMessage();
        msg.obj = text;
        msg.what = contentOverType;
        //总的消息
        if (msg.what == 1) {
            allContentStringAfterSpeak.append(msg.obj.toString());
            //IM输出已完成
        } else if (msg.what == 2) {
            IMDoneFlag = true;
        } else if (msg.what == 3) {
            allQuestion.add(msg.obj.toString());
        }

        wordsHandler.sendMessage(msg);
    }

    public void speakEnd() {
        isSpeakEnd = true;
    }

    /**
     * Drops queued messages and quits the worker thread once idle. A chunk that is already printing keeps going until it finishes
     * or isStopSpeak is set.
     */
    public void destroy() {
        if (wordsHandler != null) {
            wordsHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * Takes effect from the next character check, even in the middle of a chunk; reset() turns it
     * off.
     */
    public void openNoSleepMode() {
        Log.d(TAG, "openNoSleepMode");
        isNoSleep = true;
    }

    /**
     * Clears the queue and sets the stop flag, so a printing chunk returns at its next character
     * without onWordsEnd. After 300 ms it renders all received content with
     * getMarkdownStringFromContent on the worker thread. Because the task shares that looper, it
     * cannot run before the stopped loop returns. Nothing is reported if no type 1 text has
     * arrived.
     */
    public void onOnceShowAllContent() {
        Log.d(TAG, "onOnceShowAllContent in GroupWordsOutputManager ");
        Log.d(TAGDEBUGWord, "onOnceShowAllContent in GroupWordsOutputManager ");
        if (wordsHandler != null) {
            wordsHandler.removeCallbacksAndMessages(null);
        }
        isStopSpeak = true;
        executedOnceShowFlag = true;
        wordsHandler.postDelayed(() -> {
            if (!TextUtils.isEmpty(allContentStringAfterSpeak)) {
                if (mOnWordsListenerForOut != null) {
                    CharSequence msgSpanContent = getMarkdownStringFromContent(allContentStringAfterSpeak.toString());
                    contextForOut.runOnUiThread(() -> {
                        mOnWordsListenerForOut.onOnceShowAllContent(msgSpanContent, allContentStringAfterSpeak.toString(), botChatMsgId);
                    });
                }
            }
        }, 300);


    }

    /**
     * Returns the length of the text shown so far; after a finished chunk this is the length of
     * the parsed markdown. Removing queued messages also drops a pending type 2, so onWordsEnd
     * comes only from a chunk that is still printing.
     */
    public int stopSpeak() {
        Log.d(TAG, "stopSpeak() called");
        if (wordsHandler != null) {
            wordsHandler.removeCallbacksAndMessages(null);
        }
        isStopSpeak = true;
        return spannableStringBuilder == null ? 0 : spannableStringBuilder.length();
    }

    /**
     * Every callback is posted with runOnUiThread. onWords gets the cumulative output,
     * onWordsSection the parsed whole content after each chunk, onWordsEnd the raw content string,
     * and onOnceShowAllContent both the parsed and the raw text.
     */
    public interface OnWordsListener {
        void onWords(CharSequence text, String botChatMsgId);

        void onWordsSection(CharSequence text, String botChatMsgId);

        void onWordsEnd(String text, String botChatMsgId);

        void onOnceShowAllContent(CharSequence text, String textContent, String botChatMsgId);
    }
}
