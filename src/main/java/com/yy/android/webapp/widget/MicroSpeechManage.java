/*
 * Runs speech recognition on a VAD-gated microphone stream in two modes and turns the results into
 * EventBus events for the web layer. A single lazily created instance holds one speech config and
 * one stream-backed audio input. Each start call runs on an IO scheduler, closes the previous
 * recognizer, and builds a new one with its own listeners on that shared input. Chat mode appends
 * final results to allContent, posts the running text, and posts the whole text when stopped. Call
 * mode keeps only the latest partial in voiceAllContent and sends it once a one-second quiet timer
 * expires, while a hang-up timer posts a reminder and then a hang-up event. The SDK's async start
 * and stop calls are awaited on a shared cached pool before the follow-up events are posted.
 */
package com.yy.android.webapp.widget;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.konovalov.vad.VadConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.yy.android.library.kit.util.SharedPreferencesManager;
import com.yy.android.library.kit.util.applifecycle.AppContext;
import com.yy.android.library.kit.util.rxjava.FixedSchedulers;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCommunicationAudioInterruptEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCommunicationSpeechFirstDetectedEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpReminderEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallToH5Event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 语音识别管理
 */
public class MicroSpeechManage {
    /**
     * Set to true by the constructor and never set back to false in this class, so it shows
     * whether the singleton has been built.
     */
    public static boolean hasInit = false;
    private static MicroSpeechManage instance;

    /**
     * Both values are read from preferences once, when the class loads, and are final, so a later
     * change to spx_region or spx_secretkey takes effect only in a new process.
     */
    public static final String SpeechRegion = getSpeechRegion();
    public static final String SpeechSubscriptionKey = getSecretKey();
    /**
     * Read each time a session starts, so assigning a new locale affects the next startSpeech or
     * voiceCallStartSpeech call, not one already running.
     */
    public static String speechLocale = "zh-CN";
    public static String voiceCallSpeechLocale = "en-US";
    /**
     * Shared by all instances; created in the static block and used only to wait on SDK futures
     * away from the caller's thread.
     */
    private static ExecutorService s_executorService = null;
    private SpeechConfig speechConfig;

    // 语音识别器
    private SpeechRecognizer reco;
    // 麦克风输入的音频配置
    private AudioConfig audioInput;
    private YYJSBridge mxJSBridge;
    private MicrophoneStream microphoneStream;
    private VadConfig vadConfig;

    // 是否开始说话
    private boolean isDetectedStart = false;
    // 一段话的时间是否够
    private boolean isDetectedEnoughTime = false;

    private boolean isFirstDetectedSpeech = false;
    // 一段话开始的时间
    private Long firstTime = 0L;
    // 每次大于说话的时间的
    private Long speechTime = 0L;

    // 语音识别过程中是否有内容检测到
    private boolean isSpeechDetected = false;
    /**
     * Chat mode text: recognized finals are appended here, and it is cleared when a start
     * completes or after stopSpeech posts it.
     */
    String allContent = "";
    /**
     * Call mode text: holds only the latest partial result, is guarded by the instance lock, and
     * is cleared by the silence timer after it is sent.
     */
    String voiceAllContent = "";

    // 识别一定时间，停留的时候, 1秒
    private int speechRecogniseCountDownTimerTime = 1000;
    // 挂断定时器的提醒间隔, 20秒
    private int speechRecogniseHangUpCountDownTimerAlertTime = 1000 * 20;
    // 说话30秒时间挂断
    private int speechRecogniseHangUpCountDownTimerTime = 1000 * 30;

    // 定时的类
    private SpeechRecogniseCountDownTimer speechRecogniseCountDownTimer = new SpeechRecogniseCountDownTimer(speechRecogniseCountDownTimerTime, speechRecogniseCountDownTimerTime);
    // 挂断的时候的提示
    public SpeechRecogniseHangUpCountDownTimer speechRecogniseHangUpCountDownTimer = new SpeechRecogniseHangUpCountDownTimer(speechRecogniseHangUpCountDownTimerTime, speechRecogniseHangUpCountDownTimerAlertTime);

