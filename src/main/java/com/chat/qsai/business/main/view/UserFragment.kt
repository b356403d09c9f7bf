/*
 * Shows the user's profile tab: nickname and avatar cached in Pref, a login prompt when no uid is
 * stored, a phone-binding tip, a horizontal row of the user's bots and a rotating strip of review
 * messages about those bots. Lifecycle callbacks drive it: onActivityCreated builds the list and
 * may fetch the profile, onStart re-reads Pref to pick the logged-in or logged-out layout, and
 * onResume and onHiddenChanged refetch the bot list each time the tab is shown. Network calls run
 * on OkHttp threads and hand view work back through runOnUiThread. Clicks either start local
 * activities or post EventBus events carrying URLs built from AppManager.getHost().
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainFragmentUserBinding
import com.chat.qsai.business.main.model.PersonalBotListData
import com.chat.qsai.business.main.model.UserInfoDataBean
import com.chat.qsai.business.main.utils.BotRecyclerViewAdapter
import com.chat.qsai.business.main.utils.VerticalMarqueeView
import com.chat.qsai.foundation.base.InfiniteFragment
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCeoEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCollectEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotChatEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEditEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotListEvent

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps copies of the Pref login values (uid, nickname, avatar, bind time) so later reads can tell
 * whether the on-screen values are stale. It also keeps the last fetched bot and message lists
 * that back the adapter and the marquee.
 */
class UserFragment : InfiniteFragment<MainFragmentUserBinding>() {
    private val TAG = UserFragment::class.java.name
    /**
     * Set in onAttach and cleared in onDetach. Glide calls in this class use it, and the profile
     * callback skips its avatar update once it is null.
     */
    private var mContext: Context? = null
    /**
     * Refreshed from Pref in onStart. A value above 0 counts as logged in, and onResume and
     * onHiddenChanged use it to decide whether to report the bot-section impression.
     */
    private var uid: Long = 0L

    private var nickName: String? = ""
    private var avatar: String? = ""
    /**
     * Stays 0 until a phone binding time is stored. Both onStart and the tip click branch on
     * whether it is 0.
     */
    private var bindTime: Long = 0L

    /**
     * Replaced by the message list from each successful bot-list response and emptied when the
     * close icon is pressed. Its size is what the close handler checks before sending the read
     * request.
     */
    private var examineList: ArrayList<PersonalBotListData.BodyBean.BotMessagesBean> = ArrayList()
    /**
     * Assigned only in initRecyclerView, which onActivityCreated calls. onConfigurationChanged and
     * the bot-list response both use it, so both need that step to have run first.
     */
    private lateinit var adapter: BotRecyclerViewAdapter
    /**
     * After a non-empty response this list holds an extra empty item at index 0. That keeps
     * adapter positions and indices into this list aligned, the leading entry included.
     */
    private var botList = ArrayList<PersonalBotListData.BodyBean.BotsBean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_fragment_user
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gives the binding this fragment instance. onViewClick is public and takes the clicked
        // View, so it can be referenced from there.
        getBinding()?.setUserFragment(this)

        // Must run before anything touches adapter, because that lateinit field is assigned only
        // inside this call.
        initRecyclerView()

        // The profile request is sent only when this stored flag equals 1. With any other value,
        // the screen shows only the Pref values read below.
        if (Pref.getNonClear().getIntValue("login_can_exit") == 1) {
            getUserInfoData()
        }

