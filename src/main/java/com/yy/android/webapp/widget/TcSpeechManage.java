/*
 * Runs speech recognition through a single AAIClient in two modes: a chat mode that posts partial
 * and final transcripts on EventBus, and a voice-call mode that batches transcript slices and
 * drives hang-up timers. init must run before either start method, because it creates the client
 * that both use without a null check and the VAD-equipped recording source that the voice-call
 * mode reads from. Each start method clears its transcript map, cancels any running recognition,
 * builds fresh result and state listeners, and starts recognition on a new thread. When saving is
 * on, the state listeners stream raw PCM to a file on a single-thread executor and convert it to
 * WAV when recording stops. In voice-call mode, each slice restarts a short debounce timer, whose
 * expiry sends the joined text, and cancels a longer hang-up timer.
 */
package com.yy.android.webapp.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.konovalov.vad.VadConfig;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.utils.WavCache;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.yy.android.library.kit.util.SharedPreferencesManager;
import com.yy.android.library.kit.util.applifecycle.AppContext;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCommunicationAudioInterruptEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCommunicationSpeechFirstDetectedEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpReminderEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallToH5Event;

import java.io.DataOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯语音识别
 *
 */

public class TcSpeechManage {

    /**
     * Lazily created by getInstance; every caller shares its maps, timers and VAD state.
     */
    private static TcSpeechManage instance;

    // 是否需要保存录音文件
    boolean isSaveAudioRecordFiles = true;
    // 是否需要录音文件压缩
    boolean isCompress = true;

    /**
     * Created once in init with vadConfig and reused by every voice-call recording; chat
     * recordings build their own source instead.
     */
    private TcAudioRecordDataSource tcAudioRecordDataSource;
    /**
     * Built once in init: 16 kHz audio with 160-sample frames, so each frame covers 10 ms (160 /
     * 16000 s).
     */
    private VadConfig vadConfig;


    // 项目Id
    public static final int tcProjectId = getProjectId();
    // 接入appId
    public static final int tcAppId = getAppId();
    // 腾讯 Secret Id。
    public static final String tcSecretId = getSecretId();
    // 腾讯 Secret Key。
    public static final String tcSecretKey = getSecretKey();

    //语音识别引擎模型类型设置
    public static String speechLocale = "16k_zh";
    /**
     * Used only by the voice-call path, so the chat and voice-call engine choices can differ.
     */
    public static String voiceCallSpeechLocale  = "16k_en";

    /**
     * Created once in init; both start methods call it from a background thread without checking
     * for null.
     */
    AAIClient aaiClient;
    /**
     * Chat transcript pieces keyed by slice sequence number; insertion order sets their order in
     * buildMessage.
     */
    LinkedHashMap<String ,String> resMap = new LinkedHashMap<>();
    /**
     * Voice-call transcript pieces for the current utterance; cleared when the debounce timer
     * sends them or a new call starts.
     */
    LinkedHashMap<String ,String> voiceCallResMap = new LinkedHashMap<>();


    //语音字符串拼接
    private String speechContent = "";

    //电话语音字符串拼接
    private String voiceCallContent = "";



    /**
     * These three values are only read when setCountDownTimerTime rebuilds the timers.
     */
    private int speechRecogniseCountDownTimerTime = 1000;
    private int speechRecogniseHangUpCountDownTimerAlertTime = 20000;
    private int speechRecogniseHangUpCountDownTimerTime = 30000;

    /**
     * Debounce timer of one speechRecogniseCountDownTimerTime window (1000 ms by default), restarted
     * on every voice-call slice, so onFinish fires only after a full window with no new slice.
     */
    private OneSecondCountDownTimer oneSecondCountDownTimer =new OneSecondCountDownTimer(1000,1000);
    /**
     * Built from the fields above, which Java initializes first in declaration order, so it runs
     * for 30000 ms with a tick every 20000 ms.
     */
    public ThirtySecondCountDownTimer thirtySecondCountDownTimer = new ThirtySecondCountDownTimer(speechRecogniseHangUpCountDownTimerTime,speechRecogniseHangUpCountDownTimerAlertTime);
    /**
     * True once a speech frame has set firstTime; a noise frame or a sent utterance clears it.
     */
    private boolean isDetectedStart=false;
    /**
     * Set when at least 500 ms of speech was seen, and reported with the next sent utterance as
     * its sound-detected flag.
     */
    private boolean isDetectedEnoughTime=false;
    private Long firstTime=0L;
    /**
     * Time of the latest speech frame; reset to 0 after each interrupt post and on noise.
     */
    private Long speechTime=0L;
    /**
     * Guards the first-detected event so it is posted once per utterance; the debounce timer
     * clears it.
     */
    private boolean isSpeechDetected=false;


