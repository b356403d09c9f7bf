/*
 * Manages the two invite tabs as fragments in the activity's R.id.container, each tagged with its
 * tab name. setBaseData must run before the first switchTab, because switchTab creates missing
 * fragments lazily and builds the bot tab's arguments and the user tab's H5 URL from the stored
 * data. Each tab fragment is created once and added hidden, and afterwards is only shown or
 * hidden. tabNameNow records the visible tab; nowFragment, back handling and the activity's
 * tracking all read it. The user tab is a web app fragment that loads an invite URL, and the bot
 * tab is a native InviteBotFragment.
 */
package com.chat.qsai.business.main.view

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.foundation.base.InfiniteWebAppFragment
import com.chat.qsai.foundation.urd.Routes
import com.chat.qsai.foundation.util.L
import com.chat.qsai.foundation.util.Pref
import com.yy.android.lib.context.BaseActivityDelegate
import com.yy.android.lib.context.BaseFragment
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.YYWebAppFragment

class GroupInviteMxTabDelegate : BaseActivityDelegate() {

    companion object {
        const val TAB_INVITE_USER = "user"
        const val TAB_INVITE_BOT = "bot"
    }

    private var sessionId: Long = 0
    private var botId: Long = 0
    private var groupId: Long = 0
    private var isOwner: Boolean = false
    private var sessionType: String = "1"
    private var creatorType: String = ""
    private var inviteNum: Int = 0
    private var residualNum = 4
    private var hasAddBotList: ArrayList<MemberBean>? = null
    private var groupAvatar: String = ""
    private var groupName: String = ""
    /**
     * Empty until the first switchTab, so the first call never takes the same-tab branch.
     */
    var tabNameNow: ObservableField<String?> = ObservableField("")

    /**
     * Only stores values; fragments that already exist keep the data they were built with.
     */
    fun setBaseData(sessionId: Long, botId: Long, groupId: Long, sessionType: String, hasAddBotList: ArrayList<MemberBean>, isOwner: Boolean, creatorType: String, inviteNum: Int, residualNum: Int, groupName: String, groupAvatar: String) {
        this.sessionId = sessionId
        this.botId = botId
        this.groupId = groupId
        this.sessionType = sessionType

        this.isOwner = isOwner
        this.creatorType = creatorType
        this.inviteNum = inviteNum
        this.residualNum = residualNum
        this.hasAddBotList = hasAddBotList
        this.groupName = groupName
        this.groupAvatar = groupAvatar
    }

    private fun fragmentManager(): FragmentManager? {
        return mActivity?.supportFragmentManager
    }

    /**
     * 切换tab
     * @param tabName
     * @param destUrl 路径包含tabName时重新加载
     */
    fun switchTab(tabName: String, destUrl: String? = null) {
        // Reselecting the visible tab runs no transaction and at most reloads destUrl.
        if (TextUtils.equals(tabNameNow.get(), tabName)) {
            tabReloadLink(tabName, destUrl)
            return
        }

        val fm = fragmentManager()
        if (fm == null || mActivity == null) {
            return
        }

        // Fragments are found by tag or else created; each creation commits its own add-and-hide
        // transaction.
        val userFragment: InfiniteWebAppFragment = obtainFragmentByTag(TAB_INVITE_USER) as InfiniteWebAppFragment? ?: initialAddFragment(TAB_INVITE_USER) as InfiniteWebAppFragment
        val botFragment: InviteBotFragment = obtainFragmentByTag(TAB_INVITE_BOT) as InviteBotFragment? ?: initialAddFragment(TAB_INVITE_BOT) as InviteBotFragment

        // Both tabs are hidden and the chosen one shown in one transaction; an unknown tabName
        // leaves both hidden but is still stored in tabNameNow.
        fm.beginTransaction().run {
            hide(userFragment)
            hide(botFragment)

            var nowFragment: BaseFragment? = null
            when (tabName) {
                TAB_INVITE_USER -> nowFragment = userFragment
                TAB_INVITE_BOT -> nowFragment = botFragment
            }

            if (nowFragment != null) {
                show(nowFragment)
                tabReloadLink(tabName, destUrl)
            }
            commitAllowingStateLoss()
        }

        tabNameNow.set(tabName)
    }


    private fun tabReloadLink(tabName: String, destUrl: String?) {
        try {
            L.w("tabReloadLink, tabName = $tabName destUrl = $destUrl")
            // Reloads only when destUrl is non-empty and its path contains the tab name as a
            // substring, e.g. a path ending "/invite/user" with tabName "user"; any exception,
            // including a null path, is swallowed.
            if (!TextUtils.isEmpty(destUrl)) {
                val uri = Uri.parse(destUrl)
                val path = uri.path
                L.w("tabReloadLink, path = $path")
                if (path!!.contains(tabName)) {
                    L.w("tabReloadLink, path contains tabName, need reload")
                    (obtainFragmentByTag(tabName) as InfiniteWebAppFragment?)?.loadUrl(destUrl!!)
                }
            }
        } catch (e: Exception) {
            // do nothing
        }

    }

