/*
 * Renders a chat input bar for a web app container and switches it between a text mode (edit field
 * plus send button) and a voice mode (record button). All views come from one inflated layout and
 * are fetched by id on every use, so no view references are cached. The ability flags set by
 * hasPhoneCall, hasBotGroupChat and hasBottomFun decide which side icons appear when the field is
 * empty. The bar reaches the rest of the app only through EventBus posts: mode changes, sent text,
 * phone call clicks, impressions and permission requests. setJSBridge should come before the first
 * send so the outgoing text event carries a viewId.
 */
package com.yy.android.webapp.container.ui.components

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.yy.android.library.kit.util.SoftKeyBroadUtils
import com.yy.android.webapp.R
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallShowEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions
import com.yy.android.webapp.util.OnSingleClickListener
import com.yy.android.webapp.widget.EmojiconEditText
import com.yy.android.webapp.widget.RecordButton

import org.greenrobot.eventbus.EventBus

/**
 * Implements IYYWebAppContainerChatBar on top of a LinearLayout. Every accessor below calls
 * findViewById each time, so a view swapped in the layout is picked up without extra bookkeeping.
 */
class YYWADefaultContainerChatBar : LinearLayout, IYYWebAppContainerChatBar {

    companion object {
        /**
         * Every request that requestPermission posts uses this code, including the storage-only
         * ones, so a receiver cannot tell them apart by code.
         */
        const val REQUEST_CODE_AUDIO = 10001
        const val REQUEST_CODE_STORAGE = 10002
    }

    /**
     * All three constructors run the same four steps in the same order. Inflation must come first
     * because initView looks up and wires the inflated children. mContext must be set before any
     * path reaches openCharBar.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.mxwa_layout_chat_bar, this)
        // 设置背景颜色
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_chat))
        mContext = context
        initView()
    }

    /**
     * Same sequence as the single-argument constructor, used when the bar is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.mxwa_layout_chat_bar, this)
        // 设置背景颜色
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_chat))
        mContext = context
        initView()
    }

    /**
     * Same sequence again, with the extra default style attribute passed up to LinearLayout.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mxwa_layout_chat_bar, this)
        // 设置背景颜色
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_chat))
        mContext = context
        initView()
    }

    /**
     * Set in every constructor; read only by openCharBar to hide the soft keyboard.
     */
    private lateinit var mContext: Context

    /**
     * Stays null until setJSBridge is called. A send before that posts its event with a null
     * viewId.
     */
    private var mJSBridge: YYJSBridge? = null

    /**
     * Gate for the send button: even with text present, the button stays disabled while this is
     * false. Starts true.
     */
    private var isSentH5Message: Boolean = true
    /**
     * These ability flags only record state. Setting one does not change any icon by itself. The
     * flags are read when the mode switches or the text changes.
     */
    private var hasPhoneCallAbility: Boolean = false

    private var hasBotGroupChatAbility: Boolean = false
    private var hasBottomFunAbility: Boolean = false

    /**
     * Shows or hides the whole bar; GONE also frees its layout space.
     */
    override fun chatBarShow() {
        visibility = View.VISIBLE
    }

    override fun chatBarHide() {
        visibility = View.GONE
    }

    /**
     * Returns the mode toggle icon that initView wires to switch between voice and text.
     */
    override fun chatBarImgVoice(): ImageView {
        return findViewById(R.id.imgVoice)
    }

    override fun chatBarEditText(): EmojiconEditText {
        return findViewById(R.id.barEditText)
    }

    override fun chatBarRecordButton(): RecordButton {
        return findViewById(R.id.audioRecordButton)
    }

    /**
     * Returns the send button whose enabled state is recomputed from the text and isSentH5Message.
     */
    override fun chatBarTextSend(): TextView {
        return findViewById(R.id.textSend)
    }

    override fun phoneCallIcon(): TextView {
        return findViewById(R.id.chat_bar_phone_call_tv)
    }

    /**
     * Accessors for the extra side icons, which are not part of the container interface.
     */
    fun botGroupFoldIcon(): TextView {
        return findViewById(R.id.chat_bar_bot_group_fold_tv)
    }

    fun bottomFunFoldIcon(): TextView {
        return findViewById(R.id.chat_bar_bottom_fun_fold_tv)
    }

