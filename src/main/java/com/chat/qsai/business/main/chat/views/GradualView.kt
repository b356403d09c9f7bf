/*
 * Fills the whole view with a translucent color wash and then draws a rounded rectangle around a
 * content area the caller sets through setContentLocation. The rectangle uses SRC_ATOP blending,
 * so it is composited only where the wash was just drawn. The area is kept in rectF and read on
 * every onDraw. dip2px turns the fixed margin and corner radius into pixels.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class GradualView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var rectF: RectF? = null
    private var targetPaint: Paint? = null

    init {
        // FrameLayout skips onDraw by default, and without this neither the wash nor the rectangle
        // would ever be drawn.
        setWillNotDraw(false)
        targetPaint = Paint()
        targetPaint?.color = Color.parseColor("#80FFFF00")
        targetPaint?.isAntiAlias = true
        targetPaint?.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setContentLocation(x: Int, y: Int, w: Int, h: Int) {
        // Grows the area by 4dp on each side. At density 2, the values x=100, y=200, w=50, h=30
        // give the corners 92, 192, 158, 238.
        rectF = RectF(
            (x.toFloat() - dip2px(4f)),
            y.toFloat() - dip2px(4f),
            (x + w).toFloat() + dip2px(4f),
            (y + h).toFloat() + dip2px(4f)
        )
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawColor(Color.parseColor("#8000FF00"))

        if (targetPaint != null && rectF != null) {
            // 在内容区域外扩后的位置画圆角矩形
            canvas?.drawRoundRect(
                rectF!!,
                dip2px(18f).toFloat(),
                dip2px(18f).toFloat(),
                targetPaint!!
            )
        }

    }

    /**
     * dip转像素
     */
    fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 18dp at density 2.75 is 49.5,
        // plus 0.5 gives 50. Density comes from the system resources, not from this view's
        // context.
        return (dpValue * scale + 0.5f).toInt()
    }
}
