package com.yy.android.webapp.widget;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.yy.android.library.kit.util.rxjava.FixedSchedulers;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 语音合成管理
 * Speech synthesis for the H5 speech functions and the record button, with the speech service of
 * MicroSpeechManage (its subscription and locale): a text is synthesized into an audio file under
 * the app's cache dir (speech_synthesis/&lt;file&gt;), which is kept, so the same file plays again
 * without the service, and played with one shared MediaPlayer. When playback ends, or there is
 * nothing to play, "onSpeechSynthesizerStop" is posted as a YYWebAudioPlayFinishEvent, as the
 * record button posts it when it stops the playback.
 */
public class MicroSynthesisManage {
    private static final String TAG = "MicroSynthesisManage";
    private static MicroSynthesisManage instance;
    private static MediaPlayer mediaPlayer;
    private final SpeechConfig speechConfig;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Each request and each stop takes the next number; synthesized audio plays only while its
    // request is the latest one.
    private final AtomicInteger request = new AtomicInteger();
    private volatile SpeechSynthesizer synthesizer;

    private MicroSynthesisManage() {
        speechConfig = SpeechConfig.fromSubscription(MicroSpeechManage.SpeechSubscriptionKey, MicroSpeechManage.SpeechRegion);
    }

    public static synchronized MicroSynthesisManage getInstance() {
        if (instance == null) {
            instance = new MicroSynthesisManage();
        }
        return instance;
    }

    public static synchronized void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /** Speaks text; its audio is kept as speech_synthesis/text/&lt;locale&gt;-&lt;hash&gt;.wav. */
    public void onSpeechStart(String text) {
        initMediaPlayer();
        String fileName = "text/" + MicroSpeechManage.speechLocale + "-" + Integer.toHexString(text.hashCode()) + ".wav";
        startPlayAudio(text, "", fileName, true);
    }

    public void onSpeechPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops the playback and a synthesis still under way (its audio is then not played). */
    public void stopPlayAudio() {
        request.incrementAndGet();
        SpeechSynthesizer current = synthesizer;
        if (current != null) {
            current.StopSpeakingAsync();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Synthesizes content into speech_synthesis/fileName unless that file is there already, then
     * plays it when autoPlay. The audio is RIFF PCM whatever the file's extension; the player reads
     * the format from the data.
     */
    public void startPlayAudio(String content, String messageId, String fileName, boolean autoPlay) {
        int mine = request.incrementAndGet();
        File file = cacheFile(fileName);
        if (file.isFile()) {
            if (autoPlay) {
                startPlayCacheAudio(messageId, fileName);
            }
            return;
        }
        speechConfig.setSpeechSynthesisLanguage(MicroSpeechManage.speechLocale);
        // No audio output: the audio comes back in the result and is written to the file.
        SpeechSynthesizer s = new SpeechSynthesizer(speechConfig, null);
        synthesizer = s;
        FixedSchedulers.io().scheduleDirect(() -> {
            boolean made = false;
            try (SpeechSynthesisResult result = s.SpeakTextAsync(content).get()) {
                if (result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                    write(file, result.getAudioData());
                    made = true;
                } else {
                    Log.w(TAG, "synthesis of " + messageId + " ended: " + result.getReason());
                }
            } catch (Exception e) {
                Log.e(TAG, "synthesis of " + messageId + " failed", e);
            } finally {
                s.close();
            }
            boolean play = made;
            mainHandler.post(() -> {
                if (!autoPlay || mine != request.get()) {
                    return;
                }
                if (play) {
                    startPlayCacheAudio(messageId, fileName);
                } else {
                    postFinished();
                }
            });
        });
    }

    public void startPlayCacheAudio(String messageId, String fileName) {
        File file = cacheFile(fileName);
        initMediaPlayer();
        if (!file.isFile()) {
            postFinished();
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(mp -> postFinished());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "play " + messageId + " failed", e);
            postFinished();
        }
    }

    private static File cacheFile(String fileName) {
        return new File(new File(Utils.getApp().getCacheDir(), "speech_synthesis"), fileName);
    }

    /** Written beside the file and then renamed, so a file that is there is always whole. */
    private static void write(File file, byte[] audio) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(dir, file.getName() + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(audio);
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot rename " + part);
        }
    }

    private static void postFinished() {
        YYWebAudioPlayFinishEvent event = new YYWebAudioPlayFinishEvent();
        event.setFunName("onSpeechSynthesizerStop");
        EventBus.getDefault().post(event);
    }
}
