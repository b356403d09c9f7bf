// Stand-in for the in-house context library (com.yy.android.lib.context): creating an activity's delegates.
package com.yy.android.lib.context

import androidx.fragment.app.FragmentActivity

/** A new delegate of the class (no-arg constructor), attached to this activity. */
@JvmName("registerDelegateOn")
fun <T : BaseActivityDelegate> FragmentActivity.registerDelegate(clazz: Class<T>): T =
    registerDelegate(this, clazz)

fun <T : BaseActivityDelegate> registerDelegate(activity: FragmentActivity, clazz: Class<T>): T {
    val delegate = clazz.getDeclaredConstructor().newInstance()
    delegate.attach(activity)
    return delegate
}
