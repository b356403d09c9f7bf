/*
 * Binds a RecyclerView of group bots, with each row showing a name, a circular avatar and a
 * selected state, and reporting taps by position. setData copies a list into the adapter's own
 * list and redraws all rows. The other setters only store flags, which onBindViewHolder reads when
 * a row is next bound. Every bind sets each view property in both branches, so a recycled row
 * never keeps animation, alpha, image or selection from its earlier item.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean.BodyBean.BotsBean
import de.hdodenhof.circleimageview.CircleImageView

class ChatGroupBotListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: MutableList<BotsBean> = ArrayList()
    /**
     * This is lateinit, so setOnBotItemClickListener must run before any row is tapped, or the
     * click throws UninitializedPropertyAccessException.
     */
    private lateinit var botItemClickListener: OnChatGroupBotClickListener
    private var mCurrentImSpeakingBotIds: Set<String> = LinkedHashSet()
    /**
     * Set in onCreateViewHolder, which always runs for a holder before it is bound, so
     * onBindViewHolder can use it for Glide and the animation.
     */
    private lateinit var mContext: Context
    private var selfControlCanClickBotFlag = true
    private var mClickBotStrategy = 0
    private var needAnimation = false
    private var isShadow = false

    /**
     * Clearing before adding replaces the rows rather than appending, and notifyDataSetChanged
     * then redraws every row.
     */
    fun setData(list: List<BotsBean>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setCurrentImSpeakingBotIds(currentImSpeakingBotIds: Set<String>) {
        mCurrentImSpeakingBotIds = currentImSpeakingBotIds
    }

    fun setSelfControlCanClickBotFlag(flag: Boolean) {
        this.selfControlCanClickBotFlag = flag
    }

    fun setClickBotStrategy(clickBotStrategy: Int) {
        this.mClickBotStrategy = clickBotStrategy
    }

    /**
     * No notify call is made here, so the animation and shadow flags change only rows bound
     * afterwards, for instance after the next setData.
     */
    fun setNeedAnimation(flag: Boolean) {
        this.needAnimation = flag
    }

    fun setShadow(flag: Boolean) {
        isShadow = flag
    }

    /**
     * Returns the backing list itself, not a copy, so callers see later setData changes.
     */
    fun getData(): List<BotsBean> {
        return mDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_chat_group_bot_list_item, parent, false)
        return ChatGroupBotListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val botsBean = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = botsBean.name
        // The animation restarts on every bind while the flag is set; clearing it otherwise stops
        // a recycled avatar from still playing.
        if (needAnimation) {
            val animation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.group_bot_big_small_animation)
            holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ)
                .startAnimation(animation)
        } else {
            holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).clearAnimation()
        }

        // With shadow on, the name and avatar drop to 30% opacity; the else branch restores full
        // opacity for recycled rows.
        if (isShadow) {
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).alpha =
                0.3f
            holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).alpha =
                0.3f
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).alpha =
                1f
            holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).alpha =
                1f
        }
        // An id of -1 shows the bundled random avatar. An empty avatar shows the layout's default
        // image, so a recycled row shows no image from an earlier bind.
        if (botsBean.id == -1) {
            Glide.with(mContext).load(R.drawable.random_avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
        } else if (!TextUtils.isEmpty(botsBean.avatar)) {
            Glide.with(mContext).load(botsBean.avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
        } else {
            Glide.with(mContext).load(R.drawable.random_avatar)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
        }
        if (botsBean.isSelected) {          // 选中状态
            holder.itemView.isSelected = true
        } else {                                                                  // 正常状态
            holder.itemView.isSelected = false

        }

        // The listener gets the position from this bind; setData rebinds all rows, so the position
        // tracks the list after each setData.
        holder.itemView.setOnClickListener {
            botItemClickListener.onBotItemClick(position)
        }
    }

    fun setOnBotItemClickListener(chatGroupBotClickListener: OnChatGroupBotClickListener) {
        botItemClickListener = chatGroupBotClickListener
    }

    interface OnChatGroupBotClickListener {
        fun onBotItemClick(pos: Int)
    }

    class ChatGroupBotListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