        // Shows the cached values at once. getUserInfoData may replace them later from its
        // callback, comparing against these fields.
        nickName = Pref.getNonClear().getStringValue("login_display_nickname")
        if (!TextUtils.isEmpty(nickName)) {
            requireView().findViewById<TextView>(R.id.user_fragment_nickname_tv).setText(nickName)
        }
        avatar = Pref.getNonClear().getStringValue("login_head_icon")
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(mContext!!).load(avatar)
                .into(requireView().findViewById<CircleImageView>(R.id.user_fragment_avatar_iv))
        }
    }

    override fun onStart() {
        super.onStart()

        Log.e(TAG, "UserFragment onStart")

        // Re-read on every start, so a login or logout stored in Pref while this fragment was
        // stopped is picked up here.
        uid = Pref.getNonClear().getLongValue("login_uid")
        if (uid > 0L) {
            requireView().findViewById<ConstraintLayout>(R.id.user_fragment_bot_list_cl).visibility =
                View.VISIBLE
        } else {
            // Clears the cached fields, hides the tip and shows the login text with the default
            // avatar.
            refreshUnLoginStatus()
            requireView().findViewById<ConstraintLayout>(R.id.user_fragment_bot_list_cl).visibility =
                View.GONE
        }

        bindTime = Pref.getNonClear().getLongValue("login_bind_time")
        // Runs after refreshUnLoginStatus. With a register source above 0 and no bind time, the
        // tip group that call just hid is shown again. With a source of 0 or less, the group keeps
        // whatever visibility it had.
        if (Pref.getNonClear()
                .getIntValue("login_register_source") > 0
        ) {
            if (bindTime > 0L) {
                requireView().findViewById<Group>(R.id.user_fragment_tip_group).visibility =
                    View.GONE
            } else {
                requireView().findViewById<Group>(R.id.user_fragment_tip_group).visibility =
                    View.VISIBLE
            }
        }

        val name =
            Pref.getNonClear().getStringValue("login_display_nickname")
        // Updates the text only when the stored name is non-empty and differs from the cached one.
        // An empty stored name leaves the current text, such as the login prompt, in place.
        if (!TextUtils.isEmpty(name) && name != nickName) {
            requireView().findViewById<TextView>(R.id.user_fragment_nickname_tv).setText(name)
            nickName = name
        }

        val url =
            Pref.getNonClear().getStringValue("login_head_icon")
        // Unlike the name, the avatar is reloaded whenever a URL is stored, even when it equals
        // the cached one.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext!!).load(url)
                .into(requireView().findViewById<CircleImageView>(R.id.user_fragment_avatar_iv))
            avatar = url
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Tabs switched with hide and show transactions do not get onResume when shown again. For
        // that reason the impression report and the bot-list refresh are repeated here; hiding
        // does nothing.
        if (!hidden) {
            if (uid > 0L && requireView().findViewById<ConstraintLayout>(R.id.user_fragment_bot_list_cl).visibility == View.VISIBLE) {
                YYTacker.impressionCreateBot()
            }

            getBotListData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts a bot-section impression only when logged in and the section is visible, as
        // onStart decided.
        if (uid > 0L && requireView().findViewById<ConstraintLayout>(R.id.user_fragment_bot_list_cl).visibility == View.VISIBLE) {
            YYTacker.impressionCreateBot()
        }

        // Fetched on every resume, logged in or not. The request sends whatever uid Pref currently
        // holds.
        getBotListData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps only the night bits of uiMode. Values other than NIGHT_NO and NIGHT_YES, such as
        // undefined, match neither branch and change nothing.
        val mode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK

        when (mode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // The light-suffixed icons go with NIGHT_NO and the unsuffixed ones with
                // NIGHT_YES.
                val collectDrawable: Drawable = resources.getDrawable(R.mipmap.main_user_fragment_collect_light)
                requireView().findViewById<TextView>(R.id.user_fragment_collect_tv)
                    .setCompoundDrawablesWithIntrinsicBounds(collectDrawable, null, null, null)
                val settingDrawable: Drawable = resources.getDrawable(R.mipmap.main_user_fragment_setting_light)
                requireView().findViewById<TextView>(R.id.user_fragment_setting_tv)
                    .setCompoundDrawablesWithIntrinsicBounds(settingDrawable, null, null, null)
                // Rebinds the current list so every item is redrawn with resources for the new
                // mode. After a successful fetch this list includes the leading empty item.
                adapter.setData(botList)
                adapter.notifyDataSetChanged()
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                val collectDrawable: Drawable = resources.getDrawable(R.mipmap.main_user_fragment_collect)
                requireView().findViewById<TextView>(R.id.user_fragment_collect_tv)
                    .setCompoundDrawablesWithIntrinsicBounds(collectDrawable, null, null, null)
                val settingDrawable: Drawable = resources.getDrawable(R.mipmap.main_user_fragment_setting)
                requireView().findViewById<TextView>(R.id.user_fragment_setting_tv)
                    .setCompoundDrawablesWithIntrinsicBounds(settingDrawable, null, null, null)
                adapter.setData(botList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the rotation while paused. It restarts only when a later bot-list response has
        // more than one message.
        requireView().findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)
            .stopSwitch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Handles taps on the screen's views. Taps that FastClickJudge flags as too quick a repeat are
     * dropped before any branch runs.
     */
    fun onViewClick(view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.user_fragment_nickname_tv, R.id.user_fragment_avatar_iv -> {
                // A positive register source opens the profile editor with the cached name and
                // avatar; otherwise the login screen opens.
                if (Pref.getNonClear()
                        .getIntValue("login_register_source") > 0
                ) {
                    jumpToAvatarChangeActivity(nickName, avatar)
                } else {
                    jumpToOneKeyLogin()
                }
            }

            R.id.user_fragment_tip_2_tv -> {
                // Opens phone binding only for register source 8 with no stored bind time. Taps in
                // any other state are ignored.
                if (Pref.getNonClear()
                        .getIntValue("login_register_source") == 8 && bindTime == 0L
                ) {
                    jumpToBindPhoneNumber()
                }
            }

            R.id.user_fragment_ceo_cl -> {
                // Posts only the host, with no path, unlike the bot events below.
                var url = AppManager.getHost()

                val yyWebOpenCeoEvent = YYWebOpenCeoEvent()
                yyWebOpenCeoEvent.funName = "openCeo"
                yyWebOpenCeoEvent.host = url
                EventBus.getDefault().post(yyWebOpenCeoEvent)
            }

            R.id.user_fragment_bot_more_tv -> {
                val yyWebOpenCreateBotListEvent = YYWebOpenCreateBotListEvent()
                yyWebOpenCreateBotListEvent.funName = "botList"
                // getHost() is concatenated directly, so the host needs a trailing slash for the
                // result to end in ".../bot/list".
                yyWebOpenCreateBotListEvent.openUrl = AppManager.getHost() + "bot/list"
                EventBus.getDefault().post(yyWebOpenCreateBotListEvent)
            }

            R.id.user_fragment_bot_create_tv -> {
                // Reads the uid from Pref rather than the field, so a login completed since
                // onStart already counts.
                if (Pref.getNonClear().getLongValue("login_uid") > 0L) {
                    val yyWebOpenCreateBotEvent = YYWebOpenCreateBotEvent()
                    yyWebOpenCreateBotEvent.funName = "bot"
                    yyWebOpenCreateBotEvent.openUrl = AppManager.getHost() + "bot"
                    EventBus.getDefault().post(yyWebOpenCreateBotEvent)

                } else {
                    jumpToOneKeyLogin()
                }
            }

            R.id.user_fragment_bot_examine_end_iv -> {
                // Hides the strip and empties the local list first, then posts the read request.
                // That request's result is ignored, so the strip can reappear on a later fetch if
                // the server still returns messages.
                if (examineList.size > 0) {
                    requireView().findViewById<Group>(R.id.user_fragment_bot_examine_group).visibility =
                        View.GONE
                    examineList.clear()

                    closeExamineNotification()
                }
            }

            R.id.user_fragment_collect_tv -> {
                if (Pref.getNonClear().getLongValue("login_uid") > 0L) {
                    jumpToCollect()
                } else {
                    jumpToOneKeyLogin()
                }
            }

            R.id.user_fragment_setting_tv -> {
                val intent = Intent(requireActivity(), SettingActivity::class.java)
                activity?.apply {
                    startActivity(intent)
                }
            }
        }
    }

    private fun initMarqueeView() {
        val item1 = PersonalBotListData.BodyBean.BotMessagesBean()
        item1.message = "解放军于近日在东南沿海等海空域组织演习，审核失败"
        item1.remindMsgId = "1"

        val item2 = PersonalBotListData.BodyBean.BotMessagesBean()
        item2.message = "北京市公布了生活垃圾分类治理三年行动计划，审核失败"
        item2.remindMsgId = "2"

        val item3 = PersonalBotListData.BodyBean.BotMessagesBean()
        item3.message = "17日凌晨我国上空将出现一次月偏食，审核失败"
        item3.remindMsgId = "3"

        examineList.add(item1)
        examineList.add(item2)
        examineList.add(item3)

        if (examineList.size > 0) {
            requireView().findViewById<Group>(R.id.user_fragment_bot_examine_group).visibility =
                View.VISIBLE
            requireView().findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)
                .setInAnimation(R.anim.animation_down_up_in_animation)
                .setOutAnimation(R.anim.animation_down_up_out_animation).bindData(examineList)
        }
    }

    private fun initRecyclerView() {
        // Lays the bots out in a single horizontal row.
        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.user_fragment_bot_rv).layoutManager = layoutManager
        adapter = BotRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.user_fragment_bot_rv).adapter = adapter
        // Each callback gets an adapter position and uses it directly as an index into botList.
        // That holds only while botList is the list last passed to setData.
        adapter.setOnItemClickListener(object : BotRecyclerViewAdapter.OnBotItemClickListener {
            // The start item carries no bot data, so this callback only reports the click and
            // opens the create page.
            override fun onItemStartClick(pos: Int) {
                YYTacker.clickCreateBotAtUserFragment()

                val yyWebOpenCreateBotEvent = YYWebOpenCreateBotEvent()
                yyWebOpenCreateBotEvent.funName = "bot"
                yyWebOpenCreateBotEvent.openUrl = AppManager.getHost() + "bot"
                EventBus.getDefault().post(yyWebOpenCreateBotEvent)
            }

            override fun onItemClick(pos: Int) {
                val botId = botList[pos].id
                var botName = botList[pos].name

                val yyWebOpenCreateBotChatEvent = YYWebOpenCreateBotChatEvent()
                yyWebOpenCreateBotChatEvent.funName = "botChat"
                // Example: id 42 and name "My Bot" give host +
                // "book/42?botName=My+Bot&inputType=&supportDialog=0". URLEncoder turns the space
                // into a plus, and a null name becomes an empty botName.
                yyWebOpenCreateBotChatEvent.openUrl =
                    AppManager.getHost() + "book/" + botId + "?botName=" + URLEncoder.encode(botName ?: "", "UTF-8") + "&inputType=&supportDialog=0"
                yyWebOpenCreateBotChatEvent.botId = botId
                yyWebOpenCreateBotChatEvent.botName = botName
                EventBus.getDefault().post(yyWebOpenCreateBotChatEvent)
            }

            override fun onItemEditClick(pos: Int) {
                val botId = botList[pos].id
                var botName = botList[pos].name

                val yyWebOpenCreateBotEditEvent = YYWebOpenCreateBotEditEvent()
                yyWebOpenCreateBotEditEvent.funName = "botEdit"
                // Example: id 42 opens host + "bot/42". The name travels on the event unencoded.
                yyWebOpenCreateBotEditEvent.openUrl = AppManager.getHost() + "bot/" + botId
                yyWebOpenCreateBotEditEvent.botId = botId
                yyWebOpenCreateBotEditEvent.botName = botName
                EventBus.getDefault().post(yyWebOpenCreateBotEditEvent)
            }

            // The end item opens the full list page, the same target as the "more" text view.
            override fun onItemEndClick(pos: Int) {
                val yyWebOpenCreateBotListEvent = YYWebOpenCreateBotListEvent()
                yyWebOpenCreateBotListEvent.funName = "botList"
                yyWebOpenCreateBotListEvent.openUrl = AppManager.getHost() + "bot/list"
                EventBus.getDefault().post(yyWebOpenCreateBotListEvent)
            }
        })
    }

    private fun loadRecyclerViewData() {
        val list = ArrayList<PersonalBotListData.BodyBean.BotsBean>()
        for (index in 0 until 12) {
            val item = PersonalBotListData.BodyBean.BotsBean()
            item.name = "bot-$index"
            if (index % 4 == 0) {
                item.botState = 1
            } else {
                item.botState = 2
            }
            when (index) {
                0 -> {
                    item.botState = 3
                }

                1 -> {
                    item.botState = 4
                }

                2 -> {
                    item.botState = 3
                }

                3, 4 -> {
                    item.botState = 4
                }

                else -> {
                    item.botState = 3
                }
            }
            list.add(item)
        }
        adapter.setData(list)
    }

    private fun jumpToBindPhoneNumber() {
        val intent = Intent(requireActivity(), BindPhoneNumberActivity::class.java)
        activity?.apply {
            startActivity(intent)
        }
    }

    private fun jumpToOneKeyLogin() {
        val intent = Intent(requireActivity(), OneKeyLoginActivity::class.java)
        activity?.apply {
            startActivity(intent)
        }
    }

    /**
     * Passes the cached name and avatar as the "intent_nickname" and "intent_avatar" extras.
     * Either may be empty after refreshUnLoginStatus reset them.
     */
    private fun jumpToAvatarChangeActivity(nickName: String?, avatar: String?) {
        val intent = Intent(requireActivity(), AvatarChangeActivity::class.java)
        intent.putExtra("intent_nickname", nickName)
        intent.putExtra("intent_avatar", avatar)
        startActivity(intent)
    }

    private fun jumpToCollect() {
        // Like the CEO entry, this sends only the host.
        var url = AppManager.getHost()

        val yyWebOpenCollectEvent = YYWebOpenCollectEvent()
        yyWebOpenCollectEvent.funName = "openCollect"
        yyWebOpenCollectEvent.host = url
        EventBus.getDefault().post(yyWebOpenCollectEvent)
    }

    private fun getBotListData() {
        // Builds headers from web cookies, StatUtil ids and Pref login values, then sends a GET
        // with 5-second timeouts. A new OkHttpClient is built for each call, and the result is
        // applied on the UI thread.
        val url = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/list"
        val cookies = Cookies.parseCookiesFromWeb()
        val countryCode = cookies["country_code"]
        val guestId = cookies["guest_id"]
        val deviceId = cookies["device_id"]
        // Client-Basic is this map serialized to JSON: from_site, cid and uid are always set, plus
        // any of the optional keys present. Key order follows the HashMap and is not fixed.
        val clientBasicMap: MutableMap<String, String> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            clientBasicMap["country_code"] = countryCode
        }
        clientBasicMap["from_site"] = "qiushi-ai"
        // device_id is added only when the cookie is present and StatUtil has a non-empty id. The
        // value sent is StatUtil's, not the cookie's.
        if (deviceId != null && StatUtil.getDeviceId().isNotEmpty()) {
            clientBasicMap["device_id"] = StatUtil.getDeviceId()
        }
        if (guestId != null) {
            clientBasicMap["guest_id"] = guestId
        }
        clientBasicMap["cid"] = StatUtil.getCid()
        clientBasicMap["uid"] =
            Pref.getNonClear().getLongValue("login_uid").toString()
        val clientBasic: String = clientBasicMap.toJsonString()

        val map: MutableMap<String, String> = HashMap()
        map["Client-Basic"] = clientBasic
        map["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        val userAgent = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        map["user-agent"] = userAgent

        val headerBuild = Headers.Builder()
        // HashMap iteration order is not fixed, but each name appears once, so header order does
        // not change their meaning.
        for (key in map.keys) {
            headerBuild.add(key, map[key]!!)
        }
        val headers = headerBuild.build()
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request: Request = Request.Builder().url(url).headers(headers).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // Failures are only logged. The list and strip keep showing the previous data.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("===fail", "getBotListData fail:" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseBody = response.body()
                    val result = responseBody?.string()
                    val gson = Gson()
                    // Gson returns null for a null or empty body, which skips all handling below.
                    // Malformed JSON throws and lands in the catch.
                    val data = gson.fromJson(result, PersonalBotListData::class.java)
                    if (data != null) {
                        if (data.code == 0) {
                            // The result is applied only while the fragment has an activity. View
                            // lookups go through the nullable view, so on a destroyed view they do
                            // nothing.
                            activity?.apply {
                                runOnUiThread {
                                    // A null botMessages leaves the strip and examineList
                                    // unchanged, while an empty list hides the strip.
                                    if (data.body.botMessages != null) {
                                        examineList = data.body.botMessages as ArrayList<PersonalBotListData.BodyBean.BotMessagesBean>
                                        if (examineList.size > 0) {
                                            view?.findViewById<Group>(R.id.user_fragment_bot_examine_group)?.visibility = View.VISIBLE
                                            // With two or more messages, the rotation is stopped
                                            // before rebinding and then restarted with
                                            // startSwitch(3000). A single message is bound and
                                            // shown statically with no rotation.
                                            if (examineList.size > 1) {
                                                view?.findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)?.stopSwitch()
                                                view?.findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)?.setInAnimation(R.anim.animation_down_up_in_animation)?.setOutAnimation(R.anim.animation_down_up_out_animation)?.bindData(examineList)
                                                view?.findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)?.startSwitch(3000)
                                            } else {
                                                view?.findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)?.bindData(examineList)
                                                view?.findViewById<VerticalMarqueeView>(R.id.user_fragment_bot_examine_mv)?.showSingleData()
                                            }

                                        } else {
                                            view?.findViewById<Group>(R.id.user_fragment_bot_examine_group)?.visibility = View.GONE
                                            examineList.clear()
                                        }
                                    }

                                    // Null bots changes nothing. A non-empty list switches to the
                                    // "has bots" group and gets an empty item prepended, so three
                                    // bots become four adapter items with the real ones at
                                    // positions 1 to 3. An empty list shows the "no bots" group
                                    // and leaves the adapter's old data in place.
                                    if (data.body.bots != null) {
                                        botList = data.body.bots as ArrayList<PersonalBotListData.BodyBean.BotsBean>
                                        if (botList.size > 0) {
                                            view?.findViewById<Group>(R.id.user_fragment_bot_yes)?.visibility = View.VISIBLE
                                            view?.findViewById<Group>(R.id.user_fragment_bot_no)?.visibility = View.GONE
                                            // Empty leading item for the create-bot entry
                                            botList.add(0, PersonalBotListData.BodyBean.BotsBean())
                                            adapter.setData(botList)
                                        } else {
                                            view?.findViewById<Group>(R.id.user_fragment_bot_no)?.visibility = View.VISIBLE
                                            view?.findViewById<Group>(R.id.user_fragment_bot_yes)?.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // A non-zero code shows the server message as a toast and switches to
                            // the "no bots" group without clearing botList.
                            activity?.apply {
                                runOnUiThread {
                                    Toast.makeText(
                                        requireActivity(),
                                        data.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    view?.findViewById<Group>(R.id.user_fragment_bot_no)?.visibility = View.VISIBLE
                                    view?.findViewById<Group>(R.id.user_fragment_bot_yes)?.visibility = View.GONE
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("===exception", "getBotListData e:" + e.message)
                }
            }
        })
    }

    private fun closeExamineNotification() {
        // Marks the strip's messages read with a POST whose JSON body is
        // {"scene":"personal_center"}. Client-Basic here carries only country_code, from_site and
        // cid. The response is closed unread, and failures are ignored.
        val url = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/remind/read"
        val cookies = Cookies.parseCookiesFromWeb()
        val countryCode = cookies["country_code"]
        val clientBasicMap: MutableMap<String, String> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            clientBasicMap["country_code"] = countryCode
        }
        clientBasicMap["from_site"] = "qiushi-ai"
        clientBasicMap["cid"] = StatUtil.getCid()
        val clientBasic: String = clientBasicMap.toJsonString()

        val map: MutableMap<String, String> = HashMap()
        map["client-basic"] = clientBasic
        map["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        val userAgent = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        map["Content-Type"] = "application/x-www-form-urlencoded"

        val headerBuild = Headers.Builder()
        for (key in map.keys) {
            headerBuild.add(key, map[key]!!)
        }
        val headers = headerBuild.build()
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonObject = JSONObject()
        jsonObject.put("scene", "personal_center")
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val body: RequestBody = RequestBody.create(JSON, jsonObject.toString())
        val request: Request = Request.Builder().url(url).headers(headers).post(body).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    /**
     * Resets the cached profile fields and uid to logged-out values, so later comparisons in
     * onStart and getUserInfoData treat any stored value as new. Pref itself is not changed.
     */
    private fun refreshUnLoginStatus() {
        Log.e(TAG, "UserFragment refreshUnLoginStatus")
        requireView().findViewById<Group>(R.id.user_fragment_tip_group).visibility = View.GONE

        nickName = ""
        avatar = ""
        uid = 0L

        requireView().findViewById<TextView>(R.id.user_fragment_nickname_tv).text = "登录/注册"
        requireView().findViewById<CircleImageView>(R.id.user_fragment_avatar_iv).setImageResource(R.drawable.main_avatar_change_avatar)
    }

    private fun getUserInfoData() {
        // Requests the profile with the same header scheme as getBotListData, except that cid is
        // added only when non-null. The callback writes each value to Pref first, then updates a
        // view on the UI thread only when that value differs from the cached one.
        val url = AppManager.getHost() + "gw/chatbot-center/user/profile/info"

        val cookies = Cookies.parseCookiesFromWeb()
        val cookieV = cookies["v"]
        val countryCode = cookies["country_code"]
        val guestId = cookies["guest_id"]
        val deviceId = cookies["device_id"]
        val clientBasicMap: MutableMap<String, String> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            clientBasicMap["country_code"] = countryCode
        }

        clientBasicMap["from_site"] = "qiushi-ai"
        if (deviceId != null && StatUtil.getDeviceId().isNotEmpty()) {
            clientBasicMap["device_id"] = StatUtil.getDeviceId()
        }
        if (guestId != null) {
            clientBasicMap["guest_id"] = guestId
        }
        if (StatUtil.getCid() != null) {
            clientBasicMap["cid"] = StatUtil.getCid()
        }
        clientBasicMap["uid"] =
            Pref.getNonClear().getLongValue("login_uid").toString()
        val clientBasic: String = clientBasicMap.toJsonString()

        val map: MutableMap<String, String> = HashMap()
        map["Client-Basic"] = clientBasic
        map["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        val userAgent = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        map["user-agent"] = userAgent

        val headerBuild = Headers.Builder()
        for (key in map.keys) {
            headerBuild.add(key, map[key]!!)
        }
        val headers = headerBuild.build()
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request: Request = Request.Builder().url(url).headers(headers).build()
        val call = client.newCall(request)
        val callBack: Callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()
                val result = responseBody?.string()
                try {
                    val gson = Gson()
                    val data = gson.fromJson(result, UserInfoDataBean::class.java)
                    if (data != null) {
                        if (data.code == 0) {
                            // The head icon is written to Pref even when empty. The view and the
                            // cached field change only for a non-empty URL that differs from the
                            // cached avatar.
                            Pref.getNonClear().putStringValue("login_head_icon", data.body.headIcon)
                            if (!TextUtils.isEmpty(data.body.headIcon) && avatar != data.body.headIcon) {
                                val headIcon = data.body.headIcon
                                // Views may only be touched on the main thread
                                activity?.runOnUiThread {
                                    val context = mContext
                                    val avatarView = view?.findViewById<CircleImageView>(R.id.user_fragment_avatar_iv)
                                    if (context != null && avatarView != null) {
                                        Glide.with(context).load(headIcon).into(avatarView)
                                    }
                                }
                                // Assigned on the OkHttp thread at once, before the posted Glide
                                // load runs.
                                avatar = headIcon
                            }

                            // Both names are stored, but only the display name is shown. It
                            // follows the same non-empty-and-changed rule as the avatar.
                            Pref.getNonClear().putStringValue("login_nickname", data.body.nickname)
                            Pref.getNonClear().putStringValue("login_display_nickname", data.body.displayNickName)
                            if (!TextUtils.isEmpty(data.body.displayNickName) && nickName != data.body.displayNickName) {
                                val displayNickName = data.body.displayNickName
                                activity?.runOnUiThread {
                                    view?.findViewById<TextView>(R.id.user_fragment_nickname_tv)?.text = displayNickName
                                }
                                nickName = displayNickName
                            }

                            // The uid is also written to the web cookie as a string, so the cookie
                            // store and Pref hold the same uid.
                            Pref.getNonClear().putLongValue("login_uid", data.body.uid)
                            Cookies.putCookieToWeb("uid", data.body.uid.toString() + "")
                            Pref.getNonClear().putIntValue("login_register_source", data.body.registerSource)
                            Pref.getNonClear().putBooleanValue("login_is_guest", data.body.isGuest)
                            // A bind time of 0 or less does not overwrite a stored one, so an
                            // earlier binding is never cleared here.
                            if (data.body.bindPhoneAt > 0L) {
                                Pref.getNonClear().putLongValue("login_bind_time", data.body.bindPhoneAt)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        call.enqueue(callBack)
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before truncation to round to the
     * nearest pixel. For example, 16dp at density 2.75 gives 44.0 + 0.5 = 44.5, truncated to 44;
     * 15dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
