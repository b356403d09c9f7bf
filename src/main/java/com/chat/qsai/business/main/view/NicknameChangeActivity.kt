/*
 * Lets the user change their nickname in a group chat session. The session id, current nickname
 * and avatar URL arrive as intent extras; the avatar is loaded with Glide and the edit field is
 * filled with the current nickname. A text watcher enables the confirm button only when the text
 * is non-empty and differs from the starting nickname, and sureBtnEnable also shows the clear icon
 * whenever the field has text. Confirming posts the new name through HttpWrapper. When the parsed
 * response code is 0, the activity returns RESULT_OK with the new name under "newNick" and
 * finishes.
 */
package com.chat.qsai.business.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityGroupChatNicknameChangeBinding
import com.chat.qsai.business.main.model.GroupchatSettingResultBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import kotlinx.android.synthetic.main.main_activity_group_chat_nickname_change.*
import okhttp3.Call
import java.io.IOException

class NicknameChangeActivity : InfiniteActivity<MainActivityGroupChatNicknameChangeBinding>() {

    private lateinit var mContext: Context
    /**
     * Stays 0 when the launching intent has no "sessionId" extra, and is sent unchanged as the
     * request's sessionId.
     */
    private var sessionId:Long=0
    /**
     * Nickname at launch. While the field's text equals it, the confirm button stays disabled, so
     * the same name cannot be resubmitted through the button.
     */
    private var myNickName:String?=null
    private var memberAvatar:String?=null

    val TAG:String="===NicknameChangeActivity"

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_chat_nickname_change
    }

    override fun initViews() {
        mContext=this
        sessionId=intent.getLongExtra("sessionId",0)
        myNickName= intent.getStringExtra("myNickName")
        memberAvatar=intent.getStringExtra("memberAvatar")

        change_activity_nickname_et.setText(myNickName)
        if (TextUtils.isEmpty(change_activity_nickname_et.text)){
            nickname_delete_status_iv.visibility=View.INVISIBLE
        }

        if (!TextUtils.isEmpty(memberAvatar)){
            Glide.with(mContext)
                .load(memberAvatar)
                .into(avatar_change_activity_avatar_civ)
        }

        // Starts disabled because the field holds either the unchanged nickname or nothing, and
        // the watcher treats both as not submittable.
        sureBtnEnable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the binding as its nicknameChangeActivity variable.
        binding?.nicknameChangeActivity = this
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
        // Example with a starting name of "Amy": typing "Amyx" enables the button, and deleting
        // back to "Amy" or to "" disables it again.
        change_activity_nickname_et.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (TextUtils.isEmpty(p0.toString())){
                    sureBtnEnable(false)
                }else{
                    if (p0.toString()==myNickName){
                        sureBtnEnable(false)
                    }else{
                        sureBtnEnable(true)
                    }

                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
    }

    fun onViewClick(view: View) {
        // Clicks that FastClickJudge reports as fast double clicks are ignored entirely.
        if (!FastClickJudge.isFastDoubleClick()) {
            when (view.id) {
                R.id.nickname_change_activity_back_iv->{
                    finish()
                }
                R.id.nickname_delete_status_iv->{
                    // Clearing the text also fires the watcher, which disables the button. The
                    // explicit call below also hides the clear icon.
                    change_activity_nickname_et.setText("")
                    sureBtnEnable(false)
                }
                R.id.nickname_change_activity_sure_btn->{
                    // Empty text is rejected here as a second guard, in addition to the disabled
                    // button.
                    if (!TextUtils.isEmpty(change_activity_nickname_et.text)){
                        var newNickName=change_activity_nickname_et.text.toString()
                        changeGroupNickName(sessionId,newNickName)
                    }
                }
            }
        }

    }

    /**
     * The enabled and disabled states differ only in background drawable; the text color is the
     * same in both. The clear icon's visibility is recomputed from the current text on every call,
     * so callers need no separate update.
     */
    fun sureBtnEnable(enabled:Boolean){
        if (enabled){
            nickname_change_activity_sure_btn.isEnabled=enabled
            nickname_change_activity_sure_btn.background=mContext.getDrawable(R.drawable.bg_group_chat_tv_nickname_change)
            nickname_change_activity_sure_btn.setTextColor(mContext.getColor(R.color.color_ffffff))
        }else{
            nickname_change_activity_sure_btn.isEnabled=enabled
            nickname_change_activity_sure_btn.background=mContext.getDrawable(R.drawable.bg_group_chat_tv_nickname_change_gray)
            nickname_change_activity_sure_btn.setTextColor(mContext.getColor(R.color.color_ffffff))
        }

        if (TextUtils.isEmpty(change_activity_nickname_et.text)){
            nickname_delete_status_iv.visibility=View.INVISIBLE
        }else{
            nickname_delete_status_iv.visibility=View.VISIBLE
        }
    }

    /**
     * Sends sessionId and newNick as the request parameters. A failure is only logged, and the
     * screen stays open.
     */
    private fun changeGroupNickName(sessionId:Long,newNickName:String){
        var httpWrapper=HttpWrapper()
        val params: MutableMap<String, Any?> = HashMap()
        params["sessionId"] = sessionId
        params["newNick"] = newNickName
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_NICK_UPDATE,params,1,false,object :HttpWrapper.Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.e("===fail","changeGroupNickName fail:"+e.message)
            }

            override fun onResponse(call: Call?, response: String?) {
                Log.d(TAG,"changeGroupNickName response:"+response)

                // A null parse result or a code other than 0 leaves the activity open with no
                // message to the user.
                var result=Gson().fromJson(response, GroupchatSettingResultBean::class.java)
                if (result!=null){
                    if (result.code==0){
                        var bundle= Intent()
                        // The caller reads the updated name from the "newNick" extra of the result
                        // intent.
                        bundle.putExtra("newNick",newNickName)
                        setResult(Activity.RESULT_OK,bundle)

                        finish()
                    }
                }
            }

        })
    }
}
