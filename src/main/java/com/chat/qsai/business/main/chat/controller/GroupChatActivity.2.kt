package com.chat.qsai.business.main.chat.controller

import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Constraints
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.PermissionUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.chat.utils.keyboard.GlobalLayoutListener
import com.chat.qsai.business.main.chat.views.ChatGroupBotListAdapter
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.utils.KeyBoardUtil
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import kotlinx.android.synthetic.main.main_activity_group_chat.*
import org.greenrobot.eventbus.EventBus

class GroupChatActivity :
    InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {
    private var botId: String? = null
    private var botInfo: ChatHistoryBean.BotInfo? = null
    private var botName: String? = null
    private var groupBotOperateShowPrefKey: String? = null
    var isScroll = false
    private var newJoin = false
    private var path: String? = null
    private var query: String? = null
    private var scrollX = 0f
    var scrollY = 0f
    private var sessionId: String? = null
    private var url: String? = null
    private var sessionType: String? = null
    private var inputType: String? = null
    private var selfControlCanClickBotFlag = true
    var currentUserId: String? = null
    /**
     * Holds the ids of bots currently speaking, which gates bot clicks under strategies 1 and 2.
     */
    private var currentImSpeakingBotIds: MutableSet<String> = HashSet()

    override fun initViews() {
        Log.d("===debug", "ChatActivity initViews")
        chatBar.chatBarEditText()?.hint=""
        // Input is capped at 200 characters.
        val maxLengthFilter = InputFilter.LengthFilter(200)
        chatBar.chatBarEditText()?.filters = arrayOf(maxLengthFilter)
        currentUserId = Pref.getNonClear().getLongValue("login_uid").toString()
        Log.d("===debug", "群聊页面 initViews handleOfflineMessage ext:" + intent.getStringExtra("ext"))
        // The URL comes from the offline message first, then "_url", and "shortcut_url" is used
        // only when both are empty.
        url = handleOfflineMessage()
        Log.d("===debug", "群聊页面 initView after ")
        if (TextUtils.isEmpty(url)) {
            val shortcutUrl = intent.getStringExtra("shortcut_url")
            url = intent.getStringExtra("_url")
            if (!TextUtils.isEmpty(shortcutUrl) && TextUtils.isEmpty(url)) {
                url = shortcutUrl
            }
        }
        path = Uri.parse(url).path
        query = Uri.parse(url).query
        val index = path?.lastIndexOf("/")
        // botId is the last path segment, e.g. "/group/123" gives "123". A path with no "/" gives
        // lastIndexOf -1, so the whole path is kept. A URL without a path throws on path!!.
        botId = path!!.substring(index!! + 1)
        // The operate-panel pref key is kept per bot id.
        groupBotOperateShowPrefKey = "show_chat_group_bot_operate_bot_id" + botId
        botName = Uri.parse(url).getQueryParameter("botName")
        sessionType = Uri.parse(url).getQueryParameter("sessionType")
        inputType = Uri.parse(url).getQueryParameter("inputType")
        sessionId = Uri.parse(url).getQueryParameter("sessionId")
        if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("newJoin"))) {
            // newJoin keeps its false default when the parameter is absent.
            newJoin = Boolean.parseBoolean(Uri.parse(url).getQueryParameter("newJoin"))
        }
        initNavBar()
        chat_activity_root.setOnClickListener {
            Log.d("===debug", "点击关闭软键盘")
            KeyBoardUtil.hideKeyBoard(this)
        }
        val linearLayoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom of the screen.
        linearLayoutManager.stackFromEnd = true
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rv.itemAnimator as SimpleItemAnimator).setChangeDuration(0)
        rv.layoutManager = linearLayoutManager
        chatAdapter = GroupChatAdapter(this, botId)
        rv.adapter = chatAdapter

        // Returning false leaves scrolling to the RecyclerView. A down and up within 5 px of each
        // other counts as a tap and hides the keyboard.
        rv.setOnTouchListener { view, event ->
            if (isScroll) {
                // event?.y!! throws if a null event arrives while isScroll is set.
                scrollY = event?.y!!
                isScroll = false
            }
            if (view is RecyclerView) {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    scrollX = event.x
                    scrollY = event.y
                }
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    if (view.id != 0 && Math.abs(scrollX - event.x) <= 5 && Math.abs(scrollY - event.y) <= 5) {
                        KeyBoardUtil.hideKeyBoard(this)
                    }
                    // For dynamic-background bots, the next touch event after this up rebases
                    // scrollY to its own y.
                    if (botInfo != null && botInfo?.bgShowType!! > 1) {
                        isScroll = true
                    }
                }
            }
            false
        }

        // Pulling past the top loads earlier history.
        chatAdapter.upFetchModule.setOnUpFetchListener {
            getData()
        }
        chatAdapter.upFetchModule.isUpFetchEnable = true

        MediaPlayerManager.getInstance().init(this@GroupChatActivity, botId) { message ->
            if (message != null) {
                // The refresh for a played message is delayed by 500 ms before the item is
                // updated.
                rv.postDelayed({
                    refreshItem(message)
                }, 500)
            }
        }
        replay_icon.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        //页面曝光埋点
        YYTacker.onGroupChatPageViewTracker(botId!!, sessionId, "2")
        //页面曝光埋点(只用于日志)
        YYTacker.onGroupChatPageViewLogTracker(botId!!, sessionId, "2")
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var isScrolling = false
            var offsetY = 0
            var isScrollingOffsetY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (null == chatAdapter || chatAdapter.itemCount < 0) {
                    return
                }
                val last: Int = recyclerView.computeVerticalScrollOffset()
                val range: Int = recyclerView.computeVerticalScrollRange()
                val extent: Int = recyclerView.computeVerticalScrollExtent()
