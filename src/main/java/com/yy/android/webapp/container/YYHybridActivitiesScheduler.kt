/*
 * Tracks every Activity of the application through lifecycle callbacks in a list of soft
 * references ordered newest first, and uses that order to close screens in bulk. onActivityCreated
 * inserts at the front, onActivityResumed moves an entry back to the front and onActivityDestroyed
 * removes it, so the front entry is the current screen. popTo by depth or by URL finishes the
 * entries ahead of a target and hands popToParams to the target when it is an IYYWebAppContainer.
 * finishAll finishes every live entry, and finishAllKeepOne finishes all but the oldest. Nothing
 * is recorded until init registers the callbacks.
 */
package com.yy.android.webapp.container

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.yy.android.webapp.util.YYWALogger
import java.lang.ref.SoftReference
import kotlin.math.abs

/**
 * 使用 Application.ActivityLifecycleCallbacks 统一调度 Activity，
 * 维护 activities 列表并支持 popTo、finishAll 等能力。
 * 需调用 init(Application) 注册。
 */
object YYHybridActivitiesScheduler : Application.ActivityLifecycleCallbacks {

    /** 持有 Application */
    private var ctx: SoftReference<Application>? = null

    /** 维护 Container 使用过的 Activity 列表，最新在前（index 0） */
    private val activities = ArrayList<SoftReference<Activity>>()

    /**
     * 初始化调度，维护使用过的Container 生命周期。
     * 使用 Application.registerActivityLifecycleCallbacks 注册，由系统统一回调 Activity 生命周期。
     */
    fun init(application: Application) {
        // The Application is stored before registration so getApplicationContext works once init
        // returns, though the soft reference may later yield null.
        ctx = SoftReference(application)
        try {
            // Unregistering first means a repeated init call leaves a single registration, so
            // lifecycle events are not recorded twice.
            application.unregisterActivityLifecycleCallbacks(this)
        } catch (_: Exception) {}
        try {
            application.registerActivityLifecycleCallbacks(this)
        } catch (_: Exception) {}
    }

    /**
     * Get Application Context.
     *
     * @return Nullable [Context].
     */
    fun getApplicationContext(): Context? = ctx?.get()

