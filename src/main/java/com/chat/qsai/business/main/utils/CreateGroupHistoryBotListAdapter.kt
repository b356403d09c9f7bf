/*
 * Lists search-history strings for group creation as plain text rows, and a tap on a row reports
 * its position to onBotChooseClick. Entries live in a FixSizeLinkedList created with 3 and are
 * filled wholesale with setData or one string at a time with addData. The listener must be
 * registered before any tap, and the caller refreshes the RecyclerView after changes.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R

class CreateGroupHistoryBotListAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData and addData both write through this instance's add and addAll, so whatever
     * FixSizeLinkedList does on those calls applies to every entry.
     */
    private var mDataList: FixSizeLinkedList<String> = FixSizeLinkedList(3)
    private var mContext: Context = ctx
    private lateinit var botItemClickListener: OnBotItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.create_group_search_his_item, parent, false)
        return ChooseBotViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun getData(pos: Int): String? {
        return if (mDataList.size > pos) {
            mDataList[pos]
        } else {
            null
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The stored string itself is the display text; these rows have no avatar or type.
        val bot = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_bot_name).text = bot
        holder.itemView.setOnClickListener {
            botItemClickListener.onBotChooseClick(
                position
            )
        }
    }

    fun clear() {
        mDataList.clear()
    }

    /**
     * Clears first, so the new strings replace the existing history rather than join it.
     */
    fun setData(dataList: FixSizeLinkedList<String> ) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    fun addData(botBean: String) {
        mDataList.add(botBean)
    }

    /**
     * Removes the first equal string, if there is one.
     */
    fun remove(botBean: String) {
        mDataList.remove(botBean)
    }

    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener) {
        this.botItemClickListener = botItemClickListener
    }

    interface OnBotItemClickListener {
        fun onBotChooseClick(pos: Int)
    }

    class ChooseBotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
