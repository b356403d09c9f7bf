package com.chat.qsai.business.main.chat.controller

import android.text.TextUtils
import android.util.Log
import android.view.View
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean
import com.chat.qsai.business.main.chat.model.MarkExpBotBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.sse.WafException
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.view.WafDialog
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.kotlinext.toJsonString
import java.io.IOException
import java.net.URLEncoder
import kotlinx.android.synthetic.main.main_activity_group_chat.*
import okhttp3.Call

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),GroupWordsOutputManager.OnWordsListener{

    private var groupBotOperateShowPrefKey: String = ""

    private var chatGroupBotListData : MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean> = ArrayList()

    private var botId: String? = null
    private var sessionId: String? = null
    private var botName: String? = null

    private val pageSize = 10

    //分页码
    private var pageNo = 1

    private var lastMessageId: String? = null

    private var sessionType: String? = null
    private var changeItemIndex = 0

    private fun initNavBar(){
            navBar.navBarShow()
            if (botName != null) {
            navBar.navBarTitleView()?.text = botName
        }
            // botId and sessionType are unwrapped with `!!` at click time, so a null in either
            // throws when back is tapped.
            navBar.navBarBackView()?.setOnClickListener {
            YYTacker.onChatClickBack(
                botId!!,
                sessionId,
                sessionType!!
            )
            UrdUriRequest(
                this,
                "/main"
            ).start()
            finish()
        }

    }

    override fun onBackPressed() {
        // super finishes this activity. The "/main" route is still started afterwards from this
        // context.
        super.onBackPressed()
        UrdUriRequest(
            this,
            "/main"
        ).start()
        finish()
    }

    /**
     * Marks the bot's experiment page, then loads history. Every path clears isUpFetching and,
     * except a WafException failure, ends in getData(), so history loads whether marking succeeds
     * or not.
     */
    private fun markExpBot() {
        // Held true while this request is pending so the adapter does not start an up-fetch at the
        // same time.
        chatAdapter.upFetchModule.isUpFetching = true
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any> =
            HashMap()
        var markExpPageList: MutableList<JsonObject> =
            ArrayList()
        // A missing session type is set to "2" here, so queryData() later sends "2" rather than
        // its own default of "1".
        if (sessionType == null) {
            sessionType = "2"
        }
        // toInt() throws NumberFormatException for a non-numeric id; a null id gives a null
        // expPageId.
        val botIdInt = botId?.toInt()
        val markExpJson = JsonObject()
        markExpJson.addProperty("markExpPage", 3)
        markExpJson.addProperty("expPageId", botIdInt)
        markExpPageList.add(markExpJson)
        params["markExpPageList"] = markExpPageList
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MARK_EXP_BOT,
            params,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    chatAdapter.upFetchModule.isUpFetching = false
                    // On failure, existing cookies are kept; only missing ones get defaults: ""
                    // for exps and "[]" for experiment_list.
                    val exps = Cookies.getCookieFromWeb("exps")
                    val experimentList = Cookies.getCookieFromWeb("experiment_list")
                    if (TextUtils.isEmpty(exps)) {
                        Cookies.putCookieToWeb("exps", "")
                    }
                    if (TextUtils.isEmpty(experimentList)) {
                        Cookies.putCookieToWeb("experiment_list", "[]")
                    }
                    // A WafException shows the WAF dialog and stops here; history is not loaded on
                    // this path.
                    if (e is WafException) {
                        val wafDialog = WafDialog.newInstance()
                        wafDialog.start(
                            this@GroupChatActivity,
                            e.msg
                        )
                    } else {
                        getData()
                    }
                }

                override fun onResponse(
                    call: Call?,
                    response: String?
                ) {
                    chatAdapter.upFetchModule.isUpFetching = false
                    if (!TextUtils.isEmpty(response)) {
                        val baseResponse =
                            Gson().fromJson(response, MarkExpBotBean::class.java)
                        if (baseResponse != null) {
                            var exps = baseResponse.body.exps
                            if (!TextUtils.isEmpty(exps)) {
                                // Both values are URL-encoded so characters like ';' or ',' cannot
                                // break the cookie value.
                                exps = URLEncoder.encode(exps)
                                Cookies.putCookieToWeb("exps", exps)
                            } else {
                                // An empty exps in the response clears the cookie, unlike the
                                // failure paths, which keep an existing one.
                                Cookies.putCookieToWeb("exps", "")
                            }
                            val experimentList =
                                baseResponse.body.experimentList.toJsonString()
                            if (!TextUtils.isEmpty(experimentList)) {
                                val experimentListEncode =
                                    URLEncoder.encode(experimentList)
                                Cookies.putCookieToWeb(
                                    "experiment_list",
                                    experimentListEncode
                                )
                            }
                            getData()
                        } else {
                            val exps = Cookies.getCookieFromWeb("exps")
                            val experimentList =
                                Cookies.getCookieFromWeb("experiment_list")
                            if (TextUtils.isEmpty(exps)) {
                                Cookies.putCookieToWeb("exps", "")
                            }
                            if (TextUtils.isEmpty(experimentList)) {
                                Cookies.putCookieToWeb("experiment_list", "[]")
                            }
                            getData()
                        }
                    } else {
                        val exps = Cookies.getCookieFromWeb("exps")
                        val experimentList =
                            Cookies.getCookieFromWeb("experiment_list")
                        if (TextUtils.isEmpty(exps)) {
                            Cookies.putCookieToWeb("exps", "")
                        }
                        if (TextUtils.isEmpty(experimentList)) {
                            Cookies.putCookieToWeb("experiment_list", "[]")
                        }
                        getData()
                    }
                }
            })
    }

    private fun getGroupBotData(sessionId : String?){
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, Any?> = HashMap()
        params["sessionId"] = sessionId
        params["needNarration"] = "1"//是否返回群聊旁白数据：1返回
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_GROUP_BOT_LIST_DATA,
            params,
            0,
            false,
            object : HttpWrapper.Callback {
                // A failed request only logs, so the bot list keeps its previous contents.
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug","获取群聊bot列表失败")
                }
                   override fun onResponse(
                    call: Call?,
                    response: String?
                ) {
                    Log.d("===debug","获取群聊bot列表成功:"+response)
                    // Gson returns null for a null or empty response, which skips the update and
                    // leaves the previous list and panel state.
                    val baseResponse =
                        Gson().fromJson(response, ChatGroupBotListItemBean::class.java)
                    if (baseResponse != null) {
                        //展示bot列表
                        chat_group_bot_rv.visibility = View.VISIBLE
                        //更新内存中的bot列表信息
                        chatGroupBotListData.clear()
                        chatGroupBotListData.addAll(baseResponse.body.bots)

                        // The adapter gets a copy with a trailing "随机" entry (id -1, empty
                        // avatar). chatGroupBotListData keeps only the server bots, so the last
                        // adapter position has no entry there.
                        var tempListData : MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean> = ArrayList()
                        tempListData.addAll(baseResponse.body.bots)

                        // 列表末尾追加一个"随机"选项
                        var botBean : ChatGroupBotListItemBean.BodyBean.BotsBean = ChatGroupBotListItemBean.BodyBean.BotsBean()
                        botBean.avatar = ""
                        botBean.id = -1
                        botBean.name = "随机"
                        tempListData.add(botBean)

                        botListAdapter.setData(tempListData)

                        // The panel shows unless the pref key was stored as false, because the
                        // default is true.
                        if(Pref.getNonClear().getBooleanValue(groupBotOperateShowPrefKey,true)){
                            chat_group_bot_operate_out_ll.visibility = View.VISIBLE
                            // The flag is written before the guide is shown, so the guide appears
                            // at most once even if showing it fails.
                            if(Pref.getNonClear().getBooleanValue("user_guide_group_bot_click") == false){
                                Pref.getNonClear().putBooleanValue("user_guide_group_bot_click",true)
                                user_guide_group_bot_click_view.showUserGuideGroupBotClickView()
                            }

                        }else{
                            chat_group_bot_operate_out_ll.visibility = View.GONE

                        }

                    }
                }
            })
    }

    /**
     * Resets changeItemIndex, refreshes group info, then loads history with an empty version type.
     */
    private fun getData() {
        changeItemIndex = 0
        updateGroupInfo()
        queryData("")
    }

    private fun queryData(versionType: String?) {
        chatAdapter.upFetchModule.isUpFetching = true
        val httpWrapper = HttpWrapper()
        val params: MutableMap<String, String?> = HashMap()
        params["botId"] = botId.toString()
        params["pageSize"] = pageSize.toString()
        params["pageNo"] = pageNo.toString()
        params["lastMessageId"] = lastMessageId
        // The fallback "1" applies only when the session type is null or empty.
        if (!TextUtils.isEmpty(sessionType)) {
            params["sessionType"] = sessionType.toString()
        } else {
            params["sessionType"] = "1"
        }
        // sessionId is sent only when non-empty, so the `!!` below cannot throw.
        if (!TextUtils.isEmpty(sessionId)) {
            params["sessionId"] = sessionId!!
        }
        httpWrapper.request(
            HttpWrapper.URL_CHAT_HISTORY,
            params,
            0,
            true,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("===fail", "getData fail:" + e.message)
                    chatAdapter.upFetchModule.isUpFetching = false
                    YYTacker.onChatHistoryTrackerSuccess(false)
                    // Unread data is fetched after history on both success and failure. On failure
                    // it runs before any WAF dialog.
                    getUnReadData()
                    if (e is WafException) {
                        val wafDialog = WafDialog.newInstance()
                        wafDialog.start(
                            this@GroupChatActivity,
                            e.msg
                        )
                    }
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d(TAG, "getData response:$response")
                    chatAdapter.upFetchModule.isUpFetching = false
                    YYTacker.onChatHistoryTrackerSuccess(true)
                    getUnReadData()
                    // A null response still clears isUpFetching above, but adds no history.
                    if (response != null) {
                        dealHisData(response, true)
                    }
                }
            })
    }

}
