/*
 * A ScrollView whose height can be capped through the maxHeight attribute or setMaxHeight. When
 * the cap is positive, onMeasure replaces the height spec with an AT_MOST limit.
 */
package com.chat.qsai.business.main.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import com.chat.qsai.business.main.R

/**
 * 实现带最大高度的 ScrollView
 */
class MaxHeightScrollView : ScrollView {
    /**
     * -1, or any value that is not positive, means there is no cap. The one-argument constructor
     * leaves it at -1.
     */
    private var maxHeight: Int = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, -1)

        typedArray.recycle()
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // Requests a new measure so the new cap takes effect.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // For example, with maxHeight 300 px, content 500 px tall measures 300 and scrolls, while
        // content 200 px tall stays 200. The parent's height spec is discarded.
        if (maxHeight > 0) {
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
