/*
 * Shows payment products in a RecyclerView and tracks which row is selected. setData replaces the
 * whole list and redraws it. Each bind fills in the name, the price, an optional first-row badge
 * and an optional tip, and marks the selected row. A tap first notifies the registered listener,
 * then moves the selection and rebinds every row, so setOnProductItemClickListener must be called
 * before any tap.
 */
package com.chat.qsai.foundation.pay

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chat.qsai.foundation.R

class PayProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Tapping a row before this is set throws UninitializedPropertyAccessException.
     */
    private lateinit var productItemClickListener: onProductItemClickListener
    private lateinit var mContext: Context
    private val mDataList = mutableListOf<PayProductListBean.BodyBean>()
    /**
     * Starts at 0, so the first row shows as selected before any tap; setData does not change it.
     */
    var selectedPosition = 0
        private set

    fun setData(dataList: List<PayProductListBean.BodyBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return PayProductItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.foundation_pay_item, null, false)
        )
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The badge appears only on row 0 and only when its firstBuyPrice is positive. Every other
        // row hides it explicitly, so recycled views never keep a stale badge.
        if (position == 0) {
            if (mDataList[position].firstBuyPrice > 0) {
                holder.itemView.findViewById<ImageView>(R.id.pay_dialog_item_iv)
                    .visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.pay_dialog_item_iv)
                    .visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.pay_dialog_item_iv).visibility =
                View.GONE
        }
        // Marks only the row container; the look comes from the layout's selected state.
        if (selectedPosition == position) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.pay_dialog_cl).setSelected(true)
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.pay_dialog_cl).setSelected(false)
        }
        (holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_type_tv) as TextView).text =
            mDataList[position].itemName
        // A positive firstBuyPrice replaces the regular price. For example, firstBuyPrice 0 with
        // itemPrice 30 shows "30", while firstBuyPrice 5 shows "5".
        if (mDataList[position].firstBuyPrice > 0 && !TextUtils.isEmpty(mDataList[position].firstBuyPrice.toString())) {
            (holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_money_tv) as TextView).text =
                mDataList[position].firstBuyPrice.toString()
        } else {
            (holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_money_tv) as TextView).text =
                mDataList[position].itemPrice.toString()
        }
        // An empty or null remark hides the tip and clears its text, so a recycled row cannot show
        // an old remark.
        if (!TextUtils.isEmpty(mDataList[position].remark)) {
            holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_tip_tv).visibility =
                View.VISIBLE
            (holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_tip_tv) as TextView).text =
                mDataList[position].remark
        } else {
            holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_tip_tv).visibility =
                View.GONE
            (holder.itemView.findViewById<TextView>(R.id.pay_dialog_item_tip_tv) as TextView).text =
                ""
        }
        // The position is captured at bind time. The listener runs before selectedPosition
        // changes, so inside the callback the old selection is still current.
        holder.itemView.setOnClickListener {
            productItemClickListener.onProductItemClick(position)
            selectedPosition = position
            // A full refresh is needed so the previously selected row is redrawn without its
            // highlight.
            notifyDataSetChanged()
        }
    }

    class PayProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnProductItemClickListener(productItemClickListener: onProductItemClickListener) {
        this.productItemClickListener = productItemClickListener
    }

    interface onProductItemClickListener {
        fun onProductItemClick(pos: Int)
    }
}
