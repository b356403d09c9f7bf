/*
 * Shows the end-of-chat panel with three actions: next or all chats, another chat, and restart.
 * Each tap posts its own event on the default EventBus. The same view subscribes to
 * ChatOverDialogBean on that bus and relabels the three actions from its item list. It registers
 * in the constructor, registers again if it is reattached after a detach, and unregisters on
 * detach. Visibility alone shows and hides it. setChatOverDialogDataInView saves a URL in private
 * shared preferences.
 */
package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.R
import com.yy.android.webapp.jsbridge.ChatOverDialogBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogNextOrAllEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogOtherChatEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogShowRestartEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class YYWADefaultContainerChatOverDialog: LinearLayout, IYYWebAppContainerChatOverDialog {
    private lateinit var rootView: View
    private var mContext: Context? = null
    /**
     * Copied from the first item's state each time a ChatOverDialogBean arrives.
     */
    private var chatListState: Int = 0  // 会话列表状态

    /**
     * All three constructors inflate the layout before initView, because initView looks up the
     * child views it wires.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.mxwa_layout_chat_over_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.mxwa_layout_chat_over_dialog, this)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mxwa_layout_chat_over_dialog, this)
        mContext = context
        initView()
    }

    override fun chatOverDialogShow() {
        visibility = VISIBLE
    }

    override fun chatOverDialogHide() {
        visibility = GONE
    }

    fun initView() {
        // First registration, in the constructor. onAttachedToWindow registers again after a
        // detach, and onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.chat_over_dialog_next_tv).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // FastClickJudge drops a tap that comes too soon after the previous one, so one
                // press posts at most one event; the other two actions use the same guard.
                if (!FastClickJudge.isFastDoubleClick()) {
                    val event = YYWebChatOverDialogNextOrAllEvent()
                    event.text = "nextOrAllChat"
                    EventBus.getDefault().post(event)
                }
            }
        })
        findViewById<TextView>(R.id.chat_over_dialog_other_tv).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (!FastClickJudge.isFastDoubleClick()) {
                    val event = YYWebChatOverDialogOtherChatEvent()
                    event.text = "otherChat"
                    EventBus.getDefault().post(event)
                }
            }
        })
        findViewById<TextView>(R.id.chat_over_dialog_restart_tv).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (!FastClickJudge.isFastDoubleClick()) {
                    val event = YYWebChatOverDialogShowRestartEvent()
                    event.text = "restartChat"
                    EventBus.getDefault().post(event)
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if an object that is already registered is registered again, so the
        // first attach after construction skips this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the instance registered in initView or onAttachedToWindow, so the bus no
        // longer holds on to a detached view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, where the TextViews may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChatOverDialogBean) {
        // The finish text changes only for a non-empty alertText; otherwise the previous text
        // stays.
        if (event.alertText != null && !TextUtils.isEmpty(event.alertText)) {
            findViewById<TextView>(R.id.chat_over_dialog_finish_tv).text = event.alertText
        }
        val list = event.itemList

        // Items map to buttons by position: 0 to next, 1 to other, 2 to restart. Only item 0 also
        // sets clickability, color and chatListState. Extra items are ignored, and a short list
        // updates only the buttons it reaches.
        if (list != null && list.size > 0) {
            if (list[0] != null) {
                findViewById<TextView>(R.id.chat_over_dialog_next_tv).text = (list[0] as ChatOverDialogBean.ItemListBean).title
                findViewById<TextView>(R.id.chat_over_dialog_next_tv).setClickable((list[0] as ChatOverDialogBean.ItemListBean).isEnable)
                // Color.parseColor throws IllegalArgumentException if the item's color string
                // cannot be parsed.
                findViewById<TextView>(R.id.chat_over_dialog_next_tv).setTextColor(Color.parseColor((list[0] as ChatOverDialogBean.ItemListBean).color))
                chatListState = (list[0] as ChatOverDialogBean.ItemListBean).state
            }
            if (list.size > 1 && list[1] != null) {
                findViewById<TextView>(R.id.chat_over_dialog_other_tv).text = (list[1] as ChatOverDialogBean.ItemListBean).title
            }
            if (list.size > 2 && list[2] != null) {
                findViewById<TextView>(R.id.chat_over_dialog_restart_tv).text = (list[2] as ChatOverDialogBean.ItemListBean).title
            }
        }

    }

    /**
     * Writes the URL under "chatOverDialogUrl" in the private "chatOverDialogData" preferences.
     * apply() commits to memory at once and writes to disk in the background. The !! throws if
     * mContext is null, but every constructor sets it.
     */
    fun setChatOverDialogDataInView(url: String) {
        val sharedPreferences = mContext?.getSharedPreferences("chatOverDialogData", Context.MODE_PRIVATE)
        val edit = sharedPreferences?.edit()
        edit!!.putString("chatOverDialogUrl", url)
        edit.apply()
    }

}
