/*
 * A RecyclerView adapter for a list of inspiration items, where each row shows the item's content
 * and an edit icon. The rows come from an internal list that setData replaces. Clicks on a row and
 * clicks on its edit icon are both passed to the OnItemClickListener together with the bound item.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.views.IconFondTextView
import com.chat.qsai.business.main.model.InspirationListDataBean.InspirationItem

import java.util.ArrayList

class InspirationListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context
    private val mDataList: ArrayList<InspirationItem> = ArrayList<InspirationItem>()
    /**
     * Must be set through setOnItemClickListener before any row is clicked, otherwise reading this
     * lateinit property throws.
     */
    private lateinit var itemClickListener: OnItemClickListener

    init {
        mContext = ctx
    }

    interface OnItemClickListener {
        fun onInspirationItemClick(item: InspirationItem)

        fun onInspirationItemEditClick(item: InspirationItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.inspiration_item, parent, false);
        return ItemViewHolder(view)
    }

    /**
     * The views are looked up and the listeners reset on every bind, so each click reports the
     * item that was at that position when the row was bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: InspirationItem = mDataList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.item_name_tv).text = item.content
        viewHolder.itemView.setOnClickListener {
            itemClickListener.onInspirationItemClick(item)
        }
        viewHolder.itemView.findViewById<IconFondTextView>(R.id.edit_icon).setOnClickListener {
            itemClickListener.onInspirationItemEditClick(item)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Copies the given items into the internal list. It does not notify the adapter, so the caller
     * must call a notify method before the rows refresh.
     */
    fun setData(dataList: ArrayList<InspirationItem>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    /**
     * Returns null when pos is at or past the end, for example pos 3 with 3 items. A negative pos
     * still throws.
     */
    fun getData(pos: Int): InspirationItem? {
        if (mDataList.size > pos) {
            return mDataList[pos];
        }
        return null;
    }

    /**
     * Returns the internal list itself, so changing it changes what the adapter shows.
     */
    fun getDataList(): ArrayList<InspirationItem> {
        return mDataList;
    }

    fun clear() {
        mDataList.clear();
    }

    class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

}
