/*
 * Spins an image in full turns as a loading indicator for as long as it is attached to a window.
 * The animation starts on construction and again on each attach, and it is cancelled on detach.
 * Each start cancels the previous animator first, so only one animator drives the rotation.
 */
package com.chat.qsai.business.main.chat.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class LoadingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var animator: ObjectAnimator? = null

    init {
        startLoadingAnimation()
    }

    // 无限循环的旋转动画
    private fun startLoadingAnimation() {
        this.animator?.cancel()
        // One turn per 1000 ms with linear timing and infinite restarts gives a constant speed
        // with no easing at the loop seam.
        val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.start()
        this.animator = animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoadingAnimation()
    }
}
