/*
 * Shows a mixed list of bots for group creation, where each entry's itemType decides whether it
 * appears as a section header showing botTypeName or as a selectable bot row with name, avatar and
 * check box. The caller loads entries with setData and must register a listener before any row is
 * tapped. Taps on the row or on its check box both report the row's position. The caller is
 * expected to flip isChecked or isCheckEnabled and trigger a rebind, since nothing here notifies
 * the RecyclerView.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.BotListDataBean
import de.hdodenhof.circleimageview.CircleImageView

class CreateGroupBotListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: ArrayList<BotListDataBean.Bot> = ArrayList()
    private var mContext: Context = ctx
    private lateinit var botItemClickListener: OnBotItemClickListener
    /**
     * Only itemType 1 selects the header layout; any other value, such as 0 or 2, falls through to
     * the bot row in onCreateViewHolder.
     */
    private val ITEM_TYPE_ONE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        if (viewType == ITEM_TYPE_ONE) {
            itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.create_group_bot_type_item, parent, false)
            return BotTypeViewHolder(itemView)
        } else {
            itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.create_group_bot_item, parent, false)
            return BotViewHolder(itemView)
        }

    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Passes the bean's own itemType straight through, so onBindViewHolder can tell row kinds
     * apart by holder class alone.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList[position].itemType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bot = mDataList[position]
        if (viewHolder is BotViewHolder) {
            viewHolder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = bot.name
            // An empty or null avatar URL gets the bundled placeholder; setting it explicitly also
            // replaces any image left on a recycled row.
            if (!TextUtils.isEmpty(bot.avatar)) {
                Glide.with(mContext)
                    .load(bot.avatar)
                    .into(viewHolder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
            } else {
                viewHolder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ)
                    .setImageResource(R.drawable.main_avatar_change_avatar)
            }
            // Both the row and the check box report the same position, captured when the row was
            // bound, so a tap anywhere on the row counts as one toggle request.
            viewHolder.itemView.setOnClickListener {
                botItemClickListener.onBotCheckChangeClick(
                    position
                )
            }

            viewHolder.itemView.findViewById<CheckBox>(R.id.choose_bot_cb).setOnClickListener {
                botItemClickListener.onBotCheckChangeClick(
                    position
                )
            }
            // Selection is shown by the box's background, not its checked state. isChecked wins,
            // so a bot with isChecked true and isCheckEnabled false still shows the checked image.
            // Unchecked but enabled shows gray, and unchecked and disabled shows white.
            if (bot.isChecked) {
                viewHolder.itemView.findViewById<CheckBox>(R.id.choose_bot_cb)
                    .setBackgroundResource(R.mipmap.main_one_click_login_cb_checked)
            } else if (bot.isCheckEnabled) {
                viewHolder.itemView.findViewById<CheckBox>(R.id.choose_bot_cb)
                    .setBackgroundResource(R.drawable.main_one_click_login_gray_cb)
            } else {
                viewHolder.itemView.findViewById<CheckBox>(R.id.choose_bot_cb)
                    .setBackgroundResource(R.drawable.main_one_click_login_white_cb)
            }
        } else if (viewHolder is BotTypeViewHolder) {
            viewHolder.itemView.findViewById<TextView>(R.id.bot_type_tv).text =
                bot.botTypeName
        }
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list are not seen; no
     * change notification is sent.
     */
    fun setData(dataList: ArrayList<BotListDataBean.Bot>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    /**
     * Returns null when pos is at or past the end, e.g. pos 5 on a 5-item list.
     */
    fun getData(pos: Int): BotListDataBean.Bot? {
        return if (mDataList.size > pos) {
            mDataList[pos]
        } else {
            null
        }
    }

    /**
     * Exposes the live backing list, not a copy, so edits made through it show up on the next
     * rebind.
     */
    val dataList: ArrayList<BotListDataBean.Bot>
        get() = mDataList

    fun clear() {
        mDataList.clear()
    }

    /**
     * Must run before any row is clicked, since botItemClickListener is lateinit and reading it
     * unset throws.
     */
    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener) {
        this.botItemClickListener = botItemClickListener
    }

    interface OnBotItemClickListener {
        fun onBotCheckChangeClick(pos: Int)
    }

    class BotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class BotTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
