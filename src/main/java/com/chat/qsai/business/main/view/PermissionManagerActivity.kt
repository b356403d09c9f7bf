/*
 * Shows two advertising switches, one for tracking and one for personalized ads, backed by the
 * non-clear Pref store under "advertising_tracking_status" and "advertising_personalized_status".
 * Each switch starts from its stored value, which defaults to true when nothing has been saved
 * yet. Every toggle writes its new value at once, so there is no separate save step. The back icon
 * closes the screen, and jumpToPermissionManagerActivity opens it without extras.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityPermissionManagerBinding
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.yy.android.library.kit.util.FastClickJudge
import kotlinx.android.synthetic.main.main_activity_permission_manager.*

class PermissionManagerActivity : InfiniteActivity<MainActivityPermissionManagerBinding>() {

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_permission_manager
    }

    val TAG: String = "PermissionManagerActivity"

    private var sessionId: Long = 0
    private lateinit var mContext: Context

    override fun initViews() {
        sessionId = intent.getLongExtra("sessionId", 0L)
        mContext = this
        // Because the default is true, tracking counts as on until the user switches it off once.
        val isAdvertisingTracking = Pref.getNonClear().getBooleanValue("advertising_tracking_status",true)
        advertising_tracking_cs.setToggle(isAdvertisingTracking)
        advertising_tracking_cs.setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
            override fun onSwitchChangeListener(on: Boolean) {
                // Stored on each change with no confirmation, so the value outlives this screen.
                Pref.getNonClear().putBooleanValue("advertising_tracking_status",on)
            }
        })

        val isAdvertisingPersonalized = Pref.getNonClear().getBooleanValue("advertising_personalized_status",true)
        advertising_personalized_cs.setToggle(isAdvertisingPersonalized)
        advertising_personalized_cs.setOnToggleListener(object : CustomSwitchButtonTwo.OnToggleListener {
            override fun onSwitchChangeListener(on: Boolean) {
                Pref.getNonClear().putBooleanValue("advertising_personalized_status",on)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the binding as its permissionManagerActivity variable.
        binding?.permissionManagerActivity = this
    }

    fun onViewClick(view: View) {
        if (!FastClickJudge.isFastDoubleClick()) {
            when (view.id) {
                R.id.permission_manager_activity_back_iv -> {
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Passes no extras, so sessionId reads as 0 in the opened screen.
         */
        fun jumpToPermissionManagerActivity(context: Context) {
            val intent = Intent(context, PermissionManagerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
