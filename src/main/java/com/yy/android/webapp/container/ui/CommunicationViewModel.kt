/*
 * Runs the audio side of a voice call: a one-second timer, a greeting clip, then a queue of reply
 * clips that are Base64-decoded into temp MP3 files and played one after another by a single
 * MediaPlayer. UI state is pushed through LiveData. initMediaPlayer must run before any play
 * method, because mediaPlayer is lateinit. completedCount routes completion events: the first one
 * ends the greeting, and later ones advance the queue through playNextOrRestartCountDown. When the
 * queue drains, or speech interrupts it, the recognizer countdown picked by
 * CommunicationActivity.recognizerSourceKeyType restarts, and a shared companion LiveData carries
 * headset and status codes.
 */
package com.yy.android.webapp.container.ui

import android.annotation.TargetApi
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yy.android.webapp.util.StringUtils
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

open class CommunicationViewModel : ViewModel() {

    /**
     * Set to true once the greeting has finished, whether it played through or failed.
     */
    val voiceCallGreetingLiveData = MutableLiveData(false)
    val voiceCallTimeLiveData = MutableLiveData<Int>()
    val voiceCallAudioStatusLiveData = MutableLiveData(false)
    val voiceCallAudioContentLiveData = MutableLiveData<String>()
    val voiceCallGifStatusLiveData = MutableLiveData(false)
    val overByFinishLiveData = MutableLiveData(false)

    private var timer: Timer? = null
    private var timeCount = 0

    private var isLastResponse = false
    private var lastTimeGetResponse : Long = 0
    /**
     * Stays 1 until the greeting ends; the completion listener or a greeting failure drops it to
     * 0, and after that every completion belongs to a reply clip.
     */
    private var completedCount = 1

    /**
     * Paths of the decoded temp files; audioContentList holds the matching text at the same index,
     * and audioCurrent is the index now playing.
     */
    private val audioList = ArrayList<String>()
    private val audioContentList = ArrayList<String>()
    private var audioCurrent = 0
    lateinit var mediaPlayer: MediaPlayer

    private var isGreetingFinish = false

