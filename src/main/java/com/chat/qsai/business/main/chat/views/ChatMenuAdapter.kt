/*
 * A RecyclerView adapter that shows each menu item as an icon-font glyph above a title. It
 * forwards item taps to one registered listener, passing the tapped position and an inner view of
 * that item.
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
import com.chat.qsai.business.main.chat.model.ChatMenuItemBean
import com.chat.qsai.business.main.chat.utils.IconFontUtil

class ChatMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var chatMenuList: MutableList<ChatMenuItemBean> = mutableListOf()

    private lateinit var context: Context

    private var onChatMenuItemClickListener:OnChatMenuItemClickListener?=null

    /**
     * The list is kept by reference and no notify call is made here, so the RecyclerView shows a
     * new list only once the adapter is notified.
     */
    fun setChatMenuData(list: MutableList<ChatMenuItemBean>) {
        this.chatMenuList = list
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The context is captured here because onBindViewHolder needs it to reach the assets; a
        // holder is always created before it is bound, so the lateinit is set by then.
        context = parent.context
        return ChatMenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.main_chat_menu_button_view, parent, false)
        )
    }

    class ChatMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        return chatMenuList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val chatMenuItemBean = chatMenuList[position]

        val iconFontTypeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")

        holder.itemView.findViewById<TextView>(R.id.chat_menu_button_iv).text=IconFontUtil.string2Unicode(chatMenuItemBean.imageText)
        holder.itemView.findViewById<TextView>(R.id.chat_menu_button_iv).typeface = iconFontTypeface

        holder.itemView.findViewById<TextView>(R.id.chat_menu_button_tv).text = chatMenuItemBean.titleText

        // The position is captured when the holder is bound, and the listener receives the item's
        // chat_menu_button_view_v child rather than the item view itself.
        holder.itemView.setOnClickListener(){

            onChatMenuItemClickListener?.let{ itemClickListener ->
                itemClickListener.onChatMenuItemClick(position,it.findViewById(R.id.chat_menu_button_view_v))
            }
        }
    }

    fun setOnChatMenuItemClickListener(listener:OnChatMenuItemClickListener){
        this.onChatMenuItemClickListener=listener
    }

    interface OnChatMenuItemClickListener {
        fun onChatMenuItemClick(pos:Int,view:View)
    }
}
