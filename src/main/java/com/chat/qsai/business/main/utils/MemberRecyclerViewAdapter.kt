/*
 * Shows group members, where ordinary entries display a name and avatar and entries with showType
 * 1 or 2 act as add and remove tiles. Each tile's avatar is hidden once the bot count leaves its
 * allowed range. getBotCount supplies those limits by scanning the whole list, and getItemCount
 * caps the displayed entries at twelve. setData replaces the contents and refreshes. Every row
 * click is passed by position to the registered OnBotItemClickListener, which must be set before
 * the first click.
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

class MemberRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mDataList: ArrayList<MemberBean> = ArrayList()
    private lateinit var mContext:Context
    private lateinit var botItemClickListener: OnBotItemClickListener;
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.group_chat_bot_item,parent,false)
        val holder =  BotStartViewHolder(view)
        // Keeps holders out of the shared recycled pool, so an avatar hidden for an add or remove
        // tile is not carried into a member row, whose branch never resets visibility.
        holder.setIsRecyclable(false);
        return holder
    }

    override fun getItemCount(): Int {
        // Longer lists show only their first twelve entries; with 15 entries the count is 12, and
        // positions 12 to 14 are never bound.
        if (mDataList.size >= 12){
            return 12;
        }
        return mDataList.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDataList[position]
        val showType = item.showType;
        if (showType == 1){//添加
            // The add tile stays visible only while fewer than five bots are present; with 4 bots
            // it shows, and with 5 its avatar is set GONE.
            if (getBotCount() < 5){
                Glide.with(mContext).load(R.drawable.group_chat_member_add).into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
                holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).setText("");
                holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).setVisibility(View.VISIBLE);
            }else{
                holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).setVisibility(View.GONE);
            }
        }else if (item.showType == 2){//减少
            // The remove tile appears only above two bots, so with 3 bots it shows and with 2 it
            // is hidden.
            if (getBotCount() > 2){
                holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).setText("");
                Glide.with(mContext).load(R.drawable.group_chat_member_reduce).into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
                holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).setVisibility(View.VISIBLE);
            }else{
                holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ).setVisibility(View.GONE);

            }
        }else{//人数bot
            // Member rows set the name directly, without the empty check applied to the avatar
            // below.
            holder.itemView.findViewById<TextView>(R.id.item_bot_name_tv).text = item.memberName;
            if (!TextUtils.isEmpty(item.memberAvatar)){
                Glide.with(mContext).load(item.memberAvatar).into(holder.itemView.findViewById<CircleImageView>(R.id.item_bot_avatar_civ))
            }else{
                // An empty avatar loads nothing, so the image view keeps whatever it already
                // shows.
                Log.d("===debug","执行了这里");
            }
        }

        holder.itemView.setOnClickListener {
            botItemClickListener.onItemClick(position)
        }
    }

    /**
     * Counts entries that are neither add nor remove tiles and whose memberType is not exactly
     * "user". It scans the whole list, including entries past the twelve-entry display cap.
     */
    fun  getBotCount():Int{
        return mDataList.count { (it.showType != 1 && it.showType !=2) && !it.memberType.equals("user") }
    }

    /**
     * Copies the given elements into the owned list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setData(dataList: List<MemberBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun getData(pos:Int): MemberBean? {
        return if (mDataList.size > pos) mDataList[pos] else null
    }


    fun setOnItemClickListener(botItemClickListener: OnBotItemClickListener){
        this.botItemClickListener = botItemClickListener
    }

    class BotStartViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)



    public interface OnBotItemClickListener{
        fun onItemClick(pos: Int)
        fun onItemStartClick(pos: Int)
        fun onItemEditClick(pos: Int)
        fun onItemEndClick(pos: Int)
    }
}
