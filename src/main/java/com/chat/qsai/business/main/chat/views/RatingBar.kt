/*
 * The init block builds five star TextViews. Each star's click sets the rating and then calls the
 * listener. setStartWithOutChanged is the only place that stores the rating and recolours the
 * stars, and both init and the clicks go through it.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of five stars. Tapping star n sets the rating to n and reports it to the listener.
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(rating: Float)
    }

    private var onRatingChangeListener: OnRatingChangeListener? = null
    /**
     * Holds the current rating, kept between 0 and STAR_COUNT by setStartWithOutChanged.
     */
    private var star = 0f

    init {
        orientation = HORIZONTAL
        for (i in 1..STAR_COUNT) {
            addView(TextView(context).apply {
                text = "★"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                // The 4dp gap is converted to pixels with the screen density; on a density of 3 it
                // becomes 12px.
                setPadding(0, 0, (4 * resources.displayMetrics.density).toInt(), 0)
                setOnClickListener {
                    // i is 1-based, so tapping the third star sets the rating to 3 and lights
                    // children 0 to 2.
                    setStartWithOutChanged(i.toFloat())
                    // The listener gets the clamped rating after the stars are recoloured. With no
                    // listener set, a tap only recolours.
                    onRatingChangeListener?.onRatingChange(star)
                }
            })
        }
        setStartWithOutChanged(0f)
    }

    /** Shows [rating] stars without telling the listener. */
    fun setStartWithOutChanged(rating: Float) {
        // Child i is lit when i < star: a rating of 2.5 lights children 0, 1 and 2. A value of -1
        // clamps to 0 and a value of 9 clamps to 5.
        star = rating.coerceIn(0f, STAR_COUNT.toFloat())
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i < star) COLOR_ON else COLOR_OFF)
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingChangeListener = listener
    }

    companion object {
        private const val STAR_COUNT = 5
        private val COLOR_ON = Color.parseColor("#FFB33C")
        private val COLOR_OFF = Color.parseColor("#E0E0E6")
    }
}
