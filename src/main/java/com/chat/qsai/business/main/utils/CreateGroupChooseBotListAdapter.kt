/*
 * Shows the bots already chosen for a new group as a flat list of name-and-avatar rows, each
 * reporting its position to onBotUnChooseClick when tapped. The caller fills the list with setData
 * or edits it one bean at a time with addData and remove, then notifies the RecyclerView itself.
 * The listener has to be set before the first tap because it is lateinit.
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
import com.chat.qsai.business.main.model.BotListDataBean
import de.hdodenhof.circleimageview.CircleImageView

class CreateGroupChooseBotListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: ArrayList<BotListDataBean.Bot> = ArrayList()
    private var mContext: Context = ctx
    private lateinit var botItemClickListener: OnBotItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.create_group_choose_bot_item, parent, false)
        return ChooseBotViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun getData(pos: Int): BotListDataBean.Bot? {
        return if (mDataList.size > pos) {
            mDataList[pos]
        } else {
            null
        }
    }

    /**
     * Same backing list that getData reads, returned without copying.
     */
    val dataList: ArrayList<BotListDataBean.Bot>
        get() = mDataList


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bot = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_bot_name).text = bot.name
        // Without an avatar URL the image view is hidden rather than given a placeholder. Both
        // branches set visibility because holders are recycled between bots with and without
        // avatars.
        if (!TextUtils.isEmpty(bot.avatar)) {
            Glide.with(mContext)
                .load(bot.avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.iv_bot_avatar))
            holder.itemView.findViewById<CircleImageView>(R.id.iv_bot_avatar).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<CircleImageView>(R.id.iv_bot_avatar).visibility = View.GONE
        }
        // The position is fixed at bind time, so after addData or remove the caller must rebind
        // for taps to report current indexes.
        holder.itemView.setOnClickListener {
            botItemClickListener.onBotUnChooseClick(
                position
            )
        }
    }

    fun clear() {
        mDataList.clear()
    }

    fun setData(dataList: ArrayList<BotListDataBean.Bot>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    /**
     * Appends at the end, so chosen bots are listed in the order they were added.
     */
    fun addData(botBean: BotListDataBean.Bot) {
        mDataList.add(botBean)
    }

    fun remove(botBean: BotListDataBean.Bot) {
        // Removes the first element equal to botBean by the bean's equals; when none matches, the
        // list is unchanged.
        mDataList.remove(botBean)
    }

    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener) {
        this.botItemClickListener = botItemClickListener
    }

    interface OnBotItemClickListener {
        fun onBotUnChooseClick(pos: Int)
    }

    class ChooseBotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