    /**
     * Maps broadcasts onto headSetStatusLiveData: a plug event with state 0 or 1 posts that value,
     * and a becoming-noisy event posts 3.
     */
    class HeadSetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 有线耳机插拔
            if(intent?.action.equals(Intent.ACTION_HEADSET_PLUG,false)) {
                // 判断插入是否有线耳机
                if (intent?.hasExtra("state") == true) {
                    // 获取当前有线耳机状态 (0 未插入  1 已插入)
                    val state = intent.getIntExtra("state", 0)
                    val microphone: Int = intent.getIntExtra("microphone", -1)
                    // Any state other than 0 or 1 posts nothing.
                    when (state) {
                        0 -> {
                            headSetStatusLiveData.postValue(0)
                        }
                        1 -> {
                            headSetStatusLiveData.postValue(1)
                        }
                    }
                }
            } else if(intent?.action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED,false)) {
                // 蓝牙耳机连接状态发生变化
                intent?.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
            } else if (intent?.action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY,false)){
                headSetStatusLiveData.postValue(3)
            }
        }
    }

    companion object {

        //录音状态监测 0: 拔出 1: 连接 2: 已连接 3: 断开
        val headSetStatusLiveData = MutableLiveData(0)
    }

    fun setLastTimeGetResponse(time : Long){
        lastTimeGetResponse = time
        isLastResponse = true
    }

    //开启计时器
    fun startTiming() {
        // Only a fresh count (after stopTiming has reset it) posts 0 straight away; otherwise
        // counting continues from the current timeCount.
        if (timeCount == 0) {
            voiceCallTimeLiveData.postValue(0)
        }
        timer = Timer()
        val task: TimerTask = object : TimerTask(){
            override fun run() {
                // Runs on the Timer's own thread, hence postValue. At tick 3 it posts 3, then 4 (3
                // % 3 == 0), then 10; at tick 6 it posts 6 and 4.
                timeCount++
                voiceCallTimeLiveData.postValue(timeCount)
                if (timeCount % 3 == 0){
                    headSetStatusLiveData.postValue(4)
                }
                if (timeCount == 3 || timeCount == 5 || timeCount == 10 ){
                        headSetStatusLiveData.postValue(10)
                }
            }
        }
        // First tick after one second and then every second, so timeCount equals elapsed seconds.
        timer?.schedule(task,1000,1000)
    }

    //停止计时器
    fun stopTiming() {
        // Resetting here makes the next startTiming post 0 and count again from 1.
        timeCount = 0
        if (timer != null) {
            timer?.cancel()
        }
    }

    //初始化播放器
    fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()

        // Returning false makes MediaPlayer also call the completion listener, so an error follows
        // the same path as a clip that ended.
        mediaPlayer.setOnErrorListener(object : MediaPlayer.OnErrorListener{
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                hideAudioPlayStatusAndContent()
                return false
            }

        })

        mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                // The first completion is the greeting: flag it, clear the shown text and drop the
                // counter so later completions advance the reply queue.
                if (completedCount == 1){
                    voiceCallGreetingLiveData.postValue(true)
                    hideAudioPlayStatusAndContent()
                    completedCount -= 1
                } else {
                    playNextOrRestartCountDown()
                }
            }

        })
    }

    fun startPlayGreetingAudio(audioUrl: String, audioContent: String) {
        // Runs one second later on the main thread; isGreetingFinish is set right away, before
        // playback has started.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audioUrl)
                mediaPlayer.prepare()
                showAudioPlayStatusAndContent(audioContent)
                mediaPlayer.start()
            } catch (exception: Exception) {
                exception.printStackTrace()
                voiceCallGreetingLiveData.postValue(true)
                hideAudioPlayStatusAndContent()
                completedCount = 0
            }
        }, 1000)
        isGreetingFinish = true
    }

    //将音频文件放入音频列表
    @Throws(IOException::class)
    fun putAudioDataIntoList(text: String, content: String, rid: String) {
        // Empty audio data queues nothing, so the text is dropped as well.
        if (TextUtils.isEmpty(content)) {
            return
        }
        //将音频数据保存到本地
        val tempMp3: File = File.createTempFile("audio_$rid", ".mp3")

        audioList.add(tempMp3.absolutePath)
        audioContentList.add(text)

        val wavString: ByteArray = Base64.decode(content, Base64.DEFAULT)

        // Covers process exit; during a call, files are deleted by clearAudioDataList and
        // stopPlayAudioWhileSpeech.
        tempMp3.deleteOnExit()

        val fos = FileOutputStream(tempMp3)
        fos.write(wavString)
        fos.close()

        //当音频列表空时，开始播放该语音
        if (audioList.size == 1) {
            playNextAudio(0)
        }
    }

    // After a reply clip, played or failed: the next one plays, or after the last one the queue is
    // cleared and the recognizer's countdown restarts.
    private fun playNextOrRestartCountDown() {
        // With 3 clips and audioCurrent 1, clip 2 plays; with audioCurrent 2 the else branch
        // clears the queue.
        if (audioCurrent < audioList.size - 1) {
            ++audioCurrent
            playNextAudio(audioCurrent)
        } else {
            // The size check stops an already emptied queue from restarting the countdown a second
            // time.
            if (audioList.size > 0) {
                clearAudioDataList()

                when (CommunicationActivity.recognizerSourceKeyType) {
                    "QCloud" -> {
                        TcSpeechManage.getInstance().startThirtySecondCountDownTimer()
                    }
                    "Microsoft" -> {
                        MicroSpeechManage.getInstance().startSpeechRecogniseHangUpCountDownTimer()
                    }
                }

                if (CommunicationActivity.isOverByFinish) {
                    overByFinishLiveData.postValue(true)
                }
            }
        }
    }

    //开启下一段音频播放
    fun playNextAudio(current: Int) {
        // Posts 5 before every attempt, including ones that then fail.
        headSetStatusLiveData.postValue(5)
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioList[current])
            mediaPlayer.prepare()
            mediaPlayer.start()

            // The recognizer's hang-up countdown is cancelled only once start() has succeeded.
            when (CommunicationActivity.recognizerSourceKeyType) {
                "QCloud" -> {
                    TcSpeechManage.getInstance().cancelHangUpCountDownTimer()
                }
                "Microsoft" -> {
                    MicroSpeechManage.getInstance().cancelHangUpCountDownTimer()
                }
            }

            val audioContent = audioContentList[current]
            //播放语音时显示播放状态，以及语音内容
            showAudioPlayStatusAndContent(audioContent)

        } catch (exception: Exception) {
            // A clip that fails is skipped by moving straight to the next one; if several fail in
            // a row, this recurses through them.
            exception.printStackTrace()
            playNextOrRestartCountDown()
        }
    }

    //继续播放音频
    fun continuePlayAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start()
        }
    }

    //停止播放音频
    fun stopPlayAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.pause()
            // After release the player can't be reused until initMediaPlayer builds a new one.
            mediaPlayer.release()
        }
        clearAudioDataList()
    }

    fun stopPlayAudioWhileSpeech(text:String) {
        // Pauses without releasing, so playback can resume later. It empties the queue like
        // clearAudioDataList but shows the processed recognized text instead of a blank, then
        // restarts the recognizer countdown.
        mediaPlayer.pause()
        audioCurrent = 0
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        voiceCallGifStatusLiveData.postValue(false)
        voiceCallAudioContentLiveData.postValue(StringUtils.optVoiceString(text))
        when (CommunicationActivity.recognizerSourceKeyType) {
            "QCloud" -> {
                TcSpeechManage.getInstance().startThirtySecondCountDownTimer()
            }
            "Microsoft" -> {
                MicroSpeechManage.getInstance().startSpeechRecogniseHangUpCountDownTimer()
            }
        }
    }

    //清空语音数据列表
    fun clearAudioDataList() {
        audioCurrent = 0
        // Deletes each temp file before the paths are forgotten.
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        hideAudioPlayStatusAndContent()
    }

    fun showAudioPlayStatusAndContent(audioContent: String) {
        voiceCallAudioContentLiveData.postValue(audioContent)
        voiceCallGifStatusLiveData.postValue(true)
    }

    fun hideAudioPlayStatusAndContent() {
        voiceCallAudioContentLiveData.postValue("")
        voiceCallGifStatusLiveData.postValue(false)
    }

    /**
     * Requests lasting focus on STREAM_MUSIC; the listener gives focus back only on a permanent
     * loss.
     */
    fun stopOtherAppPlay(audioManager: AudioManager) {
        // 去获取音频焦点
        val focusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e("==test", "AUDIOFOCUS_GAIN")
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT")
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS")
                        try {
                            audioManager.abandonAudioFocus(this)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            Log.e("==test", "e:" + exception.message)
                        }
                    }
                }
            }
        }
        audioManager.requestAudioFocus(focusChangeListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun isAudioPlaying(): Boolean {
        return mediaPlayer != null && mediaPlayer.isPlaying
    }

    /**
     * 检测是否连接蓝牙耳机
     */
    @TargetApi(23)
    fun checkIsWired(audioManager: AudioManager): Boolean {
        var isWired = false
        // Returns true when any output device is Bluetooth SCO or A2DP. Above API 23 the device
        // list is scanned; at 23 and below the AudioManager SCO/A2DP flags are used.
        if (Build.VERSION.SDK_INT > 23) {
            val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            if (audioDevices != null) {
                for (deviceInfo in audioDevices) {
                    // 这两个是蓝牙耳机的判断
                    if (deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    ) {
                        isWired = true
                    }
                }
            }
        } else {
            if (audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn) {
                isWired = true
            }
        }
        return isWired
    }


}
