/*
 * Shows a checkable list of past exchanges, where each row pairs a user message with an optional
 * bot reply. The owner fills the list through setData or through the live dataList, and must then
 * refresh the RecyclerView itself. onBindViewHolder takes each BackTrackChatItemDataBean and binds
 * the user half through onViewBindMe and the bot half through onViewBindBot. It then paints the
 * checked and top-tip state from the bean's flags. A tap on the row or its checkbox only reports a
 * position to the OnItemClickListener. The adapter never changes isChecked itself, so any toggle
 * has to be made on the bean and followed by a rebind.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.CodeTheme
import com.chat.qsai.business.main.chat.utils.ImageUtils
import com.chat.qsai.business.main.chat.utils.MarkDownUtils
import com.chat.qsai.business.main.chat.utils.OKLoader
import com.chat.qsai.business.main.model.BackTrackChatItemDataBean
import com.chat.qsai.business.main.model.MiniChatMsgEntity
import com.chat.qsai.foundation.util.Pref
import com.yydcdut.markdown.MarkdownProcessor
import com.yydcdut.markdown.MarkdownTextView
import com.yydcdut.markdown.syntax.text.TextFactory
import com.yydcdut.rxmarkdown.RxMDConfiguration

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class BackTrackChatItemListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once in init from the non-clear prefs, so a later avatar change only shows in a newly
     * built adapter.
     */
    private var meAvatar: String? = null
    private var mContext: Context? = null
    /**
     * Entries are nullable because dataList exposes this same list for outside edits, but
     * onBindViewHolder force-unwraps, so a null at a bound position throws.
     */
    private val mDataList = arrayListOf<BackTrackChatItemDataBean?>()
    private lateinit var itemClickListener: OnItemClickListener
    /**
     * Replaces the contents in place without notifying the RecyclerView. For example, setData with
     * 3 items over 5 makes getItemCount return 3, but the screen keeps stale rows until the caller
     * calls a notify method.
     */
    fun setData(dataList:  ArrayList<BackTrackChatItemDataBean>){
        this.mDataList.clear()
        this.mDataList.addAll(dataList)
    }

    /**
     * Returns null instead of throwing when pos is past the end, for example pos 4 on a 4-item
     * list; a negative pos still throws from the list.
     */
    fun getData(pos: Int):BackTrackChatItemDataBean?{
        if(mDataList.size > pos){
            return mDataList[pos]
        }
        return  null
    }

    /**
     * Returns the backing list itself, not a copy, so edits made through it change what the
     * adapter binds next.
     */
    val dataList:ArrayList<BackTrackChatItemDataBean?> get() {
        return mDataList;
    }
    /**
     * Like setData, this does not notify the RecyclerView.
     */
    fun clear(){
        this.mDataList.clear()
    }
    init {
        this.mContext = ctx
        meAvatar = Pref.getNonClear().getStringValue("login_head_icon")
    }

    /**
     * Every row inflates the same layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.back_track_chat_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The force unwrap relies on no null having been added through dataList.
        val trackItemBean: BackTrackChatItemDataBean = mDataList[position]!!
        onViewBindMe(viewHolder, trackItemBean.userChatMsgEntity)
        // The bot half is set to GONE rather than left alone, so a recycled view that showed a
        // reply does not keep showing it.
        if (trackItemBean.botChatMsgEntity != null) {
            viewHolder.itemView.findViewById<RelativeLayout>(R.id.chat_bot_rl).visibility = View.VISIBLE
            onViewBindBot(viewHolder, trackItemBean.botChatMsgEntity)
        } else {
            viewHolder.itemView.findViewById<RelativeLayout>(R.id.chat_bot_rl).visibility = View.GONE
        }

        // Both listeners report the position captured at this bind. itemClickListener is lateinit,
        // so setOnItemClickListener must run before the first tap.
        viewHolder.itemView.setOnClickListener {
            itemClickListener.onCheckChangeClick(position)
        }
        viewHolder.itemView.findViewById<CheckBox>(R.id.choose_cb).setOnClickListener{
            itemClickListener.onCheckChangeClick(position)
        }
        // Both branches set the background and the checkbox drawable, so a recycled view never
        // keeps the other state. The checkbox look comes from its background drawable, not from
        // its checked state.
        if (trackItemBean.isChecked) {
            viewHolder.itemView.findViewById<View>(R.id.item_background)
                .setBackgroundColor(Color.parseColor("#47FFFFFF"))
            viewHolder.itemView.findViewById<CheckBox>(R.id.choose_cb).setBackgroundResource(R.drawable.back_track_chat_item_checked)
        } else {
            viewHolder.itemView.findViewById<View>(R.id.item_background)
                .setBackgroundColor(Color.TRANSPARENT)
            viewHolder.itemView.findViewById<CheckBox>(R.id.choose_cb).setBackgroundResource(R.drawable.back_track_chat_item_unchecked)
        }
        if(trackItemBean.isTopCheckedFlag){
            viewHolder.itemView.findViewById<TextView>(R.id.top_checked_tip).visibility = View.VISIBLE
        }else{
            viewHolder.itemView.findViewById<TextView>(R.id.top_checked_tip).visibility = View.GONE
        }
    }

    /**
     * Normalizes line breaks with MarkDownUtils.dealCompatEnterKey, writes the result back into
     * the entity, and shows it as plain text rather than markdown.
     */
    private fun onViewBindMe(
        viewHolder: RecyclerView.ViewHolder,
        chatMsgEntity: MiniChatMsgEntity
    ) {
        val meTxt = viewHolder.itemView.findViewById<TextView>(R.id.user_tv)
        val meNotAllowedTxt = viewHolder.itemView.findViewById<TextView>(R.id.user_not_allowed_tips)
        val meAvatarView = viewHolder.itemView.findViewById<CircleImageView>(R.id.iv_chat_me_avatar)
        val chatContent = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content)
        chatMsgEntity.content = chatContent
        // Only session types "2" and "3" show the user avatar; when no avatar is stored, a default
        // drawable is used instead.
        if (TextUtils.equals(chatMsgEntity.sessionType, "2") || TextUtils.equals(
                chatMsgEntity.sessionType,
                "3"))
        {
            if (!TextUtils.isEmpty(meAvatar)) {
                Glide.with(mContext!!).load(meAvatar).into(meAvatarView)
            } else {
                meAvatarView.setImageResource(R.drawable.main_avatar_change_avatar)
            }
            meAvatarView.visibility = View.VISIBLE
        } else {
            meAvatarView.visibility = View.GONE
        }
        // Every status shows the text; only status 1 also shows the not-allowed tip, while -2 and
        // all other values hide it.
        if (chatMsgEntity.msgStatus == 1) {
            meTxt.visibility = View.VISIBLE
            meTxt.text = chatContent
            meNotAllowedTxt.visibility = View.VISIBLE
        }else if (chatMsgEntity.msgStatus == -2) {
            meTxt.visibility = View.VISIBLE
            meTxt.text = chatContent
            meNotAllowedTxt.visibility = View.GONE
        } else {
            meNotAllowedTxt.visibility = View.GONE
            meTxt.visibility = View.VISIBLE
            meTxt.text = chatContent
        }
    }

    /**
     * Binds the bot reply: it sets the name and avatar first, then hides every content view and
     * turns back on only the views that the msgStatus branch needs.
     */
    private fun onViewBindBot(
        viewHolder: RecyclerView.ViewHolder,
        chatMsgEntity: MiniChatMsgEntity
    ) {
        // 机器人(bot)
        val chatTxt = viewHolder.itemView.findViewById<MarkdownTextView>(R.id.tv)
        // Stores the normalized content back in the entity, as onViewBindMe does, and botTxt then
        // reads that stored value.
        chatMsgEntity.content = MarkDownUtils.dealCompatEnterKey(chatMsgEntity.content)
        val botTxt = chatMsgEntity.content
        val copyView0 = viewHolder.itemView.findViewById<TextView>(R.id.copy0)
        val copyView1 = viewHolder.itemView.findViewById<TextView>(R.id.copy1)
        val copyView2 = viewHolder.itemView.findViewById<TextView>(R.id.copy2)
        val botNotAllowedTxt = viewHolder.itemView.findViewById<TextView>(R.id.not_allowed_tips)
        val botErrorView = viewHolder.itemView.findViewById<LinearLayout>(R.id.error_layout)
        val contentLayout = viewHolder.itemView.findViewById<RelativeLayout>(R.id.content_layout)
        val robotAvatar = viewHolder.itemView.findViewById<CircleImageView>(R.id.iv_chat_bot_avatar)
        val robotName = viewHolder.itemView.findViewById<TextView>(R.id.tv_chat_bot_name)
        val gameScoreTipTv = viewHolder.itemView.findViewById<TextView>(R.id.game_score_tip_tv)
        // An empty name shows a placeholder background with no text. A present name clears the
        // background with resource 0, so a placeholder from a recycled row does not stay.
        if (!TextUtils.isEmpty(chatMsgEntity.name)) {
            robotName.text = chatMsgEntity.name
            robotName.setBackgroundResource(0)
        } else {
            robotName.text = ""
            robotName.setBackgroundResource(R.drawable.bg_rebuild_bot_name)
        }
        robotName.visibility = View.VISIBLE

        // A missing avatar URL falls back to a default drawable instead of leaving the previous
        // row's image.
        if (!TextUtils.isEmpty(chatMsgEntity.avatar)) {
            Glide.with(mContext!!).load(chatMsgEntity.avatar).into(robotAvatar)
        } else {
            robotAvatar.setImageResource(R.drawable.bg_rebuild_bot_avatar)
        }
        robotAvatar.visibility = View.VISIBLE
        // Setting all five content views to GONE first stops a recycled row from showing views
        // left by an earlier message; each branch below only turns views on.
        chatTxt.visibility = View.GONE
        botNotAllowedTxt.visibility = View.GONE
        contentLayout.visibility = View.GONE
        botErrorView.visibility = View.GONE
        gameScoreTipTv.visibility = View.GONE
        // Status 1 masks the reply with asterisks and shows the not-allowed tip, and status 2
        // shows only the error layout with the content layout still hidden. Any other status
        // renders the reply as markdown.
        if (chatMsgEntity?.msgStatus == 1) {
            chatTxt.visibility = View.VISIBLE
            chatTxt.text = "******"
            botNotAllowedTxt.visibility = View.VISIBLE
            contentLayout.visibility = View.VISIBLE
        } else if(chatMsgEntity?.msgStatus == 2){
            botErrorView.visibility = View.VISIBLE
        } else {
            contentLayout.visibility = View.VISIBLE
            val chatContent = MarkDownUtils.dealCompatEnterKey(botTxt)
            chatTxt.visibility = View.VISIBLE
            // Images in the markdown default to a square of this width, so a width of 600 gives
            // 600 by 600.
            val chatImgWidth = ImageUtils.getChatImgWidth(chatTxt.context)
            //设置markdown
            val markdownProcessor = MarkdownProcessor(chatTxt.context).apply {
                // A new processor is built on every bind, with OKLoader for images and CodeTheme
                // for code. parse then turns the content into styled text for the
                // MarkdownTextView.
                factory(TextFactory.create())
                config(RxMDConfiguration.Builder(mContext).setDefaultImageSize(chatImgWidth, chatImgWidth)
                    .setRxMDImageLoader(OKLoader(mContext)).setTheme(CodeTheme())
                    .build())
            }
            val mMarkdown = markdownProcessor.parse(chatContent)
            chatTxt.text = mMarkdown
            // The score tip is shown only on this path and only when it is non-empty; otherwise it
            // stays hidden from the reset above.
            if (!TextUtils.isEmpty(chatMsgEntity.gameScoreTip)) {
                gameScoreTipTv.text  = chatMsgEntity.gameScoreTip
                gameScoreTipTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receives the adapter position of a tapped row or checkbox.
     */
    interface OnItemClickListener {
        fun onCheckChangeClick(pos:Int)
    }
    /**
     * Must be called before any row can be tapped, because the click lambdas read the lateinit
     * field.
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }
    /**
     * Holds no view references, so binding looks up each child view with findViewById on every
     * call.
     */
    class ItemViewHolder : RecyclerView.ViewHolder{
        constructor(itemView: View) : super(itemView) {
        }
    }

}
