/*
 * Feeds navigation-bar items into a RecyclerView. Each item is drawn either as an icon-font glyph
 * or as plain title text in the same TextView. setData replaces the whole list and redraws it.
 * onBindViewHolder then picks the glyph or text branch for each row, and a tap reports the row's
 * position to the listener set by setOnIconItemClickListener. Rows are recycled, so each branch
 * resets the typeface and size the other branch may have left.
 */
package com.yy.android.webapp.container.ui.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.android.webapp.R
import com.yy.android.webapp.container.RightItems

class NavBarIconViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setOnIconItemClickListener before any row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onIconItemClickListener: OnIconItemClickListener

    private val list: MutableList<RightItems> = mutableListOf()

    private lateinit var context: Context

    /**
     * Text size of the inflated item TextView in pixels, read from the layout in
     * onCreateViewHolder; icon rows reapply it because title rows change the size to 14sp.
     */
    private var layoutTextSize = 0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.main_nav_bar_icon_item, parent, false)
        layoutTextSize = view.findViewById<TextView>(R.id.nav_bar_icon_item_tv).textSize
        return ListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-empty icon wins: the row shows the glyph and the red dot as flagged, and the title
        // is ignored. Otherwise the red dot is hidden and the title is shown.
        if (!TextUtils.isEmpty(list[position].icon)) {
            if (list[position].showRedDot) {
                holder.itemView.findViewById<TextView>(R.id.nav_bar_red_dot).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.nav_bar_red_dot).visibility = View.GONE
            }
            // The typeface is loaded from assets on every bind; the asset must exist or the call
            // fails.
            val iconfont: Typeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
            holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).text = string2Unicode(list[position].icon)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a missing '#'.
            if (list[position].iconColor != null && !TextUtils.isEmpty(list[position].iconColor)) {
                holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setTextColor(Color.parseColor(list[position].iconColor))
            }
            holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setTypeface(iconfont)
            // Restores the layout's pixel size, since a recycled view may still carry the 14sp set
            // for a title row.
            holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize)

        } else {
            holder.itemView.findViewById<TextView>(R.id.nav_bar_red_dot).visibility = View.GONE
            // Resets to the default typeface so a recycled icon row does not draw the title in the
            // icon font.
            holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setTypeface(Typeface.DEFAULT)
            if (!TextUtils.isEmpty(list[position].iconTitle)) {
                holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).text = list[position].iconTitle
                holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).textSize = 14f
                if (list[position].iconTitleColor != null && !TextUtils.isEmpty(list[position].iconTitleColor)) {
                    holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setTextColor(Color.parseColor(list[position].iconTitleColor))
                }
            }
        }
        // The lambda captures the position at bind time; it stays correct because setData rebinds
        // every row through notifyDataSetChanged.
        holder.itemView.findViewById<TextView>(R.id.nav_bar_icon_item_tv).setOnClickListener {
            onIconItemClickListener.onItemClick(position)
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to dataList do not show
     * until setData is called again.
     */
    fun setData(dataList: List<RightItems>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * A null itemView throws NullPointerException here through the !! operator.
     */
    class ListViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Turns an icon code into the single character it names. For example, "&#xe60e;" loses "&#x"
     * and ";", then "e60e" is parsed as hex and becomes that character. "&#x" is tested before
     * "&#" because every hex form also starts with "&#". toChar keeps only 16 bits, so only single
     * UTF-16 units come out. A non-numeric body throws NumberFormatException, and any other string
     * is returned unchanged.
     */
    fun string2Unicode(str: String): String {
        if (str.isEmpty()) {
            return ""
        }
        val buffer = StringBuffer()
        return if (str.startsWith("&#x")) { //处理 &#xe60e;
            buffer.append(str.replace("&#x", "").replace(";", "").trim().toInt(16).toChar())
            buffer.toString()
        } else if (str.startsWith("&#")) { //处理 &#59220;
            buffer.append(str.replace("&#", "").replace(";", "").trim().toInt(10).toChar())
            buffer.toString()
        } else if (str.startsWith("\\u")) { //处理 \\ue60e
            buffer.append(str.replace("\\u", "").trim().toInt(16).toChar()) //基本多文种平面的码点表示
            buffer.toString()
        } else {
            str
        }
    }

    fun setOnIconItemClickListener(onIconItemClickListener: OnIconItemClickListener) {
        this.onIconItemClickListener = onIconItemClickListener
    }

    interface OnIconItemClickListener {
        fun onItemClick(pos: Int)
    }
}