    /**
     * 获取不会被清除的 SharedPreferences
     */
    public static SharedPreferencesManager.SharedPreferencesWrap getNonClear() {
        return SharedPreferencesManager.getDefault(AppContext.get());
    }

    /**
     * 获取语音区域
     *
     * @return 语音区域
     */
    public static String getSpeechRegion() {
        // TextUtils.isEmpty treats null and empty alike, so either one falls back to the fixed
        // region below.
        String spx_region = getNonClear().getStringValue("spx_region");
        if (!TextUtils.isEmpty(spx_region)) {
            return spx_region;
        }
        return "southeastasia";
    }


    /**
     * 获取语音密钥
     *
     * @return 语音密钥
     */
    public static String getSecretKey() {
        // Same fallback rule as getSpeechRegion: a null or empty stored value yields the fixed
        // literal below.
        String spx_secretkey = getNonClear().getStringValue("spx_secretkey");
        if (!TextUtils.isEmpty(spx_secretkey)) {
            return spx_secretkey;
        }
        return "YOUR_SPEECH_SUBSCRIPTION_KEY";
    }

    static {
        // Static initializers run in textual order, so this runs after the two static final fields
        // above. A cached pool adds a thread per waiting future, so overlapping start and stop
        // calls each hold one pool thread while they block.
        s_executorService = Executors.newCachedThreadPool();
    }

    /**
     * 获取到麦克风的设置
     */
    public MicroSpeechManage() {
        hasInit = true;
        // Created once. voiceCallStartSpeech and startSpeech change its recognition language in
        // place before building each recognizer, so the last session's language stays set.
        speechConfig = SpeechConfig.fromSubscription(SpeechSubscriptionKey, SpeechRegion);
        // Every recognizer built later reuses this one audio input, so all sessions read from the
        // same microphone stream and its VAD listener.
        audioInput = AudioConfig.fromStreamInput(createMicrophoneStream());
    }

    /**
     * 单例
     * @return
     */
    public static synchronized MicroSpeechManage getInstance() {
        // The method is synchronized on the class, so concurrent first calls build only one
        // manager and one microphone stream.
        if (instance == null) {
            instance = new MicroSpeechManage();
        }
        return instance;
    }

    /**
     * 定时器的时间
     *
     * @param getSpeechRecogniseCountDownTimerTime          持续的时间
     * @param speechRecogniseHangUpCountDownTimerAlertTime  提前提示还有多久挂断
     * @param getSpeechRecogniseHangUpCountDownTimerTime    挂断的时间
     */
    public void setCountDownTimerTime(int getSpeechRecogniseCountDownTimerTime, int speechRecogniseHangUpCountDownTimerAlertTime, int getSpeechRecogniseHangUpCountDownTimerTime) {
        // The int fields change and both timer objects are rebuilt with the new durations.
        this.speechRecogniseCountDownTimerTime = getSpeechRecogniseCountDownTimerTime;

        this.speechRecogniseHangUpCountDownTimerAlertTime = speechRecogniseHangUpCountDownTimerAlertTime;

        this.speechRecogniseHangUpCountDownTimerTime = getSpeechRecogniseHangUpCountDownTimerTime;

        // Must run before the fields are replaced, because it cancels whatever timers the fields
        // point to now; a running old timer would otherwise keep firing with no reference left to
        // stop it. The new timers are not started here.
        cancelSpeechRecogniseCountDownTimer();
        speechRecogniseCountDownTimer = new SpeechRecogniseCountDownTimer(speechRecogniseCountDownTimerTime, speechRecogniseCountDownTimerTime);
        speechRecogniseHangUpCountDownTimer = new SpeechRecogniseHangUpCountDownTimer(speechRecogniseHangUpCountDownTimerTime, speechRecogniseHangUpCountDownTimerAlertTime);
    }


