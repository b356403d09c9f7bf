/*
 * Plays chat message audio through one shared MediaPlayer held by a lazily created singleton, and
 * reports each status change to a listener so message rows can redraw. A message's audio comes
 * from numbered .mp3 segments in its cache folder, from a remote URL, or from a streaming source
 * that saves segments as they arrive. Segment paths gather in audioList, and the completion
 * listener steps mCurrent through them. init must run before startPlay because it sets the context
 * and creates the player. A separate one-shot path plays base64 AI reply audio and announces its
 * end through EventBus.
 */
package com.chat.qsai.business.main.chat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.chat.qsai.business.main.chat.model.AiResponseAudioEventBean;
import com.chat.qsai.business.main.chat.viewmodel.EventSourceViewModel;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class MediaPlayerManager {

    private String TAG = "MediaPlayerManager";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MediaPlayerManager sInstance;

    private MediaPlayer mediaPlayer;
    private Context mContext;
    private String mBotId;
    private ChatHistoryBean.BotInfo mBotInfo;
    private String mCourseId = "";
    private ChatMsgEntity mChatMsgEntity;
    /**
     * Kept so setStatus can redraw the previous message's row once when playback moves to a new
     * message.
     */
    private ChatMsgEntity mLastMsgEntity; //上一个语音数据
    /**
     * Index in audioList of the segment now playing; set to count while waiting for a streamed
     * segment that has not been saved yet.
     */
    private int mCurrent = 0;
    private onRefreshListener onRefreshListener;
    private ArrayList<String> audioList = new ArrayList<>();
    /**
     * Numbers the segment files addAudio writes and advances on every call, for any message; only
     * startPlay's no-source branch sets it back to 0.
     */
    private int aCount = 0;
    /**
     * Streaming sources keyed by messageId; an entry means that message is still saving segments.
     */
    private ConcurrentHashMap<String, EventSourceViewModel> mEventSourcesMap; // 事件源对象
    /**
     * 1 while a reply clip from playAiResponseAudioData is loaded or playing, which makes both
     * player listeners skip the status and queue logic.
     */
    private int isAiResponseAudioPlayStatus = 0; // AI回复的语音播放状态

    public static final int STATUS_STOPPED = 0; // 停止状态
    public static final int STATUS_LOADING = 1; // 加载状态
    public static final int STATUS_PLAYING = 2; // 播放状态
    public static final int STATUS_PAUSE = 3; // 暂停状态

    private int status = STATUS_STOPPED; // 播放状态
    /**
     * Number of segments known for the current message; completion only advances while mCurrent <
     * count - 1.
     */
    private int count = 0;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MediaPlayerManager getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayerManager();
                }
            }
        }
        return sInstance;
    }

    private MediaPlayerManager() {
        status = STATUS_STOPPED;
    }

    /**
     * Each call replaces the context, listener, source map and player, so it has to run before
     * startPlay or play.
     */
    public void init(Context context, String botId, onRefreshListener onRefreshListener) {
        this.mContext = context;
        this.mBotId = botId;
        this.onRefreshListener = onRefreshListener;
        this.mEventSourcesMap = new ConcurrentHashMap<>();
        // 初始化MediaPlayer
        mediaPlayer = new MediaPlayer();
        // Starts playback once prepareAsync or prepare finishes; a reply clip starts without
        // touching status.
        mediaPlayer.setOnPreparedListener(player -> {
            if (isAiResponseAudioPlayStatus == 1) {
                mediaPlayer.start();
                return;
            }
            mediaPlayer.start();
            if (getStatus() != STATUS_PLAYING) {
                setStatus(STATUS_PLAYING);
            }
        });
        // A reply clip ending clears its flag and posts a stop event; otherwise the segment queue
        // advances.
        mediaPlayer.setOnCompletionListener(player -> {
            Log.d(TAG, "init: onCompleted");
            if (isAiResponseAudioPlayStatus == 1) {
                isAiResponseAudioPlayStatus = 0;

                // 发送事件广播给外部
                AiResponseAudioEventBean responseAudioEventBean = new AiResponseAudioEventBean();
                responseAudioEventBean.funcName = "aiResponseAudioStop";
                EventBus.getDefault().post(responseAudioEventBean);
                return;
            }

            //播放下一个
            if (mCurrent < count - 1) {
                mCurrent = mCurrent + 1;
                play(mCurrent);
            } else if (mChatMsgEntity != null && mEventSourcesMap != null && mEventSourcesMap.containsKey(mChatMsgEntity.messageId)) {
                // The stream is still saving segments: the next one saved plays from here.
                mCurrent = count;
                setStatus(STATUS_STOPPED);
            } else {
                //list 重置
                mCurrent = 0;
                //播放停止
                //list 清空
                count = 0;
                audioList.clear();
                setStatus(STATUS_STOPPED);
            }
        });
    }

    public void setBotInfo(ChatHistoryBean.BotInfo botInfo){ this.mBotInfo = botInfo; }

    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    /**
     * Clears the queue and the player but leaves status and the current message as they are.
     */
    public void reset() {
        count = 0;
        mCurrent = 0;
        audioList.clear();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Any reply clip is cut off first and the stop event posted so outside listeners know it
     * ended, then playback starts with streaming allowed.
     */
    public void startPlay(final ChatMsgEntity chatMsgEntity) throws IOException {
        if (isAiResponseAudioPlayStatus == 1) {
            isAiResponseAudioPlayStatus = 0;

            // 发送事件广播给外部
            AiResponseAudioEventBean responseAudioEventBean = new AiResponseAudioEventBean();
            responseAudioEventBean.funcName = "aiResponseAudioStop";
            EventBus.getDefault().post(responseAudioEventBean);
        }

        startPlay(chatMsgEntity, true);
    }

    /**
     * cache allows starting a streaming source when the message has neither cached segments nor a
     * remote URL.
     */
    public void startPlay(final ChatMsgEntity chatMsgEntity, boolean cache) throws IOException {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Tapping the message that is already playing or loading acts as a toggle: same messageId
        // with status not STOPPED sets STOPPED, gives back focus and returns.
        reset();
        if (mChatMsgEntity != null && TextUtils.equals(chatMsgEntity.messageId, mChatMsgEntity.messageId) && status != STATUS_STOPPED) {
            setStatus(STATUS_STOPPED);
            abandonFocus();
            return;
        }

        mLastMsgEntity = mChatMsgEntity;
        mChatMsgEntity = chatMsgEntity;
        String path = EventSourceViewModel.getCacheFile(mContext, chatMsgEntity.messageId);
        File file = new File(path);
        // The cache folder is used only when the message also reports an audioDuration above 0.
        if (file.exists() && mChatMsgEntity.audioDuration > 0) { //本地缓存

            setStatus(STATUS_PLAYING);

            //遍历
            File[] files = file.listFiles();
            // File.listFiles gives no ordering guarantee, so segments are sorted by name, shorter
            // names first, to keep numeric order.
            Arrays.sort(files, (a, b) -> a.getName().length() != b.getName().length()
                    ? Integer.compare(a.getName().length(), b.getName().length())
                    : a.getName().compareTo(b.getName()));
            // With names 0.mp3, 1.mp3, 10.mp3 and 2.mp3 the sort gives 0, 1, 2, 10; only regular
            // files ending in .mp3 join the queue.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    String name = files[i].getName();
                    if (name.endsWith(".mp3")) {
                        Log.d(TAG, "fileName: " + path + name);
                        audioList.add(path + name);
                    }
                }
            }
            // play(0) starts the first segment and the completion listener plays the rest in
            // order.
            count = audioList.size();
            play(0);
        } else if (!TextUtils.isEmpty(chatMsgEntity.audioS3Url)) { //s3路径
            setStatus(STATUS_PLAYING);
            if (mediaPlayer != null) {
                // 设置要播放的音频URL
                mediaPlayer.reset();
                mediaPlayer.setDataSource(chatMsgEntity.audioS3Url);
                mediaPlayer.prepareAsync();
            }
        } else if (cache) { // 在线连接
            setStatus(STATUS_LOADING);
            EventSourceViewModel eventSourceViewModel = new EventSourceViewModel(mContext, chatMsgEntity, mBotInfo, mCourseId, new EventSourceViewModel.OnCacheListener() {
                /**
                 * 缓存接口
                 * @param chatMsgEntity 消息
                 * @param path 地址
                 */
                @Override
                public void onSaveSuccess(ChatMsgEntity chatMsgEntity, String path, boolean first) {
                    Log.d(TAG, "onSaveSuccess() called with: chatMsgEntity = [" + chatMsgEntity.messageId + "], path = [" + path + "], first = [" + first + "]");
                    // Segments for a message that is no longer current are dropped. The first
                    // saved segment starts playback unless the user stopped it while it loaded, and
                    // a segment saved after the others ended goes on with it.
                    if (TextUtils.equals(mChatMsgEntity.messageId, chatMsgEntity.messageId)) {
                        Log.d(TAG, "onSaveSuccess: messageId same");
                        // count is raised after the checks, so when count is 2 and mCurrent is 2
                        // the new path lands at index 2, play(2) runs and count becomes 3.
                        audioList.add(path);
                        if (first && status == STATUS_LOADING) play(0); // not once the user stopped it while it loaded
                        else if (count > 0 && mCurrent == count) play(mCurrent); // the segments before it have all played
                        count++;
                    }
                }

                /**
                 * 刷新回调
                 * @param chatMsgEntity 消息
                 */
                @Override
                public void onRefresh(ChatMsgEntity chatMsgEntity) {
                    Log.d(TAG, "onRefresh() called with: chatMsg = [" + chatMsgEntity.messageId + "]");
                }

                /**
                 * 完毕回调
                 * @param chatMsgEntity 消息
                 */
                @Override
                public void onEnd(ChatMsgEntity chatMsgEntity) {
                    // Removing the entry lets the completion listener fully stop after the last
                    // segment instead of waiting for more.
                    if (mEventSourcesMap != null && chatMsgEntity != null && chatMsgEntity.messageId != null) {
                        mEventSourcesMap.remove(chatMsgEntity.messageId);
                    }
                }
            });

            // Registered so the completion listener can see the stream is still running and
            // release can release it.
            if (mEventSourcesMap != null && chatMsgEntity.messageId != null) {
                mEventSourcesMap.put(chatMsgEntity.messageId, eventSourceViewModel);
            }
        } else {
            // No source at all: status is left as is, and the addAudio numbering starts again from
            // 0.
            aCount = 0;
        }
    }

    /**
     * 设置状态
     */
    private void setStatus(int status) {

        // The previous row is redrawn only once, because mLastMsgEntity is cleared afterwards and
        // later changes redraw just the current row.
        this.status = status;
        if (mLastMsgEntity == mChatMsgEntity) { // 上一条与当前相同，只刷新当前数据
            onRefresh(mChatMsgEntity);
        } else { // 刷新上一条然后刷新当前播放的数据
            if (mLastMsgEntity != null) {
                onRefresh(mLastMsgEntity);
                mLastMsgEntity = null;
            }
            onRefresh(mChatMsgEntity);
        }
    }

    public int getStatus() {
        return status;
    }

    public ChatMsgEntity getPlayingData() {
        return mChatMsgEntity;
    }

    /**
     * The listener is optional; without one, status changes are only stored.
     */
    private void onRefresh(ChatMsgEntity chatMsgEntity) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshState(chatMsgEntity);
        }
    }

    /**
     * 添加语音数据
     *
     * @param audio 文件data
     */
    public void addAudio(String audio, ChatMsgEntity chatMsgEntity) {
        Log.d(TAG, "addAudio() called with: audio = [" + "*]" + aCount);
        try {
            String path = EventSourceViewModel.getCacheFile(mContext, chatMsgEntity.messageId);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // aCount 0 gives 0.mp3, then 1.mp3 and so on, the same numeric order startPlay uses
            // when it reads the folder back.
            String url = path + aCount + ".mp3";
            File tempFile = new File(url);
            Log.d(TAG, "addAudio: tempFile:" + url);
            // An existing file is reused as is, without decoding the new data.
            if (!tempFile.exists()) {
                Log.d(TAG, "addAudio: 未命中缓存，下载");
                //音频数据解码
                byte[] audioData = Base64.decode(audio, Base64.DEFAULT);
                // A failed write deletes the partial file and rethrows to the outer catch, which
                // logs it, so aCount does not advance.
                tempFile.deleteOnExit();
                try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                    outputStream.write(audioData);
                } catch (IOException e) {
                    tempFile.delete();
                    throw e;
                }
            } else {
                Log.d(TAG, "addAudio: 命中缓存");
            }

            // Segments for another message are saved but not queued, and aCount still advances.
            if (mChatMsgEntity.messageId.equals(chatMsgEntity.messageId)) {
                Log.d(TAG, "addAudio: message id same");
                audioList.add(tempFile.getPath());

                // Only the call with aCount 0 starts playback; later segments play from the
                // completion listener.
                if (aCount == 0) { //第一顺位播放
                    play(0);
                }
                count++;
            }

            aCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放语音
     */
    private void play(int i) {
        // An index past the end of audioList or an empty path is ignored.
        if (mediaPlayer != null) {
            try {
                if (i < audioList.size() && !TextUtils.isEmpty(audioList.get(i))) {
                    // 设置要播放的音频URL
                    mediaPlayer.reset();

                    String audioPath = audioList.get(i);
                    new File(audioPath);
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepareAsync(); // 使用准备异步方法，以避免阻塞UI线程
                }
            } catch (Exception e) {
                Log.e("===exception", "e:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放AI语音回复
     */
    public void playAiResponseAudioData(String audio) {
        // Resets the player, stopping whatever it was playing without changing status, then writes
        // the decoded clip to a temp file and prepares it.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();

                File tempFile = File.createTempFile("audio_" + System.currentTimeMillis(), ".mp3");
                byte[] audioData = Base64.decode(audio, Base64.DEFAULT);
                tempFile.deleteOnExit();
                FileOutputStream outputStream = new FileOutputStream(tempFile);
                outputStream.write(audioData);
                outputStream.close();

                // Set before prepare so the prepared listener treats this as a reply clip; an
                // IOException clears it again.
                isAiResponseAudioPlayStatus = 1;

                mediaPlayer.setDataSource(tempFile.getPath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                isAiResponseAudioPlayStatus = 0;
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 1 while a reply clip is active, else 0.
     */
    public int isAiResponseAudioPlaying() {
        return isAiResponseAudioPlayStatus;
    }

    /**
     * 停止播放语音
     */
    public void stop() {
        // Status is set first so rows redraw; the queue itself is kept, and player reset and focus
        // release follow.
        setStatus(STATUS_STOPPED);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        abandonFocus();
    }

    /**
     * Passes null, matching the null listener given to requestAudioFocus in startPlay.
     */
    private void abandonFocus() {
        if (mContext != null) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * 停止AI回复语音播放
     */
    public void stopAiResponsePlay() {
        // Unlike completion and startPlay, this posts no stop event.
        isAiResponseAudioPlayStatus = 0;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * 播放完毕/释放资源
     */
    public void release(Context owner) {
        // Only the screen that set the player up last releases it: a chat opened over a group chat
        // sets it up before the group chat, closing behind it, would release it.
        if (owner != mContext) return;
        // After this the player is null, and play, reset and stop check for that before using it.
        setStatus(STATUS_STOPPED);
        if (mediaPlayer != null) {
            mediaPlayer.reset(); // 重置MediaPlayer
            mediaPlayer.release(); // 释放资源
            mediaPlayer = null;
        }
        abandonFocus();

        // Every streaming source still in the map is released as well.
        mEventSourcesMap.forEach((s, eventSourceViewModel) -> {
            if (eventSourceViewModel != null) {
                eventSourceViewModel.release();
            }
        });
    }

    /**
     * Called with each message whose row needs redrawing after a status change.
     */
    public interface onRefreshListener {
        void onRefreshState(ChatMsgEntity chatMsgEntity);
    }
}
