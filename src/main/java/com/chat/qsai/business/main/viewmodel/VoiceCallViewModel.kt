/*
 * Runs the audio side of a voice call screen: a one-second call timer, one MediaPlayer for the
 * greeting and queued reply clips, a streaming AudioTrack for raw PCM chunks, audio focus, and a
 * headset-plug receiver, all reported to the screen through LiveData. Reply clips arrive as
 * Base64, are written to temp mp3 files and queued in two parallel lists; the first clip queued
 * starts playback, and each completion or failure moves to the next. initMediaPlayer must run
 * before any play or stop call, and initAudioTrack before startPlayBase64Audio. When the queue
 * drains, the recognizer named by VoiceCallActivity.recognizerSourceKeyType restarts its hang-up
 * countdown, and every clip start cancels it.
 */
package com.chat.qsai.business.main.viewmodel

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaPlayer
import android.media.audiofx.AcousticEchoCanceler
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.chat.qsai.business.main.view.VoiceCallActivity
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class VoiceCallViewModel : ViewModel() {
    /**
     * Set only by startTiming, so stopTiming needs a prior startTiming call.
     */
    private lateinit var timer : Timer
    private var timeCount = 0
    private lateinit var mediaPlayer: MediaPlayer
    val voiceCallGreetingLiveData = MutableLiveData(false) //智能ai通话开场白播放是否完成状态
    val voiceCallTimeLiveData = MutableLiveData<Int>() //语音通话通话时长
    val voiceCallAudioStatusLiveData = MutableLiveData(false)
    val voiceCallAudioContentLiveData = MutableLiveData<String>()
    /**
     * True while a clip's text is on screen; showAudioPlayStatusAndContent and
     * hideAudioPlayStatusAndContent toggle it together with the content text.
     */
    val voiceCallGifStatusLiveData = MutableLiveData(false)
    private var lastTimeGetResponse = 0L
    private var isGreetingFinish = false
    /**
     * Paths of the queued temp files; audioContentList holds the text for the same index, so both
     * lists are always added to and cleared together.
     */
    private val audioList = ArrayList<String>()
    /**
     * Index of the clip now playing; it only moves forward until the queue is cleared back to 0.
     */
    private var audioCurrent = 0
    private val audioContentList = ArrayList<String>()
    /**
     * Minimum buffer for 16 kHz mono 16-bit input, reused as the buffer size of the output
     * AudioTrack.
     */
    private var mRecorderBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)

    private var isLastResponse = false
    fun setLastTimeGetResponse(time:Long){
        Log.e("==lu", "setLastTimeGetResponse time:$time")
        lastTimeGetResponse = time
        isLastResponse = true
    }


    /**
     * Posts 0 only on a fresh call, so the screen shows 0 before the first tick; ticks run on the
     * Timer thread, hence postValue.
     */
    fun startTiming(){
        if (timeCount == 0){
            voiceCallTimeLiveData.postValue(timeCount)
        }
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                timeCount = timeCount + 1
                voiceCallTimeLiveData.postValue(timeCount)
            }
        }
        // The first tick comes after one second, so after three seconds the posted value is 3.
        timer.schedule(task, 1000, 1000)
    }

    fun stopTiming(){
        // Resetting here makes the next startTiming post 0 again.
        timeCount = 0
        timer.cancel()
    }



    fun initMediaPlayer(){
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener{
            override fun onPrepared(mp: MediaPlayer?) {

            }

        })

        mediaPlayer.setOnErrorListener(object :MediaPlayer.OnErrorListener{
            override fun onError(
                mp: MediaPlayer?,
                what: Int,
                extra: Int,
            ): Boolean {
                // Returning false makes MediaPlayer call the completion listener as well, so a
                // failed clip still advances the queue below.
                hideAudioPlayStatusAndContent()
                return false
            }

        })

        mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(mp: MediaPlayer?) {
                // completedCount starts at 1, so the first completion is taken as the greeting's
                // end; after it drops to 0 every later completion is a reply clip.
                if (completedCount == 1){
                    voiceCallGreetingLiveData.postValue(true)
                    hideAudioPlayStatusAndContent()
                    completedCount--
                } else {
                    Log.e("==lu", "播放一次回复音频结束")
                    Log.e("==lu", "33 onCompletion audioCount:${audioList.size}")
                    playNextOrRestartCountDown()
                }
            }
        })
    }

    /**
     * Counts whether the greeting's completion is still pending.
     */
    private var completedCount = 1
    //开场白
    fun startPlayGreetingAudio(audioUrl:String,audioContent:String){
        Log.e("==lu", "startPlayGreetingAudio")
        // reset lets the same player take a new source whatever state the last clip left it in;
        // prepare is synchronous and blocks until the URL is ready.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(audioUrl)
        mediaPlayer.prepare()
        showAudioPlayStatusAndContent(audioContent)
        mediaPlayer.start()
        // Set as soon as playback starts; the end of the greeting is signalled by
        // voiceCallGreetingLiveData from onCompletion.
        isGreetingFinish = true
    }

    //播放单条语音
    @Throws(IOException::class)
    fun startPlayAudio(text:String,content : String,rid : String) {
        mediaPlayer.reset()
        // This clip skips the queue; its file is not in audioList, so clearAudioDataList never
        // deletes it and only deleteOnExit does.
        val tempMusic: File = File.createTempFile("audio_$rid", ".mp3")
        val decode = Base64.decode(content, Base64.DEFAULT)
        tempMusic.deleteOnExit() //设置虚拟机退出时删除该临时文件
        val fos = FileOutputStream(tempMusic)
        fos.write(decode)
        fos.close()
        mediaPlayer.setDataSource(tempMusic.absolutePath)
        mediaPlayer.prepare()
        showAudioPlayStatusAndContent(text)
        mediaPlayer.start()
    }

    //把获取到的音频数据放入播放列表
    @Throws(IOException::class)
    fun putAudioDataIntoList(text:String, content:String, rid : String){
        val tempMusic:File = File.createTempFile("audio_$rid", ".mp3")
        val decode = Base64.decode(content, Base64.DEFAULT)
        tempMusic.deleteOnExit() //设置虚拟机退出时删除该临时文件
        val fos = FileOutputStream(tempMusic)
        fos.write(decode)
        fos.close()
        audioList.add(tempMusic.absolutePath)
        audioContentList.add(text)
        // Playback starts only when the list goes from empty to one; clips added while one is
        // playing wait for the completion chain.
        if (audioList.size == 1){
            playNextAudio(0)
        }
    }

    // After a reply clip, played or failed: the next one plays, or after the last one the queue is
    // cleared and the hang-up countdown restarts.
    private fun playNextOrRestartCountDown() {
        // With three clips queued, completions move audioCurrent 0→1→2; at 2, which equals size -
        // 1, the queue is cleared instead.
        if (audioCurrent < audioList.size - 1){
            Log.e("==lu", "0000")
            audioCurrent++
            playNextAudio(audioCurrent)
        } else {
            // An already empty queue, as after stopPlayAudioWhileSpeech, does not restart the
            // countdown when a late completion arrives.
            if (audioList.size > 0){
                clearAudioDataList()
                // Any other recognizer value leaves the countdown untouched.
                when(VoiceCallActivity.recognizerSourceKeyType){
                    "QCloud"->{
                        TcSpeechManage.getInstance().startThirtySecondCountDownTimer()
                    }
                    "Microsoft"->{
                        MicroSpeechManage.getInstance().startSpeechRecogniseHangUpCountDownTimer()
                    }
                }
            }
        }
    }

    //根据音频列表里面的url播放相应的音频
    fun playNextAudio(current : Int){
        // Any exception, including a bad index or an unreadable file, goes to
        // playNextOrRestartCountDown, so broken clips are skipped one by one until the queue ends.
        try{
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioList[current])
            mediaPlayer.prepare()
            mediaPlayer.start()
            when(VoiceCallActivity.recognizerSourceKeyType){
                "QCloud"->{
                    TcSpeechManage.getInstance().cancelHangUpCountDownTimer()
                }
                "Microsoft"->{
                    MicroSpeechManage.getInstance().cancelHangUpCountDownTimer()
                }
            }
            // Text is shown only after start succeeded, so a failed clip never shows its text.
            showAudioPlayStatusAndContent(audioContentList[current])
        } catch (e:Exception){
            Log.e("==kang", "playNextAudio exception")
            e.printStackTrace()
            playNextOrRestartCountDown()
        }

    }

    //暂停播放
    fun stopPlayAudio() {
        Log.e("==kang", "stopPlayAudio")
        // After release the player cannot be used again until initMediaPlayer creates a new one.
        mediaPlayer.pause()
        mediaPlayer.release()
        clearAudioDataList()
    }

    /**
     * Stops replies when the user starts speaking: the player is paused but kept usable, the queue
     * and its files are dropped, and the recognized text replaces the reply text instead of being
     * blanked.
     */
    fun stopPlayAudioWhileSpeech(text:String){
        mediaPlayer.pause()
        audioCurrent = 0
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        voiceCallGifStatusLiveData.postValue(false)
        voiceCallAudioContentLiveData.postValue(text)
    }

    fun clearAudioDataList(){
        Log.e("==kang", "audio content clear")
        audioCurrent = 0
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        hideAudioPlayStatusAndContent()
    }

    fun clearMediaPlayer(){
    }

    /**
     * postValue lets this run from the timer, listener or network threads that call it.
     */
    fun showAudioPlayStatusAndContent(audioContent:String){
        voiceCallAudioContentLiveData.postValue(audioContent)
        voiceCallGifStatusLiveData.postValue(true)
    }

    fun hideAudioPlayStatusAndContent(){
        voiceCallAudioContentLiveData.postValue("")
        voiceCallGifStatusLiveData.postValue(false)
    }

    private var focusAudioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Any listener from an earlier call is abandoned first, so at most one focus registration is
     * held; the request asks for lasting focus on the music stream so other apps stop playing.
     */
    fun stopOtherAppPlay(audioManager:AudioManager){
        //焦点监听
        focusListener?.let { focusAudioManager?.abandonAudioFocus(it) }
        focusAudioManager = audioManager
        focusListener = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.e("==test", "AUDIOFOCUS_GAIN")
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS")
                        try {
                            // On permanent loss focus is given up and not requested again here.
                            audioManager.abandonAudioFocus(this)//失去焦点，释放音频焦点
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("==test", "e:" + e.message)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT")
                    }
                }
            }
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    private var mAudioTrack:AudioTrack? = null
    private var acousticEchoCanceler: AcousticEchoCanceler? = null
    private var audioSessionId = 101

    /**
     * Bytes are written as-is, so they must be 16 kHz mono 16-bit PCM to match initAudioTrack; if
     * no track exists the chunk is dropped.
     */
    fun startPlayBase64Audio(content : String) {
        Log.e("==kang", "startPlayBase64Audio")
        val decode = Base64.decode(content, Base64.DEFAULT)
        Log.e("==lu", "playState:${mAudioTrack?.playState}")
        if (mAudioTrack != null){
            Log.e("==lu", "12345")
            // The track is started lazily on the first chunk, and again after it was stopped or
            // paused.
            if (mAudioTrack?.playState != AudioTrack.PLAYSTATE_PLAYING) mAudioTrack?.play()
            // In stream mode this byte-array write blocks until the whole chunk is queued to the
            // track.
            mAudioTrack?.write(decode,0,decode.size)
        } else  {
            Log.e("==lu", "mAudioTrack is null")
        }
    }

    fun initAudioTrack(){
        Log.e("==lu", "initAudioTrack")
        //设置音频属性
        val builder = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

        //设置音频数据的编码格式
        val format = AudioFormat.Builder().setSampleRate(16000)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .build()

        // The track is built once; creation also needs audioSessionId to still hold its initial
        // value, which no code in this class changes.
        if (mAudioTrack == null){
            if (audioSessionId == 101){
                Log.e("==lu", "audioSessionId is 101")
                mAudioTrack = AudioTrack(builder,format,mRecorderBufferSize,AudioTrack.MODE_STREAM,audioSessionId)
            } else {
                Log.e("==lu", "audioSessionId is not 101")
            }
        }
    }

    fun initAEC(){
        Log.e("==lu", "initAEC")
        if (acousticEchoCanceler == null){
            // Attaches to the same session id given to the AudioTrack; create returns null on
            // devices without an echo canceler, which is only logged.
            acousticEchoCanceler = AcousticEchoCanceler.create(audioSessionId)
            if (acousticEchoCanceler == null){
                Log.e("==lu", "acousticEchoCanceler is null")
            } else {
                Log.e("==lu", "acousticEchoCanceler is not null")
                acousticEchoCanceler?.setEnabled(true)
            }
        }
    }


    /**
     * 耳机插拔广播
     */
    class HeadSetBroadcastReceiver : BroadcastReceiver() {
        /**
         * Being a nested rather than inner class, it cannot reach a view model instance and
         * reports only through the companion headSetStatusLiveData; the Bluetooth branches just
         * log.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("==kang", "HeadSetBroadcastReceiver onReceive:${intent?.action}")
            when(intent?.action){
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    Log.e("==lu", "ACTION_STATE_CHANGED")
                }
                BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED -> {
                    Log.e("==lu", "ACTION_PLAYING_STATE_CHANGED")
                }
                BluetoothDevice.ACTION_FOUND -> {
                    Log.e("==lu", "ACTION_FOUND")
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    Log.e("==lu", "ACTION_BOND_STATE_CHANGED")
                }
                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED ->{
                    Log.e("==lu", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED")
                    val state = intent?.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)
                    when(state){
                        BluetoothA2dp.STATE_CONNECTING -> {
                            Log.e("==lu", "STATE_CONNECTING")
                        }
                        BluetoothA2dp.STATE_CONNECTED -> {
                            Log.e("==lu", "STATE_CONNECTED")
                        }
                        BluetoothA2dp.STATE_DISCONNECTING -> {
                            Log.e("==lu", "STATE_DISCONNECTING")
                        }
                        BluetoothA2dp.STATE_DISCONNECTED -> {
                            Log.e("==lu", "STATE_DISCONNECTED")
                        }
                    }

                }
            }
            //监听插拔
            if (intent?.action == Intent.ACTION_HEADSET_PLUG){
                if (intent != null){
                    if (intent.hasExtra("state")){
                        // Any state other than 0, including the -2 default, is reported as plugged
                        // in.
                        val status = intent.getIntExtra("state", -2)
                        Log.e("==lu", "HeadSetBroadcastReceiver microphone:${intent.getIntExtra("microphone", -1)}")
                        Log.e("==lu", "HeadSetBroadcastReceiver state:$status")
                        if (status == 0) {
                            headSetStatusLiveData.postValue(0)  //耳机拔出
                        } else {
                            headSetStatusLiveData.postValue(1) //耳机插入
                        }
                    }
                }
            }
        }
    }


    fun detectAudioChannel(){
    }

    /**
     * Releases focus, echo canceler and track, and nulls them so no stale reference remains.
     */
    override fun onCleared() {
        super.onCleared()
        focusListener?.let { focusAudioManager?.abandonAudioFocus(it) }
        focusListener = null
        focusAudioManager = null
        acousticEchoCanceler?.release()
        acousticEchoCanceler = null
        mAudioTrack?.release()
        mAudioTrack = null
    }

    /**
     * Shared by every instance and by the receiver, so the latest plug event is visible to any
     * observer.
     */
    companion object{
        //广播用户设备是否有外接硬件的LiveData 0:没有外接耳机，1：插入了外接耳机
        val headSetStatusLiveData = MutableLiveData(0)
    }

}
