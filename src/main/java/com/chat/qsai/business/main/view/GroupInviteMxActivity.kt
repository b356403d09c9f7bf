/*
 * Shows an invite screen with two tabs, one for inviting users and one for inviting bots, and
 * hands all tab work to GroupInviteMxTabDelegate. initViews reads the launch intent and picks one
 * of two parameter sets by sessionType. It passes them to the delegate with setBaseData and only
 * then calls switchTab, because the delegate builds its fragments from that data. Back presses go
 * to the delegate first, tracking page id and URL come from whichever fragment is current, and
 * onDestroy removes the fragments through the delegate.
 */
package com.chat.qsai.business.main.view

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import club.daltelio.baselibrary.view.IYYTrackView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityGroupInviteMxBinding
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.yy.android.lib.context.registerDelegate

class GroupInviteMxActivity : InfiniteActivity<MainActivityGroupInviteMxBinding>() {
    private var hasAddBotList: ArrayList<MemberBean>? = null
    private var sessionId: Long = 0
    private var botId: Long = 0

    private var tabDelegate: GroupInviteMxTabDelegate? = null

    private var isOwner = false
    private var creatorType = "system"
    private var inviteNum: Int = 0
    /**
     * Recomputed in initViews as maxUserCount - inviteNum - 1 in both branches.
     */
    private var residualNum: Int = 4
    private var groupId: Long = 0
    private var sessionType: String? = "1"
    private var maxUserCount: Int = 5
    /**
     * Replaced in initViews by the delegate's own ObservableField, so both objects share one
     * current-tab value.
     */
    var tabNameNow: ObservableField<String?> = ObservableField("")



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        binding?.groupInviteMxActivity = this

        botId = intent.getLongExtra("botId", 0)
        sessionType = intent.getStringExtra("sessionType")

        // API 33 and up uses the typed getParcelableArrayListExtra overload; older versions fall
        // back to the untyped one.
        hasAddBotList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)intent.getParcelableArrayListExtra("memberList",
            MemberBean::class.java) else intent.getParcelableArrayListExtra("memberList")

        tabDelegate = registerDelegate(this, GroupInviteMxTabDelegate::class.java)
        tabNameNow = tabDelegate!!.tabNameNow

        // For sessionType "1" the screen is treated as owned by the user, with creatorType "ugc"
        // and a fixed cap of five; groupId stays 0 and no avatar is passed.
        if (TextUtils.equals(sessionType, "1")) {

            sessionId = intent.getLongExtra("sessionId", 0)
            isOwner = true
            creatorType = "ugc"
            inviteNum = 0
            maxUserCount = 5
            // With maxUserCount 5 and inviteNum 0 this gives 5 - 0 - 1 = 4.
            residualNum = maxUserCount - inviteNum - 1
            val groupName = intent.getStringExtra("groupName") ?: ""
            tabDelegate!!.setBaseData(sessionId, botId, groupId, sessionType!!, hasAddBotList!!, isOwner, creatorType, inviteNum, residualNum, groupName, "")
            // The "_tab" extra picks the first tab shown and defaults to the user tab.
            tabDelegate?.run { switchTab(intent.extras?.getString("_tab", GroupInviteMxTabDelegate.TAB_INVITE_USER) ?: GroupInviteMxTabDelegate.TAB_INVITE_USER) }
        } else {
            // In this branch groupId is read from the "botId" extra, so botId and groupId hold the
            // same value.
            groupId = intent.getLongExtra("botId", 0)
            sessionId = intent.getLongExtra("sessionId", 0)
            isOwner = intent.getBooleanExtra("isOwner", false)
            creatorType = intent.getStringExtra("creatorType")!!
            inviteNum = intent.getIntExtra("inviteNum", 0)
            // maxUserCount defaults to 0 here, so a missing extra with inviteNum 2 gives
            // residualNum 0 - 2 - 1 = -3.
            maxUserCount = intent.getIntExtra("maxUserCount", 0)
            residualNum = maxUserCount - inviteNum - 1
            val groupName = intent.getStringExtra("groupName") ?: ""
            val groupAvatar = intent.getStringExtra("groupAvatar") ?: ""

            tabDelegate!!.setBaseData(sessionId, botId, groupId, sessionType!!, hasAddBotList!!, isOwner, creatorType, inviteNum, residualNum, groupName, groupAvatar)
            tabDelegate?.run { switchTab(intent.extras?.getString("_tab", GroupInviteMxTabDelegate.TAB_INVITE_USER) ?: GroupInviteMxTabDelegate.TAB_INVITE_USER) }
        }

    }

    override fun onBackPressed() {
        // True means the current web app fragment consumed the back press, so the activity stays
        // open.
        if (tabDelegate?.onBackPressed() == true) {
            // 已经有webapp自己接管了返回
        } else {
            super.onBackPressed()
        }
    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.activity_back_iv -> {
                finish()
            }
            R.id.invite_user_rl -> {
                tabDelegate?.switchTab(GroupInviteMxTabDelegate.TAB_INVITE_USER)
                // Tracking sends botId for sessionType "1" and groupId otherwise; the last
                // argument is 0 for the user tab and 1 for the bot tab.
                if (TextUtils.equals(sessionType, "1")) {
                    YYTacker.onGroupInviteTabClick(botId.toString(), sessionId.toString(), sessionType!!, 0)
                } else {
                    YYTacker.onGroupInviteTabClick(
                        groupId.toString(),
                        sessionId.toString(),
                        sessionType!!,
                        0
                    )
                }
            }
            R.id.invite_bot_rl -> {
                tabDelegate?.switchTab(GroupInviteMxTabDelegate.TAB_INVITE_BOT)
                if (TextUtils.equals(sessionType, "1")) {
                    YYTacker.onGroupInviteTabClick(botId.toString(), sessionId.toString(), sessionType!!, 1)
                } else {
                    YYTacker.onGroupInviteTabClick(groupId.toString(), sessionId.toString(), sessionType!!, 1)
                }
            }
        }
    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_group_invite_mx

    override fun onDestroy() {
        // Fragments are removed before super.onDestroy while the fragment manager is still
        // reachable.
        tabDelegate?.clearFragments()
        super.onDestroy()
    }

    override fun getPageUrl(): String? {
        val fragment = tabDelegate?.nowFragment()
        // Null when no tab has been shown or the current fragment does not implement IYYTrackView.
        return if (fragment is IYYTrackView) {
            return (fragment as IYYTrackView).getPageUrl()
        } else {
            null
        }

    }

    override fun getPageId(): String? {
        val fragment = tabDelegate?.nowFragment()
        return if (fragment is IYYTrackView) {
            return (fragment as IYYTrackView).getPageId()
        } else {
            null
        }

    }
}