    /**
     * Cancels the old timers before replacing them so that they cannot fire later; the new ones
     * are not started, so a hang-up countdown in progress stops until
     * startThirtySecondCountDownTimer or startVoiceCallAudioRecord runs again.
     */
    public void setCountDownTimerTime(int speechRecogniseCountDownTimerTime, int speechRecogniseHangUpCountDownTimerAlertTime, int speechRecogniseHangUpCountDownTimerTime) {
        this.speechRecogniseCountDownTimerTime = speechRecogniseCountDownTimerTime;
        this.speechRecogniseHangUpCountDownTimerAlertTime = speechRecogniseHangUpCountDownTimerAlertTime;
        this.speechRecogniseHangUpCountDownTimerTime = speechRecogniseHangUpCountDownTimerTime;
        oneSecondCountDownTimer.cancel();
        oneSecondCountDownTimer = new OneSecondCountDownTimer(speechRecogniseCountDownTimerTime, speechRecogniseCountDownTimerTime);
        thirtySecondCountDownTimer.cancel();
        thirtySecondCountDownTimer = new ThirtySecondCountDownTimer(speechRecogniseHangUpCountDownTimerTime, speechRecogniseHangUpCountDownTimerAlertTime);
    }

    /**
     * Default shared-preferences wrapper for the application context, read by the four id and
     * secret getters.
     */
    public static SharedPreferencesManager.SharedPreferencesWrap getNonClear() {
        return SharedPreferencesManager.getDefault(AppContext.get());
    }
    /**
     * Any stored value that is not positive, including a missing key read as 0, yields 0.
     */
    public static int getAppId() {
        int qc_appid = getNonClear().getIntValue("qc_appid");
        if (qc_appid > 0) {
            return qc_appid;
        } else {
            return 0;
        }
    }

    /**
     * Unlike getAppId, this accepts 0; only negative stored values are replaced by 0.
     */
    public static int getProjectId() {
        int qc_projectid = getNonClear().getIntValue("qc_projectid");
        if (qc_projectid >= 0) {
            return qc_projectid;
        } else {
            return 0;
        }
    }

    /**
     * Falls back to a fixed literal when the stored value is null or empty; the result is read
     * once into tcSecretId at class initialization.
     */
    public static String getSecretId() {
        String qc_secretid = getNonClear().getStringValue("qc_secretid");
        if (!TextUtils.isEmpty(qc_secretid)) {
            return qc_secretid;
        } else {
            return "YOUR_SECRET_ID";
        }
    }

    /**
     * Same fallback rule as getSecretId, read under the key qc_secretkey.
     */
    public static String getSecretKey() {
        String qc_secretKey = getNonClear().getStringValue("qc_secretkey");
        if (!TextUtils.isEmpty(qc_secretKey)) {
            return qc_secretKey;
        } else {
            return "YOUR_SECRET_KEY";
        }
    }



    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TcSpeechManage getInstance() {
        if (instance == null) {
            instance = new TcSpeechManage();
        }
        return instance;
    }

