/*
 * Lists plain strings, one TextView row each, as the inner list of each LiteratureAdapter row.
 * setData clears the held list, copies the new one in and refreshes all rows. An empty list leaves
 * zero rows.
 */
package com.chat.qsai.business.main.chat.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R

/**
 * 功能：法律条文
 */
class LiteratureContentItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var literatureContentList = mutableListOf<String>()
    fun setData(dataList: List<String>) {
        literatureContentList.clear()
        literatureContentList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_literature_dialog_item, parent, false)
        return LiteratureContentItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return literatureContentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position indexes literatureContentList directly, so getItemCount must match the list at
        // bind time. setData keeps this true by notifying after every change.
        val item = literatureContentList[position]
        holder.itemView.findViewById<TextView>(R.id.literature_dialog_item_content_item_tv).text = item
    }

    class LiteratureContentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
