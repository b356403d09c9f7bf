/*
 * Lets the user choose up to five bots, from a sectioned list or from search results, and then
 * either creates a new group chat or replaces the bot members of an existing group. initData reads
 * the launch extras or the hybrid launch params to decide between create and update mode and to
 * collect members that start out selected; getData then loads the recent, my and hot sections and
 * passes each preselected non-user member through addBot. The full list lives in botList while
 * search results temporarily replace the main adapter's data, with isSearchList recording which
 * one is showing. addBot and removeBot keep the main list's isChecked and isCheckEnabled flags,
 * the chosen-bot strip, the confirm button and the layout in step with one another. Each text
 * change is delayed 300 ms through SearchHandler before search runs, and keys that returned
 * results are kept in hisList, which is stored in Pref on pause.
 */
package com.chat.qsai.business.main.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.yytacker.YYTacker

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.controller.ChatActivity
import com.chat.qsai.business.main.databinding.MainActivityCreateGroupChatBinding
import com.chat.qsai.business.main.model.BotListDataBean
import com.chat.qsai.business.main.model.BotSearchListDataBean
import com.chat.qsai.business.main.model.CreateGroupBotResultBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.utils.CreateGroupBotListAdapter
import com.chat.qsai.business.main.utils.CreateGroupChooseBotListAdapter
import com.chat.qsai.business.main.utils.CreateGroupHistoryBotListAdapter
import com.chat.qsai.business.main.utils.DelEditText
import com.chat.qsai.business.main.utils.FixSizeLinkedList
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.container.YYHybridLaunchParams

import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.Call

/**
 * 选择bot创建群聊
 */
class CreateGroupChatActivity : InfiniteActivity<MainActivityCreateGroupChatBinding>() {

    /**
     * Main vertical list; its dataList is either botList (with section header items) or the
     * current search results, depending on isSearchList.
     */
    private lateinit var botListAdapter: CreateGroupBotListAdapter
    /**
     * Horizontal strip of chosen bots; its item count enables the confirm button, enforces the
     * limit of five and supplies the botIds sent by createGroup and updateGroup.
     */
    private lateinit var chooseBotListAdapter: CreateGroupChooseBotListAdapter

    /**
     * Chips of past search keys; tapping one refills the search box.
     */
    private lateinit var historyBotListAdapter: CreateGroupHistoryBotListAdapter

    /**
     * Created in initData, which runs after initRecyclerView, so until then a text change queues
     * no search.
     */
    private var searchHandler: SearchHandler? = null

    /**
     * True while botListAdapter shows search results; addBot then returns to the full list, and
     * the click listener picks which tracker event to send.
     */
    private var isSearchList: Boolean = false

    /**
     * Past search keys, loaded from the "bot_search_key" preference in initRecyclerView, appended
     * by successful searches and written back in onPause.
     */
    private val hisList = FixSizeLinkedList<String>(10)

    /**
     * Full list rebuilt by getData: for each section, a header Bot with itemType 1 followed by
     * that section's bots; goListFromSearch restores the adapter to it.
     */
    private val botList = arrayListOf<BotListDataBean.Bot>()

    val TAG = "CreateGroupChatActivity"

    /**
     * The message "what" code that marks a pending debounced search in searchHandler.
     */
    private val SEARCH_REQUEST: Int = 1

    /**
     * When true, the confirm button calls updateGroup instead of createGroup and the creation tip
     * is hidden.
     */
    private var isUpdate = false

    /**
     * Sent as "sessionId" by updateGroup to name the group being edited; stays 0 in create mode.
     */
    private var sessionId = 0L

    private var groupId = 0L

    /**
     * Members that start out selected; filled in initData and turned into chosen bots once getData
     * has loaded the list.
     */
    private var hasAddBotList: ArrayList<MemberBean>? = null

    /**
     * Set when the "fromChatSettingFlag" extra is 1; only the member list is read from the intent
     * in that case.
     */
    private var fromChatSettingFlag = false

    override fun provideLayoutResID(): Int = R.layout.main_activity_create_group_chat

