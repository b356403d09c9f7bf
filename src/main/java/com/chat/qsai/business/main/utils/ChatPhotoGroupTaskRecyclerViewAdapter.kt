/*
 * Shows a list of image URLs as photo tiles in a RecyclerView. setData replaces the whole list and
 * redraws every row. A tap reports the row's position to the registered listener, and getData
 * turns that position back into a URL. onCreateViewHolder stores the parent's context, which
 * binding then uses for Glide loads and the dp conversion, so a holder must be created before any
 * row is bound.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.yy.android.library.kit.util.ScreenUtil

class ChatPhotoGroupTaskRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: ArrayList<String> = ArrayList()
    private lateinit var mContext: Context
    private lateinit var itemClickListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.chat_photo_image_item, parent, false)
        val holder = ItemViewHolder(view)
        // Holders are flagged non-recyclable, so RecyclerView keeps them out of its recycled pool
        // rather than handing them to other positions.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var data = mDataList[position]
        // Only the last row gets a 1dp bottom margin. For example, with 4 URLs position 3 is
        // changed and positions 0 to 2 keep the layout's margin.
        if (position == mDataList.size - 1) {
            var layParams = holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams as ViewGroup.MarginLayoutParams
            layParams.bottomMargin = ScreenUtil.dp2Px(mContext, 1)
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams = layParams
        }
        Glide.with(mContext).load(data).into(holder.itemView.findViewById<ImageView>(R.id.item_photo_iv))
        // setOnItemClickListener must be called before any row is tapped, because the lateinit
        // listener is read here when a click happens.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(position)
        }
    }

    fun setData(dataList: List<String>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any pos at or past the end, e.g. pos 5 on a 5-item list.
     */
    fun getData(pos: Int): String? {
        if (mDataList.size > pos) {
            return mDataList[pos]
        }
        return null
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
}