    fun inspirationIcon(): TextView {
        return findViewById(R.id.chat_bar_inspiration_tv)
    }

    override fun setChatBarBgColor(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * Keeps the bridge for the send event's viewId and also hands it to the record button.
     */
    override fun setJSBridge(mxJSBridge: YYJSBridge) {
        this.mJSBridge = mxJSBridge
        findViewById<RecordButton>(R.id.audioRecordButton).setJSBridge(mJSBridge)
    }

    /**
     * Affects only the record button's enabled state. Its look and label are changed separately by
     * setPayReminderRecordButtonEnabled.
     */
    override fun setCharBtnEnable(enable: Boolean) {
        findViewById<RecordButton>(R.id.audioRecordButton).isEnabled = enable
    }

    /**
     * Stores the gate and applies it right away. For example, text "hi" with enable true enables
     * send; an empty field leaves it disabled whatever enable is.
     */
    override fun setTextSentEnable(enable: Boolean) {
        isSentH5Message = enable
        // 设置文本发送按钮禁用态
        findViewById<TextView>(R.id.textSend).isEnabled =
            TextUtils.isEmpty(findViewById<EmojiconEditText>(R.id.barEditText).text
                .toString()).not() && enable
    }

    /**
     * Switches to voice mode: toggle icon, record button shown, the edit field and its container
     * hidden, and the send button hidden. Here each ability flag is checked on its own, so with
     * all three flags true all three side icons show.
     */
    override fun openCharBar() {
        findViewById<ImageView>(R.id.imgVoice).setImageResource(R.mipmap.mxwa_emj_jianp)
        findViewById<RecordButton>(R.id.audioRecordButton).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.barEditTextRelativeLayout).visibility = View.GONE
        findViewById<EmojiconEditText>(R.id.barEditText).isCursorVisible = false
        findViewById<EmojiconEditText>(R.id.barEditText).visibility = View.GONE
        findViewById<TextView>(R.id.textSend).visibility = View.GONE
        if (hasPhoneCallAbility) {
            showPhoneCall()
        } else {
            hidePhoneCall()
        }

        if (hasBotGroupChatAbility) {
            showBotGroupFoldIcon()
        } else {
            hideBotGroupFoldIcon()
        }

        if (hasBottomFunAbility) {
            showBottomFunFoldIcon()
        } else {
            hideBottomFunFoldIcon()
        }
        // Runs after the field is hidden, so the keyboard does not stay open over the record
        // button.
        SoftKeyBroadUtils.hideSoftKeyboard(mContext, this)
    }

    /**
     * Sets the phone icon's enabled state and gives it one of two text colors, so the disabled
     * state is visible.
     */
    override fun setPhoneCallEnable(enable: Boolean) {
        findViewById<TextView>(R.id.chat_bar_phone_call_tv).isEnabled = enable
        if (enable) {
            findViewById<TextView>(R.id.chat_bar_phone_call_tv).setTextColor(
                context.getColor(
                    R.color.color_bg_call
                )
            )
        } else {
            findViewById<TextView>(R.id.chat_bar_phone_call_tv).setTextColor(Color.parseColor("#9999A3"))
        }
    }

