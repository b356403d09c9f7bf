package com.chat.qsai.business.main.utils

import android.os.SystemClock
import android.view.View

/**
 * Fires onClickValid only after count clicks (the size of hits) land within duration ms; any other
 * click goes to onSingleClick.
 */
abstract class MultiFiveClickListener(
    private var count: Int = 10,
    private var duration: Long = (2 * 1000).toLong() //在多长时间衡量
) :
    View.OnClickListener {
    private val hits = LongArray(count)

    override fun onClick(v: View) {
        //将hits数组内容向左移动一位，数组末尾挪空出来一位存放新的点击事件的时间
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        //将本次事件时间存入数组末尾
        hits[hits.size - 1] = SystemClock.uptimeMillis()
        //数组首位的时间仍在duration时间内，说明在duration内已连续点击了hits.size次
        if (hits[0] >= SystemClock.uptimeMillis() - duration) {
            // Clearing afterwards means the next trigger needs count fresh clicks.
            onClickValid(v)
            //清空数组
            for (i in hits.indices) {
                hits[i] = 0
            }
        } else {
            onSingleClick(v)
        }
    }


    abstract fun onSingleClick(v: View)
    abstract fun onClickValid(v: View)
}
