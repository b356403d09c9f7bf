/*
 * A RecyclerView adapter that shows a list of strings in popup_share_item rows and reports the
 * clicked row position to a listener. setData copies the list and redraws every row.
 * setOnItemClickListener must be called before any click, because reading the unset lateinit field
 * throws UninitializedPropertyAccessException.
 */
package com.yy.android.webapp.container.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.android.webapp.R

class PopupShareItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val mDataList : MutableList<String> = ArrayList()

    private lateinit var onItemClickListener: OnPopupShareItemClickListener

    fun setData(dataList : List<String>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PopupShareItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.popup_share_item,parent,false))
    }

    override fun getItemCount(): Int  = mDataList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val promptText = mDataList[position]
        holder.itemView.findViewById<TextView>(R.id.popup_share_item_tv).text = promptText
        // Position is captured at bind time; the full refresh done by setData rebinds rows, so it
        // stays in step.
        holder.itemView.setOnClickListener {
            onItemClickListener.onShareItemClick(position)
        }
    }

    class PopupShareItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface OnPopupShareItemClickListener {
        fun onShareItemClick(pos: Int)
    }

    fun setOnItemClickListener(itemClickListener: OnPopupShareItemClickListener) {
        onItemClickListener = itemClickListener
    }

}