//               用 range-extent 可以容易的算出滑动
//              到底部的offset是多少 即用 range-extent的值 减去offset就是scrollYHeight的出现在底部距离
                Log.d(TAG, "onScrolled 触发的判断recyclerView滑动了offset:$last  ,range:$range  ,extent:$extent")
                // range - extent - offset is the distance left to the bottom in pixels, e.g. range
                // 5000, extent 2000, offset 2800 gives 200, which is within 250 and hides the
                // new-message tip.
                if ((range - extent - last) <= 250) {
                    //说明接近底部了
                    new_message_tip_tv.visibility = View.GONE
                    Log.d(TAG, "距离底部不超过150，需要清掉有新的消息的按钮")
                }
                // The rating guide only appears when the last item is visible, the bot was created
                // by this user and the guide pref is still unset.
                if (linearLayoutManager.findLastVisibleItemPosition() == chatAdapter.itemCount - 1) {
                    if (!Pref.getNonClear().getBooleanValue("rating_bar_guide") && botInfo != null && botInfo!!.createByMyself) {
                        showRatingBarGuideDialog()
                    }
                    // 判断是否有动态背景的bot
                    if (botInfo == null || botInfo?.bgShowType!! <= 1) {
                        return
                    }
                    if (isScrolling.not()) {
                        isScrollingOffsetY = dy
                        isScrolling = true
                    }
                    // dy is summed from the first scroll event of a run, and the run restarts once
                    // the net movement passes 100 down or 50 up. E.g. a first dy of 10 makes both
                    // values 10, and reaching an offsetY of 111 (difference 101) resets them.
                    offsetY += dy
                    if (offsetY - isScrollingOffsetY > 100) {
                        isScrolling = false
                        isScrollingOffsetY = 0
                        offsetY = 0
                    }
                    if (offsetY - isScrollingOffsetY < -50) {
                        isScrolling = false
                        isScrollingOffsetY = 0
                        offsetY = 0
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Settling to idle clears every scroll marker so the next drag starts from
                    // zero.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScroll = false
                        isScrolling = false
                        offsetY = 0
                        isScrollingOffsetY = 0
                        //吸附状态 滚动静止了
                        scrollY = 0f
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //手动拖拽
                        isScroll = true
                    }
                }
            }
        })
        // Raising the keyboard scrolls to the latest message and hides the create tip, which shows
        // again when the keyboard closes.
        rv.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                rv
            ) { visible: Boolean, _: Int, _: Int, _: Int ->
                if (visible) {//软键盘弹起
                    smoothScrollToBottomNotJudge()
                    chatAiCreateTip.visibility = View.GONE
                } else {
                    chatAiCreateTip.visibility = View.VISIBLE
                }
            })

        chatBar.botGroupFoldIcon()?.setOnClickListener {
            //展开收起群聊bot列表
            if (binding.botGroupCl.visibility == View.VISIBLE) {
                binding.botGroupCl.visibility = View.GONE
            } else {
                binding.botGroupCl.visibility = View.VISIBLE
            }
            //展开收起埋点
            if (binding.botGroupCl.visibility == View.VISIBLE) {
                YYTacker.onGroupBotMoreClick("1", botId!!, sessionId, "2")
            } else {
                YYTacker.onGroupBotMoreClick("0", botId!!, sessionId, "2")
            }
        }
        chatBar.phoneCallIcon()?.setOnClickListener {
            // Forbidden chat is checked first, so neither the guide nor the permission request
            // runs while messaging is blocked.
            if (binding.isMessageForbidden == true) {
                binding.forbidChatTips.visibility = View.VISIBLE
                Toast.makeText(this,getString(R.string.owner_restrict_chat),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            //是否使用通话  1代表可以点击  0代表不可以点击
            if (!Pref.getNonClear()
                    .getBooleanValue("call_guide", false) && binding.isAudioShow == 1
            ) {
                val bubbleDialog =
                    com.chat.qsai.foundation.widget.BubbleDialog(this@GroupChatActivity)
                bubbleDialog.anchorView = it
                bubbleDialog.offsetY = com.chat.qsai.foundation.util.PixUtil.dp2px(4f).toInt()
                bubbleDialog.setTextColor(Color.WHITE)
                bubbleDialog.setTextSize(14)
                bubbleDialog.setText(getString(R.string.you_can_make_a_call_now))
                bubbleDialog.setTextViewLayoutParams(
                    Constraints.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT,
                        Constraints.LayoutParams.WRAP_CONTENT
                    )
                )
                bubbleDialog.pop()
                Pref.getNonClear().setBooleanValue("call_guide", true)
            }
            // The audio dialog opens only when RECORD_AUDIO is granted. Otherwise the user is
            // offered the app settings, and cancel does nothing.
            PermissionX.buildConfig(this)
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.core_permission),
                        getString(R.string.core_permission_confirm_ok),
                        getString(R.string.core_permission_confirm_cancel)
                    )
                }
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        //埋点
                        YYTacker.onGroupBotRecentContactsClick("1", botId!!)
                        showAudioDialog(it)
                    } else {
                        ThreeButtonDialogFragment.newInstance(
                            title = getString(R.string.core_permission_hint),
                            leftText = getString(R.string.core_permission_confirm_cancel),
                            rightText = getString(R.string.core_permission_confirm_ok),
                            leftColor = Color.parseColor("#222328"),
                            rightColor = Color.parseColor("#7081FF"),
                            onEvent = object : ThreeButtonDialogFragment.IDialogEvent {
                                override fun onRightClick(view: View?) {
                                    PermissionUtils.launchAppDetailsSettings()
                                }

                                override fun onLeftClick(view: View?) {

                                }
                            }
                        ).show(supportFragmentManager, "ThreeButtonDialogFragment")
                    }
                }
        }

        val linearLayoutManagerBotList = LinearLayoutManager(this)
        linearLayoutManagerBotList.orientation = RecyclerView.HORIZONTAL
        chat_group_bot_rv.layoutManager = linearLayoutManagerBotList
        botListAdapter = ChatGroupBotListAdapter()
        chat_group_bot_rv.adapter = botListAdapter
        botListAdapter.setOnBotItemClickListener(object : ChatGroupBotListAdapter.OnChatGroupBotClickListener {
            override fun onBotItemClick(pos: Int) {
                //点击了群聊的bot item
                if (TextUtils.equals(botListAdapter.data[pos].id.toString(), "-1")) {
                    // sessionId must be present here, because the !! throws when the URL carried
                    // no sessionId.
                    YYTacker.onGroupBotClick("1", botId!!, sessionId!!, "2")
                } else {
                    YYTacker.onGroupBotClick("0", botId!!, sessionId!!, "2")
                }
                // When this flag is false, clicks are tracked but nothing is sent.
                if (!selfControlCanClickBotFlag) {
                    return
                } else {
                    // Strategy 0 always lets the click through, 1 blocks it while any bot is
                    // speaking, and any other value blocks it only while the clicked bot itself is
                    // speaking.
                    if (clickBotStrategy == 0) {
                        Log.d(
                            "onBotItemClick",
                            "可以点击，mClickBotStrategy=0,本机控制selfControlCanClickBotFlag true"
                        )
                    } else if (clickBotStrategy == 1) {
                        if (currentImSpeakingBotIds.size > 0) {
                            Log.d(
                                "onBotItemClick",
                                "不可以点击，mClickBotStrategy=1,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                            return
                        } else {
                            Log.d(
                                "onBotItemClick",
                                "可以点击，mClickBotStrategy=1,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                        }
                    } else {
                        if (currentImSpeakingBotIds.contains(botListAdapter.data[pos].id.toString())) {
                            Log.d(
                                "onBotItemClick",
                                "不可以点击，mClickBotStrategy=2,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                            return
                        } else {
                            Log.d(
                                "onBotItemClick",
                                "可以点击，mClickBotStrategy=2,mCurrentImSpeakingBotIds.size:" + currentImSpeakingBotIds.size
                            )
                        }
                    }
                }
                Log.d(TAG, "点击了item:${botListAdapter.data[pos].name}")
                // The clicked bot's id is posted through EventBus under funName
                // "onGroupBotClickSendText", then the list scrolls to the bottom.
                val result = YYWebAppAudioResultEvent()
                result.content =
                    botListAdapter.data[pos].id.toString()
                result.funName = "onGroupBotClickSendText"
                EventBus.getDefault().post(result)
                smoothScrollToBottomNotJudge()
            }
        })
    }
}
