/*
 * Binds the action items of a chat message long-press popup, with each row showing a label and an
 * icon-font glyph and reporting a tap by position. setData swaps in a new copy of the item list
 * and redraws all rows. onCreateViewHolder keeps the parent's context, which onBindViewHolder
 * needs to load the icon font from assets.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatItemLongPressIconBean
import com.chat.qsai.business.main.chat.utils.IconFontUtil

class ChatItemLongPressPopupWindowAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDataList: MutableList<ChatItemLongPressIconBean> = ArrayList()
    /**
     * This is lateinit, so setOnItemLongPressClickListener must run before any row is tapped, or
     * the click throws.
     */
    private lateinit var onItemLongPressClickListener: OnItemLongPressClickListener
    private lateinit var mContext: Context

    fun setData(list: List<ChatItemLongPressIconBean>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): List<ChatItemLongPressIconBean> {
        return mDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item_long_press_popup_window_item, parent, false)
        return ChatItemLongPressViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.chat_item_long_press_popup_window_item_tv).text =
            mDataList[position].iconContent
        // The icon field goes through IconFontUtil.string2Unicode, and the result shows as the
        // intended glyph only because the next step sets the iconfont.ttf typeface on the same
        // TextView.
        holder.itemView.findViewById<TextView>(R.id.chat_item_long_press_popup_window_item_iv).text =
            IconFontUtil.string2Unicode(mDataList[position].icon)
        holder.itemView.findViewById<TextView>(R.id.chat_item_long_press_popup_window_item_iv)
            .typeface = Typeface.createFromAsset(mContext.assets, "fonts/iconfont.ttf")
        // Passes the position from this bind; setData rebinds every row, so positions match the
        // current list.
        holder.itemView.setOnClickListener {
            onItemLongPressClickListener.onItemLongPressClick(position)
        }
    }

    fun setOnItemLongPressClickListener(listener: OnItemLongPressClickListener) {
        onItemLongPressClickListener = listener
    }

    interface OnItemLongPressClickListener {
        fun onItemLongPressClick(pos: Int)
    }

    class ChatItemLongPressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