    /**
     * Hands this activity to the data-binding layout as its createGroupChatActivity variable; a
     * null binding skips this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.createGroupChatActivity = this
    }

    override fun initViews() {
        // These views show glyphs from the bundled icon font, so each gets the iconfont.ttf
        // typeface.
        findViewById<TextView>(R.id.search_iv)?.typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.create_group_chat_activity_back_iv)?.typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.search_empty_tips_iv)?.typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.search_iv)?.visibility = View.VISIBLE
        // initRecyclerView must run first: initData ends in getData, whose response calls addBot
        // and setData on the adapters that initRecyclerView creates.
        initRecyclerView()
        initData()
    }

    /**
     * Handles three launch sources: chat settings (intent extras), update (intent extras plus ids)
     * and the hybrid container (a serialized YYHybridLaunchParams), in that order of priority.
     */
    private fun initData() {
        searchHandler = SearchHandler(this)
        // Both flags are sent as int extras where 1 means true; a missing extra reads as 0, so it
        // counts as false.
        fromChatSettingFlag =  intent.getIntExtra("fromChatSettingFlag", 0)==1
        isUpdate = intent.getIntExtra("settingType", 0)==1
        if (fromChatSettingFlag){ //是否来自聊天设置
            // From API 33 the typed overload of getParcelableArrayListExtra is used; older
            // releases fall back to the untyped call.
            hasAddBotList = if (Build.VERSION.SDK_INT >= 33){
                intent.getParcelableArrayListExtra("memberList",MemberBean::class.java)
            }else{
                intent.getParcelableArrayListExtra("memberList")
            }
        }else if (isUpdate){    //是否来自更新
            hasAddBotList = if(Build.VERSION.SDK_INT >= 33){
                intent.getParcelableArrayListExtra("memberList",MemberBean::class.java)
            }else{
                intent.getParcelableArrayListExtra("memberList")
            }
            // The group's id arrives under the "botId" key; sessionId is what updateGroup later
            // sends.
            groupId = intent.getLongExtra("botId", 0)
            sessionId = intent.getLongExtra("sessionId", 0)
        }else{
            // With neither flag set, the launch may come from the hybrid container; settingType 1
            // in its params also switches to update mode.
            val bundle = getIntent().getExtras()
            val mInYYHybridLaunchParams = bundle?.getSerializable("launchParams") as? YYHybridLaunchParams
            val settingType = mInYYHybridLaunchParams?.settingType//这个是判断是否是已经创建过的，因为需要用到sessionId进行后续操作
            mInYYHybridLaunchParams?.let {
                if (it.settingType == 1) {
                    isUpdate = true
                    groupId = it.botId
                    sessionId = it.sessionId
                    Log.d("===debug", "1212 settingType:$settingType")
                    Log.d("===debug", "1212 groupId:$groupId")
                    Log.d("===debug", "1212 sessionId:$sessionId")
                    val fromH5MemberList = it.memberList
                    Log.d("===debug", "1212 fromH5MemberList:${fromH5MemberList.size}")
                    // Each hybrid member becomes a checked MemberBean with showType 0, so getData
                    // treats it just like members passed through the intent.
                    hasAddBotList = arrayListOf()
                    fromH5MemberList.forEach {
                        val memberBean = MemberBean()

                        memberBean.isChecked = true
                        memberBean.memberId=it.memberId
                        memberBean.memberAvatar=it.memberAvatar
                        memberBean.memberName=it.memberName
                        memberBean.memberType = it.memberType
                        memberBean.isNarration=it.isNarration
                        memberBean.showType=0

                        hasAddBotList?.add(memberBean)
                        Log.d("===debug", "1212 hasAddBotList.size:${hasAddBotList?.size}")

                    }
                    Log.d("===debug", "1212 hasAddBotList:${hasAddBotList?.size}")
                }
            }

        }
        // Only the update path hides the tip; getData runs in every mode so the list and the
        // preselection load either way.
        if (isUpdate){//如果是编辑群聊，不展示提示语句
            findViewById<LinearLayout>(R.id.create_group_chat_tip_ll)?.visibility = View.GONE
        }
        getData()
    }

