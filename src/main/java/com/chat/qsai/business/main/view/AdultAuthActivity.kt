/*
 * The screen reads its type from the intent extra set by jumpToAdultAuthActivity, validates the
 * two fields and posts one teen-mode close request. Only a reply with code 0 and body.success true
 * counts; it then opens MainActivity, posts two EventBus events and closes itself. Any other reply
 * shows the server's message and leaves the form open for another try.
 */
package com.chat.qsai.business.main.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityAdultAuthBinding
import com.chat.qsai.business.main.model.ChildModeOperateBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.google.gson.Gson
import com.yy.android.webapp.jsbridge.basefunchandler.ExitChildEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/**
 * Closes teen mode after the user proves to be an adult by name and ID number: type 0 for an
 * account the server holds to be a teenager, type 1 when the teen-mode password is forgotten.
 */
class AdultAuthActivity : InfiniteActivity<MainActivityAdultAuthBinding>() {

    companion object {
        fun jumpToAdultAuthActivity(context: Context, type: Int) {
            context.startActivity(Intent(context, AdultAuthActivity::class.java).putExtra("type", type))
        }
    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_adult_auth

    override fun initViews() {
        // Hands the activity to the data-binding layout as its variable.
        binding?.adultAuthActivity = this
        // A missing extra defaults to 0, so only type 1 shows the forgotten-password wording.
        findViewById<TextView>(R.id.aduit_auth_tips_view).text =
            if (intent.getIntExtra("type", 0) == 1) "忘记密码：完成成年人身份验证后关闭青少年模式" else "关闭青少年模式需完成成年人身份验证"
        findViewById<View>(R.id.auth_name_activity_back_iv).setOnClickListener { finish() }
        findViewById<View>(R.id.auth_name_activity_start_tv).setOnClickListener { closeChildMode() }
    }

    private fun closeChildMode() {
        val name = findViewById<EditText>(R.id.auth_name_activity_name_et).text.toString().trim()
        val idCardNum = findViewById<EditText>(R.id.auth_name_activity_id_et).text.toString().trim()
        // Both fields are trimmed first, so input of only spaces is rejected here without a
        // request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNum)) {
            Toast.makeText(this, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show()
            return
        }
        // Both types send identical parameters; the type changes only the tip text.
        val params = hashMapOf("operate" to "close", "verifyMethod" to "identity", "idName" to name, "idCardNum" to idCardNum)
        HttpWrapper().request(AppManager.getHost() + "gw/aigc-auth/teenager/operate", params, 1, false, object : HttpWrapper.Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Toast.makeText(this@AdultAuthActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call?, response: String?) {
                // Gson gives null for a null or empty reply, which ends the callback with no
                // message shown.
                val model = Gson().fromJson(response, ChildModeOperateBean::class.java) ?: return
                // A null body or a missing success flag also counts as failure.
                if (model.code != 0 || model.body?.success != true) {
                    Toast.makeText(this@AdultAuthActivity, model.message, Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(this@AdultAuthActivity, "青少年模式关闭成功", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this@AdultAuthActivity, MainActivity::class.java))
                EventBus.getDefault().post(NeedJumpToMainUserEventBean().also {
                    it.funcName = "needJumpToUserEvent"
                    it.needReload = true
                })
                EventBus.getDefault().post(ExitChildEventBean())
                // The screen finishes last, after MainActivity is started and both events are
                // posted, so it leaves the back stack.
                finish()
            }
        })
    }
}
