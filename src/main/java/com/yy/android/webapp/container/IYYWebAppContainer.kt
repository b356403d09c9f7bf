package com.yy.android.webapp.container

import android.view.View
import com.yy.android.webapp.container.ui.components.IYYWebAppContainerChatBar
import com.yy.android.webapp.container.ui.components.YYWAContainerRefreshLayout
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar
import com.yy.android.webapp.jsbridge.YYJSBridge

/**
 * A screen part that shows one page: YYDefaultWebAppActivity or YYWebAppFragment.
 */
interface IYYWebAppContainer {

    /** The page's url. */
    val url: String?

    fun jsBridge(): YYJSBridge

    fun webAppLauncherParams(): YYHybridLaunchParams?

    /** Data for the page when the pages above it are popped (popTo); it gets them on resume. */
    fun putPopToParams(popToParams: Any?)

    /** The native bar above the page, null when the container has none. */
    fun containerNavBar(): YYWADefaultContainerNavBar?

    /** The view that hideNavigationBar hides. */
    fun containerSafeBackView(): View?

    /** The pull-down refresh around the page, null when the container has none. */
    fun containerSRL(): YYWAContainerRefreshLayout?

    /** The native chat bar under the page (hidden until the page inserts it), null when none. */
    fun containerChatBar(): IYYWebAppContainerChatBar?
}
