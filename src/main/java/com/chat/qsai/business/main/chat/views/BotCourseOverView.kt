/*
 * Shows a course-end card in a ConstraintLayout, with a title and three action buttons. Each
 * constructor inflates main_bot_course_over and runs initView(), which sets the icon font.
 * initView() also wires the next, other-course and restart buttons to post a
 * BotCourseOverEventBean. The view changes nothing itself on click; it only reports the choice,
 * and its other methods set visibility and text.
 */
package com.chat.qsai.business.main.chat.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.BotCourseOverEventBean
import org.greenrobot.eventbus.EventBus

class BotCourseOverView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.main_bot_course_over, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.main_bot_course_over, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.main_bot_course_over, this)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.bot_course_over_title_icon_tv).typeface =
            Typeface.createFromAsset(
                context.assets, "fonts/iconfont.ttf"
            )
        //下一对话
        findViewById<TextView>(R.id.bot_course_over_next_tv).setOnClickListener {
            // All three buttons send funcName "botCourseOver", so subscribers tell them apart only
            // by type: 1 for next, 2 for other courses and 3 for restart.
            val mBean = BotCourseOverEventBean()
            mBean.funcName = "botCourseOver"
            mBean.type = 1
            EventBus.getDefault().post(mBean)
        }
        //其他课程
        findViewById<TextView>(R.id.bot_course_over_other_tv).setOnClickListener {
            val mBean = BotCourseOverEventBean()
            mBean.funcName = "botCourseOver"
            mBean.type = 2
            EventBus.getDefault().post(mBean)
        }
        //重新开始
        findViewById<TextView>(R.id.bot_course_over_restart_tv).setOnClickListener {
            val mBean = BotCourseOverEventBean()
            mBean.funcName = "botCourseOver"
            mBean.type = 3
            EventBus.getDefault().post(mBean)
        }
    }

    /**
     * Only visibility changes; the title and next text stay as last set.
     */
    fun showCourseOverView() {
        visibility = VISIBLE
    }

    fun hideCourseOverView() {
        visibility = GONE
    }

    fun setCourseTitle(title: String) {
        findViewById<TextView>(R.id.bot_course_over_title_tv).text = title
    }

    fun showNextCourse() {
        findViewById<TextView>(R.id.bot_course_over_next_tv).visibility = VISIBLE
    }

    fun hideNextCourse() {
        findViewById<TextView>(R.id.bot_course_over_next_tv).visibility = GONE
    }

    /**
     * The prefix is added here, so callers pass only the name. For example, "Lesson 2" shows as
     * "下一对话：Lesson 2". Setting the text does not make the button visible; showNextCourse() does
     * that.
     */
    fun setNextCourseContent(content: String) {
        findViewById<TextView>(R.id.bot_course_over_next_tv).text = "下一对话：$content"
    }
}
