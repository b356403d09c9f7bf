/*
 * Renders shop items as rows showing a product image, a name, an optional discount label and
 * either a price or an ad marker. Taps on a row's operate area are reported back with the item
 * itself. The owner fills the list with setData and must register an OnItemClickListener first.
 * setData does not notify the RecyclerView, so the owner refreshes it. Each row's views are looked
 * up with findViewById on every bind.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.foundation.pay.ShopItemInfoBean

class SupplyListAdapter(ctx: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mDataList = arrayListOf<ShopItemInfoBean>()
    private val mContext = ctx
    /**
     * Read in the click handler, so it has to be set before the user taps a row.
     */
    private lateinit var itemClickListener: OnItemClickListener
    private  val TAG = "SupplyListAdapter"

    interface OnItemClickListener {
        fun onItemClick(item: ShopItemInfoBean)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.main_supply_product_dialog_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList.get(position)

        // Only the icon of the first goodsInfo entry is loaded, and with no entries the image load
        // is skipped.
        if (bean.goodsInfo.size > 0) {
            val productImgUrl = bean.goodsInfo.get(0).icon
            Log.d(TAG, "productImgUrl:$productImgUrl")
            Glide.with(mContext).load(productImgUrl)
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.product_img_iv))
        }

        // A null or empty discountDesc hides the label with GONE.
        if (!TextUtils.isEmpty(bean.discountDesc)) {
            viewHolder.itemView.findViewById<TextView>(R.id.discount_tv).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.discount_tv).text = bean.discountDesc
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.discount_tv).visibility = View.GONE
        }
        viewHolder.itemView.findViewById<TextView>(R.id.product_name_tv).text = bean.itemDesc
        // An obtainType of 1 swaps the price for the ad image, and any other value shows the
        // price.
        if (bean.obtainType == 1) {
            viewHolder.itemView.findViewById<ImageView>(R.id.ad_iv).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.price_tv).visibility = View.GONE

        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.ad_iv).visibility = View.GONE
            viewHolder.itemView.findViewById<TextView>(R.id.price_tv).visibility = View.VISIBLE

        }

        // Set even when the price is hidden; for example, a symbol of "$" and a price of 9.99 give
        // "$ 9.99".
        viewHolder.itemView.findViewById<TextView>(R.id.price_tv).text =
            bean.currencySymbol + " " + bean.price

        // Passes the bean captured at bind time, not a position.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.operate_ll).setOnClickListener {
            itemClickListener.onItemClick(bean)
        }

    }

    fun setData(dataList: ArrayList<ShopItemInfoBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }

    /**
     * Returns null for a position at or past the end of the list.
     */
    fun getData(pos: Int): ShopItemInfoBean? {
        if (mDataList.size > pos) {
            return mDataList[pos]
        }
        return null
    }

    /**
     * Hands out the live internal list, so edits by the caller change what the adapter shows.
     */
    fun getDataList(): ArrayList<ShopItemInfoBean> {
        return mDataList
    }

    fun clear() {
        mDataList.clear()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }


}
