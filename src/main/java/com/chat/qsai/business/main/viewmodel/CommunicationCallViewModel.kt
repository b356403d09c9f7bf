/*
 * The ViewModel drives a voice call's audio: a per-second call timer, a MediaPlayer that plays a
 * greeting and then a queue of reply clips, and LiveData that tells the UI what to show.
 * initMediaPlayer must run before any play or stop call, and startTiming before stopTiming, since
 * both objects are lateinit. Reply clips arrive as Base64 text, are written to temp mp3 files and
 * kept in two parallel lists indexed by audioCurrent. The completion listener treats the first
 * finished clip as the greeting and then walks the queue. When the queue is exhausted it deletes
 * the files and starts the TcSpeechManage thirty-second countdown.
 */
package com.chat.qsai.business.main.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yy.android.webapp.widget.TcSpeechManage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

// 用于和录音相关的数据交互
class CommunicationCallViewModel : ViewModel() {

    companion object{
        /**
         * Held in the companion, so every instance shares it; it starts at 0.
         */
        val headSetStatusLiveData = MutableLiveData(0)
    }

    /**
     * Incremented on the Timer's background thread.
     */
    private var timeCount = 0
    private lateinit var timer: Timer

    private lateinit var mediaPlayer: MediaPlayer
    /**
     * audioList holds temp file paths and audioContentList the matching text, always added and
     * cleared together.
     */
    private val audioList = ArrayList<String>()
    private val audioContentList = ArrayList<String>()

    val voiceCallGreetingLiveData = MutableLiveData(false)
    val voiceCallTimeLiveData = MutableLiveData<Int>()
    val voiceCallAudioStatusLiveData = MutableLiveData(false)
    val voiceCallAudioContentLiveData = MutableLiveData<String>()
    val voiceCallGifStatusLiveData = MutableLiveData(false)
    /**
     * Starts at 1, so the first completion is handled as the greeting; afterwards it stays 0 for
     * the life of this instance.
     */
    private var completedCount = 1
    private var audioCurrent = 0
    private var lastTimeGetResponse: Long = 0

    private var isLastResponse = false

    fun setLastTimeGetResponse(time: Long) {
        Log.e("==lu", "setLastTimeGetResponse time:$time")
        lastTimeGetResponse = time
        isLastResponse = true
    }