    private fun genWebAppFragment(sloganUrl: String): BaseFragment {
        // This marker string selects the native bot fragment, which gets its data through
        // arguments instead of a URL.
        if (sloganUrl == "inviteBotFragment") {
            val inviteBotFragment = InviteBotFragment()
            val bundle = Bundle()
            bundle.putLong("sessionId", sessionId)
            bundle.putLong("groupId", groupId)
            bundle.putParcelableArrayList("hasAddBotList", hasAddBotList)
            bundle.putBoolean("isOwner", isOwner)
            bundle.putString("creatorType", creatorType)
            bundle.putString("sessionType", sessionType)
            inviteBotFragment.arguments = bundle
            return inviteBotFragment
        }
        val fragment = InfiniteWebAppFragment()
        val param = YYHybridLaunchParams()
        param.setUrl(sloganUrl)
        // Lazy loading is off only when the URL equals Routes.BlockBox.generate().
        param._lazyLoad = !TextUtils.equals(Routes.BlockBox.generate(), sloganUrl)
        param.setNavigationStyleCustom()
        param.setBackBehaviorBack()
        val bundle = Bundle()
        bundle.putSerializable("launchParams", param)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 邀请好友的H5地址
     */
    private fun getInviteUserH5Url(): String {
        // The inviter's uid and nickname come from the non-clearing preference store.
        val uid = Pref.getNonClear().getLongValue("login_uid").toString()
        val userName = Pref.getNonClear().getStringValue("login_display_nickname")

        // For sessionType "1" the URL carries botId and leaves out userNum, residualNum and
        // groupAvatar; otherwise groupId is sent in the botId parameter. Only text values go
        // through Uri.encode.
        val inviteUrl = if (TextUtils.equals(sessionType, "1")) {
            "${Routes.BlockBox.invite()}?utm_source=share&action=joinGroup&sessionId=$sessionId&botId=$botId&sessionType=$sessionType&inviterUid=$uid&groupName=${Uri.encode(groupName)}&userName=${Uri.encode(userName)}"
        } else {
            "${Routes.BlockBox.invite()}?utm_source=share&action=joinGroup&sessionId=$sessionId&botId=$groupId&sessionType=$sessionType&inviterUid=$uid&userNum=$inviteNum&residualNum=$residualNum&groupName=${Uri.encode(groupName)}&groupAvatar=${Uri.encode(groupAvatar)}&userName=${Uri.encode(userName)}"
        }
        return inviteUrl
    }


    /**
     * 创建tab对应的fragment, 加入容器并隐藏
     * @param link tab名
     * @return
     */
    private fun initialAddFragment(link: String): BaseFragment {
        // A tab name other than the two constants produces a web fragment with an empty URL.
        val fragment = genWebAppFragment(
            if (link == TAB_INVITE_USER) getInviteUserH5Url() else if (link == TAB_INVITE_BOT) "inviteBotFragment" else ""
        )
        val fm = fragmentManager()
        fm?.let {
            it.beginTransaction()?.run {
                // The tab name is the tag, which is what obtainFragmentByTag later looks up; the
                // fragment is hidden in the same transaction.
                add(R.id.container, fragment as Fragment, link)?.run {
                    hide(fragment as Fragment)
                    commitAllowingStateLoss()
                }
            }
        }
        // Returned even when there is no fragment manager, in which case it was never added.
        return fragment
    }

    fun obtainFragmentByTag(tabName: String?): Fragment? {
        return fragmentManager()?.findFragmentByTag(tabName)
    }

    fun nowFragment(): Fragment? {
        // Depends on switchTab having set tabNameNow; before that the lookup uses the empty
        // initial name.
        return obtainFragmentByTag(tabNameNow.get())
    }

    /**
     * 移除所有fragment
     */
    fun clearFragments() {
        try {
            val fragmentManager = fragmentManager() ?: return
            val transaction = fragmentManager.beginTransaction()
            // Removes every fragment in the activity's manager, not only the two tabs.
            for (fragment in fragmentManager.fragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 交给当前webapp处理返回
     */
    fun onBackPressed(): Boolean {
        val fragment = nowFragment()
        // Only web app fragments can take the back press, so the native bot tab always yields
        // false.
        return if (fragment is YYWebAppFragment) {
          fragment.webHandleBackPressed()
        } else {
            false
        }
    }
}
