/*
 * Shows report items as rows, each with a name and a checkbox, and passes taps back to the owner
 * by position. The owner loads rows with setData and registers an OnItemClickListener before the
 * first tap. The owner is expected to flip an item's isChecked and refresh the list itself. At
 * each bind the adapter draws the checked look from isChecked.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.ReportListDataBean.ReportItem

class ReportListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mDataList = arrayListOf<ReportItem>()
    private val mContext = ctx
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because reading a
     * lateinit property before it is set throws.
     */
    private lateinit var itemClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onCheckChangeClick(pos: Int)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.report_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mDataList.get(position)
        viewHolder.itemView.findViewById<TextView>(R.id.item_name_tv).text = item.desc
        // The row and its checkbox both report the position captured when the row was bound.
        viewHolder.itemView.setOnClickListener {
            itemClickListener.onCheckChangeClick(position)
        }
        viewHolder.itemView.findViewById<CheckBox>(R.id.choose_item_cb).setOnClickListener {
            itemClickListener.onCheckChangeClick(position)
        }
        // The checked look comes from the checkbox's background image, not from the CheckBox's own
        // checked state.
        if (item.isChecked) {
            viewHolder.itemView.findViewById<CheckBox>(R.id.choose_item_cb)
                .setBackgroundResource(R.mipmap.main_one_click_login_cb_checked)
        } else {
            viewHolder.itemView.findViewById<CheckBox>(R.id.choose_item_cb)
                .setBackgroundResource(R.drawable.main_one_click_login_white_cb)
        }
    }


    /**
     * Replaces the old items with copies of the given ones without notifying RecyclerView, so the
     * caller has to trigger the redraw.
     */
    fun setData(dataList: ArrayList<ReportItem>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    fun getData(pos: Int): ReportItem? {
        if (mDataList.size > pos) {
            return mDataList[pos]
        }
        return null
    }

    fun getDataList(): ArrayList<ReportItem> {
        return mDataList
    }

    fun clear() {
        mDataList.clear()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