    private fun initRecyclerView() {
        var layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.layoutManager = layoutManager
        botListAdapter = CreateGroupBotListAdapter(this)
        botListAdapter.setOnItemClickListener(object : CreateGroupBotListAdapter.OnBotItemClickListener {
            // An unchecked item is added if it is still enabled, or else the five-bot limit toast
            // is shown; a checked item is removed only while it is enabled.
            override fun onBotCheckChangeClick(pos: Int) {
                if (botListAdapter.getItemCount() < pos) {
                    return
                }
                // Positions the adapter cannot resolve return null and the tap is ignored.
                val bot = botListAdapter.getData(pos) ?: return
                if (!bot.isChecked) {
                   // The tracker event depends on whether the tap happened in search results or in
                   // the full list.
                   if (isSearchList){
                       YYTacker.onSearchChooseBot()
                   }else{
                       YYTacker.onChooseBot()
                   }
                    if (bot.isCheckEnabled) {
                        addBot(bot)
                    } else {
                        Toast.makeText(this@CreateGroupChatActivity, "最多可选择5个智能体", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (bot.isCheckEnabled) {
                        removeBot(bot)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.adapter = botListAdapter
        botListAdapter.notifyDataSetChanged()
        // The same variable is reused for the chosen-bot strip, which scrolls horizontally.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.layoutManager = layoutManager
        chooseBotListAdapter = CreateGroupChooseBotListAdapter(this)
        chooseBotListAdapter.setOnItemClickListener(object : CreateGroupChooseBotListAdapter.OnBotItemClickListener {
            override fun onBotUnChooseClick(pos: Int) {
                // Removing from the strip takes the same path as unchecking in the list, so both
                // views stay consistent.
                if (chooseBotListAdapter.getItemCount() > pos) {
                    val bot = chooseBotListAdapter.getData(pos) ?: return
                    removeBot(bot)
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.adapter = chooseBotListAdapter
        // The strip stays hidden until addBot shows it; removeBot hides it again when it empties.
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.visibility = View.GONE

        // Gaining focus swaps the main list for the search area (history chips); losing focus only
        // hides the soft keyboard.
        findViewById<DelEditText>(R.id.et_search)?.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                YYTacker.onSearchClick()
                findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.VISIBLE
            }else{
                val imm: InputMethodManager? = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(v?.getWindowToken(), 0)
            }
        })
        findViewById<DelEditText>(R.id.et_search)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any pending search is cancelled first, so only the last text within 300 ms is
            // searched; typing "a" then "ab" quickly drops "a" and queues just "ab".
            override fun afterTextChanged(s: Editable?) {
                searchHandler?.let {
                    if (it.hasMessages(SEARCH_REQUEST)) {
                        it.removeMessages(SEARCH_REQUEST)
                    }
                }
                // Empty or whitespace-only text shows the history area instead of queuing a
                // search.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s?.trim())) {
                    findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.search_clear_iv)?.visibility = View.GONE
                    findViewById<ProgressBar>(R.id.search_progressbar)?.visibility = View.GONE
                    showHisData()
                } else {
                    // The clear icon and progress bar stay hidden until search runs and its
                    // callback shows them.
                    findViewById<ImageView>(R.id.search_clear_iv)?.visibility = View.GONE
                    findViewById<ProgressBar>(R.id.search_progressbar)?.visibility = View.GONE
                    // The key is the untrimmed text, so leading or trailing spaces go to the
                    // server as typed.
                    val key = s.toString()
                    // Message.obtain reuses a pooled message; obj carries the key that
                    // SearchHandler passes to search.
                    val message = Message.obtain()
                    message.obj = key
                    message.what = SEARCH_REQUEST

                    searchHandler?.sendMessageDelayed(message, 300)
                }
            }
        })

        // 输入框为空时按删除键，移除最后一个已选的bot
        findViewById<DelEditText>(R.id.et_search)?.setDelKeyEventListener {
            // Fires when the delete key is pressed with an empty box, so it removes the last
            // chosen bot the way a tag input does.
            val text = findViewById<DelEditText>(R.id.et_search)?.getText()
            if (text == null || TextUtils.isEmpty(text)) {
                if (chooseBotListAdapter.getItemCount() > 0) {
                    // The count check above makes the last index valid, so the non-null assertion
                    // holds whenever getData returns a bot for it.
                    val bot = chooseBotListAdapter.getData(chooseBotListAdapter.getItemCount() - 1)!!
                    // Disabled chosen bots are not removed by the delete key.
                    if (bot.isCheckEnabled) {
                        removeBot(bot)
                    }
                }
            }
        }

        // History chips flow left to right and wrap onto new rows.
        val manager = FlexboxLayoutManager(this@CreateGroupChatActivity)
        manager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        manager.flexWrap = FlexWrap.WRAP //设置是否换行
        manager.justifyContent = JustifyContent.FLEX_START //设置主轴对齐方式
        findViewById<RecyclerView>(R.id.history_bot_rv)?.layoutManager = manager
        historyBotListAdapter = CreateGroupHistoryBotListAdapter(this@CreateGroupChatActivity)
        historyBotListAdapter.setOnItemClickListener(object : CreateGroupHistoryBotListAdapter.OnBotItemClickListener {
            override fun onBotChooseClick(pos: Int) {
                // Setting the text fires afterTextChanged, which queues a search for this key; the
                // cursor is then moved to the end of it.
                val key = historyBotListAdapter.getData(pos)
                if (!TextUtils.isEmpty(key)){
                    findViewById<DelEditText>(R.id.et_search)?.setText(key)
                    val seq: Int? = key?.length
                    findViewById<DelEditText>(R.id.et_search)?.setSelection(seq?:0)
                }
            }

        })
        findViewById<RecyclerView>(R.id.history_bot_rv)?.adapter = historyBotListAdapter
        // Restores the stored keys into hisList before showHisData first shows them.
        val list = Pref.getNonClear().getObjectListValue("bot_search_key", String::class.java)
        if (list.size > 0) {
            for(s in list){
                hisList.add(s)
            }
        }
        showHisData()
    }

    fun findBotById(): BotListDataBean.Bot?{
        return null
    }

    /**
     * Matches by id, not by reference, because getData and search hand in new Bot objects for bots
     * that already appear in the list.
     */
    private fun addBot(bot: BotListDataBean.Bot) {
        botListAdapter.dataList.forEach {
            if (it.id == bot.id) {
                it.isChecked = true
            }
        }
        // A bot whose id is already in the strip is not added twice, but the layout and flag
        // updates below still run.
        var isAdd = false
        if (chooseBotListAdapter.getItemCount() > 0) {
            for (item in chooseBotListAdapter.dataList) {
                if (item.id == bot.id) {
                    isAdd = true
                    break
                }
            }
        }
        if (!isAdd) {
            chooseBotListAdapter.addData(bot)
        }
        // Counts after the addition: one bot enables confirm; a third (3 > 2) fixes the strip
        // width so it scrolls instead of pushing the header; a fifth disables every unchecked
        // item.
        val botNum = chooseBotListAdapter.getItemCount()
        findViewById<TextView>(R.id.tv_add_group_chat)?.setEnabled(botNum >= 1)
        if (botNum > 2) {
            val params = LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(this@CreateGroupChatActivity) - ScreenUtil.dp2Px(this@CreateGroupChatActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<RecyclerView>(R.id.rv_choose_bot)?.layoutParams = params
        }
        if (botNum >= 5) {
            // Only the list currently in the adapter is disabled; goListFromSearch and search
            // recompute these flags for the other list.
            botListAdapter.dataList.forEach {
                if (!it.isChecked) {
                    it.isCheckEnabled = false
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.search_iv)?.visibility = View.GONE
        // Scrolls so the newly added bot is visible at the end of the strip.
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.scrollToPosition(chooseBotListAdapter.getItemCount() - 1)
        botListAdapter.notifyDataSetChanged()
        chooseBotListAdapter.notifyDataSetChanged()
        // Picking a bot from search results goes back to the full list, which recomputes its flags
        // from the strip.
        if (isSearchList) {
            goListFromSearch()
        }
        Log.e("TAGGG", findViewById<RecyclerView>(R.id.rv_choose_bot)?.getX().toString() + "---after")
    }

    /**
     * Undoes addBot: unchecks every list item with this id and takes the bot out of the strip.
     */
    private fun removeBot(bot: BotListDataBean.Bot) {
        botListAdapter.dataList.forEach {
            if (it.id == bot.id) {
                it.isChecked = false
            }
        }
        // The strip may hold a different object with the same id (for example, one picked from
        // search results), so a failed reference match falls back to an id lookup.
        if (!chooseBotListAdapter.dataList.contains(bot)) {
            var item: BotListDataBean.Bot? = null
            for (data in chooseBotListAdapter.dataList) {
                if (bot.id == data.id) {
                    item = data
                    break
                }
            }
            if (item != null) {
                chooseBotListAdapter.remove(item)
            }
        } else {
            chooseBotListAdapter.remove(bot)
        }

        // Confirm stays enabled while at least one bot is chosen; an empty strip brings back the
        // search icon.
        findViewById<TextView>(R.id.tv_add_group_chat)?.setEnabled(chooseBotListAdapter.getItemCount() >= 1)
        if (chooseBotListAdapter.getItemCount() > 0) {
            findViewById<RecyclerView>(R.id.rv_choose_bot)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.search_iv)?.visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv_choose_bot)?.visibility = View.GONE
            findViewById<TextView>(R.id.search_iv)?.visibility = View.VISIBLE
        }
        // Mirrors addBot's width rule and also restores wrap_content once two or fewer remain; for
        // example, going from 3 to 2 bots shrinks the strip back.
        if (chooseBotListAdapter.getItemCount() > 2) {
            val params = LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(this@CreateGroupChatActivity) - ScreenUtil.dp2Px(this@CreateGroupChatActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<RecyclerView>(R.id.rv_choose_bot)?.layoutParams = params
        } else {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<RecyclerView>(R.id.rv_choose_bot)?.layoutParams = params
        }
        findViewById<RecyclerView>(R.id.rv_choose_bot)?.scrollToPosition(chooseBotListAdapter.getItemCount() - 1)
        // Dropping below five (say from 5 to 4) re-enables every unchecked item in the current
        // list.
        if (chooseBotListAdapter.getItemCount() < 5) {
            botListAdapter.dataList.forEach {
                if (!it.isChecked) {
                    it.isCheckEnabled = true
                }
            }
        }
        botListAdapter.notifyDataSetChanged()
        chooseBotListAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter receives hisList itself, so keys added later show up on the next call.
     */
    fun showHisData(){
        historyBotListAdapter.setData(hisList)
        historyBotListAdapter.notifyDataSetChanged()
    }

    /**
     * Clicks for which FastClickJudge.isFastDoubleClick() returns true are dropped; the other
     * clicks are routed by view id.
     */
    fun onViewClick(view: View) {
        if (!FastClickJudge.isFastDoubleClick()) {
            when (view.id) {
                R.id.create_group_chat_activity_back_iv -> {
                    finish()
                }
                // Update mode replaces the existing group's bots; otherwise a new group is
                // created. Both do nothing when no bot is chosen.
                R.id.tv_add_group_chat -> {
                    YYTacker.onCreateGroupConfirmClick()
                    if (isUpdate){
                        updateGroup()
                    }else{
                        createGroup()
                    }

                }
                // Tapping the search area or the empty-result view leaves search and restores the
                // full list.
                R.id.search_layout -> {
                    goListFromSearch()
                }
                R.id.search_clear_iv -> {
                    findViewById<DelEditText>(R.id.et_search)?.setText("")
                }
                R.id.search_empty_layout -> {
                    goListFromSearch()
                }
            }
        }
    }

    private fun goListFromSearch() {
        // Clearing the text fires afterTextChanged, which cancels any queued search and shows
        // search_layout; the following lines then hide it again, so this order matters.
        findViewById<DelEditText>(R.id.et_search)?.setText("")
        findViewById<DelEditText>(R.id.et_search)?.clearFocus()
        findViewById<DelEditText>(R.id.et_search)?.isCursorVisible = false
        findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.search_empty_layout)?.visibility = View.GONE
        isSearchList = false
        // Checked state is rebuilt from the strip by id, and unchecked items stay enabled only
        // while fewer than five bots are chosen; header items are included in this loop.
        if (botList.size > 0) {
            botList.forEach {
                it.isChecked = null != chooseBotListAdapter.dataList.find { item -> item.id == it.id }
                if (!it.isChecked) {
                    it.isCheckEnabled = chooseBotListAdapter.getItemCount() < 5
                }
            }
        }
        botListAdapter.setData(botList)
        botListAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.VISIBLE

        val imm: InputMethodManager? = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(findViewById<DelEditText>(R.id.et_search)?.windowToken, 0)
    }

    /**
     * Loads the sectioned bot list with no parameters, shows a blocking loading view, and on
     * success rebuilds botList and applies the preselected members.
     */
    private fun getData() {
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        showLoading(null, false, 0)
        wrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_BOT_LIST, params, 0, false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e(TAG, "getData fail:" + e.message)
                    Toast.makeText(this@CreateGroupChatActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    // Loading is hidden on every response; a null body or a non-zero code leaves
                    // the list unchanged with no message.
                    hideLoading()
                    Log.d(TAG, "getData response:" + response)
                    // Gson returns null for a null or empty response, which the check below treats
                    // as a failure.
                    val bodyBean: BotListDataBean? = Gson().fromJson(response, BotListDataBean::class.java)
                    if (bodyBean != null && bodyBean.code == 0) {
                        val moduleBean: BotListDataBean.BodyBean = bodyBean.body
                        moduleBean.let {
                            if (it.modules != null) {
                                val recentUseModule = it.modules.recentBot
                                val myModule = it.modules.myBot
                                val hotModule = it.modules.hotBot
                                // Sections are appended in a fixed order (recent, my, hot); a
                                // section that is missing or has no bots list is skipped together
                                // with its header.
                                botList.clear()
                                if (recentUseModule != null && recentUseModule.bots != null) {
                                    val title = BotListDataBean.Bot()
                                    title.itemType = 1
                                    title.botTypeName = recentUseModule.title
                                    botList.add(title)
                                    botList.addAll(recentUseModule.bots)
                                }
                                if (myModule != null && myModule.bots != null) {
                                    val title = BotListDataBean.Bot()
                                    title.itemType = 1
                                    title.botTypeName = myModule.title
                                    botList.add(title)
                                    botList.addAll(myModule.bots)
                                }
                                if (hotModule != null && hotModule.bots != null) {
                                    val title = BotListDataBean.Bot()
                                    title.itemType = 1
                                    title.botTypeName = hotModule.title
                                    botList.add(title)
                                    botList.addAll(hotModule.bots)
                                }
                                isSearchList = false
                                botListAdapter.setData(botList)
                                // This local botList is hasAddBotList and shadows the field;
                                // members whose memberType is "user" are skipped and the rest
                                // become chosen bots.
                                val botList = hasAddBotList
                                if (botList!=null&&botList.size>0){
                                    botList.forEach {
                                        if(it.memberType == "user"){
                                        }else{
                                            val sibling = BotListDataBean.Bot()
                                            // A new Bot is built from the member, and addBot
                                            // matches it to list items by id to check them.
                                            sibling.id = it.memberId.toLong()
                                            sibling.isChecked = true
                                            sibling.name = it.memberName
                                            sibling.avatar = it.memberAvatar
                                            addBot(sibling)
                                        }
                                    }
                                }
                                botListAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sends the ids of the chosen bots in strip order; on success opens the group chat screen and
     * closes this one.
     */
    private fun createGroup(){
        if (chooseBotListAdapter.getItemCount() <= 0) {
            return
        }
        val botIds = arrayListOf<Long>()
        chooseBotListAdapter.dataList.forEach {
            botIds.add(it.id)
        }
        // The same wrapper call as getData, here with mode 1 and the final flag true, and the id
        // list under "botIds".
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params.put("botIds", botIds)
        showLoading(null, false, 0)
        wrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_CREATE, params, 1, true,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e(TAG, "createGroup fail:" + e.message)
                    // Failures show the exception's own message rather than a fixed text.
                    Toast.makeText(this@CreateGroupChatActivity, e.message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    hideLoading()
                    Log.d(TAG, "createGroup response:" + response)
                    val resultBean: CreateGroupBotResultBean? = Gson().fromJson(response, CreateGroupBotResultBean::class.java)
                    resultBean?.let {
                        if (it.body != null) {
                            // A groupId of 0 counts as failure; for example, groupId 42 opens
                            // "/book/42?botName=群聊&sessionType=2" in GroupChatActivity, started by
                            // class name.
                            if (it.body!!.groupId != 0L) {
                                val intent2 = Intent().setClassName(this@CreateGroupChatActivity, "com.chat.qsai.business.main.chat.controller.GroupChatActivity")
                                intent2.putExtra("_url", "/book/" + it.body!!.groupId + "?botName=群聊&sessionType=2")
                                startActivity(intent2)
                                finish()
                            } else {
                                Toast.makeText(this@CreateGroupChatActivity, "创建群聊异常，请稍后重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sends the full list of chosen bot ids together with sessionId for an existing group; the
     * caller sees RESULT_OK on success.
     */
    private fun updateGroup(){
        if (chooseBotListAdapter.getItemCount() <= 0) {
            return
        }
        val botIds = arrayListOf<Long>()
        chooseBotListAdapter.dataList.forEach {
            botIds.add(it.id)
        }
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params.put("botIds", botIds)
        params.put("sessionId", sessionId)/*添加到哪个群id*/
        showLoading(null, false, 0)
        // The reply is parsed as raw JSON, and only a "code" field equal to 0 counts as success.
        wrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_UPDATE, params, 1, true,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    hideLoading()
                    Log.e(TAG, "createGroup fail:" + e.message)
                    Toast.makeText(this@CreateGroupChatActivity, "添加群成员异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    hideLoading()
                    Log.d(TAG, "createGroup response:" + response)
                    val obj = JSON.parse(response)
                    val code: JsonElement? = obj?.get("code")
                    if (obj != null && code != null && code.asInt == 0) {
                        // RESULT_OK with no data tells the launching screen that the members
                        // changed before this screen closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        Toast.makeText(this@CreateGroupChatActivity, "添加群成员异常，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }


    /**
     * Runs when SearchHandler fires: asks for the first page of up to 50 matches and shows the
     * progress bar until a callback arrives.
     */
    private fun search(key : String){
        val wrapper = HttpWrapper()
        val params: HashMap<String, Any> = HashMap()
        params.put("key", key)
        params.put("pageNo", 1)
        params.put("pageSize", 50)
        findViewById<ProgressBar>(R.id.search_progressbar)?.visibility = View.VISIBLE
        wrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_SEARCH, params, 0, false,
            object : HttpWrapper.Callback {
                // On a network failure, the same "no result" view is shown as for an empty result.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "search fail:" + e.message)
                    findViewById<ProgressBar>(R.id.search_progressbar)?.visibility = View.GONE
                    if (!TextUtils.isEmpty(findViewById<DelEditText>(R.id.et_search)?.getText())) {
                        findViewById<ImageView>(R.id.search_clear_iv)?.visibility = View.VISIBLE
                    }
                    findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.GONE
                    // The key is highlighted inside the formatted tip; for the key "abc" found at
                    // index 4, the span covers indices 4 to 7.
                    val allText: String = getString(R.string.chat_group_search_empty_tips, key)
                    val start: Int = allText.indexOf(key)
                    val spannableString: SpannableString = SpannableString(getString(R.string.chat_group_search_empty_tips, key))
                    spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_5959fc)), start, start + key.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    findViewById<TextView>(R.id.search_empty_tips_tv)?.setText(spannableString)
                    findViewById<LinearLayout>(R.id.search_empty_layout)?.visibility = View.VISIBLE
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d(TAG, "search response:" + response)
                    findViewById<ProgressBar>(R.id.search_progressbar)?.visibility = View.GONE
                    // If the box was cleared while the request was in flight, the reply is dropped
                    // so the history view stays in place.
                    if (TextUtils.isEmpty(findViewById<DelEditText>(R.id.et_search)?.getText())) {
                        return
                    }
                    findViewById<ImageView>(R.id.search_clear_iv)?.visibility = View.VISIBLE
                    val bodyBean: BotSearchListDataBean? = Gson().fromJson(response, BotSearchListDataBean::class.java)
                    if (bodyBean != null && bodyBean.body != null) {
                        val moduleBean: ArrayList<BotListDataBean.Bot>? = bodyBean.body?.bots
                        // A non-empty result replaces the adapter data and switches to search
                        // mode; botList itself is left intact for goListFromSearch.
                        if (moduleBean != null && moduleBean.size>0) {
                            isSearchList = true
                            // Result items take isChecked from the strip by id, and unchecked ones
                            // are disabled once five bots are chosen; with an empty strip the
                            // server's flags are kept.
                            if (chooseBotListAdapter.getItemCount() > 0) {
                                moduleBean.forEach {
                                    val item = chooseBotListAdapter.dataList.find { item -> item.id == it.id }
                                    if (item != null) {
                                        it.isChecked = item.isChecked
                                    }
                                    if (!it.isChecked && chooseBotListAdapter.getItemCount() >= 5) {
                                        it.isCheckEnabled = false
                                    }
                                }
                            }
                            botListAdapter.setData(moduleBean)
                            botListAdapter.notifyDataSetChanged()
                            findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.search_empty_layout)?.visibility = View.GONE
                            // Only keys that returned results are remembered, and each key only
                            // once.
                            if (!hisList.contains(key)) {
                                hisList.add(key)
                            }
                        }else{
                            findViewById<RelativeLayout>(R.id.search_layout)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rv_group_chat_bot)?.visibility = View.GONE
                            val allText: String = getString(R.string.chat_group_search_empty_tips, key)
                            val start: Int = allText.indexOf(key)
                            val spannableString: SpannableString = SpannableString(getString(R.string.chat_group_search_empty_tips, key))
                            spannableString.setSpan(ForegroundColorSpan(getColor(R.color.color_5959fc)), start, start + key.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                            findViewById<TextView>(R.id.search_empty_tips_tv)?.setText(spannableString)
                            findViewById<LinearLayout>(R.id.search_empty_layout)?.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    /**
     * Sends the list-view tracker event each time the screen comes to the foreground.
     */
    override fun onResume() {
        super.onResume()
        YYTacker.onViewCreateGroupList()
    }

    override fun onPause() {
        super.onPause()
        // An empty history is not written, so the stored keys are never overwritten with an empty
        // list.
        if (hisList.size > 0) {
            Pref.getNonClear().putObjectListValue("bot_search_key", hisList)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the creating thread (the UI thread in
     * initData), where the delayed search messages are delivered.
     */
    private class SearchHandler constructor(activity: CreateGroupChatActivity) :
            Handler() {

        //持有弱引用
        private val mWeakReference: WeakReference<CreateGroupChatActivity> = WeakReference(activity)

        /**
         * msg.obj is always the String key set in afterTextChanged, which makes the cast hold.
         */
        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            // The activity is only weakly held, so once it is collected, a pending search is
            // quietly dropped.
            if (activity != null) {
                //执行搜索
                activity.search(msg.obj as String)
            }
        }
    }
}
