/*
 * Shows an AI reply in a ConstraintLayout panel, with a loading tip, scrollable content text and
 * close, change, play and copy controls. Each of the three constructors inflates main_ai_response
 * into this view and then calls initView(). initView() sets the icon font, makes the content
 * scroll, records its starting text colors and wires the clicks. Change and play turn into
 * EventBus posts, close only hides this view, and copy writes to the clipboard. Child views are
 * looked up by id on every call, so the public methods can be called in any order once
 * construction has finished.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.AiResponseAudioEventBean
import com.chat.qsai.business.main.chat.model.AiResponseEventBean
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.yy.android.library.kit.util.TextHandleUtils
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent
import org.greenrobot.eventbus.EventBus

/**
 * 订正、关闭AI回复
 */
class AiResponseView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.main_ai_response, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.main_ai_response, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.main_ai_response, this)
        initView()
    }

    /**
     * With no primary constructor, this null initializer runs before the constructor bodies, so
     * the value that initView() stores here is kept. setAiResponseContent() reapplies it, which
     * clears the color left by setAiResponseErrorContent().
     */
    private var defaultContentColors: ColorStateList? = null

    /**
     * Each of the three icon TextViews loads its own Typeface from the same asset file.
     */
    private fun initView() {
        findViewById<TextView>(R.id.ai_response_close_tv).typeface =
            Typeface.createFromAsset(
                context.assets,
                "fonts/iconfont.ttf"
            )
        findViewById<TextView>(R.id.ai_response_change_iv).typeface =
            Typeface.createFromAsset(
                context.assets,
                "fonts/iconfont.ttf"
            )
        findViewById<TextView>(R.id.ai_response_copy_tv).typeface =
            Typeface.createFromAsset(
                context.assets,
                "fonts/iconfont.ttf"
            )
        findViewById<TextView>(R.id.ai_response_content_tv).movementMethod =
            ScrollingMovementMethod.getInstance()
        defaultContentColors = findViewById<TextView>(R.id.ai_response_content_tv).textColors
        findViewById<TextView>(R.id.ai_response_close_tv).setOnClickListener {
            hideAiResponseView()
        }
        // Posts a plain AiResponseEventBean with stopPlay set, then a sticky
        // YYWebAiAssistResponseEvent with empty content and showType "aiAnswer". Because the
        // second event is sticky, subscribers that register later still receive the last one
        // posted.
        findViewById<LinearLayout>(R.id.ai_response_change_ll).setOnClickListener {
            val mData = AiResponseEventBean()
            mData.funcName = "showAiResponse"
            mData.stopPlay = true
            EventBus.getDefault().post(mData)
            val mAiAssistData = YYWebAiAssistResponseEvent()
            mAiAssistData.content = ""
            mAiAssistData.showType = "aiAnswer"
            EventBus.getDefault().postSticky(mAiAssistData)
        }
        //AI回复播放按钮
        findViewById<ImageView>(R.id.ai_response_play_tv).setOnClickListener {
            // The text is read when the button is clicked, so the event carries whatever is on
            // screen. After setAiResponseErrorContent() that is the failure text.
            val mData = AiResponseAudioEventBean()
            mData.funcName = "aiResponseAudio"
            mData.content = findViewById<TextView>(R.id.ai_response_content_tv).text.toString().trim()
            EventBus.getDefault().post(mData)
        }
        //AI回复复制按钮
        findViewById<TextView>(R.id.ai_response_copy_tv).setOnClickListener {
            copyContent()
        }
    }

    /**
     * The background is the same drawable in both states. The isEnabled flag and the colors of the
     * label and icon text are what change, and a disabled layout does not run its click listener.
     */
    fun setChangeEnable(isEnable: Boolean) {
        findViewById<LinearLayout>(R.id.ai_response_change_ll).isEnabled = isEnable
        if (isEnable) {
            findViewById<LinearLayout>(R.id.ai_response_change_ll).background = ContextCompat.getDrawable(context, R.drawable.main_chat_ai_response_change_bg)
            findViewById<TextView>(R.id.ai_response_change_tv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_change_tv_enable))
            findViewById<TextView>(R.id.ai_response_change_iv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_change_tv_enable))
        } else {
            findViewById<LinearLayout>(R.id.ai_response_change_ll).background = ContextCompat.getDrawable(context, R.drawable.main_chat_ai_response_change_bg)
            findViewById<TextView>(R.id.ai_response_change_tv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_change_tv_unable))
            findViewById<TextView>(R.id.ai_response_change_iv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_change_tv_unable))
        }
    }

    /**
     * Play and copy are always switched together. The play ImageView swaps between two images,
     * while the copy icon, being text, changes color.
     */
    fun setPlayAndCopyEnable(isEnable: Boolean) {
        findViewById<ImageView>(R.id.ai_response_play_tv).isEnabled = isEnable
        findViewById<TextView>(R.id.ai_response_copy_tv).isEnabled = isEnable
        if (isEnable) {
            findViewById<ImageView>(R.id.ai_response_play_tv).setImageResource(R.mipmap.main_ai_response_play)
            findViewById<TextView>(R.id.ai_response_copy_tv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_enable))
        } else {
            findViewById<ImageView>(R.id.ai_response_play_tv).setImageResource(R.mipmap.main_ai_response_play_unable)
            findViewById<TextView>(R.id.ai_response_copy_tv).setTextColor(ContextCompat.getColor(context, R.color.color_ai_response_unable))
        }

    }

    /**
     * 显示AI回复
     */
    fun showAiResponseTip() {
        // Builds a new APNGDrawable from the asset on each call, replacing whatever drawable the
        // loading ImageView held.
        findViewById<TextView>(R.id.ai_response_tip_tv).visibility = VISIBLE
        //loading load_iv
        findViewById<ImageView>(R.id.ai_response_load_iv).visibility = VISIBLE
        val loader = AssetStreamLoader(
            context, "chat_item_loading.png"
        )
        val drawable = APNGDrawable(loader)
        findViewById<ImageView>(R.id.ai_response_load_iv).setImageDrawable(drawable)
    }


    /**
     * Only hides the tip and the loader; the animated drawable stays set on the ImageView.
     */
    fun hideAiResponseTip() {
        findViewById<TextView>(R.id.ai_response_tip_tv).visibility = GONE
        //loading
        findViewById<ImageView>(R.id.ai_response_load_iv).visibility = GONE
    }

    fun setAiResponseContent(content: String) {
        // Visibility is changed only when the view is GONE, so content in an INVISIBLE view stays
        // invisible.
        if (findViewById<TextView>(R.id.ai_response_content_tv).visibility == GONE) {
            findViewById<TextView>(R.id.ai_response_content_tv).visibility = VISIBLE
            findViewById<TextView>(R.id.ai_response_content_tv).movementMethod =
                ScrollingMovementMethod.getInstance()
        }
        // Restores the layout's own colors before the text is set, so a later success shows in
        // normal color after an error.
        defaultContentColors?.let { findViewById<TextView>(R.id.ai_response_content_tv).setTextColor(it) }
        findViewById<TextView>(R.id.ai_response_content_tv).text = content
    }

    fun setAiResponseErrorContent() {
        // Unlike setAiResponseContent(), this makes the content visible whatever its current
        // state.
        findViewById<TextView>(R.id.ai_response_content_tv).visibility = VISIBLE
        findViewById<TextView>(R.id.ai_response_content_tv).movementMethod =
            ScrollingMovementMethod.getInstance()
        // Replaces any content with the failure text. setAiResponseContent() restores the layout's
        // text color.
        findViewById<TextView>(R.id.ai_response_content_tv).text = "生成失败"
        findViewById<TextView>(R.id.ai_response_content_tv).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_ai_response_error_tv
            )
        )
    }

    fun setChangeText(changeTip: String) {
        findViewById<TextView>(R.id.ai_response_change_tv).text = changeTip
    }

    fun hideChangeIv() {
        findViewById<TextView>(R.id.ai_response_change_iv).visibility = GONE
    }

    fun showChangeIv() {
        findViewById<TextView>(R.id.ai_response_change_iv).visibility = VISIBLE
    }

    /**
     * Returns the close view itself. A click listener set on it by a caller replaces the one from
     * initView() that hides this panel.
     */
    fun getAiResponseCloseView(): TextView {
        return findViewById<TextView>(R.id.ai_response_close_tv)
    }

    fun showAiResponseView() {
        visibility = VISIBLE
    }

    /**
     * Only changes visibility. Content, tip and enabled states are kept for the next
     * showAiResponseView().
     */
    fun hideAiResponseView() {
        visibility = GONE
    }

    private fun copyContent() {
        // Content is trimmed first, so text that is only whitespace is neither copied nor toasted.
        val content = findViewById<TextView>(R.id.ai_response_content_tv).text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            TextHandleUtils.copy(context, content)
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }

}
