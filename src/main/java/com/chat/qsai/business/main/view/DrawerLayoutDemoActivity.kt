/*
 * Hosts a web page in the drawer_frame container and lets the user open, close or toggle a
 * DrawerLayout that slides in from the end edge. onCreate binds this activity into the layout's
 * data binding so that layout expressions can reach its methods, then builds the web fragment from
 * launch params. onViewClick routes taps on toggle_tv to toggleDrawer, which picks openDrawer or
 * closeDrawer from the drawer's current state.
 */
package com.chat.qsai.business.main.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityDrawerLayoutDemoBinding
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteWebAppFragment
import com.chat.qsai.foundation.config.AppManager
import com.yy.android.webapp.container.YYHybridLaunchParams

class DrawerLayoutDemoActivity: InfiniteActivity<MainActivityDrawerLayoutDemoBinding>() {

    val TAG = "DrawerLayoutDemoActivity"


    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_drawer_layout_demo
    }

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.drawerLayoutDemoActivity = this

        // Only on a fresh start: after recreation the FragmentManager restores the fragment it
        // already holds, and replacing it again would reload the page.
        if (savedInstanceState == null) {
            val fragment = InfiniteWebAppFragment()

            val params = YYHybridLaunchParams()
            // The path is appended straight onto the host with no separator added.
            params.url = AppManager.getHost() + "mall/shop"
            params.setNavigationStyleCustom()
            params.setBackBehaviorBack()

            // 准备参数Bundle
            val args = Bundle()

            // The params travel as a Serializable under the key launchParams.
            args.putSerializable("launchParams", params)
            fragment.arguments = args

            // 使用FragmentTransaction来添加Fragment, 这里用animation来让Fragment的过渡更柔和
            supportFragmentManager.beginTransaction()
                .replace(R.id.drawer_frame, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        }
    }

    /**
     * Each drawer method looks the DrawerLayout up by id on every call and always acts on the
     * END-side drawer.
     */
    public fun openDrawer() {
        val drawerLayout = this.findViewById<DrawerLayout>(R.id.drawerLayout);
        drawerLayout.openDrawer(GravityCompat.END);
    }

    public fun closeDrawer() {
        val drawerLayout = this.findViewById<DrawerLayout>(R.id.drawerLayout);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    public fun onViewClick(view : View) {
        Log.d("===debug", "onViewClick")

        // Only toggle_tv is handled; taps from any other view are logged and otherwise ignored.
        when(view.id) {
            R.id.toggle_tv -> {
                Log.d("===debug", "toggleDrawer")
                toggleDrawer();
            }
        }
    }

    public fun toggleDrawer() {
        val drawerLayout = this.findViewById<DrawerLayout>(R.id.drawerLayout);
        // The open check also uses END, so it matches the side openDrawer and closeDrawer act on.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            Log.d("===debug", "closeDrawer")

            closeDrawer();
        } else {
            Log.d("===debug", "openDrawer")
            openDrawer();
        }

    }

}