    /**
     * Connect and write timeouts are set on ClientConfiguration statically, so they apply to every
     * recognition the client starts.
     */
    public void init(Context context) {

        //设置语音识别连接超时
        ClientConfiguration.setAudioRecognizeConnectTimeout(3 * 1000);
        //设置语音识别写超时
        ClientConfiguration.setAudioRecognizeWriteTimeout(5 * 1000);

        // The config and data source are created only on the first call; later calls reuse them.
        if (vadConfig == null) {
            vadConfig = VadConfig.newBuilder().setSampleRate(VadConfig.SampleRate.SAMPLE_RATE_16K)
                    .setFrameSize(VadConfig.FrameSize.FRAME_SIZE_160).setMode(VadConfig.Mode.VERY_AGGRESSIVE).build();
        }
        if (tcAudioRecordDataSource == null) {
            tcAudioRecordDataSource = new TcAudioRecordDataSource(isSaveAudioRecordFiles, vadConfig);
        }

        // The VAD listener is attached again on every init call, replacing the previous one on the
        // shared data source.
        tcAudioRecordDataSource.setOnTcVadListener(new TcAudioRecordDataSource.TcVadListener() {
            @Override
            public void onTcVadSpeechDetected() {
                // The first speech frame after a flush or a noise frame fixes firstTime;
                // isDetectedStart stays true until then.
                if(!isDetectedStart){
                    // Starts a new speech run; later speech frames are measured against this time.
                    firstTime=System.currentTimeMillis();
                    isDetectedStart=true;
                }
                speechTime=System.currentTimeMillis();
                // Posts an interrupt once speech has lasted 500 ms since firstTime, then moves
                // firstTime forward so the next post needs another 500 ms. For example, with
                // speech frames from t=0 and no noise frame, posts happen at about t=500 and
                // t=1000.
                if ((speechTime-firstTime)>=500){
                    isDetectedEnoughTime=true;
                    YYWebCommunicationAudioInterruptEvent yyWebCommunicationVadEvent = new YYWebCommunicationAudioInterruptEvent();
                    yyWebCommunicationVadEvent.setFunName("CommunicationInterrupt");
                    yyWebCommunicationVadEvent.setVadStatus (true);
                    EventBus.getDefault().post(yyWebCommunicationVadEvent);
                    firstTime=speechTime;
                    speechTime=0L;
                }
            }

            @Override
            public void onTcVadNoiseDetected() {
                // Any noise frame breaks the run, so the 500 ms must be continuous speech.
                isDetectedStart=false;
                firstTime =0L;
                speechTime=0L;
            }

        });

        // Uses the id and secret constants read at class initialization; later preference changes
        // do not reach an existing client.
        if (aaiClient == null) {
            aaiClient = new AAIClient(context, tcAppId, tcProjectId, tcSecretId,new LocalCredentialProvider(tcSecretKey));
        }
    }
    /**
     * Maps a web locale tag to an engine code and stores it in the static field; other values
     * leave the field unchanged. For example, if speechLocale was set to "en-US", it becomes
     * "16k_en", while an existing "16k_zh" passes through unchanged.
     */
    private String convertLocaleForSpeech(String locale) {
        if (null != locale && !TextUtils.isEmpty(locale)) {
            switch (locale) {
                case "en-US":
                    speechLocale= "16k_en";
                    break;
                case "zh-CN":
                    speechLocale= "16k_zh";
                    break;
            }
        }
        return speechLocale;
    }
    /**
     * Same mapping as convertLocaleForSpeech, but stored in voiceCallSpeechLocale, so the chat
     * choice is left as it was.
     */
    private String convertLocaleForVoiceCallSpeech(String locale) {
        if (null != locale && !TextUtils.isEmpty(locale)) {
            switch (locale) {
                case "en-US":
                    voiceCallSpeechLocale= "16k_en";
                    break;
                case "zh-CN":
                    voiceCallSpeechLocale= "16k_zh";
                    break;
            }
        }
        return voiceCallSpeechLocale;
    }
    /**
     * 拼接返回文字
     */
    private String buildMessage(Map<String, String> buffer) {
        // Joins values in map order, each followed by a space. For example,
        // {"0":"hello","1":"world"} gives "hello world " and an empty map gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : buffer.entrySet()) {
            String value2 = entry.getValue();
            stringBuffer.append(value2).append(" ");
        }
        return stringBuffer.toString();
    }

    /**
     * Set in onStartRecord for each chat recording and sent with the final result; it stays empty
     * while saving is off.
     */
    private String speechContentWavDestinationPath="";

    /**
     * 开始录音
     */
    public void startAudioRecord(YYJSBridge mxJSBridge) {
        // Clearing the map first keeps text from the previous recording out of the new partial
        // results.
        resMap.clear();
        if (aaiClient != null) {
            // Stops any recognition still running before a new one is started on the shared
            // client.
            aaiClient.cancelAudioRecognize();
        }
        // Partial slice results post the whole accumulated text as a non-final event, and the
        // final text is posted by onSuccess.
        AudioRecognizeResultListener audioRecognizeResultListener = new AudioRecognizeResultListener() {

            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // A repeated seq replaces its earlier text in place, so a refined slice updates
                // the transcript without reordering it.
                resMap.put(String.valueOf(seq), result.getText());
                String s = buildMessage(resMap);

                YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                if (mxJSBridge != null) {
                    yyWebAppAudioResultEvent.setViewId(mxJSBridge.getViewId());
                }
                yyWebAppAudioResultEvent.setFunName("onChatSpeechRecognizerResult");
                yyWebAppAudioResultEvent.setContent(s);
                yyWebAppAudioResultEvent.setType("audio");
                yyWebAppAudioResultEvent.setFinal(false);
                EventBus.getDefault().post(yyWebAppAudioResultEvent);
            }

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // Stores the finished segment's text under its seq, so later slice posts carry the
                // settled wording.
                resMap.put(String.valueOf(seq), result.getText());
                String s = buildMessage(resMap);
            }

            @Override
            public void onSuccess(AudioRecognizeRequest request, String text) {
                // The final text comes straight from the client, not from resMap.
                speechContent = text;
                //识别完的结果
                Log.e("==test","识别完的结果speechContent:"+speechContent);

                YYWebAppAudioResultEvent yyWebAppAudioResultEvent = new YYWebAppAudioResultEvent();
                if (mxJSBridge != null) {
                    yyWebAppAudioResultEvent.setViewId(mxJSBridge.getViewId());
                }
                yyWebAppAudioResultEvent.setFunName("onChatBarSendText");
                yyWebAppAudioResultEvent.setContent(speechContent);
                yyWebAppAudioResultEvent.setSpeechContentWavDestinationPath(speechContentWavDestinationPath);
                yyWebAppAudioResultEvent.setType("audio");
                yyWebAppAudioResultEvent.setFinal(true);
                EventBus.getDefault().post(yyWebAppAudioResultEvent);

                // Reset after posting, so the next recording starts empty.
                speechContent="";
            }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String requestId) {
            }
        };

        // Each start builds a new listener, so each recording gets its own executor, stream and
        // file names.
        AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
            // Written only by tasks on mExecutorService, so PCM chunks reach the file in arrival
            // order.
            DataOutputStream dataOutputStream;
            ExecutorService mExecutorService;
            String filePath = null;
            String fileName = null;
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
                isRecording = true;
                if (isSaveAudioRecordFiles) {
                    if (mExecutorService == null) {
                        mExecutorService = Executors.newSingleThreadExecutor();
                    }
                    // The PCM file and the reported WAV path share one timestamp, so the two names
                    // match.
                    filePath = Environment.getExternalStorageDirectory().toString() + "/tencent_audio_sdk_cache";
                    long currentTimeMillis = System.currentTimeMillis();
                    fileName = currentTimeMillis + ".pcm";
                    speechContentWavDestinationPath=filePath+"/"+currentTimeMillis+".wav";
                    Log.e("==test","onStartRecord的filePath:"+filePath+"--fileName："+fileName+"--speechContentWavDestinationPath:"+speechContentWavDestinationPath);
                    // Created here on the callback thread, before any write task is queued.
                    dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName);
                }
            }

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
                isRecording = false;
                if (isSaveAudioRecordFiles) {
                    // Closing and converting are queued behind every pending write, so the WAV
                    // conversion sees the complete PCM file.
                    mExecutorService.execute(() -> {
                        WavCache.closeDataOutputStream(dataOutputStream);
                        Log.e("==test","onStopRecord的filePath:"+filePath+"--fileName："+fileName+"--speechContentWavDestinationPath:"+speechContentWavDestinationPath);
                        WavCache.makePCMFileToWAVFile(filePath,fileName);
                    });
                    // shutdown still runs the tasks already queued but accepts no new ones; this
                    // executor belongs to this recording only.
                    mExecutorService.shutdown();
                }
            }

            @Override
            public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, int volume) {
            }

            @Override
            public void onNextAudioData(short[] audioDatas, int readBufferLength) {
                if (isSaveAudioRecordFiles) {
                    // Writes are moved off the audio callback onto the single-thread executor, so
                    // their order is kept.
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.savePcmData(dataOutputStream, audioDatas, readBufferLength);
                        }
                    });
                }
            }

            @Override
            public void onSilentDetectTimeOut() {
            }
        };


        // Chat mode reads from a fresh data source built without vadConfig, so this path does not
        // use the VAD listener set in init.
        AudioRecognizeRequest audioRecognizeRequest = null;
        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                // 设置识别的音频数据来源,录音+识别
                .pcmAudioDataSource(new TcAudioRecordDataSource(isSaveAudioRecordFiles))
                // 设置引擎
                .setEngineModelType(convertLocaleForSpeech(speechLocale))
                // 设置是否过滤脏词
                .setFilterDirty(0)
                 // 设置是否语气词过滤
                .setFilterModal(0)
                 // 设置是否过滤标点符号
                .setFilterPunc(0)
                // 设置数字转换模式
                .setConvert_num_mode(1)
                // 设置是否进行语音分片。1：使用，0:不使用
                .setNeedvad(1)
                // 设置是否返回词级别信息。1:返回，0:不返回
                .setWordInfo(1).build();
        AudioRecognizeConfiguration audioRecognizeConfiguration;
        // Volume callbacks are requested every 80 ms, but onVoiceVolume ignores them.
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                // 不开启静音检测超时
                .setSilentDetectTimeOut(false)
                .setSilentDetectTimeOutAutoStop(true)
                // 音频流静音超时时间 5000ms
                .audioFlowSilenceTimeOut(5000)
                //返回音量大小的时间间隔 80ms
                .minVolumeCallbackTime(80)
                //是否开启压缩
                .isCompress(isCompress).build();
        final AudioRecognizeRequest finalAudioRecognizeRequest = audioRecognizeRequest;

        // Runs on a new thread, so this method returns before recording starts and the listeners
        // are called later.
        new Thread(() -> aaiClient.startAudioRecognize(finalAudioRecognizeRequest, audioRecognizeResultListener, audioRecognizeStateListener, audioRecognizeConfiguration)).start();
    }


    /**
     * 结束录音
     */
    public void cancelAudioRecord() {
        // Cancels on a background thread; if init never ran, nothing happens.
        new Thread(() -> {
            if (aaiClient == null) {
                return;
            }
            aaiClient.cancelAudioRecognize();
        }).start();
    }


    /**
     * Stops rather than cancels the recognition, on a background thread; the bridge argument is
     * not read.
     */
    public void stopAudioRecord(YYJSBridge mxJSBridge) {
        new Thread(() -> {
            if (aaiClient == null) {
                return;
            }
            aaiClient.stopAudioRecognize();
        }).start();
    }

    /**
     * 开始电话语音录音录音
     */

    public void startVoiceCallAudioRecord() {
        // Clears the previous call's text and cancels any running recognition on the shared client
        // before starting.
        voiceCallResMap.clear();
        if (aaiClient != null) {
            aaiClient.cancelAudioRecognize();
        }
        // Restarting from cancel arms a full hang-up countdown, so any countdown already running
        // is dropped.
        thirtySecondCountDownTimer.cancel();
        thirtySecondCountDownTimer.start();

        AudioRecognizeResultListener audioRecognizeResultListener = new AudioRecognizeResultListener() {

            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                // Posts once per utterance, carrying the first slice's text and time;
                // isSpeechDetected stays true until the debounce timer sends the utterance.
                if(!isSpeechDetected){
                    YYWebCommunicationSpeechFirstDetectedEvent yyWebCommunicationSpeechFirstDetectedEvent = new YYWebCommunicationSpeechFirstDetectedEvent();
                    yyWebCommunicationSpeechFirstDetectedEvent.setText(result.getText());
                    yyWebCommunicationSpeechFirstDetectedEvent.setFunName("CommunicationSpeechFirstDetected");
                    yyWebCommunicationSpeechFirstDetectedEvent.setCurrentTime(System.currentTimeMillis());
                    EventBus.getDefault().post(yyWebCommunicationSpeechFirstDetectedEvent);
                }
                isSpeechDetected=true;
                // A repeated seq replaces its text in place, as in chat mode.
                voiceCallResMap.put(String.valueOf(seq), result.getText());
                String s = buildMessage(voiceCallResMap);
                voiceCallContent = s;

                // Restarting on each slice delays sending until no slice arrives for a whole
                // debounce window. For example, with slices at 0, 400 and 900 ms and a 1000 ms
                // window, the text is sent at about 1900 ms.
                oneSecondCountDownTimer.cancel();
                oneSecondCountDownTimer.start();
                //每识别一段文字会取消hangUp的倒计时
                thirtySecondCountDownTimer.cancel();
            }

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {

            }

            @Override
            public void onSuccess(AudioRecognizeRequest request, String text) {

            }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String requestId) {

            }
        };

        // Same PCM-to-WAV saving as the chat listener, except that no WAV path is recorded.
        AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
            DataOutputStream dataOutputStream;
            ExecutorService mExecutorService;
            String filePath = null;
            String fileName = null;
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
                isRecording = true;
                if (isSaveAudioRecordFiles) {
                    if (mExecutorService == null) {
                        mExecutorService = Executors.newSingleThreadExecutor();
                    }
                    filePath = Environment.getExternalStorageDirectory().toString() + "/tencent_audio_sdk_cache";
                    fileName = System.currentTimeMillis() + ".pcm";
                    dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName);
                }
            }

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
                isRecording = false;
                if (isSaveAudioRecordFiles) {
                    mExecutorService.execute(() -> {
                        WavCache.closeDataOutputStream(dataOutputStream);
                        WavCache.makePCMFileToWAVFile(filePath,fileName);
                    });
                    mExecutorService.shutdown();
                }
            }

            @Override
            public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, int volume) {
            }

            @Override
            public void onNextAudioData(short[] audioDatas, int readBufferLength) {
                if (isSaveAudioRecordFiles) {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.savePcmData(dataOutputStream, audioDatas, readBufferLength);
                        }
                    });
                }
            }

            @Override
            public void onSilentDetectTimeOut() {
            }
        };

        AudioRecognizeRequest audioRecognizeRequest = null;
        // Uses the shared VAD data source from init, so the interrupt and noise callbacks run
        // during calls.
        audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                // 设置识别的音频数据来源,带VAD检测的录音数据源
                .pcmAudioDataSource(tcAudioRecordDataSource)
                // 设置引擎
                .setEngineModelType(convertLocaleForVoiceCallSpeech(voiceCallSpeechLocale))
                // 设置是否过滤脏词
                .setFilterDirty(0)
                // 设置是否语气词过滤
                .setFilterModal(0)
                // 设置是否过滤标点符号
                .setFilterPunc(0)
                // 设置数字转换模式
                .setConvert_num_mode(1)
                // 设置是否进行语音分片。1：使用，0:不使用
                .setNeedvad(1)
                // 设置是否返回词级别信息。1:返回，0:不返回
                .setWordInfo(1).build();
        AudioRecognizeConfiguration audioRecognizeConfiguration;
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                // 不开启静音检测超时
                .setSilentDetectTimeOut(false)
                .setSilentDetectTimeOutAutoStop(true)
                // 音频流静音超时时间 5000ms
                .audioFlowSilenceTimeOut(5000)
                //返回音量大小的时间间隔 80ms
                .minVolumeCallbackTime(80)
                //是否开启压缩
                .isCompress(isCompress).build();
        final AudioRecognizeRequest finalAudioRecognizeRequest = audioRecognizeRequest;

        // Started asynchronously like the chat path, and it also needs aaiClient from init.
        new Thread(() -> aaiClient.startAudioRecognize(finalAudioRecognizeRequest, audioRecognizeResultListener, audioRecognizeStateListener, audioRecognizeConfiguration)).start();
    }


    /**
     * Re-arms the hang-up countdown from its full length; slices cancel it and do not restart it
     * themselves.
     */
    public void startThirtySecondCountDownTimer(){
        if(thirtySecondCountDownTimer!=null){
            thirtySecondCountDownTimer.cancel();
            thirtySecondCountDownTimer.start();
        }
    }

    /**
     * Stops both the pending text send and the hang-up countdown, so text still held in
     * voiceCallContent is not sent.
     */
    public void cancelCountDownTimer(){
        if(oneSecondCountDownTimer!=null){
            oneSecondCountDownTimer.cancel();
        }
        if(thirtySecondCountDownTimer!=null){
            thirtySecondCountDownTimer.cancel();
        }

    }

    /**
     * Cancels only the hang-up countdown; a pending text send still fires.
     */
    public void cancelHangUpCountDownTimer(){
        if (thirtySecondCountDownTimer!=null){
            thirtySecondCountDownTimer.cancel();
        }
    }


    /**
     * 当前是否正在录音
     */
    boolean isRecording = false;


    /**
     * Its constructor arguments come from the field initializer or from setCountDownTimerTime.
     */
    class OneSecondCountDownTimer extends CountDownTimer{

        /**
         * 为1秒钟的CountDown时间
         * @param millisInFuture
         * @param countDownInterval
         */
        public OneSecondCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Only onFinish does work; ticks are ignored.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // 计时结束时没有新的识别结果，把累计的文字发送给H5并重置状态
            if (!TextUtils.isEmpty(voiceCallContent)) {
                // Nothing is sent or reset when no text arrived, so VAD state carries over to the
                // next window.
                YYWebVoiceCallToH5Event yyWebVoiceCallToH5Event = new YYWebVoiceCallToH5Event();
                yyWebVoiceCallToH5Event.setFunName("onPhoneCallTextSend");
                yyWebVoiceCallToH5Event.setType("audio");
                yyWebVoiceCallToH5Event.setStartTime(""+System.currentTimeMillis());
                // Start time and rid come from separate clock reads, so they can differ by a
                // millisecond.
                yyWebVoiceCallToH5Event.setRid(""+System.currentTimeMillis());
                yyWebVoiceCallToH5Event.setText(voiceCallContent);
                yyWebVoiceCallToH5Event.setSoundDetected(isDetectedEnoughTime);
                EventBus.getDefault().post(yyWebVoiceCallToH5Event);
                // Resets the transcript and all VAD tracking, so the next utterance starts fresh.
                voiceCallContent="";
                voiceCallResMap.clear();
                isSpeechDetected=false;
                isDetectedStart=false;
                firstTime=0L;
                speechTime=0L;
                isDetectedEnoughTime=false;
            }
        }
    }

    /**
     * Its interval is the reminder time, not one second, so there are few ticks.
     */
    class ThirtySecondCountDownTimer extends CountDownTimer {
        /**
         * 为30秒的CountDown时间
         * @param millisInFuture
         * @param countDownInterval
         */
        public ThirtySecondCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 剩余时间不超过10秒时发送挂断提醒
        @Override
        public void onTick(long millisUntilFinished) {
            // The 10000 ms limit is fixed whatever the configured times. With the defaults, the
            // first tick sees about 30000 ms left and posts nothing, and the next comes about
            // 20000 ms later with about 10000 ms left.
            if (millisUntilFinished<=10000){
                YYWebVoiceCallHangUpReminderEvent yyWebVoiceCallHangUpReminderEvent = new YYWebVoiceCallHangUpReminderEvent();
                yyWebVoiceCallHangUpReminderEvent.setFunName("hangUpReminderEvent");
                EventBus.getDefault().post(yyWebVoiceCallHangUpReminderEvent);
            }
        }

        @Override
        public void onFinish() {
            // Posted when the countdown runs out with no slice cancelling it.
            YYWebVoiceCallHangUpEvent yyWebVoiceCallHangUpEvent = new YYWebVoiceCallHangUpEvent();
            yyWebVoiceCallHangUpEvent.setFunName("hangUpEvent");
            EventBus.getDefault().post(yyWebVoiceCallHangUpEvent);
        }
    }
}
