/*
 * Hold-to-talk button: while pressed it shows a full-screen recording dialog and runs speech
 * recognition through the backend named by the static recognizerSourceKeyType. On release it stops
 * or cancels recognition, depending on how far the finger slid upward. onTouchEvent drives
 * everything: ACTION_DOWN requests permissions, stops synthesized playback, takes audio focus and
 * calls initDialogAndStartRecord, and ACTION_UP or ACTION_CANCEL ends recognition and tears the
 * dialog down. Results arrive over EventBus: recognized text fills the dialog's transcript, and
 * sticky AI-answer events show, cache or hide a scrollable answer panel.
 */
package com.yy.android.webapp.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.yy.android.webapp.R;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent;
import com.yy.android.webapp.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordButton extends AppCompatButton {
    /**
     * Chooses the backend in every switch below. "QCloud" uses TcSpeechManage, "Microsoft" uses
     * MicroSpeechManage plus the volume-polling thread, and any other value falls back to
     * TcSpeechManage. Being static, it applies to every instance at once.
     */
    public static String recognizerSourceKeyType = "QCloud";

    private Dialog recordDialog;

    private WXVoiceButton wxVoiceButton;

    private Context mContext;

    private String mFileName = getContext().getFilesDir() + "/voice_" + System.currentTimeMillis() + ".wav";

    private OnFinishedRecordListener finishedListener;
    /**
     * Set on each ACTION_DOWN; later events subtract it to get moveY.
     */
    private float downY; // 按下的Y

    private int MIN_INTERVAL_TIME = 1000;
    private int MAX_INTERVAL_TIME = 60 * 1000;

    private TextView mStateCancelTV;
    private TextView mStateSentTV;

    private ImageView mIvClose;
    private LinearLayout mllContent;
    private TextView tvAudioContent;

    private ConstraintLayout mAiAssistDialogCl;
    private ImageView mAiAssistCloseIv;
    private TextView mAiAssistContentTv;
    private String mAiAssistResponseContent = "";

    private boolean isRecording = false;
    /**
     * Vertical offset of the finger from the press point, in view pixels; negative means upward.
     * Below -300 it selects the cancel state, both for the dialog visuals and for the release
     * action. Example: a press at y=800 and a move to y=450 give -350, so releasing there cancels.
     */
    private int moveY = 0;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int recordTime);
    }

    public RecordButton(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    /**
     * Only this constructor calls init, and the other two reach it through this(...), so each
     * instance subscribes to EventBus once at construction.
     */
    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        EventBus.getDefault().register(this); // 订阅事件
    }

    /**
     * The bridge is passed to every start, stop and cancel call of both backends and stays null
     * until set.
     */
    public void setJSBridge(YYJSBridge jsBridge) {
        this.mJSBridge = jsBridge;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice and the constructor has already
        // registered, so only a view reattached after onDetachedFromWindow registers here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 订阅事件
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from keeping this view and updating dialogs of a
        // detached button.
        EventBus.getDefault().unregister(this); // 取消注册
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The label doubles as the state hint; onTouchEvent also resets it to the enabled text on
        // release.
        if (enabled) {
            setText("按住 说话");
        } else {
            setText("禁止 说话");
        }
    }



    /**
     * Polls microphone volume every 500 ms, only for the "Microsoft" backend, and feeds it to the
     * dialog's waveform button. It exits once runningObtainDecibelThread turns false on release,
     * or once mThread points to a newer thread, so an older poller stops at its next check.
     */
    private class ObtainDecibelThread extends Thread {

        @Override
        public void run() {
            while (runningObtainDecibelThread && mThread == this) {
                try {
                    // Clamped to 0..200 before the int cast: for example, 250 becomes 200 and -3
                    // becomes 0.
                    double db = Math.max(0.0, Math.min(200.0, MicroSpeechManage.getInstance().getMicrophoneStream().getVolume()));
                    // Read once into a local because the main thread sets wxVoiceButton to null on
                    // release while this thread runs.
                    WXVoiceButton voiceButton = wxVoiceButton;
                    if (voiceButton != null) {
                        voiceButton.addVoiceSize((int) db);
                    }
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Volatile because the main thread writes it and the poller thread reads it. It is set true
     * before each start and false on release.
     */
    private volatile boolean runningObtainDecibelThread = true;

    /**
     * Volatile for the same reason; the poller compares itself with this to detect replacement.
     */
    private volatile ObtainDecibelThread mThread;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes every event, so presses never reach parent views or
        // start recording.
        if (!isEnabled()) {
            return true;
        }
        int action = event.getAction();
        // Computed before the switch, so on ACTION_DOWN it still uses the previous press's downY.
        // The visual toggle below is skipped then, because wxVoiceButton is cleared on release and
        // rebuilt only by initDialogAndStartRecord.
        moveY = (int) (event.getY() - downY);
        if (mStateSentTV != null && wxVoiceButton != null) {
            // Runs on every move, so sliding back below the 300 px line restores the send visuals
            // after the red cancel ones.
            if (moveY < 0 && moveY < -300) {
                mStateSentTV.setVisibility(View.INVISIBLE);
                mStateCancelTV.setVisibility(View.VISIBLE);
                mIvClose.setImageResource(R.drawable.mxwa_ic_close_r);
                mIvClose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mxwa_round_close_white_bg));
                mllContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mxwa_content_bg_f75252));
                wxVoiceButton.setCancel(true);
            } else {
                mStateSentTV.setVisibility(View.VISIBLE);
                mStateCancelTV.setVisibility(View.INVISIBLE);
                mIvClose.setImageResource(R.drawable.mxwa_ic_close);
                mIvClose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mxwa_round_close_gray_bg));
                mllContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mxwa_content_bg_fff45b));
                wxVoiceButton.setCancel(false);
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only posts request events and does not wait for a result, so recording starts
                // right below even while permissions are missing.
                requestPermission();
                downY = event.getY();
                // 停止正在播放的语音合成
                MicroSynthesisManage.getInstance().onSpeechPause();
                MicroSynthesisManage.getInstance().stopPlayAudio();
                // Announces the stop as an onSpeechSynthesizerStop event so other subscribers can
                // react.
                YYWebAudioPlayFinishEvent finishEvent = new YYWebAudioPlayFinishEvent();
                finishEvent.setFunName("onSpeechSynthesizerStop");
                EventBus.getDefault().post(finishEvent);
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Takes focus with no listener while recording; the matching
                // abandonAudioFocus(null) runs on release.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                initDialogAndStartRecord();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                // The poller sees this at its next check, up to 500 ms later.
                runningObtainDecibelThread = false;
                ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);

                // Uses the same threshold as the visual toggle, so the state shown at release
                // decides between cancelling and stopping.
                if (moveY < 0 && moveY < -300) {
                    switch (recognizerSourceKeyType) {
                        case "QCloud":
                            TcSpeechManage.getInstance().cancelAudioRecord();
                            break;
                        case "Microsoft":
                            MicroSpeechManage.getInstance().cancelSpeech(mJSBridge);
                            break;
                        default:
                            TcSpeechManage.getInstance().stopAudioRecord(mJSBridge);
                            break;
                    }
                } else {
                    // The empty sticky answer reaches onEvent, which clears the cached answer and
                    // hides the panel. Being sticky, it also replaces any answer stored on the
                    // bus, so the next dialog starts without the old reply.
                    YYWebAiAssistResponseEvent responseEvent = new YYWebAiAssistResponseEvent();
                    responseEvent.setContent("");
                    responseEvent.setShowType("aiAnswer");
                    EventBus.getDefault().postSticky(responseEvent);

                    switch (recognizerSourceKeyType) {
                        case "QCloud":
                            TcSpeechManage.getInstance().stopAudioRecord(mJSBridge);
                            break;
                        case "Microsoft":
                            MicroSpeechManage.getInstance().stopSpeech(mJSBridge);
                            break;
                        default:
                            TcSpeechManage.getInstance().stopAudioRecord(mJSBridge);
                            break;
                    }
                }
                // Both are nulled so the next press builds a fresh dialog and the touch toggle
                // stays inactive until then.
                if (recordDialog != null) {
                    recordDialog.dismiss();
                    recordDialog = null;
                }
                if (wxVoiceButton != null) {
                    wxVoiceButton.quit();
                    wxVoiceButton = null;
                }
                break;
            default:
        }
        return true;
    }

    private YYJSBridge mJSBridge = null;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(YYWebAppAudioResultEvent event) {
        // Skips results that arrive before any dialog has been built.
        if (null != event && null != tvAudioContent) {
            tvAudioContent.setText(StringUtils.optVoiceString(event.getContent()));
        }
    }


    /**
     * Sticky, so the latest answer posted before registration is delivered on register. It is
     * cached in mAiAssistResponseContent so a dialog opened later can show it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(YYWebAiAssistResponseEvent event) {
            // Non-empty content is shown only for the "aiAnswer" show type; empty content clears
            // the cache and hides the panel.
            if(!TextUtils.isEmpty(event.getContent())){
                if(event.getShowType().equals("aiAnswer")){
                    mAiAssistResponseContent = event.getContent();
                    if(mAiAssistDialogCl != null){
                        mAiAssistDialogCl.setVisibility(VISIBLE);
                    }
                    if(mAiAssistContentTv != null){
                        mAiAssistContentTv.setText(event.getContent());
                        mAiAssistContentTv.setMovementMethod (ScrollingMovementMethod.getInstance());
                    }
                }
            }else {
                mAiAssistResponseContent = "";
                if(mAiAssistDialogCl != null && mAiAssistDialogCl.getVisibility() == VISIBLE){
                    mAiAssistDialogCl.setVisibility(GONE);
                }
            }

    }

    /**
     * Inflates a new dialog on every press and rebinds all view fields to it, which is why the
     * touch and event handlers check those fields for null.
     */
    private void initDialogAndStartRecord() {
        recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
        View view = View.inflate(getContext(), R.layout.mxwa_dialog_record, null);

        mAiAssistDialogCl = view.findViewById(R.id.suggestion_dialog_cl);
        mAiAssistCloseIv = view.findViewById(R.id.suggestion_dialog_close_iv);
        mAiAssistContentTv = view.findViewById(R.id.suggestion_dialog_content_tv);
        // Restores an answer that arrived while no dialog was showing.
        if(!TextUtils.isEmpty(mAiAssistResponseContent)){
            mAiAssistDialogCl.setVisibility(VISIBLE);
            mAiAssistContentTv.setText(mAiAssistResponseContent);
            mAiAssistContentTv.setMovementMethod (ScrollingMovementMethod.getInstance());
        }
        mAiAssistCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAiAssistDialogCl.setVisibility(GONE);
            }
        });


        wxVoiceButton = view.findViewById(R.id.btn_wx_voice);
        mStateSentTV = view.findViewById(R.id.rc_audio_sent_text);
        mStateCancelTV = view.findViewById(R.id.rc_audio_cancel_text);
        mIvClose = view.findViewById(R.id.iv_close);
        mllContent = view.findViewById(R.id.ll_content);
        tvAudioContent = view.findViewById(R.id.tv_audio_content);
        // Starts in the send state; the touch handler flips it once the finger slides.
        mStateSentTV.setVisibility(View.VISIBLE);
        mStateCancelTV.setVisibility(View.INVISIBLE);
        mIvClose.setImageResource(R.drawable.mxwa_ic_close);
        mIvClose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mxwa_round_close_gray_bg));
        recordDialog.setContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Removing decor padding, clearing the background and forcing MATCH_PARENT make the dialog
        // cover the whole window transparently.
        Window window = recordDialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = window.getAttributes();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
        }

        recordDialog.show();

        // Must be set before the poller starts; otherwise its loop condition fails at once after a
        // previous release set it false.
        runningObtainDecibelThread = true;

        // QCloud and unknown types initialize TcSpeechManage with the context before each start;
        // Microsoft starts the volume poller before recognition.
        switch (recognizerSourceKeyType) {
            case "QCloud":
                TcSpeechManage.getInstance().init(mContext);
                TcSpeechManage.getInstance().startAudioRecord(mJSBridge);
                break;
            case "Microsoft":
                mThread = new ObtainDecibelThread();
                mThread.start();
                MicroSpeechManage.getInstance().startSpeech(mJSBridge);
                break;
            default:
                TcSpeechManage.getInstance().init(mContext);
                TcSpeechManage.getInstance().startAudioRecord(mJSBridge);
                break;
        }

    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // From API 33 the audio-media permission is checked; older versions check the external
        // storage pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Nothing is posted when all checked permissions are already granted.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 先判断有没有权限 ，没有就在这里进行权限的申请
                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    // When both are missing, one combined request is posted; otherwise each
                    // missing permission gets its own event. Every request uses code 10001.
                    YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                    requestPermissions.setPermissions(new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_MEDIA_AUDIO});
                    requestPermissions.setRequestCode(10001);
                    EventBus.getDefault().post(requestPermissions);
                }else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                        requestPermissions.setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
                        requestPermissions.setRequestCode(10001);
                        EventBus.getDefault().post(requestPermissions);
                    }
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                        requestPermissions.setPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO});
                        requestPermissions.setRequestCode(10001);
                        EventBus.getDefault().post(requestPermissions);
                    }
                }
            }

        } else {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 先判断有没有权限 ，没有就在这里进行权限的申请
                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                    requestPermissions.setPermissions(new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    requestPermissions.setRequestCode(10001);
                    EventBus.getDefault().post(requestPermissions);
                }else {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                        requestPermissions.setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
                        requestPermissions.setRequestCode(10001);
                        EventBus.getDefault().post(requestPermissions);
                    }
                    // Below API 33, read and write storage are requested together when read access
                    // is missing.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        YYWebAppRequestPermissions requestPermissions = new YYWebAppRequestPermissions();
                        requestPermissions.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        requestPermissions.setRequestCode(10001);
                        EventBus.getDefault().post(requestPermissions);
                    }
                }
            }
        }
    }
}