    /**
     * 栈选择性出栈。
     * @param index  出栈参数，-1 出一栈，-2 出两栈
     * @param popToParams 出栈结果返回参数
     */
    fun popTo(index: Int, popToParams: Any?): Boolean {
        // The sign only selects this mode; the magnitude is how many entries from the front may be
        // closed.
        val count = abs(index)
        // A non-negative index, or one tracked entry or fewer, returns false without closing
        // anything.
        if (index > -1 || activities.size <= 1) {
            // 只有一个Activity，不处理
        } else {
            try {
                val activitiesToClose = ArrayList<Activity?>()
                var activityToShow: Activity? = null
                for (i in activities.indices) {
                    // The last (oldest) entry is never closed and becomes the target when count
                    // reaches it. Example: four entries and index -2 close entries 0 and 1 and
                    // show entry 2; three entries and index -5 close 0 and 1 and show entry 2.
                    if (i < count && i != activities.size - 1) {
                        // A cleared reference adds null, which the finish loop skips.
                        activitiesToClose.add(activities[i].get())
                    } else {
                        activityToShow = activities[i].get()
                        break
                    }
                }

                // 要显示的Activity，要把参数设置好
                activityToShow?.takeIf { it is IYYWebAppContainer }?.let {
                    YYWALogger.i("activityToShow = ${(it as IYYWebAppContainer).jsBridge().viewId}")
                    (it as IYYWebAppContainer).putPopToParams(popToParams)
                }

                // 要关闭的Activity，直接finish就行
                for (activity in activitiesToClose) {
                    activity?.finish()
                }
                activitiesToClose.clear()
                // Returns true once finish was requested, even if the target was cleared or is not
                // a container.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 容器选择性出栈。
     * @param urlPattern string ，出栈参数, url。
     * @param popToParams 出栈结果返回参数
     */
    fun popTo(urlPattern: String, popToParams: Any?): Boolean {
        if (activities.size > 1) {
            if (!TextUtils.isEmpty(urlPattern)) {
                try {
                    var index = -1
                    var activityToShow: Activity? = null
                    // Every entry is checked and later matches overwrite earlier ones, so the
                    // deepest (oldest) matching container becomes the target.
                    activities.forEachIndexed { i, activity ->
                        val temp = activity.get()
                        if (temp is IYYWebAppContainer && temp.url?.contains(urlPattern) == true) {
                            index = i
                            activityToShow = temp
                        }
                    }

                    // index > 0 表示找到了
                    // index =  0 表示自己，不用处理
                    if (index > 0) {
                        val activitiesToClose = ArrayList<SoftReference<Activity>?>()
                        // Entries from 0 up to but not including index are closed; for a match at
                        // index 2, entries 0 and 1 finish and entry 2 is left in front.
                        for (i in 0 until index) {
                            activitiesToClose.add(activities[i])
                        }

                        // 要显示的Activity，要把参数设置好
                        activityToShow?.takeIf { it is IYYWebAppContainer }?.let {
                            YYWALogger.i("activityToShow = ${(it as IYYWebAppContainer).jsBridge().viewId}")
                            (it as IYYWebAppContainer).putPopToParams(popToParams)
                        }

                        // 要关闭的Activity，直接finish就行
                        for (activity in activitiesToClose) {
                            activity?.get()?.finish()
                        }
                        activitiesToClose.clear()
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // False when there are fewer than two entries, the pattern is empty, nothing matched, the
        // only match is at the front, or an exception was caught.
        return false
    }

    fun finishAll() {
        // Only live activities are finished; their entries stay in the list until
        // onActivityDestroyed removes them.
        val activitiesToClose = ArrayList<Activity?>()
        activities.forEach { activity ->
            if (activity.get() != null) activitiesToClose.add(activity.get())
        }
        for (activity in activitiesToClose) {
            activity?.finish()
        }
    }

    /** finish 到只剩列表中最后一个 Activity，返回保留的那个 */
    fun finishAllKeepOne(): Activity? {
        var activity: Activity? = null
        if (activities.isNotEmpty()) {
            val stacks = java.util.ArrayList<Activity?>()
            // The oldest entry is kept; the comparison below uses reference identity, so only that
            // one entry is skipped.
            val first = activities.last()
            activities.forEach {
                if (it != null && it.get() != null && it != activities.last()) {
                    stacks.add(it.get())
                }
            }
            stacks.forEach { it?.finish() }
            // May be null if the kept reference has already been cleared.
            activity = first.get()
        }
        return activity
    }

    fun getCurrentActivity(): Activity? {
        // Returns null when the list is empty or the reference at the front was cleared.
        return if (activities.isNotEmpty() && activities.first() != null) {
            // The front entry is the most recently created or resumed tracked activity.
            activities.first()!!.get()
        } else {
            null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        runCatching {
            if (activities.isEmpty()) return@runCatching
            // 已经在最顶层，不处理
            if (activities.first()?.get() == activity) return@runCatching

            // The last reference whose referent equals the activity is chosen; an untracked
            // activity leaves the list unchanged.
            var target: SoftReference<Activity>? = null
            activities.forEach { ref ->
                if (ref?.get() == activity) target = ref
            }
            // 找到后将其移到首位
            target?.let {
                activities.remove(it)
                activities.add(0, it)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        runCatching {
            var target: SoftReference<Activity>? = null
            activities.forEach { ref ->
                if (ref?.get() == activity) target = ref
            }
            // A reference whose activity was already collected no longer matches and stays in the
            // list.
            target?.let { activities.remove(it) }
            YYWALogger.i("activities num = " + activities.size)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Every created activity of the application is added, not only containers, and it goes to
        // the front so it becomes current.
        activities.add(0, SoftReference(activity))
        YYWALogger.i("activities num = " + activities.size)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
