/*
 * Binds a list of MemberBean entries into rows showing a name, a circular avatar loaded with
 * Glide, and a checkbox whose look follows each entry's isChecked flag. Callers fill the list
 * through setData and read entries back through getData or the dataList property. Clicks on a row
 * or its checkbox report the adapter position to the registered OnBotItemClickListener. That
 * listener must be set before the first click, because the lateinit field is read inside the click
 * handlers.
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
import com.chat.qsai.business.main.model.MemberBean

import de.hdodenhof.circleimageview.CircleImageView

class MemberManageRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; setData copies elements into it rather than keeping the
     * caller's list.
     */
    private val mDataList: ArrayList<MemberBean> = ArrayList()
    private lateinit var mContext:Context
    private lateinit var botItemClickListener: OnBotItemClickListener;
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here because onBindViewHolder needs it for Glide, and RecyclerView always
        // creates a holder before binding it.
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.group_chat_manage_bot_item,parent,false)
        return BotStartViewHolder(view)
    }

    override fun getItemCount(): Int  = mDataList.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDataList[position]
        if (!TextUtils.isEmpty(item.memberName))
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = item.memberName;
        else
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = "";
        if (!TextUtils.isEmpty(item.memberAvatar))
            Glide.with(mContext).load(item.memberAvatar).into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
        else {
            val avatarView = holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ)
            // Cancels any load still pending from an earlier binding of this recycled holder, so a
            // late image cannot replace the placeholder set next.
            Glide.with(mContext).clear(avatarView)
            avatarView.setImageResource(R.drawable.random_avatar)
        }
        // The checkbox's checked state is never set; selection is shown only by swapping its
        // background drawable.
        if (item.isChecked){
            holder.itemView.findViewById<CheckBox>(R.id.group_chat_bot_cb).setBackgroundResource(R.mipmap.main_one_click_login_cb_checked);

        }else{
            holder.itemView.findViewById<CheckBox>(R.id.group_chat_bot_cb).setBackgroundResource(R.drawable.main_one_click_login_gray_cb);
        }
        holder.itemView.findViewById<CheckBox>(R.id.group_chat_bot_cb).setOnClickListener {
            botItemClickListener.onItemClick(position)
        }
       holder.itemView.setOnClickListener {
           botItemClickListener.onItemClick(position)
        }
    }

    /**
     * A null list keeps the current entries but still triggers a full refresh.
     */
    fun setData(dataList: ArrayList<MemberBean>?) {
        if (dataList != null) {
            mDataList.clear()
            mDataList.addAll(dataList)
        }
        notifyDataSetChanged()
    }
    fun getData(pos:Int): MemberBean? {
        return if (mDataList.size > pos) mDataList[pos] else null
    }

    /**
     * Exposes the live backing list, so changes made through it bypass any notify call.
     */
    val dataList: ArrayList<MemberBean>
        get() = mDataList

    /**
     * Does not notify RecyclerView, so the old rows stay on screen until setData or another notify
     * call follows.
     */
    fun clear() {
        mDataList.clear()
    }


    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener){
        this.botItemClickListener = botItemClickListener
    }

    class BotStartViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)



    public interface OnBotItemClickListener{
        fun onItemClick(pos: Int)
    }
}