    /**
     * 取消语音识别的定时器
     */
    public void cancelSpeechRecogniseCountDownTimer() {
        if (speechRecogniseCountDownTimer != null) {
            speechRecogniseCountDownTimer.cancel();
        }

        if (speechRecogniseHangUpCountDownTimer != null) {
            speechRecogniseHangUpCountDownTimer.cancel();
        }
    }

    /**
     * 取消挂断的定时器
     */
    public void cancelHangUpCountDownTimer() {
        if (speechRecogniseHangUpCountDownTimer != null) {
            speechRecogniseHangUpCountDownTimer.cancel();
        }
    }

    /**
     * 开启挂断的定时器
     */
    public void startSpeechRecogniseHangUpCountDownTimer() {
        if (speechRecogniseHangUpCountDownTimer != null) {
            // Cancelling first removes the pending callbacks of a running countdown, so start()
            // restarts it from the full hang-up time with a single schedule.
            speechRecogniseHangUpCountDownTimer.cancel();
            speechRecogniseHangUpCountDownTimer.start();
        }
    }


    /**
     * 打电话开始
     *
     * @param getmJSBridge
     */
    public void voiceCallStartSpeech(YYJSBridge getmJSBridge) {

        // Setup runs on the IO scheduler, so the caller returns at once while the recognizer setup
        // and the wait below happen on another thread.
        FixedSchedulers.io().scheduleDirect(new Runnable() {
            public void run() {
                // 开始定时
                speechRecogniseHangUpCountDownTimer.cancel();
                // The hang-up countdown begins with the call and runs until the recognizing
                // listener below cancels it.
                speechRecogniseHangUpCountDownTimer.start();

                // Overwrites the shared config's language; startSpeech sets it back to
                // speechLocale on its next run.
                speechConfig.setSpeechRecognitionLanguage(voiceCallSpeechLocale);

                // The field is this class's only reference to the old recognizer, so it is closed
                // here before being replaced.
                if (reco != null) {
                    reco.close();
                }
                reco = new SpeechRecognizer(speechConfig, audioInput);
                // 通信识别中的内容更新
                reco.recognizing.addEventListener((Object s, SpeechRecognitionEventArgs e) -> {

                    // Shares the instance lock with the silence timer's onFinish, so a flush
                    // cannot clear voiceAllContent and isSpeechDetected between this check and the
                    // update.
                    synchronized (MicroSpeechManage.this) {
                        // False until the first partial arrives and again after each flush in
                        // onFinish, so the first-detected event is posted once per sent utterance.
                        if (!isSpeechDetected) {
                            YYWebCommunicationSpeechFirstDetectedEvent yyWebCommunicationSpeechFirstDetectedEvent = new YYWebCommunicationSpeechFirstDetectedEvent();
                            yyWebCommunicationSpeechFirstDetectedEvent.setText(e.getResult().getText());
                            yyWebCommunicationSpeechFirstDetectedEvent.setFunName("CommunicationSpeechFirstDetected");
                            yyWebCommunicationSpeechFirstDetectedEvent.setCurrentTime(System.currentTimeMillis());
                            EventBus.getDefault().post(yyWebCommunicationSpeechFirstDetectedEvent);
                        }

                        isSpeechDetected = true;
                        String resultContent = e.getResult().getText();
                        // Overwrites rather than appends: partials "hel" then "hello" leave
                        // "hello".
                        voiceAllContent = resultContent;
                    }

                    // 这里开始计时 ， 1秒钟不发起
                    speechRecogniseCountDownTimer.cancel();
                    // Restarting on every partial means onFinish fires only after a full period
                    // with no new partial. With the default 1000 ms, partials at 0, 400 and 900 ms
                    // send the text near 1900 ms.
                    speechRecogniseCountDownTimer.start();

                    // 只要还有内容说出来，就暂停挂断
                    speechRecogniseHangUpCountDownTimer.cancel();
                });

                // 通信识别完成的内容
                reco.recognized.addEventListener((Object s, SpeechRecognitionEventArgs e) -> {
                    String resultContent = e.getResult().getText();
                });

                try {
                    // An interrupt during the wait is rethrown as a RuntimeException, which ends
                    // this runnable before recognition starts.
                    Thread.sleep(260);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }

                // The async call returns at once; the empty listener only has the pool wait for
                // the future.
                Future<Void> task = reco.startContinuousRecognitionAsync();
                setOnTaskCompletedListener(task, result -> {
                });
            }
        });

    }

