/*
 * Lists photo URLs one per row and sizes each row's image to the source's aspect ratio before
 * loading it. onCreateViewHolder inflates the row and marks it non-recyclable. onBindViewHolder
 * sets the last row's bottom margin and reads the source size from ImageUtils. It then leaves the
 * height calculation and the Glide load to a one-shot global layout listener, because the
 * ImageView's width is only known after layout. Taps report the bound position to the listener
 * given to setOnItemClickListener, which must be set before any tap.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.ImageUtils
import com.yy.android.library.kit.util.ScreenUtil

class ChatGamePhotoGroupRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mDataList = ArrayList<String>()

    lateinit var mContext: Context
    private lateinit var itemClickListener: OnItemClickListener
    val TAG = "ChatGamePhotoGroupRecyclerViewAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_game_photo_image_item, parent, false)
        val viewHolder =
            ItemViewHolder(view)
        // Holders are not reused, so each bind works on a freshly inflated view with its own
        // layout listener.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = mDataList[position]
        // Only the last row gets a 1dp bottom margin.
        if (position == mDataList.size - 1) {
            val parentLp =
                holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams as ViewGroup.MarginLayoutParams
            parentLp.bottomMargin = ScreenUtil.dp2Px(mContext, 1)
            holder.itemView.findViewById<ConstraintLayout>(R.id.item_photo_cl).layoutParams =
                parentLp
        }

        // Width and height come from ImageUtils for this URL, and a non-positive value skips the
        // resizing below.
        val imageSizeInfoBean = ImageUtils.getImageSizeInfoFromUrl(itemData)
        Log.d(
            TAG,
            "imageSizeInfoBean.size的width:" + imageSizeInfoBean.width + "size的height:" + imageSizeInfoBean.height
        )

        // Once laid out, scale the image height to the source aspect ratio, then load it.
        val treeObserver =
            holder.itemView.findViewById<ImageView>(R.id.item_photo_iv).viewTreeObserver
        treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so it runs once per bind, even though setting
                // layoutParams below triggers another layout pass.
                holder.itemView.findViewById<ImageView>(R.id.item_photo_iv).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                if (imageSizeInfoBean.width > 0 && imageSizeInfoBean.height > 0) {
                    val width = holder.itemView.findViewById<ImageView>(R.id.item_photo_iv).width
                    // Example: a view 900 wide showing a 1200 by 800 source gets 900 / 1200 * 800
                    // = 600 pixels of height, truncated by toInt.
                    val height = width
                        .toDouble() / imageSizeInfoBean.width * imageSizeInfoBean.height
                    Log.d(
                        TAG,
                        "singlePhotoIv.size的width:" + width + " size的height:" + height.toInt()
                    )

                    val imageLp =
                        holder.itemView.findViewById<ImageView>(R.id.item_photo_iv).layoutParams
                    imageLp.height = height.toInt()
                    holder.itemView.findViewById<ImageView>(R.id.item_photo_iv).layoutParams =
                        imageLp
                }

                // This load runs whether or not the size was known, and shows a solid-colour
                // placeholder until the image arrives.
                Glide.with(mContext).load(itemData).placeholder(R.color.color_c6c6cc)
                    .into(holder.itemView.findViewById<ImageView>(R.id.item_photo_iv))
            }
        })

        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(position)
        }
    }

    fun setData(dataList: List<String>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Returns null when pos is past the end of the list.
     */
    fun getData(pos: Int): String? {
        return if (mDataList.size > pos) mDataList[pos] else null
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

}
