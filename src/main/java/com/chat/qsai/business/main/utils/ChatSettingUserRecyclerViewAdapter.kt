/*
 * Lists chat users as avatar-and-name rows in a RecyclerView. An entry with showType 1 stands for
 * an add button rather than a user. setData swaps in a new list and redraws everything, and
 * getData resolves a tapped position to its MemberBean. Taps are passed to the registered
 * OnUserItemClickListener as positions. The context saved in onCreateViewHolder is what binding
 * uses for Glide, so creation has to come before binding.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.MemberBean

import de.hdodenhof.circleimageview.CircleImageView

@Suppress("DEPRECATION")
class ChatSettingUserRecyclerViewAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: ArrayList<MemberBean> = ArrayList()
    private lateinit var mContext: Context
    private lateinit var userItemClickListener: OnUserItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context

        val view = LayoutInflater.from(mContext).inflate(R.layout.chat_setting_user_item, parent, false)
        val holder = UserStartViewHolder(view)
        // Marking the holder non-recyclable keeps RecyclerView from putting it in the pool and
        // giving its view to other positions.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var data = mDataList[position]

        // The entry with showType 1 becomes the add button, with the add drawable and an empty
        // name. All other entries show the user's name and avatar.
        if (data.showType == 1) {
            // 添加
            Glide.with(mContext).load(R.drawable.group_chat_member_add).into(holder.itemView.findViewById<CircleImageView>(R.id.item_user_avatar_civ))
            holder.itemView.findViewById<TextView>(R.id.item_user_name_tv).text = ""
            holder.itemView.findViewById<CircleImageView>(R.id.item_user_avatar_civ).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_user_name_tv).text = data.memberName
            // A null or empty avatar cancels any earlier load and shows the layout's default
            // avatar, so a reused row does not keep the previous image.
            if (!TextUtils.isEmpty(data.memberAvatar)) {
                Glide.with(mContext).load(data.memberAvatar).into(holder.itemView.findViewById<CircleImageView>(R.id.item_user_avatar_civ))
            }else {
                Log.d("===debug", "执行了这里")
                val avatarView = holder.itemView.findViewById<CircleImageView>(R.id.item_user_avatar_civ)
                Glide.with(mContext).clear(avatarView)
                avatarView.setImageResource(R.drawable.random_avatar)
            }
        }

        holder.itemView.setOnClickListener {
            // Only onItemClick is used here. The lateinit listener must be set with
            // setOnItemClickListener before any row is tapped.
            userItemClickListener.onItemClick(position)
        }
    }

    fun setData(dataList: List<MemberBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Gives null for pos equal to or beyond the list size, e.g. pos 3 on a 3-item list.
     */
    fun getData(pos: Int): MemberBean? {
        if (mDataList.size > pos) {
            return mDataList[pos]
        }
        return null
    }

    fun setOnItemClickListener(userItemClickListener: OnUserItemClickListener) {
        this.userItemClickListener = userItemClickListener
    }

    class UserStartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Each pos is the adapter position captured when the row was bound.
     */
    interface OnUserItemClickListener {
        fun onItemClick(pos: Int)
        fun onItemStartClick(pos: Int)
        fun onItemEndClick(pos: Int)
        fun onItemEditClick(pos: Int)
    }
}