    /**
     * 开始语音识别
     * @param getmJSBridge
     */
    public void startSpeech(YYJSBridge getmJSBridge) {

        this.mxJSBridge = getmJSBridge;

        FixedSchedulers.io().scheduleDirect(new Runnable() {
            public void run() {
                LogUtils.d("--speechLocale--" + speechLocale);
                // Sets the chat locale back on the shared config, undoing any language set by call
                // mode.
                speechConfig.setSpeechRecognitionLanguage(speechLocale);

                if (reco != null) {
                    reco.close();
                }
                reco = new SpeechRecognizer(speechConfig, audioInput);

                reco.recognizing.addEventListener((s, e) -> {
                    // 获取到还没有语音识别出来的内容
                    String recognizingContent = e.getResult().getText();
                    LogUtils.i("Intermediate result received: " + recognizingContent);

                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    if (getmJSBridge != null) {
                        yyWebAppAudioResultEvent.setViewId(getmJSBridge.getViewId());
                    }
                    yyWebAppAudioResultEvent.setFunName("onChatSpeechRecognizerResult");
                    // Shows the committed finals plus the current partial; for example, allContent
                    // "Hi. " and the partial "how" post "Hi. how".
                    yyWebAppAudioResultEvent.setContent(allContent + recognizingContent);
                    yyWebAppAudioResultEvent.setType("audio");
                    yyWebAppAudioResultEvent.setFinal(false);
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                });


                reco.recognized.addEventListener((Object s, SpeechRecognitionEventArgs e) -> {
                    // 获取到最终识别出来的内容
                    String recognizedContent = e.getResult().getText();
                    // Appends with no separator, so finals "Hi." and "Bye." become "Hi.Bye.".
                    allContent += recognizedContent;
                    LogUtils.i("Final result received: " + recognizedContent);
                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    if (getmJSBridge != null) {
                        yyWebAppAudioResultEvent.setViewId(getmJSBridge.getViewId());
                    }
                    yyWebAppAudioResultEvent.setFunName("onChatSpeechRecognizerResult");
                    yyWebAppAudioResultEvent.setContent(allContent);
                    yyWebAppAudioResultEvent.setType("audio");
                    // Final results are also flagged as not final here; the whole text is sent
                    // only by stopSpeech, as onChatBarSendText.
                    yyWebAppAudioResultEvent.setFinal(false);
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);

                    // 合成语音的逻辑
                    MicroSynthesisManage.getInstance();
                });

                try {
                    Thread.sleep(260);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }

                Future<Void> task = reco.startContinuousRecognitionAsync();
                setOnTaskCompletedListener(task, result -> {
                    // Clearing here, after the start future completes, drops text left over from a
                    // session ended by cancelSpeech, which does not clear allContent.
                    allContent = "";

                    YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                    if (getmJSBridge != null) {
                        yyWebAppAudioResultEvent.setViewId(getmJSBridge.getViewId());
                    }
                    yyWebAppAudioResultEvent.setType("audio");
                    yyWebAppAudioResultEvent.setFunName("onChatSpeechRecognizerStart");
                    yyWebAppAudioResultEvent.setContent("");
                    EventBus.getDefault().post(yyWebAppAudioResultEvent);
                });
            }
        });
    }


    /**
     * 停止说话
     *
     * @param getmJSBridge
     */
    public void stopSpeech(YYJSBridge getmJSBridge) {
        // If no recognizer exists yet, nothing is stopped and no send event is posted.
        if (reco != null) {
            Future<Void> task = reco.stopContinuousRecognitionAsync();
            setOnTaskCompletedListener(task, result -> {
                LogUtils.i("Continuous recognition stopped.");
                YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                if (getmJSBridge != null) {
                    yyWebAppAudioResultEvent.setViewId(getmJSBridge.getViewId());
                }
                yyWebAppAudioResultEvent.setType("audio");
                // Read only after the stop future completes and then cleared, so the next session
                // starts with empty text.
                yyWebAppAudioResultEvent.setContent(allContent);
                yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                EventBus.getDefault().post(yyWebAppAudioResultEvent);
                allContent = "";
                // 合成语音的逻辑
                MicroSynthesisManage.getInstance();
            });
        }
    }

    /**
     * 取消语音识别
     * @param getmJSBridge
     */
    public void cancelSpeech(YYJSBridge getmJSBridge) {
        if (reco != null) {
            // Unlike stopSpeech, this posts nothing and leaves allContent unchanged; the next
            // startSpeech clears it once its start completes.
            Future<Void> task = reco.stopContinuousRecognitionAsync();
            setOnTaskCompletedListener(task, result -> {
                LogUtils.i("Continuous recognition cancel.");
            });
        }
    }

    public void close() {
        // 停止识别并释放识别器
        if (reco != null) {
            try {
                // Held locally because a later start call may replace the field before the stop
                // finishes; the callback closes exactly the recognizer it stopped.
                final SpeechRecognizer closingReco = reco;
                Future<Void> task = closingReco.stopContinuousRecognitionAsync();
                setOnTaskCompletedListener(task, result -> {
                    LogUtils.i("Continuous recognition cancel.");
                    closingReco.close();
                    // Clears the field only if no newer recognizer has replaced it in the
                    // meantime, so a session started after close keeps its recognizer.
                    if (reco == closingReco) {
                        reco = null;
                    }
                });
            } catch (Exception e) {
                // Only failures thrown directly by the stop call land here; a failure of the
                // future itself is absorbed in setOnTaskCompletedListener.
                e.printStackTrace();
            }
        }
    }

    private MicrophoneStream createMicrophoneStream() {
        // Closes any earlier stream first, so this manager holds at most one microphone stream.
        releaseMicrophoneStream();

        if (null == vadConfig) {
            // Built once and reused. At 16 kHz with 160-sample frames, each VAD decision covers
            // 160 / 16000 = 10 ms of audio.
            vadConfig = VadConfig.newBuilder()
                    .setSampleRate(VadConfig.SampleRate.SAMPLE_RATE_16K)
                    .setFrameSize(VadConfig.FrameSize.FRAME_SIZE_160)
                    .setMode(VadConfig.Mode.VERY_AGGRESSIVE)
                    .build();
        }

        microphoneStream = new MicrophoneStream(vadConfig);
        microphoneStream.setOnMicroVadListener(new MicrophoneStream.MicroVadListener() {
            @Override
            public void onMicroVadSpeechDetected() {
                // 检测到说话
                if (!isDetectedStart) {
                    // firstTime marks the first speech frame after a reset, which starts the 500
                    // ms window.
                    firstTime = System.currentTimeMillis();
                    isDetectedStart = true;
                }
                speechTime = System.currentTimeMillis();


                // 超过0.5秒则上传打断信息
                if (speechTime - firstTime >= 500) {
                    // Stays true until the silence timer's onFinish reports it along with the call
                    // text and resets it.
                    isDetectedEnoughTime = true;

                    // Example: a first speech frame at t=1000 and another at t=1510 give 510 ≥
                    // 500, so an interrupt is posted.
                    YYWebCommunicationAudioInterruptEvent yyWebCommunicationAudioInterruptEvent = new YYWebCommunicationAudioInterruptEvent();
                    yyWebCommunicationAudioInterruptEvent.setFunName("CommunicationInterrupt");
                    yyWebCommunicationAudioInterruptEvent.setVadStatus(true);
                    EventBus.getDefault().post(yyWebCommunicationAudioInterruptEvent);

                    // Moving the window start to now means continuous speech posts an interrupt
                    // roughly every 500 ms rather than on every later frame.
                    firstTime = speechTime;
                    speechTime = 0L;
                }
            }

            @Override
            public void onMicroVadNoiseDetected() {
                // Noise resets the timing window and isDetectedStart.
                isDetectedStart = false;
                firstTime = 0L;
                speechTime = 0L;
            }
        });
        return microphoneStream;
    }

    public MicrophoneStream getMicrophoneStream() {
        return microphoneStream;
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    public void initVad() {
    }

    /**
     * Receives the value of a completed SDK future.
     */
    private interface OnTaskCompletedListener<T> {
        void onCompleted(T taskResult);
    }

    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        // The lambda returns null, so it is a Callable and the checked exceptions of task.get()
        // need no catch. If get throws, the listener is not called and the exception stays in the
        // future that submit returns, which is not kept.
        s_executorService.submit(() -> {
            // Blocks one pool thread until the SDK finishes; the listener then runs on that pool
            // thread, not on the caller's thread.
            T result = task.get();
            listener.onCompleted(result);
            return null;
        });
    }


    // 语音识别时间上的 监听 ，如果语音识别内容有变化，就不会触发
    class SpeechRecogniseCountDownTimer extends CountDownTimer {

        /**
         * Built with millisInFuture equal to countDownInterval, so it ticks once at start and then
         * finishes after one period.
         */
        public SpeechRecogniseCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {


            // Takes the same lock as the recognizing listener, so the text and flags are read and
            // reset in one step.
            synchronized (MicroSpeechManage.this) {
                // With no call text, nothing is posted and the VAD state is kept, so a quiet
                // period without partials changes nothing.
                if (!TextUtils.isEmpty(voiceAllContent)) {
                    // 到了这里才上传识别的内容, 在打电话
                    YYWebVoiceCallToH5Event yyWebVoiceCallToH5Event = new YYWebVoiceCallToH5Event();
                    yyWebVoiceCallToH5Event.setFunName("onPhoneCallTextSend");
                    yyWebVoiceCallToH5Event.setType("audio");
                    yyWebVoiceCallToH5Event.setStartTime(System.currentTimeMillis() + "");
                    yyWebVoiceCallToH5Event.setRid(System.currentTimeMillis() + "");
                    yyWebVoiceCallToH5Event.setText(voiceAllContent);
                    // Tells the page whether VAD heard at least 500 ms of continuous speech during
                    // this utterance.
                    yyWebVoiceCallToH5Event.setSoundDetected(isDetectedEnoughTime);
                    EventBus.getDefault().post(yyWebVoiceCallToH5Event);
                    // 上传了就清空
                    voiceAllContent = "";
                    // Reset so the next partial posts a fresh first-detected event and the VAD
                    // window starts over.
                    isSpeechDetected = false;
                    isDetectedStart = false;
                    firstTime = 0L;
                    speechTime = 0L;
                    isDetectedEnoughTime = false;
                }
            }
        }
    }

    /**
     * 说话提示时间到了的回调
     */
    class SpeechRecogniseHangUpCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SpeechRecogniseHangUpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // CountDownTimer calls onTick at start and then once per interval. With the defaults
            // of 30 000 and 20 000 ms, the first tick sees about 30 000 ms left and posts nothing,
            // and a tick near 10 000 ms left can post the reminder.
            if (millisUntilFinished <= 1000 * 10) {
                // 还有10秒就要挂断了
                YYWebVoiceCallHangUpReminderEvent yyWebVoiceCallHangUpReminderEvent = new YYWebVoiceCallHangUpReminderEvent();
                yyWebVoiceCallHangUpReminderEvent.setFunName("hangUpReminderEvent");
                EventBus.getDefault().post(yyWebVoiceCallHangUpReminderEvent);
            }
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {

            // 时间到了，通知挂断
            YYWebVoiceCallHangUpEvent yyWebVoiceCallHangUpEvent = new YYWebVoiceCallHangUpEvent();
            // Posted only if the countdown runs out uncancelled; in call mode, every partial
            // result cancels it.
            yyWebVoiceCallHangUpEvent.setFunName("hangUpEvent");
            EventBus.getDefault().post(yyWebVoiceCallHangUpEvent);
        }
    }


}
