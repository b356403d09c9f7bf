/*
 * Lets the user pick up to five bots for a new group chat or for adding to an existing one, then
 * submits the choice. Arguments read in onCreate decide create versus update mode and which bots
 * start out chosen; onActivityCreated wires three lists (the sectioned bot list, the horizontal
 * strip of chosen bots and the search-history chips) and then loads the bot list. Typing in the
 * search box is debounced through SearchHandler into search(), whose results replace the bot list
 * until goListFromSearch restores the full list. addBot and removeBot keep the checked and enabled
 * flags of the main list in step with the chosen strip, and the confirm button sends the chosen
 * ids to the create or update endpoint.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import club.daltelio.baselibrary.yytacker.YYTacker

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.controller.GroupChatActivity
import com.chat.qsai.business.main.databinding.MainFragmentInviteBotBinding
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
import com.chat.qsai.foundation.base.InfiniteFragment
import com.chat.qsai.foundation.util.Pref
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.jsbridge.basefunchandler.GroupInviteCallGroupChatFinishEventBean

import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class InviteBotFragment : InfiniteFragment<MainFragmentInviteBotBinding>() {

    /**
     * Log tag built from the fully qualified class name.
     */
    private val TAG: String = InviteBotFragment::class.java.name
    /**
     * The Message.what used for debounced search requests; afterTextChanged removes pending
     * messages with this code before posting a new one, and onDestroyView clears them.
     */
    private val SEARCH_REQUEST = 1

    /**
     * Set in onAttach and cleared in onDetach, so the many mContext!! calls assume the fragment is
     * attached.
     */
    private var mContext: Context? = null
    /**
     * Past search keywords shown as chips; filled from Pref in initRecyclerView, extended by
     * successful searches and written back in onPause.
     */
    private var hisList: FixSizeLinkedList<String> = FixSizeLinkedList(10)
    private lateinit var chooseBotListAdapter: CreateGroupChooseBotListAdapter
    private lateinit var botListAdapter: CreateGroupBotListAdapter
    private lateinit var historyBotListAdapter: CreateGroupHistoryBotListAdapter
    /**
     * The full sectioned list from getData (header rows plus bots); kept so goListFromSearch can
     * put it back into botListAdapter after search results replaced it.
     */
    private var botList = arrayListOf<BotListDataBean.Bot>()
    private var searchHandler: SearchHandler? = null
    /**
     * True while botListAdapter shows search results rather than botList; addBot uses it to jump
     * back to the full list after a pick.
     */
    private var isSearchList = false
    private var sessionType = "1"  // 1 创建群  2 更新群
    private var sessionId = 0L
    private var groupId = 0L;
    /**
     * Members already in the group, passed in by the caller; non-user members are preselected once
     * the bot list arrives.
     */
    private var hasAddBotList: ArrayList<MemberBean>? = null
    private var isUpdate = false
    private var isOwner = false
    private var creatorType = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun initViews() {

    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_fragment_invite_bot
    }

    /**
     * Every argument except hasAddBotList is unwrapped with !!, so the fragment fails here if it
     * is created without an arguments bundle or without the sessionType or creatorType strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionType = arguments?.getString("sessionType")!!
        // 1 创建群  2 更新群
        isUpdate = !TextUtils.equals(sessionType, "1")
        sessionId = arguments?.getLong("sessionId")!!
        groupId = arguments?.getLong("groupId")!!
        hasAddBotList = arguments?.getParcelableArrayList("hasAddBotList")
        isOwner = arguments?.getBoolean("isOwner")!!
        creatorType = arguments?.getString("creatorType")!!
    }


    /**
     * Runs after the view exists, which every requireView() lookup here needs; the adapters are
     * built before initData so the data callbacks can fill them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding receives this fragment, and the click handler it uses for the layout is
        // onViewClick.
        binding?.setInviteBotFragment(this)
        // The "system" creator check comes first, so a system group shows its own tip even when
        // the user is also not the owner; only the tip views' visibility and text change here.
        if (TextUtils.equals(creatorType, "system")) {
            requireView().findViewById<ConstraintLayout>(R.id.tip_block_cl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_one_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_two_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_one_tv).text = "您所在的群组为定制群，目前"
            requireView().findViewById<TextView>(R.id.disable_operate_tip_two_tv).text = "不支持添加新智能体"
        } else if (!isOwner) {
            requireView().findViewById<ConstraintLayout>(R.id.tip_block_cl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_one_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_two_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.disable_operate_tip_one_tv).text = "您目前不是群组管理员，因此无法邀请智能体加入"
            requireView().findViewById<TextView>(R.id.disable_operate_tip_two_tv).text = "请联系群组的管理员进行操作"
        }
        // Both icon views use the iconfont asset typeface, so their text is rendered as icon
        // glyphs.
        requireView().findViewById<TextView>(R.id.search_iv).typeface = Typeface.createFromAsset(mContext?.assets, "fonts/iconfont.ttf")
        requireView().findViewById<TextView>(R.id.search_empty_tips_iv).typeface = Typeface.createFromAsset(mContext?.assets, "fonts/iconfont.ttf")
        requireView().findViewById<TextView>(R.id.search_iv).visibility = View.VISIBLE

        initRecyclerView()
        initData()
    }

    private fun initData() {
        // The handler is created on the thread running onActivityCreated and binds to that
        // thread's Looper, so delayed search messages are handled there.
        searchHandler = SearchHandler(this)

        getData()
    }

    /**
     * Sets up the vertical bot list, the horizontal chosen-bot strip and the wrapping history
     * chips, and attaches the search box listeners that switch between them.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        botListAdapter = CreateGroupBotListAdapter(mContext!!)
        botListAdapter.setOnItemClickListener(object : CreateGroupBotListAdapter.OnBotItemClickListener {
            override fun onBotCheckChangeClick(pos: Int) {
                // Guards against positions past the adapter size before reading the item; getData
                // may still return null, which is also ignored.
                if (botListAdapter.itemCount < pos) {
                    return
                }
                val data = botListAdapter.getData(pos)
                if (data == null) {
                    return
                }
                // Tapping an unchecked row adds it only while it is enabled; once five bots are
                // chosen, addBot has disabled every unchecked row, so the tap shows the five-bot
                // limit toast instead.
                if (!data.isChecked) {
                    if (isSearchList) {
                        YYTacker.onSearchChooseBot()
                    } else {
                        YYTacker.onChooseBot()
                    }
                    if (data.isCheckEnabled) {
                        addBot(data)
                    } else {
                        Toast.makeText(mContext, "最多可选择5个智能体", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Tapping a checked row removes it only if it is still enabled; a checked row
                    // whose isCheckEnabled is false stays chosen.
                    if (data.isCheckEnabled) {
                        removeBot(data)
                    }
                }



            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).adapter = botListAdapter
        botListAdapter.notifyDataSetChanged()

        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        chooseBotListAdapter = CreateGroupChooseBotListAdapter(mContext!!)
        chooseBotListAdapter.setOnItemClickListener(object : CreateGroupChooseBotListAdapter.OnBotItemClickListener {
            // Tapping a chip in the chosen strip removes that bot, which also unchecks the
            // matching row in the main list through removeBot.
            override fun onBotUnChooseClick(pos: Int) {
                if (chooseBotListAdapter.itemCount > pos) {
                    val data = chooseBotListAdapter.getData(pos)
                    if (data != null) {
                        removeBot(data)
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).adapter = chooseBotListAdapter
        // The chosen strip starts hidden; addBot shows it and removeBot hides it again when it
        // becomes empty.
        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).visibility = View.GONE

        // Gaining focus swaps the bot list for the search panel that holds the history chips;
        // losing focus only hides the soft keyboard.
        requireView().findViewById<DelEditText>(R.id.et_search).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                YYTacker.onSearchClick()
                requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
            } else {
                val inputManager = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager!!.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        requireView().findViewById<DelEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Debounce: any pending search is dropped before a new one is posted 300 ms later.
            // Typing "a" then "ab" within 300 ms cancels the "a" message, so only "ab" reaches
            // search().
            override fun afterTextChanged(s: Editable?) {
                if (searchHandler != null) {
                    if (searchHandler!!.hasMessages(SEARCH_REQUEST)) {
                        searchHandler!!.removeMessages(SEARCH_REQUEST)
                    }
                }

                // Text that is empty or only whitespace counts as blank. Non-blank text keeps its
                // untrimmed form as the key, so "ab " is searched as "ab ".
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s?.trim())) {
                    requireView().findViewById<ImageView>(R.id.search_clear_iv).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.search_progressbar).visibility = View.GONE
                    val key = "$s"
                    val message = Message.obtain()
                    message.obj = key
                    message.what = SEARCH_REQUEST
                    searchHandler?.sendMessageDelayed(message, 300)
                } else {
                    // Blank text puts the search panel with the history chips back in place of any
                    // results.
                    requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.search_clear_iv).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.search_progressbar).visibility = View.GONE
                    showHisData()
                }
            }
        })
        // Pressing delete in an empty search box removes the last chosen bot, but only if that
        // bot's isCheckEnabled is true; with text present the key only edits the text.
        requireView().findViewById<DelEditText>(R.id.et_search).setDelKeyEventListener {
            if (TextUtils.isEmpty(requireView().findViewById<DelEditText>(R.id.et_search).text?.toString())) {
                if (chooseBotListAdapter.itemCount > 0) {
                    val data = chooseBotListAdapter.getData(chooseBotListAdapter.itemCount - 1)
                    if (data!!.isCheckEnabled) {
                        removeBot(data)
                    }
                }
            }
        }

        // Flexbox wrapping lets history chips of different widths flow onto several rows from the
        // start edge.
        val layoutManager = FlexboxLayoutManager(mContext)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.history_bot_rv).layoutManager = layoutManager
        historyBotListAdapter = CreateGroupHistoryBotListAdapter(mContext!!)
        historyBotListAdapter.setOnItemClickListener(object : CreateGroupHistoryBotListAdapter.OnBotItemClickListener {
            // Picking a history chip puts its text into the search box with the cursor at the end;
            // setText fires the TextWatcher, which schedules the debounced search for that text.
            override fun onBotChooseClick(pos: Int) {
                val data = historyBotListAdapter.getData(pos)
                if (!TextUtils.isEmpty(data)) {
                    requireView().findViewById<DelEditText>(R.id.et_search).setText(data)
                    requireView().findViewById<DelEditText>(R.id.et_search).setSelection(data!!.length)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.history_bot_rv).adapter = historyBotListAdapter

        // Restores history saved by onPause under "bot_search_key"; entries are added to hisList
        // in stored order.
        val objectListValue = Pref.getNonClear().getObjectListValue("bot_search_key", String::class.java)
        if (objectListValue.size > 0) {
            objectListValue.forEach {
                hisList.add(it)
            }
        }
        showHisData()
    }

    /**
     * Marks the bot as chosen in the current list by id, appends it to the chosen strip unless an
     * item with that id is already there, then updates the confirm button, the strip width and the
     * five-bot limit.
     */
    private fun addBot(bot: BotListDataBean.Bot) {
        if (bot == null) {
            return
        }
        //botListAdapter 搜索数据或者刷新数据是需要标识数据的是否被选择
        botListAdapter.dataList.forEach { botListInfo ->
            if (botListInfo.id == bot.id) {
                botListInfo.isChecked = true
            }
        }
        //chooseBotListAdapter 已选择添加数据不能重复
        var isChooseBot = false
        if (chooseBotListAdapter.itemCount > 0) {
            isChooseBot = chooseBotListAdapter.dataList.any { it.id == bot.id }
        }
        if (!isChooseBot) {
            chooseBotListAdapter.addData(bot)
        }
        // 是否触发创建按钮
        val itemCount = chooseBotListAdapter.itemCount
        // The confirm button is enabled as soon as at least one bot is chosen.
        requireView().findViewById<TextView>(R.id.tv_add_group_chat).isEnabled = itemCount >= 1;

        // With three or more chips the strip gets a fixed width of the screen width minus 100 dp,
        // so it scrolls instead of growing. For example, a 1080 px screen at 3x density gives 1080
        // - 300 = 780 px. Below three chips this method leaves the width as it was; removeBot
        // resets it.
        if (itemCount > 2) {
            // 获取屏幕宽度（以像素为单位）
            val screenWidth = ScreenUtil.getScreenWidth(mContext)
            //筛选框设置屏幕宽度
            val layoutParams = LinearLayout.LayoutParams(screenWidth - ScreenUtil.dp2Px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
            requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).layoutParams = layoutParams
        }
        //当已经选了5个bot则其他的置灰不可点击
        if (itemCount >= 5) {
            botListAdapter.dataList.forEach { botListInfo ->
                if (!botListInfo.isChecked) {
                    botListInfo.isCheckEnabled = false
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.search_iv).visibility = View.GONE
        // Scrolls the strip so the newest chip, at index itemCount - 1, is visible.
        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).scrollToPosition(chooseBotListAdapter.itemCount - 1)
        botListAdapter.notifyDataSetChanged()
        chooseBotListAdapter.notifyDataSetChanged()
        // A pick made from search results returns to the full list, whose flags goListFromSearch
        // rebuilds from the chosen strip.
        if (isSearchList) {
            //搜索
            goListFromSearch()
        }
        Log.e("TAGGG",  requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).getX().toString() + "---after")

    }


    /**
     * Reverses addBot: unchecks the matching row by id, drops the bot from the chosen strip, and
     * re-applies button state, strip visibility, width and the limit.
     */
    private fun removeBot(bot: BotListDataBean.Bot) {
        if (bot == null) {
            return
        }
        botListAdapter.dataList.forEach { botListInfo ->
            if (botListInfo.id == bot.id) {
                botListInfo.isChecked = false
            }
        }
        // The strip is searched by equality first and then by id, so a row object from a different
        // list still removes the chip with the same id.
        if (!chooseBotListAdapter.dataList.contains(bot)) {
            chooseBotListAdapter.dataList.firstOrNull { it.id == bot.id }?.let { chooseBot ->
                chooseBotListAdapter.remove(chooseBot)
            }
        } else {
            chooseBotListAdapter.remove(bot);
        }

        requireView().findViewById<TextView>(R.id.tv_add_group_chat).isEnabled = chooseBotListAdapter.itemCount >= 1;

        // The strip and the search icon are shown in turn: an empty strip hides itself and brings
        // the search icon back.
        if (chooseBotListAdapter.itemCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.search_iv).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.search_iv).visibility = View.VISIBLE
        }
        // Same width rule as addBot, plus the reset to wrap_content when two or fewer chips
        // remain.
        if (chooseBotListAdapter.itemCount > 2) {
            val screenWidth = ScreenUtil.getScreenWidth(mContext)
            val layoutParams = LinearLayout.LayoutParams(screenWidth - ScreenUtil.dp2Px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
            requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).layoutParams = layoutParams
        } else {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).layoutParams = layoutParams
        }
        requireView().findViewById<RecyclerView>(R.id.rv_choose_bot).scrollToPosition(chooseBotListAdapter.itemCount - 1)
        // Below five chosen bots every unchecked row in the current list becomes selectable again.
        if (chooseBotListAdapter.itemCount < 5) {
            botListAdapter.dataList.forEach { botListInfo ->
                if (!botListInfo.isChecked) {
                    botListInfo.isCheckEnabled = true
                }
            }
        }

        botListAdapter.notifyDataSetChanged()
        chooseBotListAdapter.notifyDataSetChanged()
    }

    /**
     * Rebinds the history chips to hisList; called after history loads and whenever the search
     * text becomes blank.
     */
    fun showHisData() {
        historyBotListAdapter.setData(hisList)
        historyBotListAdapter.notifyDataSetChanged()
    }

    /**
     * Holds the fragment weakly so a delayed message does not keep it alive; if it has been
     * collected the message is dropped, otherwise the message's keyword is passed to search().
     */
    private class SearchHandler(fragment: InviteBotFragment) : Handler() {
        private val mWeakReference: WeakReference<InviteBotFragment?> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            val fragment: InviteBotFragment? = mWeakReference.get()
            if (fragment != null) {
                val keyWord = msg.obj as String
                fragment.search(keyWord)
            }
        }
    }

    /**
     * Rapid repeated clicks are ignored through FastClickJudge before any view id is handled.
     */
    fun onViewClick(view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.create_group_chat_activity_back_iv -> requireActivity().finish()
            R.id.tv_add_group_chat -> {
                YYTacker.onCreateGroupConfirmClick()
                // Both paths return early when no bot is chosen.
                if (isUpdate) {
                    updateGroup()
                } else {
                    createGroup()
                }
            }

            // Tapping the search panel or the empty-result layout leaves search mode and shows the
            // full list again.
            R.id.search_layout -> goListFromSearch()

            // Clearing the text fires the TextWatcher, which brings back the history panel.
            R.id.search_clear_iv -> requireView().findViewById<DelEditText>(R.id.et_search).setText("")

            R.id.search_empty_layout -> goListFromSearch()
            else -> {

            }

        }
    }

    /**
     * Leaves search mode. setText("") runs first and its TextWatcher shows the search panel, so
     * the visibility changes below must come after it to end with the full list on screen.
     */
    private fun goListFromSearch() {
        requireView().findViewById<DelEditText>(R.id.et_search).setText("")
        requireView().findViewById<DelEditText>(R.id.et_search).clearFocus()
        requireView().findViewById<DelEditText>(R.id.et_search).setCursorVisible(false)
        requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.GONE
        isSearchList = false
        //搜索界面选中的bot
        if (botList != null && botList.size > 0) {
            botList.forEach {
                it.isChecked = chooseBotListAdapter.dataList.any { bot -> bot.id == it.id }
                if (!it.isChecked) {
                    it.isCheckEnabled = chooseBotListAdapter.itemCount < 5
                }
            }
        }
        botListAdapter.setData(botList)
        botListAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.VISIBLE

        val inputManager = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager!!.hideSoftInputFromWindow(requireView().findViewById<DelEditText>(R.id.et_search).windowToken, 0)
    }

    /**
     * Loads the sectioned bot list; requestWithArray is called here with 0 and false, where create
     * and update pass 1 and true.
     */
    private fun getData() {
        val httpWrapper = HttpWrapper()
        val map = hashMapOf<String, Any>()
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_BOT_LIST, map, 0, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "getData fail:" + e.message)
                Toast.makeText(mContext, "网络异常，请重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "getData response:$response")
                val resultDataBean = Gson().fromJson<BotListDataBean>(response, BotListDataBean::class.java)
                // Only a parsed response with code 0 and non-null modules changes the list; any
                // other response leaves the current list as it was.
                if (resultDataBean != null && resultDataBean.code == 0) {
                    val body = resultDataBean.body
                    if (body.modules != null) {
                        val recentBot = body.modules.recentBot
                        val myBot = body.modules.myBot
                        val hotBot = body.modules.hotBot
                        // The list is rebuilt in the order recent, my, hot. Each section whose
                        // bots are non-null adds a header row with itemType 1 and the section
                        // title, then its bots; two non-null sections with 3 and 4 bots give 2 + 3
                        // + 4 = 9 rows.
                        botList.clear()
                        if (recentBot?.bots != null) {
                            val bot = BotListDataBean.Bot()
                            bot.itemType = 1;
                            bot.botTypeName = recentBot.title
                            botList.add(bot)
                            botList.addAll(recentBot.bots)
                        }
                        if (myBot?.bots != null) {
                            val bot = BotListDataBean.Bot()
                            bot.itemType = 1;
                            bot.botTypeName = myBot.title
                            botList.add(bot)
                            botList.addAll(myBot.bots)
                        }
                        if (hotBot?.bots != null) {
                            val bot = BotListDataBean.Bot()
                            bot.itemType = 1;
                            bot.botTypeName = hotBot.title
                            botList.add(bot)
                            botList.addAll(hotBot.bots)
                        }
                        isSearchList = false
                        botListAdapter.setData(botList)
                        // Runs after setData so addBot can find these bots in the adapter's list
                        // by id and mark them checked. isSearchList was just set false, so addBot
                        // does not leave search mode here.
                        if (hasAddBotList != null && hasAddBotList!!.size > 0) {
                            hasAddBotList!!.forEach {
                                // 已在群内的非用户成员预先选中
                                if (!TextUtils.equals(it.memberType, "user")) {
                                    val bot = BotListDataBean.Bot()
                                    bot.id = it.memberId.toLong()
                                    bot.isChecked = true
                                    bot.name = it.memberName
                                    bot.avatar = it.memberAvatar
                                    addBot(bot)
                                }
                            }
                        }
                        botListAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Sends the ids of all chosen bots, in strip order, as botIds.
     */
    private fun createGroup() {
        if (chooseBotListAdapter.itemCount <= 0) return
        val bots = arrayListOf<Long>()
        chooseBotListAdapter.dataList.forEach {
            bots.add(it.id)
        }
        val httpWrapper = HttpWrapper()
        val map = hashMapOf<String, Any>()
        map.put("botIds", bots)
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_CREATE, map, 1, true, object : HttpWrapper.Callback {

            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "createGroup fail:" + e.message)
                Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "createGroup response:$response")
                val resultDataBean = Gson().fromJson<CreateGroupBotResultBean>(response, CreateGroupBotResultBean::class.java)
                val body = resultDataBean?.body
                if (body != null) {
                    // A groupId of 0 counts as failure. On success an "exit" event is posted on
                    // EventBus before the group chat screen is opened with the new groupId in its
                    // _url, and this activity then finishes.
                    if (body.groupId != 0L) {
                        val groupInviteCallGroupChatFinishEventBean = GroupInviteCallGroupChatFinishEventBean()
                        groupInviteCallGroupChatFinishEventBean.func = "exit";
                        EventBus.getDefault().post(groupInviteCallGroupChatFinishEventBean)

                        val intent = Intent(mContext, GroupChatActivity::class.java)
                        intent.putExtra("_url", "/book/" + body.groupId + "?botName=群聊&sessionType=2");
                        startActivity(intent)
                        requireActivity().finish()
                    } else {
                        Toast.makeText(mContext, "创建群聊异常，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Sends every chosen bot id, including bots that were preselected from hasAddBotList, together
     * with sessionId.
     */
    private fun updateGroup() {
        if (chooseBotListAdapter.itemCount <= 0) return
        val bots = arrayListOf<Long>()
        chooseBotListAdapter.dataList.forEach {
            bots.add(it.id)
        }
        val httpWrapper = HttpWrapper()
        val map = hashMapOf<String, Any>()
        map.put("botIds", bots)
        map.put("sessionId", sessionId)
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_UPDATE, map, 1, true, object : HttpWrapper.Callback {

            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "createGroup fail:" + e.message)
                Toast.makeText(mContext, "网络异常，请重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "createGroup response:$response")
                // Success is judged only by a top-level "code" of 0 in the raw JSON; the chat
                // screen then opens with the groupId from the arguments, since no id is read from
                // the response.
                val parse = JSON.parse(response)
                val codeJson = parse?.get("code")
                if (codeJson != null && codeJson.asInt == 0) {
                    val groupInviteCallGroupChatFinishEventBean = GroupInviteCallGroupChatFinishEventBean()
                    groupInviteCallGroupChatFinishEventBean.func = "exit";
                    EventBus.getDefault().post(groupInviteCallGroupChatFinishEventBean)

                    val intent = Intent(mContext, GroupChatActivity::class.java)
                    intent.putExtra("_url", "/book/" + groupId + "?botName=群聊&sessionType=2");
                    startActivity(intent)
                    requireActivity().finish()
                } else {
                    Toast.makeText(mContext, "添加群成员异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Requests the first page of up to 50 matching bots for key and shows the progress bar until a
     * callback arrives.
     */
    private fun search(key: String) {
        val httpWrapper = HttpWrapper()
        val map = hashMapOf<String, Any>()
        map.put("key", key)
        map.put("pageNo", 1)
        map.put("pageSize", 50)
        requireView().findViewById<ProgressBar>(R.id.search_progressbar).visibility = View.VISIBLE
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_SEARCH, map, 0, false, object : HttpWrapper.Callback {
            // A failed request shows the same highlighted "no results" tip as an empty result, and
            // shows the clear button only if the box still has text.
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "search fail:" + e.message)
                requireView().findViewById<ProgressBar>(R.id.search_progressbar).visibility = View.GONE
                if (!TextUtils.isEmpty(requireView().findViewById<DelEditText>(R.id.et_search).text)) {
                    requireView().findViewById<ImageView>(R.id.search_clear_iv).visibility = View.VISIBLE
                }
                requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.GONE
                val tipsStr = getString(R.string.chat_group_search_empty_tips, key)
                // The span covers the key inside the formatted tip text. For key "ab" at index 6,
                // the span runs from 6 to 8.
                val position = tipsStr.indexOf(key)
                val spannableString = SpannableString(getString(R.string.chat_group_search_empty_tips, key))
                spannableString.setSpan(ForegroundColorSpan(mContext!!.getColor(R.color.color_5959fc)), position, position + key.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                requireView().findViewById<TextView>(R.id.search_empty_tips_tv).text = spannableString
                requireView().findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.VISIBLE
            }

            override fun onResponse(call: Call, response: String) {
                Log.d(TAG, "search response:$response")
                requireView().findViewById<ProgressBar>(R.id.search_progressbar).visibility = View.GONE
                // If the box was cleared while the request was running, the response is dropped so
                // results do not replace the history panel.
                if (TextUtils.isEmpty(requireView().findViewById<DelEditText>(R.id.et_search).text)) {
                    return
                }
                requireView().findViewById<ImageView>(R.id.search_clear_iv).visibility = View.VISIBLE
                val resultDataBean = Gson().fromJson<BotSearchListDataBean>(response, BotSearchListDataBean::class.java)
                val body = resultDataBean?.body
                if (body != null) {
                    if (body.bots != null && body.bots.size > 0) {
                        // The adapter now shows search results, so the next addBot returns to the
                        // full list.
                        isSearchList = true
                        //搜索界面选中的bot
                        if (chooseBotListAdapter.itemCount > 0) {
                            body.bots.forEach { bot ->
                                val listDataBean = chooseBotListAdapter.dataList.firstOrNull() { data -> data.id == bot.id }
                                if (listDataBean != null) {
                                    bot.isChecked = listDataBean.isChecked
                                }
                                if (!bot.isChecked && chooseBotListAdapter.itemCount >= 5) {
                                    bot.isCheckEnabled = false
                                }
                            }
                        }
                        botListAdapter.setData(body.bots)
                        botListAdapter.notifyDataSetChanged()

                        requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.GONE

                        //添加搜索历史记录
                        if (!hisList.contains(key)) {
                            hisList.add(key)
                        }

                    } else {
                        // A response with no bots hides both the list and the history panel and
                        // shows the empty-result tip with the key highlighted.
                        requireView().findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rv_group_chat_bot).visibility = View.GONE

                        //在内容布局里显示提示文案
                        val tipsStr = getString(R.string.chat_group_search_empty_tips, key)
                        val position = tipsStr.indexOf(key)
                        val spannableString = SpannableString(getString(R.string.chat_group_search_empty_tips, key))
                        spannableString.setSpan(ForegroundColorSpan(mContext!!.getColor(R.color.color_5959fc)), position, position + key.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        requireView().findViewById<TextView>(R.id.search_empty_tips_tv).text = spannableString
                        requireView().findViewById<LinearLayout>(R.id.search_empty_layout).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG,"InviteBotFragment onStart")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        YYTacker.onViewCreateGroupList()
    }

    /**
     * History is saved only when it has entries, under the same key that initRecyclerView reads.
     */
    override fun onPause() {
        super.onPause()
        if (hisList != null && hisList.size > 0) {
            Pref.getNonClear().putObjectListValue("bot_search_key", hisList)
        }
    }

    override fun onDestroyView() {
        // Pending debounced searches are removed before the view is torn down, because search()
        // calls requireView(), which throws once the view is gone.
        searchHandler?.removeMessages(SEARCH_REQUEST)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach mContext is null, so code that reaches mContext!! from here on would throw.
        mContext = null
    }
}
