/*
 * Runs a full-screen voice call page, started with a serialized call bean, that plays greeting and
 * hang-up audio and drives speech recognition through either a QCloud or a Microsoft speech
 * manager. Once the confirm button clears the popup, initAllData wires the view model's LiveData
 * to the timer, caption, status GIF and speaker routing, then reads the intent data, asks for
 * microphone permission and registers a headset/Bluetooth receiver. EventBus events carry web-page
 * requests in and out: recognized speech goes to the page through the shared JS bridge, and
 * responses, hang-up reminders and hang-ups come back. Leaving through the switch icon, a hang-up
 * event or destruction stops recognition and audio.
 */
package com.chat.qsai.business.main.view

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import club.daltelio.baselibrary.yytacker.YYTacker

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityVoiceCallBinding
import com.chat.qsai.business.main.viewmodel.VoiceCallViewModel
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickBeanDepressed
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallResponseBean
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallHangUpReminderEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallToH5Event
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage
import com.yy.android.yywebview.util.YYWebViewUtils

import java.io.IOException

import kotlinx.android.synthetic.main.main_activity_voice_call.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceCallActivity<Binding : ViewDataBinding> : InfiniteActivity<MainActivityVoiceCallBinding>() {

    companion object {
        /**
         * Shared across instances and set from outside through setJSBridge; every recognition
         * start/stop and every page message goes through this bridge, not the per-instance
         * jsBridge field.
         */
        private var mJSBridge: YYJSBridge? = null
        /**
         * Picks the speech manager in every when block below; a value other than "QCloud" or
         * "Microsoft" starts and stops no recognition at all.
         */
        var recognizerSourceKeyType = "QCloud"

        /**
         * Nests the serialized bean inside a Bundle under "intent_voice_call_data", and that
         * Bundle inside the Intent under "intent_voice_call_bundle"; handleBaseData reads back
         * these same two keys, so renaming one side breaks the other.
         */
        fun jumpToVoiceCallActivity(context: Context, voiceCallIconClickBeanDepressed: VoiceCallIconClickBeanDepressed) {
            val intent = Intent(context, VoiceCallActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("intent_voice_call_data", voiceCallIconClickBeanDepressed)
            intent.putExtra("intent_voice_call_bundle", bundle)
            context.startActivity(intent)
        }

        fun setJSBridge(mxJSBridge: YYJSBridge) {
            mJSBridge = mxJSBridge
        }
    }

    private var urlLoadedError = false
    private val jsBridge = YYJSBridge()
    private var audioManager: AudioManager? = null
    private var headSetBroadcastReceiver: VoiceCallViewModel.HeadSetBroadcastReceiver? = null
    private var yyHybridLaunchParamsEvent: YYHybridLaunchParams? = null
    private var voiceCallViewModel: VoiceCallViewModel? = null
    private var isGifStatusInited = false
    private var greetingAudioUrl = ""
    private var greetingContent = ""
    private var hangUpAudioURL= ""
    private var hangUpAudioText = ""
    private var voiceCallDuration = 0L

    /**
     * The inflated layout backs both the data binding and the synthetic view references such as
     * voice_call_activity_wv used throughout.
     */
    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_voice_call
    }

    override fun initViews() {
        // Exposes this activity to the layout as its voiceCallActivity binding variable.
        binding?.voiceCallActivity = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, false)
        super.onCreate(savedInstanceState)
        // Taken from the application context and kept until onDestroy nulls it; the later !! uses
        // assume this ran first.
        audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
    }

    /**
     * Returns true only when a Bluetooth SCO or A2DP output is found. On API levels above M it
     * scans the current output devices and stops at the first match; on older levels it relies on
     * the AudioManager SCO and A2DP flags.
     */
    fun checkIsWired(): Boolean {
        var isWired = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val audioDeviceInfo = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            if (audioDeviceInfo != null) {
                for (deviceInfo in audioDeviceInfo) {
                    val deviceType = deviceInfo.type
                    Log.e("==lu", "checkIsWired deviceType:$deviceType")
                    if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        isWired = true
                        break
                    }
                }
            }
        } else {
            isWired = audioManager?.isBluetoothScoOn!! || audioManager?.isBluetoothA2dpOn!!
            Log.e("==lu", "checkIsWired else:$isWired")
            isWired = audioManager?.isBluetoothScoOn!! || audioManager?.isBluetoothA2dpOn!!
        }
        return isWired
    }

    override fun onResume() {
        super.onResume()
        // The web view is resumed together with the activity so its page keeps running while the
        // call screen is visible.
        voice_call_activity_wv.onResume()
        // Keeps the display on for the whole call, since the page can sit with no touch input.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("==test", "VoiceCallActivity onDestroy")
        // On exit the music stream is set to a quarter of its maximum through integer division,
        // e.g. a maximum of 15 gives 3; flag 0 shows no volume UI.
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val target = max!! / 4
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, target,0)
        // Stops whichever recognizer this call started, using the shared bridge, before the view
        // model's timer and media player are released.
        when (recognizerSourceKeyType) {
            "QCloud" -> {
                TcSpeechManage.getInstance().stopAudioRecord(mJSBridge)
                TcSpeechManage.getInstance().cancelCountDownTimer()
            }
            "Microsoft" -> {
                MicroSpeechManage.getInstance().cancelSpeechRecogniseCountDownTimer()
                MicroSpeechManage.getInstance().cancelSpeech(mJSBridge)
            }
        }
        voiceCallViewModel?.stopTiming()
        // The receiver exists only if initAllData ran, so the null check skips unregistering when
        // the confirm button was never pressed.
        headSetBroadcastReceiver?.let { unregisterReceiver(it) }
        voiceCallViewModel?.clearMediaPlayer()
        audioManager = null
        // Destroyed last, after recognition and audio that may still talk to the page are stopped.
        YYWebViewUtils.destroyWebView(voice_call_activity_wv)
    }

    fun onViewClick(view: View) {
        // FastClickJudge drops rapid repeat taps so the exit path cannot post its event or call
        // finish twice.
        if (!FastClickJudge.isFastDoubleClick()) {
            when (view.id) {
                R.id.voice_call_activity_time_tv -> {}
                R.id.voice_call_activity_switch_iv -> {
                    // Leaving is only allowed once the confirm popup is hidden, i.e. after
                    // initAllData has been started.
                    if (voice_call_pop_root.visibility == View.GONE) {
                        // Resets the audio mode to normal before reporting the end of the call.
                        audioManager?.mode = AudioManager.MODE_NORMAL
                        Log.e("==test", "exit mode:" + audioManager?.mode)
                        val event = YYWebVoiceCallExitToH5Event()
                        event.funName = "onPhoneCallEnd"
                        // Passes the elapsed seconds last written by the timer observer, so the
                        // page learns how long the call lasted.
                        event.duration = voiceCallDuration
                        EventBus.getDefault().post(event)
                        //要停掉当前播放的所有audio
                        voiceCallViewModel?.stopPlayAudio()

                        //speech要停掉所有的识别
                        when (recognizerSourceKeyType) {
                            "QCloud" -> {
                                TcSpeechManage.getInstance().stopAudioRecord(mJSBridge)
                                TcSpeechManage.getInstance().cancelCountDownTimer()
                            }
                            "Microsoft" -> {
                                MicroSpeechManage.getInstance().cancelSpeech(mJSBridge)
                                MicroSpeechManage.getInstance().cancelSpeechRecogniseCountDownTimer()
                            }
                        }

                        finish()
                    }
                }
                // Hiding the popup and starting initAllData here is the only place in this class
                // where the call actually begins.
                R.id.pop_voice_call_sure_btn -> {
                    voice_call_pop_root.visibility = View.GONE
                    initAllData()
                }
                R.id.voice_call_activity_version_tip_tv -> {
                    // Opens and closes an in-layout version tip panel; no other state changes.
                    voice_call_activity_version_tip_root.visibility = View.VISIBLE
                }
                R.id.pop_voice_call_tip_sure_btn -> {
                    voice_call_activity_version_tip_root.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Order matters: handleLiveData creates the view model, so every later voiceCallViewModel call
     * would be a no-op if it ran first; handleBaseData then loads the greeting before the
     * permission check that may play it.
     */
    fun initAllData() {
        handleLiveData()

        voiceCallViewModel?.initMediaPlayer()
        // Uses !! on audioManager, so this must run between onCreate and onDestroy.
        voiceCallViewModel?.stopOtherAppPlay(audioManager!!)
        handleBaseData()
        handlePushMessageData()
        registerHeadSetReceiver()
    }

    /**
     * Requests the Bluetooth scan, advertise and connect permissions on Android 12 and above,
     * otherwise coarse and fine location, with request code 1000; onRequestPermissionsResult takes
     * no action for that code.
     */
    fun initPermission() {
        Log.e("==lu", "initPermission")
        val permissionList = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        Log.e("==lu", "initPermission requestPermissions")
        ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1000)
    }

    /**
     * When the microphone is already granted, or below Android 6 where no runtime grant exists,
     * the greeting plays at once. When it is missing and no rationale is needed, a request with
     * code 300 is made and the greeting waits for the result. When a rationale should be shown,
     * nothing is requested or played.
     */
    fun applyForRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
                val shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this as Activity,
                    Manifest.permission.RECORD_AUDIO)
                if (!shouldShowRequest) {
                    //无需展示说明时才申请录音权限
                    ActivityCompat.requestPermissions(this as Activity, arrayOf(Manifest.permission.RECORD_AUDIO), 300)
                }
            } else {
                //有录音权限

                //播放接听电话语
                if (!TextUtils.isEmpty(greetingAudioUrl)) {
                    voiceCallViewModel?.startPlayGreetingAudio(greetingAudioUrl, greetingContent)
                }
            }
        } else {
            //小于6.0的版本，无需动态申请权限
            //播放接听电话语
            if (!TextUtils.isEmpty(greetingAudioUrl)) {
                voiceCallViewModel?.startPlayGreetingAudio(greetingAudioUrl, greetingContent)
            }
        }
    }

    /**
     * Only code 300 (microphone) is acted on; a denied or cancelled request returns with no
     * greeting and no timer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            300 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //未允许录音权限
                    return
                }
                //允许了接听电话语权限
                //播放接听电话语
                if (!TextUtils.isEmpty(greetingAudioUrl)) {
                    voiceCallViewModel?.startPlayGreetingAudio(greetingAudioUrl, greetingContent)
                }

                //允许了继续计时
                voiceCallViewModel?.startTiming()
            }
            else -> {

            }
        }
    }

    /**
     * Inflates a separate popup centered on the root view whose confirm button only dismisses it;
     * this listener does not run initAllData.
     */
    fun showPopUpWindow() {
        val layoutInflater = LayoutInflater.from(this)
        val mPopView: View = layoutInflater.inflate(R.layout.main_popup_voice_call, null)
        val mPopWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopWindow.contentView = mPopView
        mPopWindow.showAtLocation(voice_call_activity_root, Gravity.CENTER, 0, 0)
        val popSure = mPopWindow.contentView.findViewById<View>(R.id.pop_voice_call_sure_btn)
        popSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPopWindow.dismiss()
            }
        })
    }

    /**
     * 相关数据监听
     */
    private fun handleLiveData() {
        //call time
        voiceCallViewModel = ViewModelProvider(this)[VoiceCallViewModel::class.java]
        // The timer starts only with the microphone granted (always below Android 6); otherwise
        // onRequestPermissionsResult starts it after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED) {
                voiceCallViewModel?.startTiming()
            }
        } else {
            voiceCallViewModel?.startTiming()
        }
        // Turns elapsed seconds into mm:ss, e.g. 125 gives minutes 2 and seconds 5, shown as
        // "02:05"; %02d is only a minimum width, so 6000 seconds shows "100:00". The raw count is
        // also kept for the exit event.
        voiceCallViewModel?.voiceCallTimeLiveData?.observe(this, Observer<Int> {
            val minutes: Int = it / 60 //分
            val seconds: Int = it % 60 //秒
            val strMinutes: String = String.format("%02d", minutes)
            val strSeconds: String = String.format("%02d", seconds)
            val callTime = strMinutes.plus(":").plus(strSeconds)
            voice_call_activity_time_tv.text = callTime
            voiceCallDuration = it.toLong()
        })

        //send speak
        voiceCallViewModel?.voiceCallGreetingLiveData?.observe(this, Observer<Boolean> {
            // A true value starts recognition with the selected manager, again only when the
            // microphone is granted or the platform predates runtime permissions.
            if (it) {
                //scheme的识别初始化
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED) {
                        when (recognizerSourceKeyType) {
                            "QCloud" -> {
                                TcSpeechManage.getInstance().init(this)
                                TcSpeechManage.getInstance().startVoiceCallAudioRecord()
                            }
                            "Microsoft" -> {
                                MicroSpeechManage.getInstance().voiceCallStartSpeech(mJSBridge)
                            }
                        }
                    }
                } else {
                    when (recognizerSourceKeyType) {
                        "QCloud" -> {
                            TcSpeechManage.getInstance().init(this)
                            TcSpeechManage.getInstance().startVoiceCallAudioRecord()
                        }
                        "Microsoft" -> {
                            MicroSpeechManage.getInstance().voiceCallStartSpeech(mJSBridge)
                        }
                    }
                }
            }
        })

        //text
        voiceCallViewModel?.voiceCallAudioContentLiveData?.observe(this, Observer<String?> { it ->
            if (it.isNullOrEmpty()) {
                // Null and empty text both clear the caption, so a stale line is never left
                // showing.
                voice_call_activity_content_tv.text = ""
            } else {
                voice_call_activity_content_tv.text = it
            }
        })

        //status gif
        voiceCallViewModel?.voiceCallGifStatusLiveData?.observe(this, Observer<Boolean> { it ->
            if (it) {
                // Loads the calling animation and records that a GIF was set, so the stop branch
                // below only acts after a load.
                Glide.with(this).asGif().load(R.drawable.main_ic_calling).into(voice_call_activity_status_iv)
                isGifStatusInited = true
            } else {
                if (isGifStatusInited && voice_call_activity_status_iv.drawable != null) {
                    val drawable = voice_call_activity_status_iv.drawable
                    // The cast expects the image view's drawable to be the GIF Glide loaded above;
                    // stop is only called while it is running.
                    val gifDrawable = drawable as GifDrawable
                    //停止播放Gif
                    if (gifDrawable.isRunning) gifDrawable.stop()
                }
            }
        })

        //headset listener
        VoiceCallViewModel.headSetStatusLiveData.observe(this, Observer<Int?> {
            // Any non-zero or null status is treated as a headset: the headset hint shows and the
            // loudspeaker is turned off. Only 0 routes sound back to the speaker.
            if (it == null || it != 0) {
                Log.e("==lu", "audio content out put from headset")
                voice_call_activity_headset_group.visibility = View.VISIBLE
                audioManager?.isSpeakerphoneOn = false
                Log.e("==lu", "after headset mode:" + audioManager?.mode)
                Log.e("==lu", "after headset speaker:" + audioManager?.isSpeakerphoneOn)
            } else {
                Log.e("==lu", "audio content out put from phone")
                voice_call_activity_headset_group.visibility = View.GONE
                Log.e("==lu", "phone mode:" + audioManager?.mode)
                Log.e("==lu", "phone speaker:" + audioManager?.isSpeakerphoneOn)
                audioManager?.isSpeakerphoneOn = true
            }
        })
    }

    /**
     * Only acts when the intent carries a "bot_url" extra: it opens that URL in a hybrid web
     * window, with the URL's "title" query parameter as its title, and closes this page. A push
     * click is tracked only when "intent_push_message" equals "push_message" and the URL has a
     * "pushId" parameter.
     */
    private fun handlePushMessageData() {
        val botURl = intent.getStringExtra("bot_url")
        val message = intent.getStringExtra("intent_push_message")
        if (!TextUtils.isEmpty(botURl)) {
            val uri = Uri.parse(botURl)
            val title = uri.getQueryParameter("title")
            val pushId = uri.getQueryParameter("pushId")
            if (message.equals("push_message", false) && !botURl.isNullOrEmpty() && pushId != null) {
                YYTacker.clickPushMessage(pushId)
            }


            //设置标题栏的封装类
            val externWebView = YYHybridLaunchParams()
            // The "default" navigation style is passed as-is to the hybrid launcher.
            externWebView.url = botURl
            externWebView.navigationStyle = "default"
            externWebView.title = title
            //跳转
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, externWebView)

            //关闭语音通话页
            finish()
        }
    }

    /**
     * Copies the greeting and hang-up audio fields from the intent bean, leaving empty strings
     * where a field is null, except the hang-up text, which falls back to a fixed prompt. It ends
     * by calling applyForRecordPermission, which may play the greeting right away.
     */
    private fun handleBaseData() {
        val bundle = intent.getBundleExtra("intent_voice_call_bundle")
        val voiceCallBeanDepressed = bundle?.getSerializable("intent_voice_call_data") as VoiceCallIconClickBeanDepressed
        if (voiceCallBeanDepressed.greetingAudioUrl != null) {
            greetingAudioUrl = voiceCallBeanDepressed.greetingAudioUrl
        }
        if (voiceCallBeanDepressed.greetingAudioText != null) {
            greetingContent = voiceCallBeanDepressed.greetingAudioText
        }

        if (greetingContent == null || TextUtils.isEmpty(greetingContent)) {
            greetingContent = ""
        }
        if (voiceCallBeanDepressed.hangUpAudioURL != null) {
            hangUpAudioURL = voiceCallBeanDepressed.hangUpAudioURL
        }
        if (voiceCallBeanDepressed.hangUpAudioText != null) {
            hangUpAudioText = voiceCallBeanDepressed.hangUpAudioText
        } else {
            hangUpAudioText = "要挂断吗"
        }

        //播放接听电话的语音部分
        applyForRecordPermission()
    }

    /**
     * Listens for wired headset plugs and for Bluetooth device, bond, adapter and A2DP state
     * changes; VoiceCallViewModel.HeadSetBroadcastReceiver handles these, and
     * headSetStatusLiveData is observed in handleLiveData. The reference is kept so onDestroy can
     * unregister it.
     */
    private fun registerHeadSetReceiver() {
        val headSetReceiver = VoiceCallViewModel.HeadSetBroadcastReceiver()
        headSetBroadcastReceiver = headSetReceiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(headSetReceiver, intentFilter)
    }

    /**
     * Sticky, so a launch-parameters event posted before this subscriber registers is still
     * delivered; the value is only stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onEvent(event: YYHybridLaunchParams) {
        yyHybridLaunchParamsEvent = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: YYWebVoiceCallToH5Event) {
        mJSBridge?.nativeCallJS(YYJSBMsg().apply { func = event.funName; params = event })
        voiceCallViewModel?.stopPlayAudioWhileSpeech(event.text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    public fun onEvent(voiceCallResponseBean: VoiceCallResponseBean) {
        Log.e("==test", "VoiceCallActivity voiceCallResponseBean text:" + voiceCallResponseBean.text)
        voiceCallViewModel?.setLastTimeGetResponse(System.currentTimeMillis())
        voiceCallViewModel?.putAudioDataIntoList(voiceCallResponseBean.text,
                voiceCallResponseBean.content, voiceCallResponseBean.rid)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(yyWebVoiceCallHangUpReminderEvent: YYWebVoiceCallHangUpReminderEvent) {
        // The hang-up prompt reuses the greeting player with the hang-up URL and text loaded in
        // handleBaseData.
        voiceCallViewModel?.startPlayGreetingAudio(hangUpAudioURL, hangUpAudioText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(yyWebVoiceCallHangUpEvent: YYWebVoiceCallHangUpEvent) {
        voiceCallViewModel?.stopPlayAudio()
        finish()
    }

}
