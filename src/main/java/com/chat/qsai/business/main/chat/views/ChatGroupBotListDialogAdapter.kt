/*
 * Binds the bot list shown in a dialog, where each row shows a bot's name and circular avatar and
 * reports a tap by its position. setData copies the given list and redraws every row.
 * onCreateViewHolder keeps the parent's context for Glide, and onBindViewHolder loads either the
 * bot's avatar URL or the bundled random avatar.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean.BodyBean.BotsBean
import de.hdodenhof.circleimageview.CircleImageView

class ChatGroupBotListDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: MutableList<BotsBean> = ArrayList()
    /**
     * This is lateinit, so setOnDialogBotItemClickListener must be called before a row is tapped,
     * or the click throws.
     */
    private lateinit var dialogBotItemClickListener: OnDialogBotItemClickListener
    /**
     * Set in onCreateViewHolder, which runs before any bind of that holder, so Glide in
     * onBindViewHolder always finds it.
     */
    private lateinit var mContext: Context

    fun setData(list: List<BotsBean>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list, not a copy, so it changes with each setData.
     */
    fun getData(): List<BotsBean> {
        return mDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_chat_group_bot_list_dialog_item, parent, false)
        return ChatGroupBotListDialogViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val botsBean: BotsBean = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.chat_group_bot_list_dialog_item_tv).text =
            botsBean.name
        // With an empty avatar the layout's default image is shown, so a recycled row shows no earlier image.
        if (!TextUtils.isEmpty(botsBean.avatar)) {
            Glide.with(mContext).load(botsBean.avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.chat_group_bot_list_dialog_item_iv))
        } else {
            Glide.with(mContext).load(R.drawable.random_avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.chat_group_bot_list_dialog_item_iv))
        }
        // Unlike the main bot list, no selection or shadow state is set here; the tap only reports
        // this bind's position.
        holder.itemView.setOnClickListener {
            dialogBotItemClickListener.onDialogBotItemClick(
                position
            )
        }
    }

    fun setOnDialogBotItemClickListener(listener: OnDialogBotItemClickListener) {
        dialogBotItemClickListener = listener
    }

    interface OnDialogBotItemClickListener {
        fun onDialogBotItemClick(pos: Int)
    }

    class ChatGroupBotListDialogViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
