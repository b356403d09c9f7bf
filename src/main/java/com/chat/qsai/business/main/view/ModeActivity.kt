/*
 * Settings screen with two linked switches, one for dark mode and one for following the system
 * theme. Both are saved in the non-clear preferences: "app_current_mode" is true for dark, and
 * "app_system_mode" is false when the app follows the system, so that key is inverted. onResume
 * rebuilds both switches from these preferences. Each switch listener writes both keys and sets
 * the other switch to match. It then posts a sticky ChangeModeEventBean, hides both switches and
 * calls setMode(). The switches become visible again only through the 100 ms delayed post in
 * onResume.
 */
package com.chat.qsai.business.main.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityModeBinding
import com.chat.qsai.business.main.utils.CustomSwitchButton
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeModeEventBean
import kotlinx.android.synthetic.main.main_activity_mode.*
import org.greenrobot.eventbus.EventBus

class ModeActivity :
    InfiniteActivity<MainActivityModeBinding>() {

    /**
     * Only showModeChangeLoadingDialog assigns this. It keeps the dialog so a later call can
     * dismiss it first.
     */
    private var loadingDialog: AlertDialog? = null
    //当前跳转到模式设置界面时，深色模式的开关是打开的还是关闭的
    private var mDarkModeStatus: Boolean = false
    //当前跳转到模式设置界面时，系统模式的开关是打开的还是关闭的
    private var mSystemModeStatus: Boolean = false

    private val TAG = "===debug"

    companion object {
        //提供简便的Activity 跳转方法
        fun jumpToModeActivity(context: Context) {
            context.startActivity(Intent(context, ModeActivity::class.java))
        }
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds this activity into the layout so views there can call onClickView.
        binding?.modeActivity = this
    }

    /***
     * 监听屏幕配置(参数)变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //记录日志
        Log.d(TAG, "ModeActivity onConfigurationChanged")
    }

    override fun initViews() {
        mode_activity_dark_mode_sc
            .setOnToggleListener(object : CustomSwitchButton.OnToggleListener {
                // true:开启深色模式，false:关闭深色模式
                override fun onSwitchChangeListener(switchState: Boolean) {
                    if (switchState) {
                        YYTacker.onDarkModeClickDarkModeButton(true)
                        Pref.getNonClear().putBooleanValue("app_current_mode", true)
                        // Example: turning dark on while getCurrentSystemMode() is true stores
                        // "app_system_mode" = false, meaning follow system, and turns the system
                        // switch on. If it is false, the app leaves system mode and that switch
                        // turns off.
                        if(getCurrentSystemMode()) {
                            Pref.getNonClear().putBooleanValue("app_system_mode", false)
                            mode_activity_system_sc.setToggle(true)
                        } else {
                            Pref.getNonClear().putBooleanValue("app_system_mode", true)
                            mode_activity_system_sc.setToggle(false)
                        }

                    } else {
                        //设置当前模式为非深色模式，且要关闭系统模式
                        YYTacker.onDarkModeClickDarkModeButton(false)
                        // Turning dark off always leaves follow-system mode, because the system
                        // could still be dark.
                        Pref.getNonClear().putBooleanValue("app_current_mode", false)
                        Pref.getNonClear().putBooleanValue("app_system_mode", true)
                        //close dark mode, so close system mode
                        mode_activity_system_sc.setToggle(false)
                    }

                    //通知其他页面模式改变
                    deliverEventToMain()

                    // Both switches stay invisible after a toggle until onResume's delayed post
                    // shows them again.
                    mode_activity_dark_mode_sc.visibility = View.INVISIBLE
                    mode_activity_system_sc.visibility = View.INVISIBLE

                    setMode()
                }

            })
        mode_activity_system_sc.setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
            // true:开启系统模式，false:关闭系统模式
            override fun onSwitchChangeListener(switchState: Boolean) {
                if (switchState) {
                    //系统模式打开
                    YYTacker.onDarkModeClickSystemModeButton(true)
                    // false here means follow the system, matching the inverted key. The dark
                    // switch then copies getCurrentSystemMode().
                    Pref.getNonClear().putBooleanValue("app_system_mode", false)
                    //如果当前系统模式是深色模式，则更改当前模式为深色模式
                    if(getCurrentSystemMode()) {
                        Pref.getNonClear().putBooleanValue("app_current_mode", true)
                        mode_activity_dark_mode_sc.setToggle(true)
                    } else { //如果当前系统模式不是深色模式，则更改为非深色模式
                        Pref.getNonClear().putBooleanValue("app_current_mode", false)
                        mode_activity_dark_mode_sc.setToggle(false)
                    }
                } else {
                    //非系统模式，设置当前模式为非深色模式
                    YYTacker.onDarkModeClickSystemModeButton(false)
                    // Leaving system mode also forces light mode, so both keys and the dark switch
                    // are reset together.
                    Pref.getNonClear().putBooleanValue("app_system_mode", true)
                    Pref.getNonClear().putBooleanValue("app_current_mode", false)
                    mode_activity_dark_mode_sc.setToggle(false)
                }

                //通知其他页面模式改变
                deliverEventToMain()

                mode_activity_dark_mode_sc.visibility = View.INVISIBLE
                mode_activity_system_sc.visibility = View.INVISIBLE
                setMode()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        val currentMode = Pref.getNonClear().getBooleanValue("app_current_mode")
        val systemMode = Pref.getNonClear().getBooleanValue("app_system_mode")
        // With "app_system_mode" false, the saved dark flag is ignored and rewritten from
        // getCurrentSystemMode(). A system theme change made while the app followed it is picked
        // up here. Otherwise the switches show the saved dark flag.
        if(!systemMode) {
            mode_activity_system_sc.setToggle(true)
            //获取当前系统模式，判定是否深色模式
            if(getCurrentSystemMode()) {
                Pref.getNonClear().putBooleanValue("app_current_mode", true) //同时设置当前模式为深色模式
                mode_activity_dark_mode_sc.setToggle(true)
            } else { //设置当前模式为非深色模式
                Pref.getNonClear().putBooleanValue("app_current_mode", false)
                mode_activity_dark_mode_sc.setToggle(false)
            }
        } else {
            mode_activity_system_sc.setToggle(false)
            //判断当前模式是否深色模式，根据此展示深色模式按钮开或关
            if(currentMode) { //如果为深色模式，则深色模式按钮“打开”
                mode_activity_dark_mode_sc.setToggle(true)
            } else { //如果为非深色模式，则深色模式按钮“关闭”
                mode_activity_dark_mode_sc.setToggle(false)
            }
        }
        // The switches reappear 100 ms after resume, once the toggle states above have been
        // applied.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mode_activity_dark_mode_sc.visibility = View.VISIBLE
                mode_activity_system_sc.visibility = View.VISIBLE
            }

        }, 100)
        // 记录当前模式页面模式的开关是打开的还是关闭的
        mDarkModeStatus = mode_activity_dark_mode_sc.switchState
        mSystemModeStatus = mode_activity_system_sc.switchState

    }

    //点击返回按钮关闭页面
    fun onClickView(view: View) {
        // Only the back icon closes the screen, and rapid repeated taps are ignored.
        if (!FastClickJudge.isFastDoubleClick() && view.id == R.id.mode_activity_back_iv) {
            finish()
        }
    }

    /**
     * @param context 上下文
     * @param dpValue 要转换的dp值
     * dp转换为px,用于在java代码中对UI的尺寸进行设置。
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest. Example: density 2.75 and 16dp gives
        // 44.5, which becomes 44 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 使用EventBus发送消息，用于切换模式
     */
    private fun deliverEventToMain() {
        val eventBean = ChangeModeEventBean()
        eventBean.funcName = "changeModeEvent"
        // Posted as sticky, so a subscriber that registers later still receives the latest mode
        // change.
        EventBus.getDefault().postSticky(eventBean)
    }

    /***
     * 显示切换模式Dialog
     */
    @SuppressLint("InflateParams")
    private fun showModeChangeLoadingDialog() {
        val context: Context = this
        val mView = LayoutInflater.from(context).inflate(R.layout.main_mode_change_dialog, null, false)
        // A dialog still held is dismissed and dropped before a new one is built.
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }
        loadingDialog = AlertDialog.Builder(context, R.style.main_theme_dialog).setView(mView).create()
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        // The window attributes are changed after show(), which makes the dialog fill the whole
        // screen.
        val p = loadingDialog?.window?.attributes //获取对话框当前的参数值
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT//宽度是屏幕宽度
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT//高度设置为屏幕高度
        loadingDialog?.window?.attributes = p//设置生效
    }
}