    fun startTiming() {
        // After stopTiming resets the count, a restart shows 0 at once instead of the previous
        // total.
        if (timeCount == 0) {
            voiceCallTimeLiveData.postValue(0)
        }
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                timeCount += 1
                voiceCallTimeLiveData.postValue(timeCount)
            }
        }
        // The first tick is at 1 s, then every second, so the UI sees 0, 1, 2…; postValue is
        // required because TimerTask runs off the main thread.
        timer.schedule(task, 1000, 1000)
    }

    private var isGreetingFinish = false

    fun stopTiming() {
        timeCount = 0
        timer.cancel()
    }

    fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
            }
        })
        // Returning false makes MediaPlayer also invoke the completion listener after an error, so
        // the queue keeps advancing.
        mediaPlayer.setOnErrorListener { mediaPlayer, what, extra ->
            hideAudioPlayStatusAndContent()
            false
        }
        mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                // The greeting ends here: the UI is told, the subtitle is hidden, and the counter
                // drops to 0 so later completions take the reply branch.
                if (completedCount == 1) {
                    voiceCallGreetingLiveData.postValue(true)
                    hideAudioPlayStatusAndContent()
                    completedCount--
                } else {
                    Log.e("==lu", "播放一次回复音频结束")
                    Log.e("==lu", "33 onCompletion audioCount:${audioList.size}")
                    // With 3 clips, audioCurrent moves from 0 to 1 to 2; at 2, which equals size -
                    // 1, the queue is cleared and the countdown starts.
                    if (audioCurrent < audioList.size - 1) {
                        audioCurrent++
                        playNextAudio(audioCurrent)
                    } else {
                        // If the queue was already emptied, for example by
                        // stopPlayAudioWhileSpeech, no countdown starts.
                        if (audioList.size > 0) {
                            clearAudioDataList()
                            // 开启倒计时
                            TcSpeechManage.getInstance().startThirtySecondCountDownTimer()
                        }
                    }
                }
            }
        })
    }

    @Throws(IOException::class)
    fun startPlayGreetingAudio(audioUrl: String, audioContent: String) {
        // reset returns the player to the idle state so setDataSource is allowed whatever it was
        // doing before; prepare is synchronous and blocks until the URL is loaded.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(audioUrl)
        mediaPlayer.prepare()
        showAudioPlayStatusAndContent(audioContent)
        mediaPlayer.start()
        isGreetingFinish = true
    }

    @Throws(IOException::class)
    fun putAudioDataIntoList(text: String, content: String, rid: String) {
        // rid only becomes part of the temp file's name prefix.
        val file = File.createTempFile("audio_" +rid, ".mp3")
        audioList.add(file.getAbsolutePath())
        audioContentList.add(text)
        val buf = Base64.decode(content, Base64.DEFAULT) // 解码
        file.deleteOnExit()
        FileOutputStream(file).use { os -> os.write(buf) }
        // Only the first queued clip starts playback; clips arriving later are just appended and
        // get played by the completion listener.
        if (audioList.size == 1) {
            playNextAudio(0)
        }
    }

    fun playNextAudio(current: Int) {
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioList.get(current))
            mediaPlayer.prepare()
            mediaPlayer.start()
            val audioContent = audioContentList.get(current)
            showAudioPlayStatusAndContent(audioContent)
        } catch (e: Exception) {
            Log.e("==kang", "playNextAudio exception")
            e.printStackTrace()
            if (current < audioList.size - 1) {
                audioCurrent = current + 1
                playNextAudio(audioCurrent)
            } else if (audioList.size > 0) {
                clearAudioDataList()
                // 开启倒计时
                TcSpeechManage.getInstance().startThirtySecondCountDownTimer()
            }
        }
    }

    fun stopPlayAudio() {
        Log.e("==kang", "stopPlayAudio")
        // After release the player cannot be used until initMediaPlayer creates a new one.
        mediaPlayer.pause()
        mediaPlayer.release()
        clearAudioDataList()
    }

    /**
     * The player is only paused, not released, so it can be reused. Unlike clearAudioDataList, the
     * subtitle shows the given text instead of being blanked.
     */
    fun stopPlayAudioWhileSpeech(text: String) {
        mediaPlayer.pause()
        audioCurrent = 0
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        voiceCallGifStatusLiveData.postValue(false)
        voiceCallAudioContentLiveData.postValue(text)
    }

    fun clearAudioDataList() {
        Log.e("==kang", "audio content clear")
        audioCurrent = 0
        audioList.forEach { File(it).delete() }
        audioList.clear()
        audioContentList.clear()
        hideAudioPlayStatusAndContent()
    }

    /**
     * postValue lets these be called from the MediaPlayer callbacks or any other thread.
     */
    fun showAudioPlayStatusAndContent(audioContent: String) {
        voiceCallAudioContentLiveData.postValue(audioContent)
        voiceCallGifStatusLiveData.postValue(true)
    }

    fun hideAudioPlayStatusAndContent() {
        voiceCallAudioContentLiveData.postValue("")
        voiceCallGifStatusLiveData.postValue(false)
    }

    /**
     * Requests lasting focus on the music stream; the listener only logs changes, except that it
     * gives focus back on a permanent loss.
     */
    fun stopOtherAppPlay(audioManager: AudioManager) {
        audioManager.requestAudioFocus(
            object : AudioManager.OnAudioFocusChangeListener {
                override fun onAudioFocusChange(focusChange: Int) {
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_GAIN -> Log.e("==test", "AUDIOFOCUS_GAIN")
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT")
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            Log.e("==test", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                        }

                        AudioManager.AUDIOFOCUS_LOSS -> {
                            Log.e("==test", "AUDIOFOCUS_LOSS")
                            try {
                                audioManager.abandonAudioFocus(this)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("==test", "e:" + e.message)
                            }
                        }
                    }
                }
            }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
    }

    class HeadSetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("==kang", "HeadSetBroadcastReceiver onReceive:${intent?.action}")
            if (intent != null && intent.action == Intent.ACTION_HEADSET_PLUG) {
                if (intent.hasExtra("state")) {
                    val state = intent.getIntExtra("state", 0)
                    Log.e("==lu", "HeadSetBroadcastReceiver microphone:${intent.getIntExtra("microphone",-1)}")
                    Log.e("==lu", "HeadSetBroadcastReceiver state:$state")
                    // State 0 is posted as 0 (unplugged) and any other state as 1.
                    if (state == 0) {
                        VoiceCallViewModel.headSetStatusLiveData.postValue(0)
                    } else { // 1
                        VoiceCallViewModel.headSetStatusLiveData.postValue(1)
                    }
                }
            }
        }
    }
}
