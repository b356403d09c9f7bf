/*
 * Lets the user rename a group chat: the launching intent supplies the session id, current name
 * and avatar URL, which pre-fill an edit field and an avatar image. A text watcher added in
 * onResume keeps the confirm button disabled while the field is empty or still equals the starting
 * name. sureBtnEnable restyles the button and shows the clear icon only while the field has text.
 * On confirm the name is posted through HttpWrapper, and a response with code 0 returns it to the
 * caller with RESULT_OK and closes the screen.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityGroupNicknameChangeBinding
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.widget.CircleImageView

import java.io.IOException
import java.util.HashMap

import okhttp3.Call

class GroupNicknameChangeActivity : InfiniteActivity<MainActivityGroupNicknameChangeBinding>() {
    val TAG = "===NicknameChangeActivity"
    private lateinit var mContext: Context
    /**
     * Starting name that the watcher compares against, so an unchanged name cannot be submitted;
     * if the extra is missing it is null and any non-empty text enables the button.
     */
    private var myNickName: String? = null
    /**
     * Stays 0 when the intent has no "sessionId" extra, and that 0 is then sent in the request
     * unchanged.
     */
    private var sessionId: Long = 0
    private var groupAvatar: String? = null

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_nickname_change
    }

    override fun initViews() {
        mContext = this
        sessionId = intent.getLongExtra("sessionId", 0)
        myNickName = intent.getStringExtra("groupName")
        groupAvatar = intent.getStringExtra("groupAvatar")

        // The watcher is attached only in onResume, so this prefill triggers no button logic; the
        // call at the end of initViews sets the starting state instead.
        findViewById<EditText>(R.id.change_activity_nickname_et).setText(myNickName)
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.change_activity_nickname_et).text)) {
            findViewById<ImageView>(R.id.nickname_delete_status_iv).visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(groupAvatar))
            Glide.with(mContext)
                .load(groupAvatar)
                .into(findViewById<CircleImageView>(R.id.change_nickname_group_avatar_civ))

        // Besides disabling the button, this also sets the clear icon from the prefilled text.
        sureBtnEnable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes this activity to the data-binding layout under the groupNicknameChangeActivity
        // variable.
        getBinding()?.groupNicknameChangeActivity = this
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        setMode()
    }

    override fun onResume() {
        super.onResume()
        findViewById<EditText>(R.id.change_activity_nickname_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // For a starting name "Team", typing "Team" disables the button, "Team1" enables
                // it, and an empty field disables it.
                if (TextUtils.isEmpty(s.toString())) {
                    sureBtnEnable(false)
                } else {
                    if (s.toString() == myNickName) {
                        sureBtnEnable(false)
                    } else {
                        sureBtnEnable(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    fun onViewClick(view: View) {
        // When FastClickJudge reports a fast double click, the tap is ignored before any branch
        // runs.
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        when (view.getId()) {
            R.id.nickname_change_activity_back_iv -> {
                finish()
            }
            R.id.nickname_delete_status_iv -> {
                // Clearing the field also fires any attached watcher, but the explicit call below
                // disables the button and hides the icon either way.
                findViewById<EditText>(R.id.change_activity_nickname_et).setText("")
                sureBtnEnable(false)
            }

            R.id.nickname_change_activity_sure_btn -> {
                // Only emptiness is checked here; an unchanged name is blocked only because the
                // watcher leaves the button disabled.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.change_activity_nickname_et).text)) {
                    return
                } else {
                    val newNne =
                        findViewById<EditText>(R.id.change_activity_nickname_et).text.toString()
                    changeGroupNickName(sessionId, newNne)
                }

            }
        }
    }

    /**
     * Swaps between the normal and gray backgrounds with white text in both states; icon
     * visibility follows the field's current text, not the isEnable argument.
     */
    fun sureBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).isEnabled = isEnable
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).background =
                mContext.getDrawable(R.drawable.bg_group_chat_tv_nickname_change)
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).setTextColor(mContext.getColor(R.color.color_ffffff))
        } else {
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).isEnabled = isEnable
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).background =
                mContext.getDrawable(R.drawable.bg_group_chat_tv_nickname_change_gray)
            findViewById<TextView>(R.id.nickname_change_activity_sure_btn).setTextColor(mContext.getColor(R.color.color_ffffff))
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.change_activity_nickname_et).text)) {
            findViewById<ImageView>(R.id.nickname_delete_status_iv).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.nickname_delete_status_iv).visibility = View.VISIBLE
        }
    }

    /**
     * 群昵称修改
     */
    private fun changeGroupNickName(sessionId: Long, nickName: String) {
        val httpWrapper = HttpWrapper()
        val map: MutableMap<String, Any> = HashMap()
        // The request body carries the session id and the new name under the "sessionId" and
        // "newGroupName" keys.
        map["sessionId"] = sessionId
        map["newGroupName"] = nickName
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_NAME_UPDATE,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                // A failure is only logged; the screen stays open with the typed name.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("===fail", "changeGroupNickName fail:" + e.message)
                }

                override fun onResponse(call: Call, response: String?) {
                    Log.d(
                        TAG, "changeGroupNickName response:" + response
                    )
                    // Gson returns null for a null response string, which the null check below
                    // covers.
                    val responseBean = Gson().fromJson<GroupchatSettingResultBean>(
                        response, GroupchatSettingResultBean::class.java
                    )
                    // 成功返回
                    if (null != responseBean && responseBean.code == 0) {
                        val i = Intent()
                        // The submitted name goes back to the caller under the "newNick" extra.
                        i.putExtra("newNick", nickName)
                        setResult(RESULT_OK, i)
                        finish()
                    }
                }

            })

    }
}