    /**
     * Changes only the field's enabled state, background and hint color. The hint text itself is
     * left as it is.
     */
    override fun setEditEnable(enable: Boolean) {
        findViewById<EmojiconEditText>(R.id.barEditText).isEnabled = enable
        if (enable) {
            findViewById<EmojiconEditText>(R.id.barEditText).background =
                ContextCompat.getDrawable(context, R.drawable.mxwa_line_selector)
            // 设置输入框提示色
            findViewById<EmojiconEditText>(R.id.barEditText).setHintTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_chat_voice_text_hint
                )
            )
        } else {
            // 设置输入框禁用态
            findViewById<EmojiconEditText>(R.id.barEditText).background =
                ContextCompat.getDrawable(context, R.drawable.mxwa_chat_edit_forbid)
            // 设置输入框禁用态提示色
            findViewById<EmojiconEditText>(R.id.barEditText).setHintTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_chat_voice_text_forbid_hint
                )
            )
        }
    }

    /**
     * Like setEditEnabled, but it also rewrites the hint. Enabling sets the hint to an empty
     * string, so any hint from the layout is gone after a disable and enable cycle.
     */
    fun setPayReminderEditEnabled(enabled: Boolean) {
        findViewById<EmojiconEditText>(R.id.barEditText).isEnabled = enabled
        if (enabled) {
            findViewById<EmojiconEditText>(R.id.barEditText).background =
                ContextCompat.getDrawable(context, R.drawable.mxwa_line_selector)
            // 设置输入框提示色
            findViewById<EmojiconEditText>(R.id.barEditText).setHintTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_chat_voice_text_hint
                )
            )

            findViewById<EmojiconEditText>(R.id.barEditText).hint = ""
        } else {
            // 设置输入框禁用态
            findViewById<EmojiconEditText>(R.id.barEditText).background =
                ContextCompat.getDrawable(context, R.drawable.mxwa_chat_edit_forbid)

            // The fixed limit message is shown as the hint while the field is disabled.
            findViewById<EmojiconEditText>(R.id.barEditText).hint = "当日聊天轮次已达上限"
            // 设置输入框禁用态提示色
            findViewById<EmojiconEditText>(R.id.barEditText).setHintTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_chat_voice_text_forbid_hint
                )
            )
        }
    }

    /**
     * Tints the toggle icon when disabling and removes the tint when enabling.
     */
    fun setPayReminderImageViewEnabled(enabled: Boolean) {
        if (enabled) {
            findViewById<ImageView>(R.id.imgVoice).clearColorFilter()
        } else {
            findViewById<ImageView>(R.id.imgVoice).setColorFilter(Color.parseColor("#9999A3"))
        }

        // Applied after the tint so the icon's look and clickability change together.
        findViewById<ImageView>(R.id.imgVoice).isEnabled = enabled
    }

    /**
     * Swaps only the record button's background and label. Its enabled state is left to
     * setCharBtnEnable.
     */
    fun setPayReminderRecordButtonEnabled(enabled: Boolean) {
        if (enabled) {
            findViewById<RecordButton>(R.id.audioRecordButton).setBackgroundResource(R.drawable.mxwa_send_speech_btn_normal_style)
            findViewById<RecordButton>(R.id.audioRecordButton).text = "按住 说话"
        } else {
            findViewById<RecordButton>(R.id.audioRecordButton).setBackgroundResource(R.drawable.mxwa_send_speech_btn_forbid_style)
            findViewById<RecordButton>(R.id.audioRecordButton).text = "当日聊天轮次已达上限"
        }
    }

    /**
     * Posts an impression event on every call, not only when the button first appears. In some
     * text-watcher branches this runs on each change while text is non-empty, so typing "abc"
     * posts three events.
     */
    override fun showTextSend() {
        findViewById<TextView>(R.id.textSend)?.let {
            it.visibility = View.VISIBLE
            val textSendImpressionEventBean = TextSendImpressionEventBean()
            textSendImpressionEventBean.funcName = "showTextSend"
            EventBus.getDefault().post(textSendImpressionEventBean)
        }
    }

    /**
     * Hides the send button without posting anything, unlike showTextSend.
     */
    override fun hideTextSend() {
        findViewById<TextView>(R.id.textSend)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Only stores the flag. It takes effect at the next mode switch or text change.
     */
    override fun hasPhoneCall(has: Boolean) {
        hasPhoneCallAbility = has
    }

    fun hasBotGroupChat(has: Boolean) {
        hasBotGroupChatAbility = has
    }

    fun hasBottomFun(has: Boolean) {
        hasBottomFunAbility = has
    }


    /**
     * The fold and inspiration icon helpers only change visibility and post no events.
     */
    fun showBotGroupFoldIcon() {
        findViewById<TextView>(R.id.chat_bar_bot_group_fold_tv)?.let {
            it.visibility = View.VISIBLE
        }
    }

    fun hideBotGroupFoldIcon() {
        findViewById<TextView>(R.id.chat_bar_bot_group_fold_tv)?.let {
            it.visibility = View.GONE
        }
    }

    fun showBottomFunFoldIcon() {
        findViewById<TextView>(R.id.chat_bar_bottom_fun_fold_tv)?.let {
            it.visibility = View.VISIBLE
        }
    }

    fun hideBottomFunFoldIcon() {
        findViewById<TextView>(R.id.chat_bar_bottom_fun_fold_tv)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Nothing in this class calls the inspiration helpers. They exist for outside callers.
     */
    fun showInspirationIcon() {
        findViewById<TextView>(R.id.chat_bar_inspiration_tv)?.let {
            it.visibility = View.VISIBLE
        }
    }

    fun hideInspirationIcon() {
        findViewById<TextView>(R.id.chat_bar_inspiration_tv)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Each call posts a show event with iconVisible true. hidePhoneCall posts no matching hide
     * event.
     */
    override fun showPhoneCall() {
        findViewById<TextView>(R.id.chat_bar_phone_call_tv)?.let {
            it.visibility = View.VISIBLE
            val phoneCallShowEventBean = PhoneCallShowEventBean()
            phoneCallShowEventBean.funcName = "phoneCall"
            phoneCallShowEventBean.iconVisible = true
            EventBus.getDefault().post(phoneCallShowEventBean)
        }
    }

    override fun hidePhoneCall() {
        findViewById<TextView>(R.id.chat_bar_phone_call_tv)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Wires the toggle, focus, text and click listeners and sets the icon font. It runs once per
     * instance from the constructor.
     */
    private fun initView() {
        // The toggle decides which mode is current from the record button's visibility rather than
        // from a stored mode field.
        findViewById<ImageView>(R.id.imgVoice).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val changeChatTypeEventBean = ChangeChatTypeEventBean()
                changeChatTypeEventBean.funcName = "changeChatType"
                // Record button hidden means text mode is current. requestPermission switches to
                // voice through openCharBar only if every needed permission is already granted.
                // Otherwise it posts a request and the field stays visible with the send button
                // hidden, yet chatType 2 is posted either way.
                if (findViewById<RecordButton>(R.id.audioRecordButton).visibility != View.VISIBLE) {
                    requestPermission()
                    findViewById<TextView>(R.id.textSend).visibility = View.GONE
                    changeChatTypeEventBean.chatType = 2
                } else {
                    requestPermission()
                    findViewById<ImageView>(R.id.imgVoice).setImageResource(R.mipmap.mxwa_emj_voice)
                    findViewById<RelativeLayout>(R.id.barEditTextRelativeLayout).visibility =
                        View.VISIBLE
                    findViewById<EmojiconEditText>(R.id.barEditText).visibility = View.VISIBLE
                    if (TextUtils.isEmpty(
                            findViewById<EmojiconEditText>(R.id.barEditText).text.toString()
                        )
                    ) {
                        hideTextSend()
                    } else {
                        showTextSend()
                    }
                    // As in openCharBar, each flag is checked on its own here, so several side
                    // icons can show at once. Any text hides them all.
                    if (hasPhoneCallAbility && (TextUtils.isEmpty(findViewById<EmojiconEditText>(R.id.barEditText).text.toString()))) {
                        showPhoneCall()
                    } else {
                        hidePhoneCall()
                    }

                    if (hasBotGroupChatAbility && (TextUtils.isEmpty(findViewById<EmojiconEditText>(R.id.barEditText).text.toString()))) {
                        showBotGroupFoldIcon()
                    } else {
                        hideBotGroupFoldIcon()
                    }

                    if (hasBottomFunAbility && (TextUtils.isEmpty(findViewById<EmojiconEditText>(R.id.barEditText).text.toString()))) {
                        showBottomFunFoldIcon()
                    } else {
                        hideBottomFunFoldIcon()
                    }
                    // The keyboard is requested before focus is given to the field. The cursor and
                    // focusable flags are turned back on here because openCharBar hid the cursor.
                    openKeybord(
                        findViewById(R.id.barEditText),
                        findViewById<EmojiconEditText>(R.id.barEditText).context
                    )
                    findViewById<EmojiconEditText>(R.id.barEditText).isCursorVisible = true
                    findViewById<EmojiconEditText>(R.id.barEditText).isFocusable = true
                    findViewById<EmojiconEditText>(R.id.barEditText).isFocusableInTouchMode = true
                    findViewById<EmojiconEditText>(R.id.barEditText).requestFocus()
                    findViewById<RecordButton>(R.id.audioRecordButton).visibility = View.GONE
                    // Posted with 1 after a switch to text and with 2 after an attempted switch to
                    // voice.
                    changeChatTypeEventBean.chatType = 1
                }
                // The mode change event is posted on both branches, after the views are updated.
                EventBus.getDefault().post(changeChatTypeEventBean)
            }
        })

        // Recomputes send enablement whenever focus moves in either direction, using the same rule
        // as setTextSentEnable.
        findViewById<EmojiconEditText>(R.id.barEditText).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                // 判断当前是否可以发送 H5 消息
                findViewById<TextView>(R.id.textSend).isEnabled =
                    isSentH5Message && TextUtils.isEmpty(
                        findViewById<EmojiconEditText>(R.id.barEditText).text.toString()
                    ).not()
            }

        findViewById<EmojiconEditText>(R.id.barEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only the first true flag in the order phone call, bot group, bottom function is
            // handled. For example, with the phone and bot flags both true, typing "a" hides only
            // the phone icon, and the bot icon keeps its current visibility.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (hasPhoneCallAbility) {
                    // On an empty field the side icon comes back and send hides. Otherwise send
                    // shows, its enabled state follows the gate, and the icon hides.
                    if (TextUtils.isEmpty(s.toString())) {
                        showPhoneCall()
                        hideTextSend()
                    } else {
                        showTextSend()
                        // 设置文本发送按钮禁用态
                        findViewById<TextView>(R.id.textSend).isEnabled =
                            isSentH5Message && TextUtils.isEmpty(s.toString()).not()
                        hidePhoneCall()
                    }
                } else if (hasBotGroupChatAbility) {
                    if (TextUtils.isEmpty(s.toString())) {
                        showBotGroupFoldIcon()
                        hideTextSend()
                    } else {
                        showTextSend()
                        // 设置文本发送按钮禁用态
                        findViewById<TextView>(R.id.textSend).isEnabled =
                            isSentH5Message && TextUtils.isEmpty(s.toString()).not()
                        hideBotGroupFoldIcon()
                    }
                } else if (hasBottomFunAbility) {
                    if (TextUtils.isEmpty(s.toString())) {
                        showBottomFunFoldIcon()
                        hideTextSend()
                    } else {
                        showTextSend()
                        // 设置文本发送按钮禁用态
                        findViewById<TextView>(R.id.textSend).isEnabled =
                            isSentH5Message && TextUtils.isEmpty(s.toString()).not()
                        hideBottomFunFoldIcon()
                    }
                } else {
                    // With no ability flags, only the send button reacts, and its enabled state is
                    // recomputed on every change, including when it is hidden.
                    if (TextUtils.isEmpty(s.toString())) {
                        hideTextSend()
                    } else {
                        showTextSend()
                    }
                    // 设置文本发送按钮禁用态
                    findViewById<TextView>(R.id.textSend).isEnabled =
                        isSentH5Message && TextUtils.isEmpty(s.toString()).not()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Posts the field's current text as a final result tagged with the bridge's viewId, then
        // clears the field.
        findViewById<TextView>(R.id.textSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val eventBean = YYWebAppAudioResultEvent()
                eventBean.viewId = mJSBridge?.viewId
                eventBean.funName = "onChatBarSendText"
                eventBean.content =
                    findViewById<EmojiconEditText>(R.id.barEditText).text.toString()
                eventBean.isFinal = true
                EventBus.getDefault().post(eventBean)
                // 清除输入框内容
                findViewById<EmojiconEditText>(R.id.barEditText).setText("")
                // Posted sticky, so an EventBus subscriber that registers later still receives
                // this empty aiAnswer event until it is replaced or removed.
                val yyWebAiAssistResponseEvent = YYWebAiAssistResponseEvent()
                yyWebAiAssistResponseEvent.content = ""
                yyWebAiAssistResponseEvent.showType = "aiAnswer"
                EventBus.getDefault().postSticky(yyWebAiAssistResponseEvent)

            }
        })

        // The send, phone and fold views show glyphs from this icon font. Each line loads the
        // asset again, creating a separate Typeface per view.
        findViewById<TextView>(R.id.textSend).typeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        // A tap only posts a click event. The call itself is handled by whoever subscribes on the
        // bus.
        findViewById<TextView>(R.id.chat_bar_phone_call_tv).setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val eventBean = PhoneCallClickEventBean()
                eventBean.funcName = "clickPhoneCall"
                EventBus.getDefault().post(eventBean)
            }
        })
        findViewById<TextView>(R.id.chat_bar_phone_call_tv).typeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.chat_bar_bot_group_fold_tv).typeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.chat_bar_bottom_fun_fold_tv).typeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.chat_bar_inspiration_tv).typeface =
            Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
    }

    /**
     * Either switches to voice mode right away, when every needed permission is granted, or posts
     * request events for a subscriber to act on. Nothing here switches to voice after a later
     * grant, so the user taps the toggle again.
     */
    private fun requestPermission() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 及以上使用 READ_MEDIA_AUDIO 权限
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // One combined request is posted only when both permissions are missing.
                val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                yyWebAppRequestPermissions.permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
                yyWebAppRequestPermissions.requestCode =
                    REQUEST_CODE_AUDIO
                EventBus.getDefault().post(yyWebAppRequestPermissions)
            } else {

                // If at least one is granted, each missing permission is requested alone. For
                // example, recording granted and media audio denied posts one request and stays in
                // text mode.
                var isRecordAudioPermissionGranted = false
                var isReadStPermissionGranted = false

                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                    yyWebAppRequestPermissions.permissions = arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                    yyWebAppRequestPermissions.requestCode =
                        REQUEST_CODE_AUDIO
                    EventBus.getDefault().post(yyWebAppRequestPermissions)
                } else {
                    isRecordAudioPermissionGranted = true
                }

                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                    yyWebAppRequestPermissions.permissions = arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                    yyWebAppRequestPermissions.requestCode =
                        REQUEST_CODE_AUDIO
                    EventBus.getDefault().post(yyWebAppRequestPermissions)
                } else {
                    isReadStPermissionGranted = true
                }
                // 权限均已授予时切换到语音输入
                if (isRecordAudioPermissionGranted && isReadStPermissionGranted) {
                  openCharBar()
                }
            }
        } else {
            // Below API 33, a combined request for all three permissions is posted only when all
            // three are missing.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                yyWebAppRequestPermissions.permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                yyWebAppRequestPermissions.requestCode =
                    REQUEST_CODE_AUDIO
                EventBus.getDefault().post(yyWebAppRequestPermissions)
            } else {

                // Otherwise recording and storage are checked separately. The storage check looks
                // only at the read permission, but its request asks for read and write together.
                var isRecordAudioPermissionGranted = false
                var isReadStPermissionGranted = false

                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                    yyWebAppRequestPermissions.permissions = arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                    yyWebAppRequestPermissions.requestCode =
                        REQUEST_CODE_AUDIO
                    EventBus.getDefault().post(yyWebAppRequestPermissions)
                } else {
                    isRecordAudioPermissionGranted = true
                }

                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val yyWebAppRequestPermissions = YYWebAppRequestPermissions()
                    yyWebAppRequestPermissions.permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    yyWebAppRequestPermissions.requestCode =
                        REQUEST_CODE_AUDIO
                    EventBus.getDefault().post(yyWebAppRequestPermissions)
                } else {
                    isReadStPermissionGranted = true
                }

                // 权限均已授予时切换到语音输入
                if (isRecordAudioPermissionGranted && isReadStPermissionGranted) {
                    openCharBar()
                }
            }
        }
    }

    /**
     * Looks up the input method service from the given context, asks it to show input for the
     * given field, then calls toggleSoftInput with a forced show flag. The context parameter
     * shadows the mContext field.
     */
    fun openKeybord(mEditText: EditText?, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    private fun goSettings(activity: Activity) {
        val intent = Intent()
        val appInfo = activity.applicationInfo
        val pkg = activity.packageName
        try {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("android.provider.extra.APP_PACKAGE", pkg)
            intent.putExtra("android.provider.extra.CHANNEL_ID", appInfo.uid)
            intent.putExtra("app_package", pkg)
            intent.putExtra("app_uid", appInfo.uid)
            activity.startActivity(intent)
            return
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("package", pkg)
            activity.startActivity(intent)
            return
        } catch (e: java.lang.Exception) {
        }
    }

}
