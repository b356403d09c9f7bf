package com.chat.qsai.business.main.chat.controller

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.pushreceiver.oempush.PushJumpUrlBean
import com.chat.qsai.business.main.chat.pushreceiver.utils.BrandUtil
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMManager
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.view.OneKeyLoginActivity
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.widget.StatusBarFillView
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar

open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {
    private var requestDataLauncher: ActivityResultLauncher<Intent>? = null
    private var sessionId: String? = null
    private var lastMessageId: String? = null
    private var hasGotoLoign: Boolean = false
    private var changeChatBackground: Boolean = false
    private var pageNo = 0

    private var botInfo: ChatHistoryBean.BotInfo? = null

    private var botAvatar: String? = null
    private var botName: String? = null

    private var inputType: String? = null

    private var currentUserId: String? = null

    /**
     * Each resume re-checks the stored login uid. A value of 0 or below means no user is logged
     * in.
     */
    override fun onResume() {
        super.onResume()
        val loginUid = Pref.getNonClear().getLongValue("login_uid")
        if (loginUid > 0) {
            getChatAdapter().updateMeAvatar()
            // An empty or "0" currentUserId means this screen has not loaded data for a logged-in
            // user yet. It clears the list and paging state so the history is fetched fresh from
            // page 1 for this uid.
            if (TextUtils.isEmpty(currentUserId) || TextUtils.equals("0", currentUserId)) {
                currentUserId = loginUid.toString()
                getChatAdapter().upFetchModule.setUpFetchEnable(true)
                getChatAdapter().setList(mutableListOf())
                lastMessageId = ""
                sessionId = ""
                pageNo = 1
                getData()
            }
            // Set when the chat background changed. The list is reloaded from page 1 and the flag
            // is cleared so the reload happens only once.
            if (changeChatBackground) {
                getChatAdapter().setList(mutableListOf())
                getChatAdapter().upFetchModule.setUpFetchEnable(true)
                lastMessageId = ""
                pageNo = 1
                getData()
                changeChatBackground = false
            }
            queryAuth()
            // The IM session is checked against the same uid on every resume and re-established if
            // it has dropped.
            if (!IMManager.getInstance().isLogin(loginUid.toString())) {
                IMManager.getInstance().imLogin(loginUid.toString())
            }
        } else {
            // The login screen is launched at most once. If the user comes back still logged out,
            // the activity finishes instead of looping back to login.
            if (!hasGotoLoign) {
                val intent = Intent(this, OneKeyLoginActivity::class.java)
                intent.putExtra("isFromGroup", true)
                requestDataLauncher?.launch(intent)
                hasGotoLoign = true;
                return
            } else {
                this.finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing audio when the page leaves the foreground.
        MediaPlayerManager.getInstance().stop()
    }

    //处理离线推送消息
    private fun handleOfflineMessage(): String {
        val loginUid = Pref.getNonClear().getLongValue("login_uid")
        // A stored uid whose IM session is not logged in goes straight to reading the push
        // payload, without calling imLogin here.
        return if (loginUid > 0L && !IMManager.getInstance().isLogin(loginUid.toString())) {
            handleBrandMessage()
        } else {
            //IM 业务层
            Log.d("===debug", "需要重新登录")
            val loginUid = Pref.getNonClear().getLongValue("login_uid")
            // This branch runs when the uid is not positive or IM is already logged in. An empty
            // string comes back whenever IM is logged in.
            if (!IMManager.getInstance().isLogin(loginUid.toString())) {
                IMManager.getInstance().imLogin(loginUid.toString())
                return handleBrandMessage()
            }
            return ""
        }
    }

    /**
     * Returns the jump target carried by an offline push, or an empty string when none is found.
     */
    private fun handleBrandMessage(): String {
        return run {
            var jumpUrl = ""
            val bundle = intent.extras
            val ext = bundle?.getString("ext")
            //1、获取离线消息 --- 非ext走厂商通道
            //ext和非ext走的通道不一样
            if (TextUtils.isEmpty(ext)) {
                when {
                    BrandUtil.isBrandXiaoMi() -> {
                        // On Xiaomi the message is a Serializable under "key_message". Its
                        // getExtra() is called by reflection, so a missing method throws at
                        // runtime.
                        val obj = bundle?.getSerializable("key_message")
                        if (obj != null) {
                            val cls: Class<*> = obj.javaClass
                            val method = cls.getMethod("getExtra")
                            // A missing map or "ext" key becomes the text "null". Gson parses that
                            // to null, so jumpUrl stays empty.
                            val extMap = method.invoke(obj) as Map<*, *>?
                            val ext = extMap?.get("ext").toString()
                            Log.d("===debug", "login ext:$ext")
                            val json = Gson().fromJson(ext, PushJumpUrlBean::class.java)
                            if (json != null) {
                                jumpUrl = json.jumpTo
                            }
                        }
                    }

                    // On OPPO the extras are only logged, so jumpUrl stays empty on this path.
                    BrandUtil.isBrandOppo() -> {
                        bundle?.keySet()?.forEach {
                            val value = bundle?.get(it)
                            Log.d("===debug", "OPPO 离线消息 key:" + it + "  value:" + value)
                            if (TextUtils.equals("entity", it)) {
                                Log.d("===debug", "OPPO 离线消息 entity:$value")
                            }
                        }
                    }
                }
            } else {
                val json = Gson().fromJson(ext, PushJumpUrlBean::class.java)
                if (json != null) {
                    jumpUrl = json.jumpTo
                }
            }
            // Brands not matched above also return an empty string.
            jumpUrl
        }
    }

    /**
     * Restyles the page for the bot's background mode: 1 is the default look, and 2, 3 and 4 show
     * an image background. Any other value leaves the UI unchanged.
     */
    fun dealUIByBgShowType(botInfo: ChatHistoryBean.BotInfo?, bgShowType: Int) {
        when (bgShowType) {
            1 -> {
                //默认样式
                findViewById<ConstraintLayout>(R.id.chat_activity_root).setBackgroundColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity,
                        R.color.color_chat_menu_dialog_bg
                    )
                )
                findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(null)

                findViewById<ImageView>(R.id.chat_activity_bg_top_iv).visibility = View.GONE
                findViewById<ImageView>(R.id.chat_activity_bg_bottom_iv).visibility = View.GONE
                val mxHybridNavBarImgLeft =
                    findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBackView()
                mxHybridNavBarImgLeft?.setImageResource(R.mipmap.mxwa_web_default_back)

                // The !! throws if botInfo or its avatar is null.
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarShow(
                    this@GroupChatActivity,
                    botInfo?.botAvatar!!
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()?.text = botInfo?.botName
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotCreatorView()?.setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_9999a3
                    )
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotTitleArrowView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                if (TextUtils.equals(inputType, "voice")) {
                    //语音模式
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_jianp)
                } else {
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_voice)
                }
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarRecordButton()
                    ?.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@GroupChatActivity,
                            R.drawable.mxwa_send_speech_btn_normal_style
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarRecordButton()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_chat_voice_tv
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_ai_response_enable
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
                    ?.setBackgroundResource(R.drawable.mxwa_line_selector)

                findViewById<TextView>(R.id.chatAiCreateTip).background =
                    ContextCompat.getDrawable(
                        this@GroupChatActivity,
                        R.color.color_chat_ai_create_tip_tv_bg
                    )
                findViewById<TextView>(R.id.chatAiCreateTip).setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv
                    )
                )

                // In the default style the night mode follows the stored "app_current_mode"
                // preference.
                if (Pref.getNonClear().getBooleanValue("app_current_mode")) {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                }
            }

            2, 3, 4 -> {
                //頭像icon 背景icon 预设背景icon
                var avatarOrBgImg: String? = ""
                // 2 uses the bot avatar, 3 the chat background image and 4 the preset background
                // image as the backdrop.
                if (bgShowType == 2) {
                    avatarOrBgImg = botInfo?.botAvatar
                }
                if (bgShowType == 3) {
                    avatarOrBgImg = botInfo?.chatBgImg
                }
                if (bgShowType == 4) {
                    avatarOrBgImg = botInfo?.chatDefaultBgImg
                }
                // Glide loads asynchronously, so the image and the transparent list background
                // appear only after the bitmap is ready. The views below change at once.
                Glide.with(this@GroupChatActivity).asBitmap().load(avatarOrBgImg)
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap?>?
                        ) {
                            // The list container is made transparent so the loaded image shows
                            // through behind the messages.
                            findViewById<LinearLayout>(R.id.rv_background).setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                            findViewById<ImageView>(R.id.chat_activity_bg).setImageDrawable(
                                BitmapDrawable(resource)
                            )
                        }
                    })
                // The top and bottom overlay images are shown only in image-background modes. Mode
                // 1 hides them.
                findViewById<ImageView>(R.id.chat_activity_bg_top_iv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.chat_activity_bg_bottom_iv).visibility = View.VISIBLE
                val mxHybridNavBarImgLeft =
                    findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBackView()
                mxHybridNavBarImgLeft?.setImageResource(R.mipmap.mxwa_web_default_back)
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarShow(
                    this@GroupChatActivity, botInfo?.botAvatar!!
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()?.text =
                    botInfo?.botName
                findViewById<YYWADefaultContainerNavBar>(
                    R.id.navBar
                ).navBarBotCreatorView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity, R.color.color_c6c6cc
                        )
                    )
                findViewById<YYWADefaultContainerNavBar>(
                    R.id.navBar
                ).navBarBotTitleArrowView()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_bg_1a1a1a
                        )
                    )

                // The nav bar is made transparent and the bot avatar is hidden so the background
                // image fills the top.
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotAvatarHide()
                //修改聊天框背景颜色，输入框颜色
                findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).background =
                    ContextCompat.getDrawable(this@GroupChatActivity, R.color.color_bg_chat)
                if (TextUtils.equals(inputType, "voice")) {
                    //语音模式
                    findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
                    findViewById<YYWADefaultContainerChatBar>(
                        R.id.chatBar
                    ).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_jianp)
                } else {
                    findViewById<YYWADefaultContainerChatBar>(
                        R.id.chatBar
                    ).chatBarImgVoice()
                        ?.setImageResource(R.mipmap.mxwa_emj_voice)
                }
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarRecordButton()?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this@GroupChatActivity, R.drawable.mxwa_send_speech_btn_normal_style
                    )
                )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarRecordButton()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity, R.color.color_bg_chat_voice_tv
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarEditText()
                    ?.setTextColor(
                        ContextCompat.getColor(
                            this@GroupChatActivity,
                            R.color.color_ai_response_enable
                        )
                    )
                findViewById<YYWADefaultContainerChatBar>(
                    R.id.chatBar
                ).chatBarEditText()
                    ?.setBackgroundResource(R.drawable.mxwa_line_selector)
                //设置状态栏 黑色 ->白色
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar)
                    .findViewById<StatusBarFillView>(R.id.mxHybridNavBarStatus)
                    .setStatusBarTextLight(this@GroupChatActivity, true)

                findViewById<TextView>(R.id.chatAiCreateTip).background =
                    ContextCompat.getDrawable(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv_bg
                    )
                findViewById<TextView>(R.id.chatAiCreateTip).setTextColor(
                    ContextCompat.getColor(
                        this@GroupChatActivity, R.color.color_chat_ai_create_tip_tv
                    )
                )

                // Image-background modes always force night mode, whatever the stored preference.
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the background styling after a configuration change and redraws the list. The
        // !! throws if botInfo or its bgShowType is null.
        dealUIByBgShowType(botInfo, botInfo?.bgShowType!!)
        getChatAdapter().notifyDataSetChanged()
    }
}
