/*
 * Lists photo URLs one per row and loads each URL straight into the row's ImageView with Glide at
 * bind time, without resizing. Rows are marked non-recyclable, and the last row gets a 1dp bottom
 * margin. A tap passes the bound position to the listener, which must first be set through
 * setOnItemClickListener. setData replaces the whole list and redraws it, and getData reads one
 * URL back.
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

class ChatPhotoGroupRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mDataList = ArrayList<String>()

    private lateinit var mContext: Context
    private lateinit var itemClickListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_photo_image_item, parent, false)
        val viewHolder =
            ItemViewHolder(view)
        // Holders are not reused, so each bind starts from a freshly inflated row.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = mDataList[position]
        // Only the final row receives this margin, and earlier rows keep the layout's value.
        if (position == mDataList.size - 1) {
            val parentLp =
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams as ViewGroup.MarginLayoutParams
            parentLp.bottomMargin = ScreenUtil.dp2Px(mContext, 1)
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams =
                parentLp
        }

        Glide.with(mContext).load(itemData)
            .into(holder.itemView.findViewById<ImageView>(R.id.item_photo_iv))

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
     * Returns null when pos is past the end of the list.
     */
    fun getData(pos: Int): String? {
        return if (mDataList.size > pos) mDataList[pos] else null
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

}
