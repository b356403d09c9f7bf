/*
 * Shows a user's bots as a capped strip of up to twelve cells: a start cell at position 0, bot
 * cells at positions 1 to 10, and an end cell at position 11 that shows how many entries are left
 * over. Each bot cell is filled from the list entry with the same index. getItemViewType picks the
 * cell kind from position alone, onCreateViewHolder inflates the matching layout and records the
 * Context, and onBindViewHolder fills the cell and forwards taps to the listener. setData replaces
 * the whole list and redraws everything, and setOnItemClickListener must be called before any cell
 * is tapped.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.PersonalBotListData

import de.hdodenhof.circleimageview.CircleImageView

class BotRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 of this list is never shown as a bot, because position 0 is always the start cell
     * and bot cells read the entry at their own position.
     */
    private val mDataList = mutableListOf<PersonalBotListData.BodyBean.BotsBean>()
    /**
     * Late-initialised, so a tap before setOnItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var botItemClickListener: OnBotItemClickListener
    /**
     * Taken from the parent in onCreateViewHolder and used while binding, for drawables and for
     * Glide.
     */
    private lateinit var mContext: Context

    private val ITEM_BOT_START: Int = 1
    private val ITEM_BOT_MIDDLE: Int = 2
    private val ITEM_BOT_END: Int = 3

    /**
     * The type depends only on position, so with 12 or more entries position 11 is the end cell.
     * With fewer entries every position after 0 is a bot cell and no end cell appears.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_BOT_START
            in 1..10 -> ITEM_BOT_MIDDLE
            else -> ITEM_BOT_END
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_BOT_START) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_bot_start_item, parent, false)
            viewHolder = BotStartViewHolder(view)
        } else if (viewType == ITEM_BOT_MIDDLE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_bot_item, parent, false)
            viewHolder = BotViewHolder(view)
        } else if (viewType == ITEM_BOT_END) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_bot_end_item, parent, false)
            viewHolder = BotEndViewHolder(view)
        }
        // The !! holds because getItemViewType only yields the three types handled above.
        return viewHolder!!
    }

    // At most 12 items: the start item, ten bots and the overflow item.
    override fun getItemCount(): Int {
        // Example: 15 entries give 12 cells (start, ten bots, end), while 5 entries give 5 cells,
        // a start cell and four bots.
        return if (mDataList.size >= 12) 12 else mDataList.size
    }

    /**
     * Each click lambda captures the position at bind time and passes it to the listener
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BotStartViewHolder) {

            holder.itemView.setOnClickListener {
                botItemClickListener.onItemStartClick(position)
            }
        } else if (holder is BotViewHolder) {
            val itemInfo = mDataList[position]
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = itemInfo.name
            // Visibility values other than "1" and "2" leave the label text untouched.
            if (itemInfo.visibility == "1") {
                holder.itemView.findViewById<TextView>(R.id.item_bot_open_status_tv).text =
                    "公开"
            } else if (itemInfo.visibility == "2") {
                holder.itemView.findViewById<TextView>(R.id.item_bot_open_status_tv).text =
                    "私密"
            }

            // botState 2 and 1 show the badge with their own text and background, and every other
            // state hides the badge and clears its text and background.
            if (itemInfo.botState == 2) {
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).text = "审核中"
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).background =
                    mContext.getDrawable(R.drawable.main_item_examine_examine_bg)
            } else if (itemInfo.botState == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).text = "待提交"
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).background =
                    mContext.getDrawable(R.drawable.main_item_examine_submit_bg)
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).text = ""
                holder.itemView.findViewById<TextView>(R.id.item_bot_examine_status_tv).background =
                    null
            }

            if (!TextUtils.isEmpty(itemInfo.avatar)) {
                Glide.with(mContext).load(itemInfo.avatar)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
            } else {
                val avatarView = holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ)
                Glide.with(mContext).clear(avatarView)
                avatarView.setImageResource(R.drawable.random_avatar)
            }

            holder.itemView.findViewById<TextView>(R.id.item_bot_edit_tv).setOnClickListener {
                botItemClickListener.onItemEditClick(position)
            }

            holder.itemView.setOnClickListener {
                botItemClickListener.onItemClick(position)
            }

        } else if (holder is BotEndViewHolder) {

            // Counts the entries beyond the first eleven (indices 0 to 10), so 15 entries read
            // "+4".
            holder.itemView.findViewById<TextView>(R.id.item_end_bot_number_tv).text =
                "+${mDataList.size - 11}"

            holder.itemView.setOnClickListener {
                botItemClickListener.onItemEndClick(position)
            }
        }
    }

    fun setData(dataList: List<PersonalBotListData.BodyBean.BotsBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener) {
        this.botItemClickListener = botItemClickListener
    }

    class BotStartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    class BotEndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class BotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface OnBotItemClickListener {
        fun onItemStartClick(pos: Int)
        fun onItemClick(pos: Int)
        fun onItemEditClick(pos: Int)
        fun onItemEndClick(pos: Int)
    }
}
