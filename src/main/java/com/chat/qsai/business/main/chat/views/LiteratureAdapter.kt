/*
 * Shows a list of ChatMsgEntity.Law items, one row per item. Each row has the item's bookName as
 * its title and a nested vertical RecyclerView that lists the item's law strings through
 * LiteratureContentItemAdapter. setData replaces the held list as a whole and refreshes every row,
 * so callers pass the full list each time.
 */
package com.chat.qsai.business.main.chat.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.ChatMsgEntity

/**
 * 功能：法律条文
 */
class LiteratureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by copying in setData, so later adds or removes on the caller's list do not reach the
     * adapter.
     */
    private var literatureList = mutableListOf<ChatMsgEntity.Law>()
    fun setData(dataList: List<ChatMsgEntity.Law>) {
        literatureList.clear()
        literatureList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_literature_dialog, parent, false)
        return LiteratureViewHolder(view)
    }

    override fun getItemCount(): Int {
        return literatureList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = literatureList[position]
        holder.itemView.findViewById<TextView>(R.id.literature_dialog_item_title_tv).text = item.bookName
        // A new layout manager and a new content adapter are built on every bind. A recycled row
        // therefore always shows the nested list of its current position, not the one it held
        // before.
        val layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.VERTICAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.literature_dialog_item_rv).layoutManager = layoutManager
        val contentAdapter = LiteratureContentItemAdapter()
        contentAdapter.setData(literatureList[position].law)
        holder.itemView.findViewById<RecyclerView>(R.id.literature_dialog_item_rv).adapter = contentAdapter
    }

    class LiteratureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
