package com.chat.qsai.business.main.chat.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import java.io.IOException

/**
 * 描述 : 媒体播放器管理类 - 单例模式
 */
class BgMusicMediaPlayerManager private constructor(private val context: Context) {

    /**
     * Null until init() runs and again after release(); every call below then does nothing on the
     * player.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var mediaUrl: String? = ""

    private var mediaVolume: Int = 50

    // 当前状态
    private var isPrepared = false

    // 播放状态变量
    var status: Int = 0  // 0：未播放 | 2：播放中 | 3：暂停播放
        private set

    companion object {

        @Volatile
        private var instance: BgMusicMediaPlayerManager? = null
        /**
         * 获取单例实例
         */
        fun getInstance(context: Context): BgMusicMediaPlayerManager {
            // Double-checked locking. The first caller's application context is kept for the
            // process, and the context passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: BgMusicMediaPlayerManager(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * 初始化播放器
     */
    fun init() {
        // Releases any earlier player first, so only one MediaPlayer is held at a time.
        release()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )

            // Playback starts as soon as preparation ends. isPrepared gates start, pause, stop and
            // seekTo.
            setOnPreparedListener {
                isPrepared = true
                start()
                status = 2
            }

            // Loops the track. start() and seekTo() here are MediaPlayer's own methods, so status
            // stays 2.
            setOnCompletionListener {
                seekTo(0)
                start()
            }

            // reset() here calls the manager's reset(), so status and isPrepared are cleared as
            // well. Returning true marks the error as handled, so the completion listener is not
            // called.
            setOnErrorListener { _, _, _ ->
                // 错误处理
                this@BgMusicMediaPlayerManager.reset()
                true
            }
        }
        setMediaVolume(mediaVolume)
    }

    /**
     * 设置媒体音量
     * @param mMediaVolume 0-100之间的音量值
     */
    fun setMediaVolume(mMediaVolume: Int) {
        mediaVolume = mMediaVolume
        // 将0-100的值映射到 0.0-0.5 的音量范围
        val targetVolume = (mMediaVolume / 200f) // 0-50 映射到 0.0-0.25
        Log.d("===debug","最终播放器的播放targetVolume:" + targetVolume)
        mediaPlayer?.setVolume(targetVolume, targetVolume)
    }

    /**
     * 设置数据源
     */
    @Throws(IOException::class)
    fun setDataSource(url: String) {
        // reset() runs first and returns the player to its idle state.
        reset()
        mediaUrl = url
        mediaPlayer?.apply {
            setDataSource(context, Uri.parse(url))
            prepareAsync() // 异步准备
        }
    }

    /**
     * 使用URL设置数据源并播放
     */
    fun startPlay(url: String) {
        // Set to 2 before preparation finishes. MediaPlayer only accepts a data source in its idle
        // state, so this needs a new or reset player.
        status = 2
        mediaUrl = url
        mediaPlayer?.apply {
            setDataSource(context, Uri.parse(url))
            prepareAsync() // 异步准备
        }
    }

    /**
     * 开始/继续播放
     */
    fun start() {
        if (isPrepared) {
            mediaPlayer?.start()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        // Set to 3 even when nothing is playing.
        status = 3
        if (isPrepared && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        status = 0
        if (isPrepared && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            isPrepared = false
            // 注意：stop后需要重新prepare才能再次使用
        }
    }

    /**
     * 重置播放器
     */
    fun reset() {
        // Keeps the player object but clears isPrepared, so a new data source and preparation are
        // needed before start() has any effect.
        status = 0
        mediaPlayer?.reset()
        isPrepared = false
        mediaUrl = ""
    }

    /**
     * 释放资源
     */
    fun release() {
        status = 0
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        mediaUrl = ""
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * 获取时长
     */
    fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * 获取当前播放URL
     */
    fun getCurrentMediaUrl(): String {
        return mediaUrl ?: ""
    }


    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Int) {
        if (isPrepared) {
            mediaPlayer?.seekTo(position)
        }
    }
}
