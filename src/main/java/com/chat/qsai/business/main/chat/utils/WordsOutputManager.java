/*
 * Streams chat reply text to a listener piece by piece from one background HandlerThread, as a
 * process-wide singleton. Callers run init with an Activity and listener, then reset, then speak
 * with a type: 1 queues a content chunk that is parsed as markdown and emitted one character, or
 * one whole ::q-img tag, per step with 40 ms pauses; 2 ends the reply; 3 delivers a question.
 * Every listener callback is posted to the UI thread. stopSpeak and
 * onOnceShowAllContenAndQuestions drop queued messages and raise a stop flag that the step loop
 * checks before each step, and destroy releases the thread and references.
 */
package com.chat.qsai.business.main.chat.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chat.qsai.business.main.chat.views.CenterVerticalImageSpan;
import com.yydcdut.markdown.MarkdownProcessor;
import com.yydcdut.markdown.syntax.text.TextFactory;
import com.yydcdut.rxmarkdown.RxMDConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordsOutputManager {

    /**
     * Created in init and nulled in destroy; getMarkdownStringFromContent needs init to have run
     * first.
     */
    private MarkdownProcessor markdownProcessor;
    /**
     * Context and listener are kept in fields for the one-shot path, while the worker handler uses
     * the values captured by init directly.
     */
    private Activity contextForOut;
    private OnWordsListener mOnWordsListenerForOut;

    private String TAG = "===debug";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WordsOutputManager sInstance = null;

    private WordsOutputManager() {

    }

    public static WordsOutputManager getInstance() {
        if (sInstance == null) {
            synchronized (WordsOutputManager.class) {
                if (sInstance == null) {
                    sInstance = new WordsOutputManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * onWords gets the cumulative text shown so far, onWordsSection the parsed markdown of all
     * content, onWordsEnd the raw accumulated content, and onQuestions one trimmed question per
     * call.
     */
    public interface OnWordsListener {
        void onWords(CharSequence text);

        void onWordsEnd(String contentAllString);

        void onWordsSection(CharSequence text);

        void onQuestions(String question);

        void onOnceShowAllContenAndQuestions(String markdownContent, String allContentStringAfterSpeak, List<String> allQuestion);

    }
    private SpannableStringBuilder markDownStringBuilder;

    /**
     * Blocks the calling thread while each tagged image loads through future.get(), and returns
     * the plain text of the parsed result.
     */
    public String getMarkdownStringFromContent(String content){
        String text = MarkDownUtils.dealCompatEnterKey(content);
        StringBuilder dest = new StringBuilder(text);
        SpannableStringBuilder markdownChatSS = new SpannableStringBuilder(dest);
        try {
            // With an image tag present, markdown parsing is skipped so the tag text stays intact
            // for the regex below; if parsing throws, the raw text is kept.
            if (dest.toString().contains("::q-img")) {

            } else {
                markdownChatSS = (SpannableStringBuilder) markdownProcessor.parse(dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content.endsWith("\n")) { //解析后结尾换行会丢失，补回
            markdownChatSS.append("\n");
        }
        Log.d(TAG, "parse over:" + markdownChatSS.toString());
        HashMap<Integer, Integer> posMap = new HashMap<>();
        // Group 1 is everything up to the first closing brace, so "::q-img{url=a.png}" yields url
        // "a.png" and a span over all 18 characters.
        Pattern pattern = Pattern.compile("::q-img\\{url=([^}]*)\\}");
        Matcher matcher1 = pattern.matcher(markdownChatSS);
        while (matcher1.find()) {
            if (!TextUtils.isEmpty(matcher1.group())) {
                String url = matcher1.group(1); // 获取url参数值
                int start = matcher1.start();
                int end = matcher1.end();

                //替换成图片
                try {
                    int width = ImageUtils.getChatImgWidth(contextForOut);
                    FutureTarget<Drawable> future = Glide.with(contextForOut)
                            .load(url)
                            .submit(width, width);
                    Drawable drawable = future.get();
                    drawable.setBounds(0, 0, width, width);

                    markdownChatSS.setSpan(new CenterVerticalImageSpan(drawable), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return markdownChatSS.toString();
    }

    /**
     * Cumulative text handed to onWords; after each chunk it is replaced by the parsed markdown of
     * the whole content.
     */
    private SpannableStringBuilder spannableStringBuilder;
    /**
     * Raw content accumulated across every type-1 chunk on the worker thread; it is what
     * onWordsEnd reports.
     */
    private StringBuilder contentString;
    /**
     * Filled by speak on the caller thread at enqueue time, so the one-shot path sees chunks the
     * worker has not streamed yet.
     */
    private StringBuilder allContentStringAfterSpeak;
    private Handler wordsHandler;
    private HandlerThread handlerThread;
    private ArrayList<String> allQuestion = new ArrayList<>();
    private boolean isSpeakEnd = false;

    public void init(final Activity context, final OnWordsListener onWordsListener) {

        RxMDConfiguration configuration = new RxMDConfiguration.Builder(context)
                .setDefaultImageSize(ImageUtils.getChatImgWidth(context), ImageUtils.getChatImgWidth(context))//设置默认图片大小，当无法从图片获取宽高值时候启用
                .setRxMDImageLoader(new OKLoader(context))
                .setTheme(new CodeTheme())
                .build();

        contextForOut = context;
        mOnWordsListenerForOut = onWordsListener;

        //初始化一下
        markdownProcessor = new MarkdownProcessor(context);
        //设置本库默认实现的工厂
        markdownProcessor.factory(TextFactory.create());
        //配置
        markdownProcessor.config(configuration);

        // Calling init again quits the old worker, whose looper then processes no more queued
        // messages, so only one loop streams at a time.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("WordsOutputManager");
        handlerThread.start();
        // Handler runs on the worker looper, so the sleeps and blocking image loads stay off the
        // UI thread.
        wordsHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.d(TAG, "handleMessage:" + msg.obj);
                String text = (String) msg.obj;
                if (msg.what == 1) {
                    contentString.append(text);
                    Log.d(TAG, "contentString" + contentString);

                    // The whole accumulated content is normalized and parsed each time, not just
                    // this chunk, while the chunk alone is normalized so its length matches what
                    // is streamed step by step.
                    contentString = new StringBuilder(MarkDownUtils.dealCompatEnterKey(contentString.toString()));
                    text = MarkDownUtils.dealCompatEnterKey(text);
                    SpannableStringBuilder sourceText = new SpannableStringBuilder(text);
                    SpannableStringBuilder markdownChatSS = new SpannableStringBuilder(contentString);

                    try {
                        if (contentString.toString().contains("::q-img")) {

                        } else {
                            markdownChatSS = (SpannableStringBuilder) markdownProcessor.parse(contentString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks the chunk, not the whole content, for the trailing newline.
                    if (text.endsWith("\n")) { //解析后结尾换行会丢失，补回
                        markdownChatSS.append("\n");
                    }
                    Log.d(TAG, "parse over:" + markdownChatSS.toString());
                    HashMap<Integer, Integer> posMap = new HashMap<>();
                    Pattern pattern = Pattern.compile("::q-img\\{url=([^}]*)\\}");
                    Matcher matcher1 = pattern.matcher(markdownChatSS);
                    while (matcher1.find()) {
                        if (!TextUtils.isEmpty(matcher1.group())) {
                            String url = matcher1.group(1); // 获取url参数值
                            int start = matcher1.start();
                            int end = matcher1.end();

                            //替换成图片
                            try {
                                int width = ImageUtils.getChatImgWidth(context);
                                FutureTarget<Drawable> future = Glide.with(context)
                                        .load(url)
                                        .submit(width, width);
                                Drawable drawable = future.get();
                                drawable.setBounds(0, 0, width, width);

                                markdownChatSS.setSpan(new CenterVerticalImageSpan(drawable), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Records each tag's start and end in chunk offsets so the loop emits a whole
                    // tag in one step. For chunk "hi::q-img{url=x}", posMap is {2=16}: steps emit
                    // "h", "i", then characters 2 to 16 at once.
                    Matcher matcher2 = pattern.matcher(sourceText);
                    while (matcher2.find()) {
                        if (!TextUtils.isEmpty(matcher2.group())) {
                            int start = matcher2.start();
                            int end = matcher2.end();
                            Log.d(TAG, "start:" + start + " end:" + end);

                            posMap.put(start, end);
                        }
                    }
                    Log.d(TAG, "img over:" + markdownChatSS.toString());

                    for (int i = 0; i < sourceText.length(); ) {
                        // The flag is only cleared by reset, so after a stop every later type-1
                        // message also ends at its first step, clearing one-shot data and
                        // reporting the raw content.
                        if (isStopSpeak) {
                            //终止类型
                            if (onWordsListener != null) {
                                //更新UI
                                cleanAllDate();
                                context.runOnUiThread(() -> {
                                    onWordsListener.onWordsEnd(contentString.toString());
                                });

                            }
                            return;

                        } else {
                            // num is the last index consumed by this step; a tag sets it to the
                            // tag end minus one so i jumps past the tag.
                            int num = i;
                            int start = i;
                            int end = i + 1;
                            if (posMap.get(i) != null) {
                                Log.d(TAG, "i:" + i + "  get(i):" + posMap.get(i));
                                end = posMap.get(i);
                                num = posMap.get(i) - 1;
                            }
                            Log.d(TAG, "11start:" + start + " end:" + end);
                            // A copy of the builder is handed to onWords, so the text the
                            // listener holds does not change after the call.
                            final CharSequence finalTextNew = new SpannableStringBuilder(spannableStringBuilder.append(sourceText.subSequence(start, end)));
                            if (onWordsListener != null) {
                                context.runOnUiThread(() -> {
                                    onWordsListener.onWords(finalTextNew);
                                });
                            }
                            // No pause after the final step or in no-delay mode, so the section
                            // callback follows at once. At 40 ms per step, a 50-character chunk
                            // takes about 2 s.
                            if (!isNoSleep && num < sourceText.length() - 1) {
                                try {
                                    Thread.sleep(40);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            i = num + 1;
                        }
                    }

                    //完整内容返回
                    if (onWordsListener != null) {
                        Log.d(TAG, "handleMessage: onWordsSection");
                        // After all steps, the section callback receives the parsed markdown of
                        // everything so far, replacing the character-built text.
                        SpannableStringBuilder finalMarkdownString = markdownChatSS;
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onWordsListener.onWordsSection(finalMarkdownString);
                            }
                        });

                        // Later chunks then append their characters after the rendered text rather
                        // than after raw markup.
                        spannableStringBuilder = new SpannableStringBuilder(markdownChatSS);

                        return;
                    }


                } else if(msg.what == 2) {
                    if (onWordsListener != null) {
                        //更新UI
                        cleanAllDate();
                        context.runOnUiThread(() -> {
                            onWordsListener.onWordsEnd(contentString.toString());
                        });

                    }

                } else if(msg.what == 3) {
                    // After each question the worker pauses 500 ms, spacing consecutive questions
                    // and delaying any messages behind them.
                    if (onWordsListener != null) {
                        String question = (String) msg.obj;
                        //更新UI
                        context.runOnUiThread(() -> {
                            onWordsListener.onQuestions(question);
                        });
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                    }

                }


            }
        };

    }

    /**
     * Must run before the first speak, since the builders stay null until here; it is also the
     * only place the stop and no-delay flags are cleared.
     */
    public void reset(){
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
     * Clears only the one-shot buffers; contentString is kept so onWordsEnd still reports the full
     * content.
     */
    public void cleanAllDate(){
        allContentStringAfterSpeak = new StringBuilder();
        allQuestion.clear();
    }

    /**
     * Types other than 1, 2 and 3 are queued but ignored by the handler; does nothing before init
     * or after destroy.
     */
    public void speak(String text, int contentOverType) {
        Log.d(TAG, "speak() called with: text = [" + text + "], contentOverType = [" + contentOverType + "]");
        if (wordsHandler == null) {
            return;
        }
        Message message = wordsHandler.obtainMessage();
        // Leading and trailing whitespace, including newlines, is removed from every question.
        if (contentOverType == 3) {
            text = text.trim();
        }
        message.obj = text;
        message.what = contentOverType;
        if(message.what == 1){
            allContentStringAfterSpeak.append(message.obj.toString());
        }else if(message.what == 3){
            allQuestion.add(message.obj.toString());
        }
        wordsHandler.sendMessage(message);
    }

    public void speakEnd(){
        isSpeakEnd = true;
    }

    /**
     * The singleton survives; init must run again before speak does anything.
     */
    public void destroy(){
        if (wordsHandler != null) {
            wordsHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        wordsHandler = null;
        markdownProcessor = null;
        contextForOut = null;
        mOnWordsListenerForOut = null;
    }

    private boolean isStopSpeak = false;
    /**
     * When set, the step loop stops pausing from its next step on, so a running chunk finishes at
     * once.
     */
    private boolean isNoSleep = false;

    public void openNoSleepMode(){
        Log.d(TAG, "openNoSleepMode");
        isNoSleep = true;
    }

    /**
     * Renders all recorded content on the calling thread, posts it with the questions, then clears
     * the buffers and stops the worker. With nothing recorded, only the stop steps run.
     */
    public void onOnceShowAllContenAndQuestions(){
        Log.d(TAG, "onOnceShowAllContenAndQuestions in WordsOutputManager ");
        if(!TextUtils.isEmpty(allContentStringAfterSpeak)){
            if(mOnWordsListenerForOut != null){
                String allContent = allContentStringAfterSpeak.toString();
                // A copy is needed because cleanAllDate clears allQuestion before the posted
                // runnable reads it.
                List<String> questions = new ArrayList<>(allQuestion);
                OnWordsListener listener = mOnWordsListenerForOut;
                String markdownContent = getMarkdownStringFromContent(allContent);
                contextForOut.runOnUiThread(() -> {
                    listener.onOnceShowAllContenAndQuestions(markdownContent, allContent, questions);
                });
            }

            cleanAllDate();
            if (wordsHandler != null) {
                wordsHandler.removeCallbacksAndMessages(null);
            }
            // On its next step, the running loop sees this and also posts onWordsEnd.
            isStopSpeak = true;

        }else {
            if (wordsHandler != null) {
                wordsHandler.removeCallbacksAndMessages(null);
            }
            isStopSpeak = true;

        }


    }

    /**
     * 停止
     * @return 停止到哪里了
     */
    public int stopSpeak() {
        // Queued chunks are dropped, and the chunk being streamed stops before its next step.
        Log.d(TAG, "stopSpeak() called");
        if (wordsHandler != null) {
            wordsHandler.removeCallbacksAndMessages(null);
        }
        isStopSpeak = true;

        // Returns the cumulative text length, 0 before reset; after a completed chunk this is the
        // parsed markdown length, not the raw character count.
        return spannableStringBuilder == null ? 0 : spannableStringBuilder.length();

    }

}
