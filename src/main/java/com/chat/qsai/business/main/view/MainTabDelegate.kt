/*
 * Shows one of three tab fragments (book, home, user) at a time inside R.id.container of the
 * delegate's activity. switchTab creates any missing tab with initialAddFragment, which builds it
 * through genWebAppFragment and adds it hidden, tagged with its tab name; every later lookup goes
 * through obtainFragmentByTag with that tag. tabNameNow holds the tab last switched to, and
 * nowFragment and onBackPressed read it. Picking the tab that is already current skips the
 * transaction and only offers a reload of the link.
 */
package com.chat.qsai.business.main.view

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chat.qsai.business.main.R
import com.chat.qsai.foundation.base.InfiniteWebAppFragment
import com.chat.qsai.foundation.urd.Routes
import com.chat.qsai.foundation.util.L
import com.yy.android.lib.context.BaseActivityDelegate
import com.yy.android.lib.context.BaseFragment
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.YYWebAppFragment

open class MainTabDelegate : BaseActivityDelegate() {

    /**
     * Starts as an empty string, so the first switchTab call never matches and always runs the
     * full add-and-show path.
     */
    var tabNameNow = ObservableField("")

    private fun fragmentManager(): FragmentManager? = getMActivity()?.supportFragmentManager

    fun switchTab(tabName: String, destUrl: String? = null) {
        // Re-selecting the current tab changes no visibility and only tries to reload it with
        // destUrl.
        if (TextUtils.equals(tabNameNow.get(), tabName)) {
            tabReloadLink(tabName, destUrl)
            return
        }

        // Without an activity or fragment manager the switch is dropped silently and tabNameNow
        // keeps its old value.
        val manager = fragmentManager() ?: return
        getMActivity() ?: return

        // All three tabs are created on the first switch, even if only one is shown.
        // initialAddFragment commits synchronously, so each new fragment is attached before this
        // transaction hides it.
        val bookFragment = obtainFragmentByTag(TAB_BOOK!!) as InfiniteWebAppFragment? ?: initialAddFragment(TAB_BOOK) as InfiniteWebAppFragment
        val homeFragment = obtainFragmentByTag(TAB_HOME!!) as InfiniteWebAppFragment? ?: initialAddFragment(TAB_HOME) as InfiniteWebAppFragment
        val userFragment = obtainFragmentByTag(TAB_USER!!) as InfiniteWebAppFragment? ?: initialAddFragment(TAB_USER) as InfiniteWebAppFragment

        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.hide(bookFragment)
        fragmentTransaction.hide(homeFragment)
        fragmentTransaction.hide(userFragment)

        // A name outside the three tabs, such as TAB_GENERATE, leaves every tab hidden, yet
        // tabNameNow is still set to it.
        val toShowFragment = when (tabName) {
            TAB_BOOK -> bookFragment
            TAB_HOME -> homeFragment
            TAB_USER -> userFragment
            else -> null
        }

        toShowFragment?.let {
            fragmentTransaction.show(it)

            // The reload is requested before the transaction below is committed.
            tabReloadLink(tabName, destUrl)
        }

        fragmentTransaction.commitAllowingStateLoss()

        tabNameNow.set(tabName)
    }

    // 针对底部tab，到tab链接，如果需要刷新用
    private fun tabReloadLink(tabName: String, destUrl: String?) {
        try {
            L.w("tabReloadLink, tabName = ${tabName} destUrl = ${destUrl}")
            if (!TextUtils.isEmpty(destUrl)) {
                // Example: destUrl ending in "/book/detail" has the path "/book/detail", which
                // contains "book", so the book tab loads destUrl. A URL whose path lacks the tab
                // name is ignored.
                val path = Uri.parse(destUrl).path
                L.w("tabReloadLink, path = ${path}")
                if (path!!.contains(tabName)) {
                    L.w("tabReloadLink, path contains tabName, need reload")
                    val fragment = obtainFragmentByTag(tabName!!) as InfiniteWebAppFragment?
                    fragment?.loadUrl(destUrl!!)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun genWebAppFragment(url: String): BaseFragment {
        // The literal "fragmentUser" gives a native UserFragment instead of a web container.
        if (url == "fragmentUser") {
            return UserFragment() as BaseFragment
        }
        val yyWebAppFragment = InfiniteWebAppFragment()
        val params = YYHybridLaunchParams()
        params.url = (url)
        // Only the Routes.BlockBox.generate() URL loads eagerly and uses the custom navigation
        // style. Every other URL loads lazily.
        params._lazyLoad = !TextUtils.equals(Routes.BlockBox.generate(), url)
        if (TextUtils.equals(Routes.BlockBox.generate(), url)) {
            params.setNavigationStyleCustom()
        }
        params.setBackBehaviorBack()

        val args = Bundle()
        // The launch parameters travel in the fragment arguments under the key "launchParams".
        args.putSerializable("launchParams", params)
        yyWebAppFragment.arguments = args
        return yyWebAppFragment as BaseFragment
    }


    fun initialAddFragment(tabName: String): BaseFragment {
        // An unknown tab name gets an empty URL.
        val url = when (tabName) {
            TAB_BOOK -> Routes.BlockBox.book()
            TAB_HOME -> Routes.BlockBox.home()
            TAB_USER -> Routes.BlockBox.user()
            else -> ""
        }

        val fragment = genWebAppFragment(url)
        // The tab name doubles as the fragment tag. commitNow lets findFragmentByTag see the
        // fragment as soon as this call returns.
        fragmentManager()?.beginTransaction()?.add(R.id.container, fragment as Fragment, tabName)
            ?.hide(fragment)
            ?.commitNowAllowingStateLoss()

        return fragment
    }


    fun obtainFragmentByTag(tabName: String?): Fragment? {
        return fragmentManager()?.findFragmentByTag(tabName)
    }


    fun nowFragment(): Fragment? {
        return obtainFragmentByTag(tabNameNow.get())
    }

    /**
     * Removes every fragment held by the manager, not only the tabs. tabNameNow is left unchanged.
     */
    fun clearFragments() {
        try {
            val manager = fragmentManager() ?: return
            val fragmentTransaction = manager.beginTransaction()
            val fgLists = manager.fragments
            for (fragment in fgLists) {
                fragmentTransaction.remove(fragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns false when there is no current fragment or it is not a web fragment. Otherwise it
     * returns whatever the web page reports for the back press.
     */
    fun onBackPressed(): Boolean {
        val fragment: Fragment = nowFragment() ?: return false
        if (fragment is YYWebAppFragment) {
            return fragment.webHandleBackPressed()
        }
        return false
    }


    /**
     * Only TAB_HOME, TAB_USER and TAB_BOOK have branches in switchTab and initialAddFragment.
     */
    companion object {
        const val TAB_HOME = "home"
        const val TAB_USER = "user"
        const val TAB_BOOK = "book"
        const val TAB_GENERATE = "generate"
        const val TAB_FEED = "feed"
    }
}
