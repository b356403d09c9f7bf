/*
 * Builds query-string URLs for the chat send, voice and recommended-answer endpoints, and, per
 * instance, streams one message's voice reply over server-sent events into numbered mp3 fragments
 * in the app cache. The static builders put parameters into a HashMap and join them as key=value
 * pairs after the host path, so the parameter order follows HashMap iteration, not the order of
 * the put calls. The constructor builds the voice URL from the message and bot info, opens the
 * EventSource and connects at once. answer-start-v2 events carry base64 audio that addAudio saves
 * and reports to the OnCacheListener. session-end or a stream error closes the stream and calls
 * onEnd, and release closes it early.
 */
package com.chat.qsai.business.main.chat.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import club.daltelio.baselibrary.statistic.utils.StatUtil;

import com.chat.qsai.business.main.chat.model.AnswerMessageBeans;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.sse.EventHandler;
import com.chat.qsai.business.main.sse.EventSource;
import com.chat.qsai.business.main.sse.MessageEvent;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class EventSourceViewModel {
    private static final String TAG = "EventSourceViewModel";

    /**
     * Event names the server sends on the stream; the constructor's switch acts only on
     * answer-start-v2, session-end and audioDuration, and any other event is ignored by this
     * class.
     */
    public static final String YYSpeechSessionEventMemory = "memory";
    public static final String YYSpeechSessionEventGuestQuestion = "guide-question";
    public static final String YYSpeechSessionEventMessageId = "message-id";
    public static final String YYSpeechSessionEventAskMessageId = "ask-message-id";
    public static final String YYSpeechSessionEventBlockAskMessageId = "block-ask-message-id";
    public static final String YYSpeechSessionEventBotInfo = "botInfo";
    public static final String YYSpeechSessionEventContextRefer = "context-refer";

    public static final String YYSpeechSessionEventError = "error";
    public static final String YYSpeechSessionEventSessionEnd = "session-end";
    public static final String YYSpeechSessionEventAnswerStart = "answer-start";
    public static final String YYSpeechSessionEventAnswerStartV2 = "answer-start-v2";
    public static final String YYSpeechSessionEventAnswerEnd = "answer-end";
    public static final String YYSpeechSessionEventReferStart = "refer-start";
    public static final String YYSpeechSessionEventReferEnd = "refer-end";
    public static final String YYSpeechSessionEventBlock = "block";
    public static final String YYSpeechSessionEventBlocked = "blocked";
    public static final String YYSpeechSessionEventNextQuestionIndex = "next-question-index";
    public static final String YYSpeechSessionEventAudioDuration = "audioDuration";
    public static final String YYSpeechSessionEventAdInfo = "ad-info";
    public static final String YYSpeechSessionEventAdData = "ad-data";
    public static final String YYSpeechSessionEventAdPreload = "advertise-preload";
    public static final String YYSpeechSessionEventAdShow = "advertise-show";
    public static final String YYSpeechSessionEventNoUserSendLimit = "normal-user-send-limit";
    public static final String YYSpeechSessionMildSensitiveQuestionBlock = "mild-sensitive-question-block";
    public static final String YYSpeechSessionEventSessionOver = "session-over";
    public static final String YYSpeechSessionEventOpenNextChapterHint = "open-next-chapter-hint";
    public static final String YYSpeechSessionEventWordGameAutoOpen = "word-game-auto-open";
    public static final String YYSpeechSessionEventWordGameChallengeSuccess = "word-game-challenge-success";
    public static final String YYSpeechSessionEventWordGameChallengeSuccessAll = "word-game-challenge-success-all";
    public static final String YYSpeechSessionEventWordGameChallengeFailed = "word-game-challenge-failed";
    public static final String YYSpeechSessionEventWordGameRoleEmotionUpdate = "word-game-role-emotion-update";
    public static final String YYSpeechSessionEventWordGameFlushTaskPanel = "word-game-flush-task-panel";

    /**
     * SSE 连接 事件分发处理 对外监听接口
     */
    public interface OnCacheListener {
        /**
         * Receives the path of each fragment, whether just written or already on disk;
         * isFirstFragment is true only for the fragment saved as index 0.
         */
        void onSaveSuccess(ChatMsgEntity entity, String absolutePath, boolean isFirstFragment);
        /**
         * Called after the stream is closed, both on session-end and on a stream error, so callers
         * see one end path for both.
         */
        void onEnd(ChatMsgEntity entity);
        /**
         * Called on the UI thread after audioDuration has been written into the entity.
         */
        void onRefresh(ChatMsgEntity entity);
    }

    /**
     * 群聊 Bot 点击发送 消息发送链接
     * @return 链接
     */
    public static String getChatMessageSendUrlForOnGroupBotClickSendText(
            String content,
            String botId,
            String sessionId,
            boolean needReplyAudio,
            String repeatAnswerMessageId,
            long lastMemoryId,
            String atBotIds,
            int sendMode,
            String adoptMsgId
    ) throws UnsupportedEncodingException {
        // Group-bot send passes repeatAnswerMessageId and adoptMsgId through, but sends no
        // questionId or regenerationMsgId and uses the default inspiration values 0, "" and false.
        return getCommonChatMessageSendUrl(
                content,
                botId,
                sessionId,
                needReplyAudio,
                repeatAnswerMessageId,
                "",
                lastMemoryId,
                atBotIds,
                sendMode,
                "",
                false,
                0,
                "",
                false, adoptMsgId
        );
    }
    /**
     * 重试发消息链接
     * @return 链接
     */
    public static String getChatMessageSendUrlForOnChatBarSendTextRetry(
            String content,
            String botId,
            String sessionId,
            boolean needReplyAudio,
            String repeatAnswerMessageId,
            long lastMemoryId,
            String atBotIds,
            int sendMode
    ) throws UnsupportedEncodingException {
        // Retry send is the same as the group-bot send except that adoptMsgId is empty, so that
        // parameter is left out of the URL.
        return getCommonChatMessageSendUrl(
                content,
                botId,
                sessionId,
                needReplyAudio,
                repeatAnswerMessageId,
                "",
                lastMemoryId,
                atBotIds,
                sendMode,
                "",
                false,
                0,
                "",
                false, ""
        );
    }

    /**
     * 普通对话-SendData 消息发送链接
     * @return 链接
     */
    public static String getChatMessageSendUrlForOnChatBarSendText(
            String content,
            String botId,
            String sessionId,
            boolean needReplyAudio,
            long lastMemoryId,
            String atBotIds,
            boolean fromContinueBtn,
            int inspirationReplyId,
            String inspirationReplyMessageId,
            boolean editInspirationReply, String adoptMsgId
    ) throws UnsupportedEncodingException {
        // Normal send fixes sendMode at 0 and leaves out the repeat, question and regeneration
        // ids, so no regeneration flag is set.
        return getCommonChatMessageSendUrl(
                content,
                botId,
                sessionId,
                needReplyAudio,
                "",
                "",
                lastMemoryId,
                atBotIds,
                0,
                "",
                fromContinueBtn,
                inspirationReplyId,
                inspirationReplyMessageId,
                editInspirationReply, adoptMsgId
        );
    }

    /**
     * 存在 questionId 的消息发送 Rebuild
     * @return 链接
     */
    public static String getChatMessageSendUrlForOnChatBarSendTextRebuild(
            String content,
            String botId,
            String sessionId,
            boolean needReplyAudio,
            String repeatAnswerMessageId,
            String questionId,
            long lastMemoryId,
            String atBotIds,
            int sendMode,
            String regenerationMsgId
    ) throws UnsupportedEncodingException {
        // Rebuild send passes questionId, which makes the common builder add questionMsgId and
        // regeneration=true.
        return getCommonChatMessageSendUrl(
                content,
                botId,
                sessionId,
                needReplyAudio,
                repeatAnswerMessageId,
                questionId,
                lastMemoryId,
                atBotIds,
                sendMode,
                regenerationMsgId,
                false,
                0,
                "",
                false, ""
        );
    }

    /**
     * Collects every send option into a parameter map and joins it into a GET URL. Empty strings
     * and a non-positive inspirationReplyId are left out, while cid, botId, sessionId, the boolean
     * flags, lastMemoryId and sendMode are always sent.
     */
    public static String getCommonChatMessageSendUrl(String content,
                                                       String botId,
                                                       String sessionId,
                                                       boolean needReplyAudio,
                                                       String repeatAnswerMessageId,
                                                       String questionId,
                                                       long lastMemoryId,
                                                       String atBotIds,
                                                       int sendMode,
                                                       String regenerationMsgId,
                                                       boolean fromContinueBtn,
                                                       int inspirationReplyId,
                                                       String inspirationReplyMessageId,
                                                       boolean editInspirationReply, String adoptMsgId
                                                       ) throws UnsupportedEncodingException {
        // HashMap iteration order decides the order of the parameters in the URL, so the server
        // must not depend on that order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", StatUtil.INSTANCE.getCid());

        params.put("botId", botId);
        params.put("sessionId", sessionId);
        // needReplyAudio goes out as "1" or "0", whereas fromContinueBtn and editInspirationReply
        // become "true" or "false" through string concatenation in the join below.
        params.put("needReplyAudio", needReplyAudio ? "1" : "0");
        params.put("fromContinueBtn", fromContinueBtn);

        if(!TextUtils.isEmpty(adoptMsgId))
            params.put("adoptMsgId", adoptMsgId);

        // An id of 0 means there is no inspiration reply, so 0 and negative values are not sent.
        if (inspirationReplyId > 0){
            params.put("inspirationReplyId", inspirationReplyId);
        }
        if (!TextUtils.isEmpty(inspirationReplyMessageId)){
            params.put("inspirationReplyMessageId", inspirationReplyMessageId);
        }

        params.put("editInspirationReply", editInspirationReply);

        //存在 questionMsgId 视为是 rebuild
        if(!TextUtils.isEmpty(questionId)){
            params.put("questionMsgId", questionId);
            // regenerationMsgId below also puts regeneration=true. If both ids are set, the second
            // put only overwrites the same value.
            params.put("regeneration", true);
        }
        if(!TextUtils.isEmpty(repeatAnswerMessageId)){
            params.put("repeatAnswerMsgId", repeatAnswerMessageId);
        }
        if(!TextUtils.isEmpty(content)){
            // Only content is URL-encoded, so "hi there" becomes "hi+there". Every other value is
            // appended raw, so ids containing '&' or '=' would split the query.
            params.put("content", URLEncoder.encode(content,"UTF-8"));
        }
        // Always sent, even when 0.
        params.put("lastMemoryId", lastMemoryId);

        if(!TextUtils.isEmpty(atBotIds)){
            params.put("atBotIds", atBotIds);
        }

        params.put("sendMode", sendMode);

        if (!TextUtils.isEmpty(regenerationMsgId)) {
            params.put("regenerationMsgId", regenerationMsgId);
            params.put("regeneration", true);
        }

        // Adds app=OPPO only when the application context exists and its package name is exactly
        // com.chat.ai. A null context compares "" and adds nothing.
        if (TextUtils.equals(InfiniteApplication.Companion.getSContext()!=null
                ? InfiniteApplication.Companion.getSContext().getPackageName() : "","com.chat.ai")){
            params.put("app", "OPPO");
        }

        String url = AppManager.getHost() + "controller/qiushi/chat/message/send";
        StringBuilder urlBuilder = new StringBuilder(url + "?");
        params.forEach((paramsK, paramsV) -> urlBuilder.append(paramsK).append("=").append(paramsV).append("&"));
        String resultUrl = urlBuilder.toString();
        // Drops the trailing '&' left by the join. The map is never empty, so one is always there:
        // "...send?cid=1&botId=2&" becomes "...send?cid=1&botId=2".
        resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
        Log.d(TAG, "getChatMessageSendUrl: " + resultUrl);

        return resultUrl;
    }

    /**
     * Builds the voice-stream URL for one message. courseId is added only when it is non-empty,
     * and no value is URL-encoded.
     */
    public static String getChatMessageAudioUrl(String messageId,String botId,String sessionId, String courseId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", StatUtil.INSTANCE.getCid());
        params.put("botId", botId);
        params.put("sessionId", sessionId);
        params.put("messageId",messageId);
        if (!TextUtils.isEmpty(courseId)) params.put("courseId", courseId);

        String url = AppManager.getHost() + "controller/qiushi/message/voice/send";
        StringBuilder urlBuilder = new StringBuilder(url + "?");
        params.forEach((paramsK, paramsV) -> urlBuilder.append(paramsK).append("=").append(paramsV).append("&"));
        String resultUrl = urlBuilder.toString();
        resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
        return resultUrl;
    }

    /**
     * Builds the recommended-answer URL. iseId is sent as msgId and mode as questionIndex, without
     * encoding.
     */
    public static String getChatAiResponseUrl(String botId, String sessionId, String iseId, String mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", StatUtil.INSTANCE.getCid());
        params.put("botId", botId);
        params.put("sessionId", sessionId);
        params.put("msgId", iseId);
        params.put("questionIndex", mode);
        String url = AppManager.getHost() + "controller/qiushi/recommend/answer";
        StringBuilder urlBuilder = new StringBuilder(url + "?");
        params.forEach((paramsK, paramsV) -> urlBuilder.append(paramsK).append("=").append(paramsV).append("&"));
        String resultUrl = urlBuilder.toString();
        resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
        return resultUrl;
    }
    /**
     * Message whose voice reply this instance streams; its messageId names the cache folder, and
     * its audioDuration is updated from the stream.
     */
    private ChatMsgEntity mChatMsgEntity;

    private Context mContext;
    private EventSource mEventSource;
    private OnCacheListener mOnCacheListener;

    /**
     * Index of the next fragment file. It starts at 0 and grows only after a fragment is saved or
     * found in the cache.
     */
    private int count;

    /**
     * Connects as soon as it is constructed, so the listener can be called before the caller gets
     * the instance back. botInfo and msgEntity must be non-null because both are read here.
     */
    public EventSourceViewModel(Context context, ChatMsgEntity msgEntity, ChatHistoryBean.BotInfo botInfo, String courseId, OnCacheListener listener) {

        mContext = context;
        mChatMsgEntity = msgEntity;
        mOnCacheListener = listener;

        // String.valueOf turns numeric ids into their decimal text for the URL.
        String sessionId = String.valueOf(botInfo.sessionId);
        String botId = String.valueOf(botInfo.botId);

        String url = getChatMessageAudioUrl(msgEntity.messageId,botId,sessionId,courseId);

        mEventSource = new EventSource(url, HttpWrapper.getHeaders(), new EventHandler() {
            @Override
            public void onOpen() {
                Log.d(TAG, "onOpen() called" + hashCode());
            }

            @Override
            public void onMessage(MessageEvent messageEvent) {
                String event = messageEvent.getEvent();
                String data = messageEvent.getData();
                Log.d(TAG, "onMessage() called with: messageEvent = [" + event + "]" + hashCode());
                switch (event) {
                    case YYSpeechSessionEventAnswerStartV2: {
                        Gson gson = new Gson();
                        // Each fragment arrives as JSON, and fragments whose audio field is empty
                        // are skipped without using up a file index.
                        AnswerMessageBeans messageBeans = gson.fromJson(data, AnswerMessageBeans.class);
                        if (!TextUtils.isEmpty(messageBeans.audio)) {

                            addAudio(messageBeans.audio);

                        }
                    }
                    break;
                    case YYSpeechSessionEventSessionEnd:
                        // The stream is closed before onEnd, so a listener that calls release sees
                        // an already closed source.
                        if (mEventSource != null) {
                            mEventSource.close();
                        }
                        if (mOnCacheListener != null) {
                            mOnCacheListener.onEnd(msgEntity);
                        }
                        break;
                    case YYSpeechSessionEventAudioDuration:
                        ((Activity) (mContext)).runOnUiThread(() -> {
                            msgEntity.audioDuration = Long.parseLong(data);
                            if (mOnCacheListener != null) {
                                mOnCacheListener.onRefresh(msgEntity);
                            }
                        });

                        break;
                }
            }

            @Override
            public void onError(Exception exception) {
                Log.d(TAG, "onError() called with: e = [" + exception + "]" + hashCode());
                // An error ends the session the same way as session-end, so the listener cannot
                // tell the two apart.
                if (mEventSource != null) {
                    mEventSource.close();
                }
                if (mOnCacheListener != null) {
                    mOnCacheListener.onEnd(msgEntity);
                }
            }
        });
        mEventSource.connect();
    }

    /**
     * Stores one fragment as <count>.mp3 in the message's cache folder. Because file names depend
     * only on arrival order, the third fragment of message "abc" is always saved as
     * .../chat/abc/2.mp3, and a replay reuses the files already there.
     */
    public void addAudio(String audio) {
        Log.d(TAG, "addAudio() called with: audio = [" + "*" + "]" + count);
        try {
            String cacheDir = getCacheFile(mContext, mChatMsgEntity.messageId);
            File cacheDirFile = new File(cacheDir);
            // The result of mkdirs is not checked. If the folder cannot be made, the
            // FileOutputStream below throws and the outer catch handles it.
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
            String targetSrc = cacheDir + count + ".mp3";
            File targetFile = new File(targetSrc);
            // An existing file counts as a cache hit, and the new base64 data is not decoded or
            // compared with it.
            if (!targetFile.exists()) {
                Log.d(TAG, "addAudio: 未命中缓存，下载" );
                // Invalid base64 throws IllegalArgumentException, which the outer catch handles,
                // so count stays unchanged.
                byte[] audioBytes = Base64.decode(audio, Base64.DEFAULT);
                // Registers the file for deletion when the JVM exits.
                targetFile.deleteOnExit();
                try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                    outputStream.write(audioBytes);
                } catch (IOException e) {
                    // Removes a partly written file so a later call does not take it as a cache
                    // hit. The rethrow skips the listener and leaves count unchanged.
                    targetFile.delete();
                    throw e;
                }
            }else {
                Log.d(TAG, "addAudio: 命中缓存" );
            }
            Log.d(TAG, "addAudio size: " + targetFile.length()+" "+count);

            if (mOnCacheListener != null) {
                // The first saved fragment is marked by count being 0.
                mOnCacheListener.onSaveSuccess(mChatMsgEntity, targetFile.getPath(),count == 0);
            }
            // Incremented only on success, so after a failure the next fragment reuses the same
            // index.
            count++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path ends in "/", which addAudio relies on when it appends "<count>.mp3".
     */
    public static String getCacheFile(Context context, String messageId) {
        return context.getCacheDir().getAbsolutePath() + "/chat/" + messageId + "/";
    }

    /**
     * Closes the stream without calling onEnd; a null source is skipped.
     */
    public void release() {
        if (mEventSource != null) {
            mEventSource.close();
        }
    }
}
