/*
 * Shows a group-chat invitation popup in one of two layouts: the normal layout has an inviter
 * title, group avatar, group name and member counts, and the error layout has a single message.
 * onCreate inflates the layout and caches the views, so the set*Data methods and setTitle work
 * only after the dialog has been created, usually by show(). Each set*Data call switches
 * visibility between the error title and the normal group, then fills in the texts and the bottom
 * button label.
 */
package com.chat.qsai.business.main.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.yy.android.webapp.widget.CircleImageView

class GroupChatInviteDialog(context: Context) : Dialog(context) {

    private var mContext: Context = context
    private var titleTv: TextView? = null
    private var errorTitleTv: TextView? = null
    private var closeTv: TextView? = null
    private var avatarIv: CircleImageView? = null
    private var groupNameTv: TextView? = null
    private var personNumTv: TextView? = null
    private var botNumTv: TextView? = null
    private var sureTv: TextView? = null
    private var normalView: Group? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_group_chat_invite_dialog)
        // The transparent window background lets the layout's own shape show, and the width is
        // stretched to the full screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what makes the window apply the changed width.
        window?.attributes = window?.attributes
        // The dialog is not cancelable, so the base class does not close it on the back key or on
        // outside taps.
        setCancelable(false)
        initView()
    }

    /**
     * Because the dialog is not cancelable, the base handler leaves it open, so the explicit
     * dismiss is what lets the back key close it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    private fun initView() {
        titleTv = findViewById(R.id.group_chat_invite_dialog_title_tv)
        errorTitleTv = findViewById(R.id.group_chat_invite_dialog_error_title_tv)
        closeTv = findViewById(R.id.group_chat_invite_dialog_close_tv)
        avatarIv = findViewById(R.id.group_chat_invite_dialog_avatar_iv)
        groupNameTv = findViewById(R.id.group_chat_invite_dialog_name_tv)
        personNumTv = findViewById(R.id.group_chat_invite_dialog_person_num_tv)
        botNumTv = findViewById(R.id.group_chat_invite_dialog_bot_num_tv)
        sureTv = findViewById(R.id.group_chat_invite_dialog_sure_tv)

        normalView = findViewById(R.id.group_chat_invite_dialog_normal_group)

        closeTv?.setOnClickListener {
            dismiss()
        }

        // This default handler only logs. A caller that gets the button through
        // getBottomSureTvView and sets its own listener replaces it.
        sureTv?.setOnClickListener {
            Log.d("===debug", "点击了群聊邀请底部按钮")
        }
    }

    fun getBottomSureTvView(): TextView? {
        return sureTv
    }

    /**
     * Title is the inviter's name followed by the invitation text, for example "Ann" gives
     * "Ann邀请你加入群聊", and the button label becomes the join text.
     */
    fun setNormalData(inviterName:String, groupAvatar: String, groupName: String, userNum: Int, botNum: Int) {
        errorTitleTv?.visibility = View.GONE
        normalView?.visibility = View.VISIBLE
        titleTv?.text = inviterName+"邀请你加入群聊"
        // The non-null assertion throws if this runs before onCreate has found the avatar view.
        Glide.with(mContext).load(groupAvatar).into(avatarIv!!)
        // Turns the avatar from a circle into a rounded square with radius 6.
        avatarIv?.isCircle(false)
        avatarIv?.setCornerRadius(6)
        groupNameTv?.text = groupName
        personNumTv?.text = userNum.toString() + ""
        botNumTv?.text = botNum.toString() + ""
        sureTv?.text = "加入群聊"
    }

    /**
     * Uses the same layout as setNormalData but sets a fixed group-full title and an acknowledge
     * label on the button. The content argument is not displayed.
     */
    fun setMemberFullData(content: String, groupAvatar: String, groupName: String, userNum: Int, botNum: Int) {
        errorTitleTv?.visibility = View.GONE
        normalView?.visibility = View.VISIBLE
        titleTv?.text = "抱歉，群成员已满，暂时无法加入"
        Glide.with(mContext).load(groupAvatar).into(avatarIv!!)
        avatarIv?.isCircle(false)
        avatarIv?.setCornerRadius(6)
        groupNameTv?.text = groupName
        personNumTv?.text = userNum.toString() + ""
        botNumTv?.text = botNum.toString() + ""
        sureTv?.text = "知道啦"
    }

    /**
     * Hides the group details and shows content as the only message.
     */
    fun setErrorData(content: String) {
        errorTitleTv?.visibility = View.VISIBLE
        normalView?.visibility = View.GONE
        errorTitleTv?.text = content
        sureTv?.text = "知道啦"
    }

    /**
     * Has the same effect as setErrorData.
     */
    fun setLowVersionData(content: String) {
        errorTitleTv?.visibility = View.VISIBLE
        normalView?.visibility = View.GONE
        errorTitleTv?.text = content
        sureTv?.text = "知道啦"
    }

    /**
     * Writes straight to the title view, so the content view must already be set.
     */
    fun setTitle(title: String){
        findViewById<TextView>(R.id.group_chat_invite_dialog_title_tv).text = title
    }
}
