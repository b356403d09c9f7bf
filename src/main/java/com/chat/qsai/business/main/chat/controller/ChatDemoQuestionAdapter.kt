/*
 * Shows a list of demo question strings as rows, each with a text view and a divider view, and
 * reports taps on a row's text to one listener by row position. The list is read on every count
 * and bind, and the listener must be set before any row text is tapped.
 */
package com.chat.qsai.business.main.chat.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.business.main.R
import java.util.ArrayList

class ChatDemoQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //item的点击事件
    private lateinit var demoQuestionItemClickListener: OnDemoQuestionItemClickListener

    /**
     * Starts empty, so the adapter shows no rows until a list is set.
     */
    private var mDemoQuestionList: List<String> = ArrayList()

    //数据传递
    fun setDemoQuestionList(list: ArrayList<String>) {
        // Holds the caller's list itself, not a copy, so later changes made through the caller's
        // reference show up at the next count or bind.
        mDemoQuestionList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建item的View，并使用DemoQuestionViewHolder封装
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_chat_item_demo_item, parent, false)
        return DemoQuestionViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mDemoQuestionList.size // 返回列表的长度
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: String = mDemoQuestionList[position]
        // 设置文本内容
        holder.itemView.findViewById<TextView>(R.id.chat_item_demo_item_tv).text = item
        // Only the last row hides its divider. With three items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE; both branches set it because views are reused.
        if (position == mDemoQuestionList.size - 1) {
            holder.itemView.findViewById<View>(R.id.chat_item_demo_item_v).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.chat_item_demo_item_v).visibility = View.VISIBLE
        }
        // 设置点击事件
        holder.itemView.findViewById<TextView>(R.id.chat_item_demo_item_tv).setOnClickListener { // 当item被点击时，回调点击事件的监听器
            demoQuestionItemClickListener.onDemoQuestionItemClick(position)
        }
    }

    fun setOnDemoQuestionItemClickListener(listener: OnDemoQuestionItemClickListener) {
        demoQuestionItemClickListener = listener
    }

    interface OnDemoQuestionItemClickListener {
        fun onDemoQuestionItemClick(pos: Int)
    }

    // 自定义ViewHolder，用于复用View
    class DemoQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
